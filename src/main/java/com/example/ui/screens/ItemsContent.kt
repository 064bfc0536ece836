/*
 * Renders one entry of a lazy list of rights categories, chosen by index from the list held by the
 * instance. For that entry it picks a title string key and an icon with tint from the category id,
 * then hands both to CategoryCard. Tapping the card writes the category into the shared
 * selectedCategory state, which callers can observe to react to the choice.
 */
package com.example.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.example.data.model.RightsCategory
import com.example.data.model.SupportedLanguage

/**
 * Holds the list and display settings once, so invoke can be called for each row with only an
 * index; selectedCategory is state owned by the caller.
 */
internal class ItemsContent(
    private val items: List<RightsCategory>,
    private val isHindi: Boolean,
    private val currentLanguage: SupportedLanguage,
    private val selectedCategory: MutableState<RightsCategory?>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must lie within items, or the list lookup throws.
        val category = items[index]

        // Most explicit ids yield the same key as the fallback. force_threats is the one that
        // differs, giving category_threat_force, while an unlisted id such as foo gives
        // category_foo.
        val visibleTitleKey = when (category.id) {
            "street_stop" ->
                "category_street_stop"

            "special_protections" ->
                "category_special_protections"

            "human_rights_nhrc" ->
                "category_human_rights_nhrc"

            "traffic_stops" ->
                "category_traffic_stops"

            "phone_privacy" ->
                "category_phone_privacy"

            "police_misconduct_shield" ->
                "category_police_misconduct_shield"

            "arrest_safeguards" ->
                "category_arrest_safeguards"

            "search_property" ->
                "category_search_property"

            "force_threats" ->
                "category_threat_force"

            "women_rights" ->
                "category_women_rights"

            else ->
                "category_${category.id}"
        }

        // Unlisted ids fall back to the Shield icon with the theme's primary color, the same pair
        // street_stop gets; reading the theme here is why invoke must be composable.
        val visualData = when (category.id) {
            "street_stop" ->
                Icons.Filled.Shield to
                        MaterialTheme.colorScheme.primary

            "special_protections" ->
                Icons.Filled.Info to
                        Color(0xFF7C3AED)

            "human_rights_nhrc" ->
                Icons.Filled.Shield to
                        Color(0xFFDC2626)

            "women_rights" ->
                Icons.Filled.Security to
                        Color(0xFFE11D48)

            "force_threats" ->
                Icons.Filled.Gavel to
                        Color(0xFFD97706)

            "traffic_stops" ->
                Icons.Filled.Warning to
                        Color(0xFF0D9488)

            "phone_privacy" ->
                Icons.Filled.Security to
                        Color(0xFF2563EB)

            "search_property" ->
                Icons.Filled.Description to
                        Color(0xFF0284C7)

            "arrest_safeguards" ->
                Icons.Filled.CheckCircle to
                        Color(0xFF4F46E5)

            "police_misconduct_shield" ->
                Icons.Filled.Gavel to
                        Color(0xFFB91C1C)

            else ->
                Icons.Filled.Shield to
                        MaterialTheme.colorScheme.primary
        }

        val icon = visualData.first
        val iconTint = visualData.second

        // remember keyed on category keeps the same lambda across recompositions and builds a new
        // one only when the category changes, so CategoryCard receives a stable onClick.
        val onClickAction: () -> Unit = remember(category) {
            { selectedCategory.value = category }
        }

        CategoryCard(
            category = category,
            isHindi = isHindi,
            currentLanguage = currentLanguage,
            icon = icon,
            iconTint = iconTint,
            onClick = onClickAction,
            titleKey = visibleTitleKey
        )
    }
}
