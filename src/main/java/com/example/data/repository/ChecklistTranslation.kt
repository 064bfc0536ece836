/*
 * Holds a translated title and details; equality compares both fields.
 */
package com.example.data.repository

data class ChecklistTranslation(
    val title: String,
    val details: String
)
