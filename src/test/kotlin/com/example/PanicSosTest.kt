/*
 * Exercises the panic flow from the Rights tab through MainActivity and the shared
 * AdhikarViewModel on Robolectric. The flow covers the stored panic report, live location updates,
 * dial and SMS intents, and how permission answers are handled. SeedRule runs before the compose
 * rule launches the activity, so every test starts with a seeded active trial. Results are read
 * from three places: the shadow LocationManager, the Room incident table, and the shadow
 * application's queue of started activities. Each intent is consumed in the order its click
 * produced it.
 */
package com.example

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.location.LocationManager.NETWORK_PROVIDER
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.data.local.AdhikarDatabase
import com.example.data.model.IncidentReport
import com.example.data.model.SupportedLanguage
import com.example.data.repository.IndianLanguageRepository
import com.example.ui.AdhikarViewModel
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Job 13: panic / SOS from the Rights tab, and the rules it rests on (SMS text, fresh fix, permission results).
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2000dp")
class PanicSosTest {
    /**
     * Not a rule by itself: it is wrapped in the chain below, so the activity launches only after
     * seeding.
     */
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SeedRule { AppTestSupport.seedActiveTrial() }).around(compose)

    /**
     * These are getters, so each use reads the current activity, and ViewModelProvider returns the
     * same view model instance the UI is bound to.
     */
    private val app get() = compose.activity.application
    private val model get() = ViewModelProvider(compose.activity)[AdhikarViewModel::class.java]
    private val gps get() = shadowOf(app.getSystemService(LocationManager::class.java))

    /**
     * Current wall-clock and elapsed-realtime stamps make the fix count as fresh. The accuracy of
     * 12.6 is shown rounded, which is why the texts checked later say "Accuracy: 13m".
     */
    private fun fix(provider: String, lat: Double, lon: Double) = Location(provider).apply {
        latitude = lat; longitude = lon; accuracy = 12.6f
        time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    /**
     * Takes only the first emission of all reports and keeps the panic ones, blocking the test
     * thread until Room answers.
     */
    private fun panicReports(): List<IncidentReport> = runBlocking {
        AdhikarDatabase.getInstance(app).incidentDao().getAllReports().first().filter { it.isEmergencyPanic }
    }

    /**
     * Polls the condition for up to 10 seconds and fails the test if it never holds.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000, condition)

    /**
     * Pops the oldest recorded started intent, so each call checks a different click's intent.
     */
    private fun nextIntent(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Contacts are named "Contact 0", "Contact 1", … with a blank relationship. The wait assumes
     * the list started empty.
     */
    private fun addContacts(vararg phones: String) {
        phones.forEachIndexed { i, phone -> model.addEmergencyContact("Contact $i", phone, "") }
        waitFor { model.emergencyContacts.value.size == phones.size }
    }

    // Answers the last permission request as the system dialog does (Activity's own result path), granting only `granted`.
    private fun answerPermissions(vararg granted: String) {
        // Holds the permissions and request code of the latest requestPermissions call made by the
        // activity.
        val request = shadowOf(compose.activity).lastRequestedPermission
        // Granting in the shadow first keeps later checkSelfPermission calls in line with the
        // answer delivered below.
        shadowOf(app).grantPermissions(*granted)
        // One result per requested permission, in request order. For a request of fine then coarse
        // with only coarse granted, this gives [DENIED, GRANTED].
        val results = request.requestedPermissions.map {
            if (it in granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }.toIntArray()
        // These are the extras from which Activity's permission branch rebuilds the names and
        // results arrays.
        val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results)
        // The "@android:requestPermissions:" who-string routes the result to the permission
        // callback rather than to a fragment or plain activity result.
        shadowOf(compose.activity).internalCallDispatchActivityResult(
            "@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data
        )
        // Lets recomposition and the state changes made by the callback settle before the caller
        // asserts.
        compose.waitForIdle()
    }

    @Test
    fun panicWithPermissionsStoresReportGetsFreshFixDialsTextsAndStoresDuration() {
        shadowOf(app).grantPermissions(RECORD_AUDIO, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        gps.setProviderEnabled(GPS_PROVIDER, true)
        gps.setProviderEnabled(NETWORK_PROVIDER, true)
        // Its coordinates are stored with five decimals: 28.6139391 becomes 28.61394 in the
        // description checked below.
        gps.setLastKnownLocation(NETWORK_PROVIDER, fix(NETWORK_PROVIDER, 28.6139391, 77.2090212))
        // Both numbers become the SMS recipients, joined by ';'.
        addContacts("9876543210", "9123456789")

        // One click must open the fullscreen screen, start recording, vibrate for 500 ms and
        // insert exactly one panic report.
        compose.onNodeWithText("SOS PANIC").performClick()
        compose.onNodeWithTag("panic_fullscreen_screen").assertExists()
        assertTrue(model.audioRecorder.isRecording.value)
        // The shadow vibrator keeps the duration of the last vibrate call.
        assertEquals(500L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
        // The report is inserted asynchronously, so the test waits before reading it.
        waitFor { panicReports().size == 1 }
        val report = panicReports().single()
        assertTrue(report.locationDescription, report.locationDescription.startsWith("Lat: 28.61394, Lon: 77.20902 (Accuracy: 13m)"))
        // The audio path is set when the report is created, before any recording has ended.
        assertTrue(report.audioFilePath!!.endsWith(".m4a"))

        // The fresh fix comes from the GPS provider and replaces the last-known one on the report.
        waitFor { model.isGpsAcquiring.value }
        // Delivered to the listener the fresh-fix request registered. 19.076 is then written
        // padded as 19.07600.
        gps.simulateLocation(fix(GPS_PROVIDER, 19.076, 72.8777))
        waitFor { panicReports().single().locationDescription.startsWith("Lat: 19.07600, Lon: 72.87770") }

        // The help buttons only open the dialer with a tel: URI; ACTION_DIAL places no call.
        compose.onNodeWithText("Call 112").performClick()
        nextIntent().let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:112", it.dataString) }
        compose.onNodeWithText("Aid 15100").performClick()
        nextIntent().let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:15100", it.dataString) }
        // The SMS carries the location twice: raw in the maps link (19.076,72.8777) and padded to
        // five decimals in the parenthesised line.
        compose.onNodeWithText("SOS SMS").performClick()
        val sms = nextIntent()
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:9876543210;9123456789", sms.dataString)
        val body = sms.getStringExtra("sms_body")!!
        assertTrue(body, body.startsWith("🚨 EMERGENCY SOS"))
        assertTrue(body, body.contains("📍 Live Location: https://maps.google.com/?q=19.076,72.8777"))
        assertTrue(body, body.contains("(Lat: 19.07600, Lon: 72.87770 | Accuracy: 13m)"))

        // Advancing the main looper three seconds gives the recorder a measured length for the
        // stored duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The label comes from the language repository, so the test follows the English string
        // wherever it is defined.
        compose.onNodeWithText(IndianLanguageRepository.getUiString("save_and_exit", SupportedLanguage.ENGLISH)).performClick()
        compose.onNodeWithTag("panic_fullscreen_screen").assertDoesNotExist()
        assertFalse(model.audioRecorder.isRecording.value)
        // The duration is written after the screen closes, so the test waits for it; it is checked
        // as at least 3 because time before the idle also counts.
        waitFor { panicReports().single().audioDurationSeconds >= 3 }

        // A fix after the panic ended belongs to no report.
        gps.simulateLocation(fix(GPS_PROVIDER, 12.9716, 77.5946))
        // Runs after the panic has ended: the view model's current location moves to the new fix.
        model.fetchFreshLocation(compose.activity)
        // Both conditions are awaited, so the acquisition has fully finished before the stored
        // report is checked.
        waitFor { model.currentLocation.value?.latitude == 12.9716 && !model.isGpsAcquiring.value }
        assertTrue(panicReports().single().locationDescription.startsWith("Lat: 19.07600, Lon: 72.87770"))
    }

    @Test
    fun sosSmsSkipsBlankNumbersAndNamesWhyLocationIsMissing() {
        // The whitespace-only number is dropped, leaving "smsto:111;222".
        addContacts("111", "  ", "222")
        // Calls sendSosSms directly, without the UI, and re-checks the recipients on every send.
        fun smsBody(): String {
            model.sendSosSms(compose.activity)
            val sms = nextIntent()
            assertEquals("smsto:111;222", sms.dataString)
            return sms.getStringExtra("sms_body")!!
        }

        assertTrue(smsBody().endsWith("(Location coordinates unavailable: Location permission not granted)"))
        // Coarse alone counts as location permission.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION)
        // With both providers off, the reason becomes that GPS is turned off.
        gps.setProviderEnabled(GPS_PROVIDER, false)
        gps.setProviderEnabled(NETWORK_PROVIDER, false)
        assertTrue(smsBody().endsWith("(Location coordinates unavailable: Device GPS turned off)"))
        // Any single enabled provider, with no fix yet, turns the reason into the acquiring text.
        gps.setProviderEnabled(NETWORK_PROVIDER, true)
        assertTrue(smsBody().endsWith("(Location coordinates acquiring, verify phone GPS)"))
    }

    @Test
    fun permissionResultsDuringPanicStartNoSecondPanicAndAGrantFetchesAFreshFix() {
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        gps.setProviderEnabled(GPS_PROVIDER, true)

        // Without location permission the request is launched first; panic starts from its result.
        compose.onNodeWithText("SOS PANIC").performClick()
        assertFalse(model.isPanicMode.value)
        // Only audio is granted in the answer, yet panic starts. The report then holds the
        // "Location lock acquiring..." placeholder.
        answerPermissions(RECORD_AUDIO)
        assertTrue(model.isPanicMode.value)
        waitFor { panicReports().size == 1 }
        assertEquals("Location lock acquiring...", panicReports().single().locationDescription)

        // A denial in the panic screen's own dialog neither asks again nor starts a second panic.
        compose.onNodeWithText("Grant").performClick()
        // This is the request launched by the panic screen's Grant button.
        val screenRequest = shadowOf(compose.activity).lastRequestedPermission
        answerPermissions()
        // assertSame compares identity, so an empty answer must leave this same request object as
        // the last one: nothing new was asked.
        assertSame(screenRequest, shadowOf(compose.activity).lastRequestedPermission)

        // Nor does the answer to the request SOS SMS launches without location permission.
        compose.onNodeWithText("SOS SMS").performClick()
        assertEquals(Intent.ACTION_SENDTO, nextIntent().action)
        // SOS SMS both opens the SMS intent and launches its own location request, a different
        // object from the screen's.
        assertTrue(shadowOf(compose.activity).lastRequestedPermission !== screenRequest)
        answerPermissions()

        // A grant starts a fresh fix; a fix that never comes times out and leaves the placeholder.
        compose.onNodeWithText("Grant").performClick()
        // Granting fine and coarse starts a fresh fix at once.
        answerPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        assertTrue(model.isGpsAcquiring.value)
        // Five seconds with no fix end the acquisition, so the timeout is at most that long and
        // the placeholder stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(model.isGpsAcquiring.value)
        assertEquals("Location lock acquiring...", panicReports().single().locationDescription)

        // The fresh-fix request is made before the fix is simulated, so its listener is registered
        // when the fix arrives.
        model.fetchFreshLocation(compose.activity)
        gps.simulateLocation(fix(GPS_PROVIDER, 12.9716, 77.5946))
        waitFor { panicReports().single().locationDescription.startsWith("Lat: 12.97160, Lon: 77.59460") }
        assertTrue(model.isPanicMode.value)
        // A grant must not have started a second panic: still one panic report.
        assertEquals(1, panicReports().size)
    }
}
