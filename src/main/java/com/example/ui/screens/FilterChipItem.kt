/*
 * Renders one filter chip for the item at a given index, marking it selected when its string
 * equals selectedFilter and calling onFilterChange with that string on click. Labels for four
 * known filters switch to Hindi whenever the language is not English, and any other string is
 * shown as it is.
 */
package com.example.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.example.data.model.SupportedLanguage

class FilterChipItem(
    private val items: List<Any?>,
    private val selectedFilter: String,
    private val onFilterChange: (String) -> Unit,
    private val currentLanguage: SupportedLanguage
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the item at this index is not a String, and the index must lie within
        // items.
        val filter = items[index] as String
        val isSelected = selectedFilter == filter
        // Keyed on the callback and the filter, so the same click lambda is reused across
        // recompositions until either one changes.
        val onClick = remember(onFilterChange, filter) {
            { onFilterChange(filter) }
        }

        // Selected chips use the theme's primary container colors, and their label text is bold.
        FilterChip(
            selected = isSelected,
            onClick = onClick,
            label = {
                // Known filters get a Hindi label unless the language is English
                val filterText = when (filter) {
                    "All" -> if (currentLanguage == SupportedLanguage.ENGLISH) "All" else "सभी"
                    "CrPC" -> if (currentLanguage == SupportedLanguage.ENGLISH) "CrPC" else "सीआरपीसी"
                    "Constitution" -> if (currentLanguage == SupportedLanguage.ENGLISH) "Constitution" else "संविधान"
                    "Supreme Court" -> if (currentLanguage == SupportedLanguage.ENGLISH) "Supreme Court" else "सुप्रीम कोर्ट"
                    else -> filter
                }
                val fontWeight = if (selectedFilter == filter) FontWeight.Bold else FontWeight.Normal
                Text(
                    text = filterText,
                    fontSize = 12.sp,
                    fontWeight = fontWeight
                )
            },
            colors = FilterChipDefaults.filterChipColors(
                selectedContainerColor = MaterialTheme.colorScheme.primaryContainer,
                selectedLabelColor = MaterialTheme.colorScheme.onPrimaryContainer
            )
        )
    }
}
