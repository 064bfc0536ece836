/*
 * Holds one legal right as an immutable value, pairing each English text with its Hindi
 * counterpart and pointing to its category through categoryId.
 */
package com.example.data.model

/**
 * Fields after categoryId have defaults, so callers may omit them; level otherwise becomes
 * "Basic".
 */
data class LegalRight(
    val id: String,
    val title: String,
    val titleHindi: String,
    val description: String,
    val descriptionHindi: String,
    val legalSource: String,
    val whatToSay: String,
    val whatToSayHindi: String,
    val categoryId: String,
    val keyPoints: List<String> = emptyList(),
    val officerObligation: String = "",
    val consequencesForPolice: String = "",
    val consequencesForPoliceHindi: String = "",
    val level: String = "Basic"
)
