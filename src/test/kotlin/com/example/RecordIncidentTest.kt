/*
 * Drives the Record tab through MainActivity and calls AdhikarViewModel directly to check how
 * incident reports are saved, listed, played, shared and deleted. Shadow MediaMetadataRetriever
 * entries give test files a duration, and shadow MediaPlayer entries make paths playable. These
 * let the tests decide which duration source wins: the file's metadata, the seconds passed in, or
 * the time measured during a panic. Reports are read straight from the Room incident table, and
 * the main looper's fake clock is advanced to stand for recording time.
 */
package com.example

import android.Manifest
import android.app.Application
import android.content.Intent
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.os.Looper
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.data.local.AdhikarDatabase
import com.example.data.model.IncidentReport
import com.example.ui.AdhikarViewModel
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

// Job 14 (record incidents) through MainActivity, then the share text, duration and backfill rules.
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2000dp")
class RecordIncidentTest {
    /**
     * Wrapped in the chain below, so the trial is seeded before the activity launches.
     */
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SeedRule { AppTestSupport.seedActiveTrial() }).around(compose)

    /**
     * Started activities are recorded on this shadow application, which sharedText reads.
     */
    private val app get() = AppTestSupport.context() as Application
    private fun vm() = ViewModelProvider(compose.activity)[AdhikarViewModel::class.java]
    /**
     * Blocks for the first emission of every report, in the order the DAO returns them.
     */
    private fun reports() = runBlocking { AdhikarDatabase.getInstance(app).incidentDao().getAllReports().first() }
    /**
     * Fails unless exactly one report has that officer name.
     */
    private fun report(name: String) = reports().single { it.officerName == name }
    // The main looper is run on every poll, so view-model coroutines resume after their Room calls.
    private fun waitFor(cond: () -> Boolean) = compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); cond() }
    /**
     * Moves the fake clock forward and runs the timers due within that span, such as the recording
     * ticker.
     */
    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    /**
     * Writes a one-byte file under filesDir/recordings. Only when durationMs is given does
     * MediaMetadataRetriever report a duration for that path.
     */
    private fun audioFile(name: String, durationMs: String? = null): File {
        val file = File(app.filesDir, "recordings/$name").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1)) }
        if (durationMs != null) ShadowMediaMetadataRetriever.addMetadata(file.absolutePath, METADATA_KEY_DURATION, durationMs)
        return file
    }
    /**
     * Sharing goes through a chooser that wraps ACTION_SEND. This consumes one started intent and
     * returns its text.
     */
    private fun sharedText(): String {
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getStringExtra(Intent.EXTRA_TEXT)!!
    }
    /**
     * Compares vertical placement in the list: a smaller top means higher on screen.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun recordSaveListPlayShareAndDeleteFromTheRecordTab() {
        // With the permission granted, the button records immediately and shows no request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        compose.onNodeWithText("Record").performClick()
        compose.onNodeWithTag("record_button").performClick()
        compose.onNodeWithText("Stop Recording").assertExists()
        // Two seconds on the fake clock must read as 00:02 on the timer and in the ready text.
        advance(2)
        compose.onNodeWithText("Recording: 00:02").assertExists()
        compose.onNodeWithTag("record_button").performClick()
        compose.onNodeWithText("Start Recording").assertExists()
        compose.onNodeWithText("Recording ready (00:02)", substring = true).assertExists()

        // Each field is found by its test tag and filled in turn.
        mapOf(
            "field_officer_name" to "Insp Sharma", "field_badge_number" to "B-101", "field_police_station" to "Kotwali",
            "field_vehicle_number" to "DL1C 1234", "field_location" to "MG Road", "field_notes" to "Stopped without reason"
        ).forEach { (tag, text) -> compose.onNode(hasTestTag(tag)).performTextInput(text) }
        compose.onNodeWithTag("save_report_button").performClick()
        waitFor { reports().size == 1 }
        val first = report("Insp Sharma")
        // The saved duration matches the two seconds the recording ran.
        assertEquals(2, first.audioDurationSeconds)
        assertTrue(first.audioFilePath!!.startsWith(File(app.filesDir, "recordings").absolutePath))
        assertFalse(first.isEmergencyPanic)

        // The extra second keeps the two reports' timestamps apart for the ordering check.
        advance(1)
        // Only the name is typed, so the match below relies on the form having been emptied by the
        // first save.
        compose.onNodeWithTag("field_officer_name").performTextInput("SI Verma")
        compose.onNodeWithTag("save_report_button").performClick()
        waitFor { reports().size == 2 }
        // The recording was consumed by the first save, so a second save without recording stores
        // no audio path.
        assertEquals(null, report("SI Verma").audioFilePath)
        waitFor { compose.onAllNodesWithText("Saved Reports (2)").fetchSemanticsNodes().isNotEmpty() }
        assertTrue("newest first", top("SI Verma") < top("Insp Sharma"))
        // Neither report is a panic, so no panic badge appears.
        compose.onNodeWithText("PANIC SOS").assertDoesNotExist()

        // Play / stop the recorded audio (only the report with audio has the button).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.audioFilePath!!), ShadowMediaPlayer.MediaInfo(2000, 0))
        compose.onNodeWithContentDescription("Play Audio").performClick()
        compose.onNodeWithContentDescription("Stop Audio").performClick()
        compose.onNodeWithContentDescription("Play Audio").assertExists()

        // Index 1 is the older report, since the newer one is listed first.
        compose.onAllNodesWithContentDescription("Share Report")[1].performClick()
        val text = sharedText()
        listOf(
            "Officer Name: Insp Sharma", "Badge Number: B-101", "Police Station: Kotwali", "Vehicle Number: DL1C 1234",
            "Location: MG Road", "Details & Notes:\nStopped without reason", "Audio Evidence Recorded: Yes (2 seconds)"
        ).forEach { assertTrue(it, text.contains(it)) }

        // Recreates the file if recording left none, so the deletion check sees a real file
        // removed.
        val audio = File(first.audioFilePath!!).apply { if (!exists()) writeBytes(byteArrayOf(1)) }
        // Deleting the older report must remove its row and its audio file.
        compose.onAllNodesWithContentDescription("Delete Report")[1].performClick()
        waitFor { reports().map { it.officerName } == listOf("SI Verma") }
        assertFalse("audio file deleted with its report", audio.exists())
        waitFor { compose.onAllNodesWithText("Saved Reports (1)").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun sharedTextLeavesOutBlankFieldsAndShowsAudioWheneverAPathIsSet() {
        // Fields that are only whitespace count as empty and are left out entirely, along with any
        // audio line, since there is no path.
        vm().shareIncidentReport(compose.activity, IncidentReport(officerName = "  ", notes = " "))
        val bare = sharedText()
        assertTrue(bare.contains("Timestamp: "))
        listOf("Officer Name", "Badge Number", "Police Station", "Vehicle Number", "Location:", "Details & Notes", "Audio Evidence")
            .forEach { assertFalse(it, bare.contains(it)) }

        // The audio line depends only on a path being set; with the duration left at its default,
        // it reads "Yes (0 seconds)".
        vm().shareIncidentReport(compose.activity, IncidentReport(badgeNumber = "B-7", audioFilePath = "/x.m4a"))
        val withAudio = sharedText()
        assertTrue(withAudio.contains("Badge Number: B-7"))
        assertTrue(withAudio.contains("Audio Evidence Recorded: Yes (0 seconds)"))
        assertFalse(withAudio.contains("Officer Name"))
    }

    @Test
    fun saveIncidentPrefersTheFileLengthAndDismissPanicTheMeasuredOne() {
        // saveIncident: the file's own length (rounded) wins; the passed seconds when the file says nothing or is absent.
        vm().saveIncident("file", "", "", "", "", "", audioFile("a.m4a", "41600"), 5)
        // With no duration metadata the passed 7 is kept; with no file at all the passed 3 is
        // kept.
        vm().saveIncident("nometa", "", "", "", "", "", audioFile("b.m4a"), 7)
        vm().saveIncident("nofile", "", "", "", "", "", null, 3)
        waitFor { reports().size == 3 }
        assertEquals(listOf(42, 7, 3), listOf("file", "nometa", "nofile").map { report(it).audioDurationSeconds })

        // dismissPanic, measured 0: the stopped file's length. The metadata is gone before the
        // later reads (the incident's path, the backfill), so only that first fallback can give 42.
        vm().triggerPanic(compose.activity)
        // The wait ensures the view model tracks this new report's id before dismissPanic updates
        // it.
        waitFor { reports().any { it.isEmergencyPanic && it.id == vm()._panicIncidentId.value } }
        val panicPath = reports().first { it.isEmergencyPanic }.audioFilePath!!
        // Gives the panic file a length of 42000 ms, which is 42 s.
        audioFile(File(panicPath).name, "42000")
        // No time has been advanced, so the measured duration is 0 and the stored duration must
        // come from the file.
        vm().dismissPanic()
        ShadowMediaMetadataRetriever.reset()
        waitFor { reports().first { it.isEmergencyPanic }.audioDurationSeconds == 42 }

        // A measured duration wins over the file's length.
        advance(1)
        vm().triggerPanic(compose.activity)
        waitFor { reports().count { it.isEmergencyPanic } == 2 && reports().first().id == vm()._panicIncidentId.value }
        val second = reports().first()
        assertTrue(second.audioFilePath != panicPath)
        audioFile(File(second.audioFilePath!!).name, "42000")
        // Three measured seconds must win over the file's 42.
        advance(3)
        vm().dismissPanic()
        waitFor { reports().first().audioDurationSeconds == 3 }
    }

    @Test
    fun backfillFillsUnknownDurationsOnlyAndPanicReportsCarryTheBadge() {
        // Reports are inserted straight through the DAO, bypassing the view model, so only the
        // backfill can fill their durations.
        val dao = AdhikarDatabase.getInstance(app).incidentDao()
        val unknown = audioFile("p.m4a", "42000").absolutePath
        val known = audioFile("k.m4a", "42000").absolutePath
        runBlocking {
            // Both files report 42 s, but this report already stores 5, which must survive the
            // backfill.
            dao.insertReport(IncidentReport(timestamp = 1000, officerName = "known", audioFilePath = known, audioDurationSeconds = 5))
            // No duration is given, so this one counts as unknown and is filled from the file.
            dao.insertReport(IncidentReport(timestamp = 2000, officerName = "panic", audioFilePath = unknown, isEmergencyPanic = true))
        }
        waitFor { report("panic").audioDurationSeconds == 42 }
        // Lets any remaining backfill work finish before checking that the known duration stayed
        // 5.
        compose.waitForIdle()
        assertEquals(5, report("known").audioDurationSeconds)

        compose.onNodeWithText("Record").performClick()
        waitFor { compose.onAllNodesWithText("Saved Reports (2)").fetchSemanticsNodes().isNotEmpty() }
        // Only the panic report carries the PANIC SOS badge, and it shows the backfilled 42
        // seconds as 00:42.
        assertEquals(1, compose.onAllNodesWithText("PANIC SOS").fetchSemanticsNodes().size)
        compose.onNodeWithText("Audio evidence • 00:42").assertExists()
    }
}
