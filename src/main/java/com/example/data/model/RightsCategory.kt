/*
 * Groups a list of legal rights under a category with English and Hindi titles and an icon name.
 */
package com.example.data.model

/**
 * Callers may omit the two guidance texts and the level, which then take default values.
 */
data class RightsCategory(
    val id: String,
    val title: String,
    val titleHindi: String,
    val subtitle: String,
    val subtitleHindi: String,
    val iconName: String,
    val rights: List<LegalRight>,
    val categoryWhatToSay: String = "",
    val categoryWhatToSayHindi: String = "",
    val level: String = "Basic",
)
