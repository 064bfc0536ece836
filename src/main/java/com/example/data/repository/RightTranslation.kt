/*
 * Translated texts for one legal right; consequencesForPolice may be omitted.
 */
package com.example.data.repository

data class RightTranslation(
    val title: String,
    val description: String,
    val whatToSay: String,
    val consequencesForPolice: String = ""
)
