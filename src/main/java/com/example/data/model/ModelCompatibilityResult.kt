/*
 * Bundles one compatibility verdict: its level, English and Hindi texts, and whether download is
 * permitted.
 */
package com.example.data.model

data class ModelCompatibilityResult(
    val level: ModelCompatibilityLevel,
    val title: String,
    val titleHindi: String,
    val statusName: String,
    val statusNameHindi: String,
    val details: String,
    val detailsHindi: String,
    val isDownloadAllowed: Boolean
)
