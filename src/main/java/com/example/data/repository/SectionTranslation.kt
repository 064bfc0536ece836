/*
 * Translated title and explanations for one legal section.
 */
package com.example.data.repository

data class SectionTranslation(
    val title: String,
    val plainExplanation: String,
    val whatItMeansForYou: String
)
