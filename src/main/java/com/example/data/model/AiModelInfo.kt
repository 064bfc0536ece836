package com.example.data.model

/**
 * sizeMb is in megabytes, but the RAM fields are in gigabytes, so convert device memory before
 * comparing.
 */
data class AiModelInfo(
    val id: AiModelId,
    val name: String,
    val developer: String,
    val shortTagline: String,
    val shortTaglineHindi: String,
    val sizeMb: Int, // approximate size in MB
    val minRamGb: Float, // Minimum RAM in GB
    val recommendedRamGb: Float, // Recommended RAM in GB
    val downloadUrl: String, // Download link of the model file
    val targetFileName: String, // Local file name
    val description: String,
    val descriptionHindi: String,
    val pros: List<String>,
    val prosHindi: List<String>
)
