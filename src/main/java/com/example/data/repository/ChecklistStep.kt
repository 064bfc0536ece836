/*
 * Holds a checklist step's id, title, Hindi title, details and citation text.
 */
package com.example.data.repository

data class ChecklistStep(
    val id: String,
    val title: String,
    val titleHindi: String,
    val details: String,
    val citation: String
)
