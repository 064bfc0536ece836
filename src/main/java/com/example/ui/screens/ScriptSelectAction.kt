/*
 * Selects the script at its stored index, then turns fullscreen on, in that order.
 */
package com.example.ui.screens

internal class ScriptSelectAction(
    private val onSetScriptIndex: (Int) -> Unit,
    private val index: Int,
    private val onToggleFullscreen: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSetScriptIndex(index)
        onToggleFullscreen(true)
    }
}
