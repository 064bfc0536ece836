package com.example.ui

import com.example.data.model.IncidentReport
import kotlinx.coroutines.flow.FlowCollector

/**
 * Named collector that backfills audioDurationSeconds for incident reports
 * that have an audio file but no known duration yet.
 */
class AudioDurationCollector internal constructor(
    private val model: AdhikarViewModel
) : FlowCollector<List<IncidentReport>> {
    override suspend fun emit(value: List<IncidentReport>) {
        // Reports with a stored duration above zero are skipped, so each audio file is measured
        // only until a positive duration has been saved.
        value.filter { it.audioFilePath != null && it.audioDurationSeconds <= 0 }
            .forEach { report ->
                val duration = model.audioRecorder.getAudioFileDurationSeconds(report.audioFilePath)
                // A non-positive result is not saved, so the report is tried again on the next
                // emission.
                if (duration > 0) {
                    model.repository.updateReport(report.copy(audioDurationSeconds = duration))
                }
            }
    }
}
