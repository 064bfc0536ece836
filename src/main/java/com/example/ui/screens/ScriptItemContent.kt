package com.example.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.data.model.PoliceScript
import com.example.data.model.SupportedLanguage

class ScriptItemContent(
    private val items: List<PoliceScript>,
    private val isHindi: Boolean,
    private val currentLanguage: SupportedLanguage,
    private val onSetScriptIndex: (Int) -> Unit,
    private val onToggleFullscreen: (Boolean) -> Unit,
    private val context: Context
) {
    // Renders the card for the script at the given list position
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val script = items[index]
        // Keyed on the callbacks and index, so a row keeps one action object across recompositions
        // until one of them changes.
        val onSelect = remember(onSetScriptIndex, index, onToggleFullscreen) {
            ScriptSelectAction(onSetScriptIndex, index, onToggleFullscreen)
        }
        // Rebuilt when the language, script or context changes, so copying never uses stale
        // text.
        val onCopy = remember(currentLanguage, script, context) {
            CopyScriptAction(currentLanguage, script, context)
        }
        ScriptCard(script, index, isHindi, currentLanguage, onSelect, onCopy)
    }
}
