/*
 * Pairs a situation with English and Hindi scripts, their legal basis, tone advice and category.
 */
package com.example.data.model

data class PoliceScript(
    val id: String,
    val situation: String,
    val situationHindi: String,
    val scriptEnglish: String,
    val scriptHindi: String,
    val legalBasis: String,
    val toneAdvice: String,
    val category: String
)
