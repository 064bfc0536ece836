/*
 * Renders one checklist step as a row: a checkbox bound to isChecked, then a column with the
 * step's localized title, its details and its citation. Tapping the checkbox runs a remembered
 * ToggleStepCheckedAction, which passes the step id and the captured isChecked to onToggleStep.
 * The row keeps no state of its own, so the caller must supply a new isChecked after the toggle
 * for the box to change.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.data.model.SupportedLanguage
import com.example.data.repository.ChecklistStep
import com.example.data.repository.getTitle
import com.example.ui.theme.LegalSuccessGreen

/**
 * Holds one step's render inputs as private vals, so showing changed values takes a new instance.
 */
internal class ArrestChecklistStepContent(
    private val isChecked: Boolean,
    private val onToggleStep: (String, Boolean) -> Unit,
    private val step: ChecklistStep,
    private val currentLanguage: SupportedLanguage
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox only draws the isChecked passed in and does not flip by itself when
            // tapped.
            Checkbox(
                checked = isChecked,
                onCheckedChange = remember(onToggleStep, step, isChecked) {
                    ToggleStepCheckedAction(onToggleStep, step, isChecked)
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = LegalSuccessGreen
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the text column all the row width left after the checkbox and the
            // 8dp spacer, so long text wraps instead of running past the edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the title is picked for currentLanguage; the details and citation below are
                // shown as stored, with no language lookup.
                val title = step.getTitle(currentLanguage)
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleSmall.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    lineHeight = 20.sp
                )
                Spacer(modifier = Modifier.height(2.dp))
                // Step details
                Text(
                    text = step.details,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontSize = 12.sp,
                        lineHeight = 17.sp
                    )
                )
                Spacer(modifier = Modifier.height(2.dp))
                // Legal citation tag
                Text(
                    text = step.citation,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 15.sp
                    )
                )
            }
        }
    }
}
