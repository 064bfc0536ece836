package com.example.ui.screens

import com.example.data.repository.ChecklistStep

// The new checkbox value is ignored; the step's current checked state is reported instead.
internal class ToggleStepCheckedAction(
    private val onToggleStep: (String, Boolean) -> Unit,
    private val step: ChecklistStep,
    private val isChecked: Boolean
) : (Boolean) -> Unit {
    /**
     * Every tap reports the same pair until isChecked changes and a new instance is remembered.
     */
    override fun invoke(newValue: Boolean) {
        onToggleStep(step.id, isChecked)
    }
}
