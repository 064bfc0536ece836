/*
 * Logs a panic incident and then requests a fresh location. The report holds a timestamp, the
 * starting fix or a placeholder, the recording path if there is one, and zero duration. The
 * constructor captures everything execute needs.
 */
package com.example.ui

import android.content.Context
import com.example.data.model.IncidentReport
import com.example.util.GpsCoordinates
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements the panic-button behavior: logs panic incident and fetches fresh GPS.
 */
class PanicTrigger internal constructor(
    private val context: Context,
    private val model: AdhikarViewModel,
    private val initialLoc: GpsCoordinates?,
    private val recordedFile: File?
) {
    suspend fun execute() {
        val timeStr = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date())
        // Without an initial fix, the location is a placeholder until fetchFreshLocation writes one.
        val locStr = initialLoc?.let { loc->
            "Lat: %.5f, Lon: %.5f (Accuracy: %.0fm) | %s".format(
                loc.latitude, loc.longitude, loc.accuracyMeters, loc.toMapsUrl()
            )
        } ?: "Location lock acquiring..."
        val desc = "🚨 PANIC BUTTON ACTIVATED on $timeStr. User triggered emergency rights display and recording."

        // Duration starts at zero because the audio length is not measured here.
        val panicReport = IncidentReport(
            locationDescription = locStr,
            notes = desc,
            audioFilePath = recordedFile?.absolutePath,
            audioDurationSeconds = 0,
            isEmergencyPanic = true
        )
        // The saved id is in view model state before the fresh-location request starts, so it is
        // already visible while that fetch runs.
        model._panicIncidentId.value = model.repository.saveReport(panicReport)

        // Auto-fetch fresh location
        model.fetchFreshLocation(context)
    }
}
