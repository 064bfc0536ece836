/*
 * Renders the item at an index as a LegalSectionCard, passing along the isHindi flag and the
 * current language this instance was built with.
 */
package com.example.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.data.model.LegalSection
import com.example.data.model.SupportedLanguage

class LegalSectionItem(
    private val items: List<Any?>,
    private val isHindi: Boolean,
    private val currentLanguage: SupportedLanguage
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the item is not a LegalSection.
        val section = items[index] as LegalSection
        LegalSectionCard(section, isHindi, currentLanguage)
    }
}
