/*
 * Holds a position fix and renders it as a maps query link or as text with five decimal places.
 */
package com.example.util

// GPS coordinates with accuracy and provider
data class GpsCoordinates(
    val latitude: Double,
    val longitude: Double,
    val accuracyMeters: Float = 0f,
    val provider: String = "GPS"
) {
    fun toMapsUrl(): String {
        return "https://maps.google.com/?q=$latitude,$longitude"
    }

    fun toDisplayString(): String {
        // Uses the default locale, so the decimal separator may be a comma.
        return String.format("%.5f, %.5f", latitude, longitude)
    }
}
