/*
 * Holds a translated title and subtitle, plus whatToSay text that defaults to empty.
 */
package com.example.data.repository

data class CategoryTranslation(
    val title: String,
    val subtitle: String,
    val whatToSay: String = ""
)
