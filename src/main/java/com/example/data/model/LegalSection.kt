/*
 * Holds one legal code section as an immutable value, with English and Hindi explanations and a
 * list of tags.
 */
package com.example.data.model

data class LegalSection(
    val code: String,
    val title: String,
    val titleHindi: String,
    val category: String,
    val plainExplanation: String,
    val plainExplanationHindi: String,
    val legalCitation: String,
    val whatItMeansForYou: String,
    val whatItMeansForYouHindi: String,
    val tags: List<String>
)
