/*
 * Room entity for the incident_reports table, storing one report's officer, place, notes and
 * optional audio details, with empty-string defaults.
 */
package com.example.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The timestamp is set in epoch milliseconds when the object is built, and audioFilePath is null
 * unless a path is given.
 */
@Entity(tableName = "incident_reports")
data class IncidentReport(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val timestamp: Long = System.currentTimeMillis(),
    val officerName: String = "",
    val badgeNumber: String = "",
    val policeStation: String = "",
    val vehicleNumber: String = "",
    val locationDescription: String = "",
    val notes: String = "",
    val audioFilePath: String? = null,
    val audioDurationSeconds: Int = 0,
    val isEmergencyPanic: Boolean = false
)
