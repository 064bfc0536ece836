/*
 * Immutable record of an activation: key, customer, tier, expiry and device identity, compared by
 * value.
 */
package com.example.license

data class LicenseDetails(
    val isActivated: Boolean,
    val licenseKey: String,
    val customerName: String,
    val tier: String,
    val expiresAt: String,
    val deviceId: String,
    val deviceModel: String
)
