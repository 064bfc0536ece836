/*
 * Translated situation and script text for one police script.
 */
package com.example.data.repository

data class ScriptTranslation(
    val situation: String,
    val script: String
)
