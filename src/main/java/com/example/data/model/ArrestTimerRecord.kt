package com.example.data.model

/**
 * Defaults describe an inactive timer with a zero timestamp and id 1.
 */
data class ArrestTimerRecord(
    val id: Int = 1,
    val arrestTimestamp: Long = 0L,
    val isActive: Boolean = false,
    val officerNotes: String = ""
)
