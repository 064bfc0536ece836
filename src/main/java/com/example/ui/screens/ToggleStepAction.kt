/*
 * No-argument callback that reports the step's id and the captured isChecked value to
 * onToggleStep.
 */
package com.example.ui.screens

import com.example.data.repository.ChecklistStep

internal class ToggleStepAction(
    private val onToggleStep: (String, Boolean) -> Unit,
    private val step: ChecklistStep,
    private val isChecked: Boolean
) : () -> Unit {
    override fun invoke() {
        onToggleStep(step.id, isChecked)
    }
}
