/*
 * Wraps the incident, emergency-contact and checklist DAOs behind one class. Reads are Flow
 * properties taken from the DAOs once, when the repository is built. Writes are suspend functions
 * that forward to the matching DAO, so they must be called from a coroutine. Both checklist step
 * state and the single arrest-timer record are stored through ChecklistDao.
 */
package com.example.data.repository

import com.example.data.local.ChecklistDao
import com.example.data.local.EmergencyContactDao
import com.example.data.local.IncidentDao
import com.example.data.model.ArrestTimerRecord
import com.example.data.model.ChecklistItemState
import com.example.data.model.EmergencyContact
import com.example.data.model.IncidentReport
import kotlinx.coroutines.flow.Flow

class AdhikarRepository(
    private val incidentDao: IncidentDao,
    private val emergencyContactDao: EmergencyContactDao,
    private val checklistDao: ChecklistDao
) {
    // Incident Reports
    val allReports: Flow<List<IncidentReport>> = incidentDao.getAllReports()

    /**
     * Returns the Long that the DAO insert yields.
     */
    suspend fun saveReport(report: IncidentReport): Long {
        return incidentDao.insertReport(report)
    }

    suspend fun updateReport(report: IncidentReport) {
        incidentDao.updateReport(report)
    }

    suspend fun getReportById(id: Long): IncidentReport? {
        return incidentDao.getReportById(id)
    }

    suspend fun deleteReport(report: IncidentReport) {
        incidentDao.deleteReport(report)
    }

    // Emergency Contacts
    val allContacts: Flow<List<EmergencyContact>> = emergencyContactDao.getAllContacts()

    suspend fun addContact(contact: EmergencyContact): Long {
        return emergencyContactDao.insertContact(contact)
    }

    suspend fun deleteContact(contact: EmergencyContact) {
        emergencyContactDao.deleteContact(contact)
    }

    // Checklists
    val checklistStates: Flow<List<ChecklistItemState>> = checklistDao.getAllChecklistStates()

    /**
     * Builds a fresh state row per call. The checked time is the current wall-clock milliseconds
     * when isChecked is true, and null when it is false, so unchecking clears the timestamp.
     */
    suspend fun setChecklistStepState(stepId: String, isChecked: Boolean) {
        checklistDao.setChecklistState(
            ChecklistItemState(
                stepId = stepId,
                isChecked = isChecked,
                checkedTimestamp = if (isChecked) System.currentTimeMillis() else null
            )
        )
    }

    suspend fun resetChecklist() {
        checklistDao.resetChecklist()
    }

    // Timer
    val arrestTimer: Flow<ArrestTimerRecord?> = checklistDao.getArrestTimer()

    /**
     * Every call writes id 1 with isActive true, so the timer always lives under one fixed key.
     * The notes default to an empty string when none are given.
     */
    suspend fun startArrestTimer(timestamp: Long, notes: String = "") {
        checklistDao.saveArrestTimer(
            ArrestTimerRecord(
                id = 1,
                arrestTimestamp = timestamp,
                isActive = true,
                officerNotes = notes
            )
        )
    }

    /**
     * Stopping is left wholly to the DAO; this class adds no logic.
     */
    suspend fun stopArrestTimer() {
        checklistDao.stopArrestTimer()
    }
}
