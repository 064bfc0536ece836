/*
 * Describes an available update; every field except hasUpdate has a default, and the name and
 * version defaults equal LicenseConfig's values.
 */
package com.example.license

data class UpdateInfo(
    val hasUpdate: Boolean,
    val appName: String = "ADHIKAR",
    val latestVersion: String = "1.0.0",
    val minRequirements: String = "",
    val downloadUrl: String = "",
    val fileSize: String = "",
    val features: String = ""
)
