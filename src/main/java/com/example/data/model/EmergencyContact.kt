package com.example.data.model

/**
 * When not supplied, id defaults to 0 and relationship to "Family".
 */
data class EmergencyContact(
    val id: Long = 0,
    val name: String,
    val phoneNumber: String,
    val relationship: String = "Family"
)
