package com.example.ui

import com.example.data.model.IncidentReport
import java.io.File

/**
 * Implements the delete-incident action, including audio file cleanup.
 */
class DeleteIncidentAction internal constructor(
    private val report: IncidentReport,
    private val model: AdhikarViewModel
) {
    suspend fun execute() {
        // Also delete audio file if exists
        report.audioFilePath?.let { path ->
            try {
                // Any exception here is swallowed so that a missing or undeletable audio file
                // never blocks removal of the report.
                File(path).delete()
            } catch (_: Exception) {}
        }
        model.repository.deleteReport(report)
    }
}
