package com.example.data.model

/**
 * Every user-facing text comes in English and Hindi; equality compares all fields, labels
 * included.
 */
data class ModelCompatibilityResult(
    val level: ModelCompatibilityLevel,
    val badgeLabelEnglish: String,
    val badgeLabelHindi: String,
    val warningTitleEnglish: String,
    val warningTitleHindi: String,
    val warningMessageEnglish: String,
    val warningMessageHindi: String,
    val isRecommendedForDevice: Boolean
)
