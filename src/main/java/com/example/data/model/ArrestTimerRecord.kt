/*
 * Room entity storing one arrest timer row (id defaults to 1): start time, active flag, notes.
 */
package com.example.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "arrest_timer")
data class ArrestTimerRecord(
    @PrimaryKey val id: Int = 1,
    val arrestTimestamp: Long = 0L,
    val isActive: Boolean = false,
    val officerNotes: String = ""
)
