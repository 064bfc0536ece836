/*
 * Builds the per-item content lambda for a lazy list of languages. Each row is a rounded Surface
 * with a highlighted colour and border when its language equals the current one. Tapping a row
 * reports the choice and then dismisses. The row's inner layout comes from languageRowContent.
 */
package com.example.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.data.model.SupportedLanguage

/**
 * The returned lambda looks up items[index], so every index the list passes must be below
 * items.size or it throws. Selection is decided with equals against currentLanguage.
 */
internal fun languageItemContent(
    items: List<SupportedLanguage>,
    currentLanguage: SupportedLanguage,
    onSelectLanguage: (SupportedLanguage) -> Unit,
    onDismiss: () -> Unit
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        val language = items[index]
        val isSelected = language == currentLanguage
        Surface(
            shape = RoundedCornerShape(12.dp),
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = remember(onSelectLanguage, language, onDismiss) {
                        {
                            // The click lambda is remembered with the callbacks and language as
                            // keys, so it is rebuilt only when one of them changes. The selection
                            // is delivered first.
                            onSelectLanguage(language)
                            // Dismiss runs after selecting, so the caller already has the new
                            // language when it closes.
                            onDismiss()
                        }
                    }
                ),
            color = if (isSelected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
            border = if (isSelected) BorderStroke(1.5.dp, MaterialTheme.colorScheme.primary) else null,
            content = languageRowContent(isSelected, language)
        )
    }
