/*
 * Tests the licence gate under Robolectric with no reachable server, so every online call takes
 * its failure path. The UI classes differ only in what SeedRule writes before MainActivity starts:
 * nothing (fresh install), an expired trial, or a trial with 2.5 days left. The tests read results
 * through the view model's licenseManager and licenseAccessMode. The last class calls
 * LicenseManager directly, changing the stored preferences between calls to walk it through
 * initialization, expiry and clock rollback. One test holds requests at a blocking ProxySelector
 * so the loading state stays visible.
 */
package com.example

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.license.LicenseAccessMode
import com.example.ui.components.unbindDevice
import com.example.license.LicenseManager
import com.example.license.TrialStatus
import com.example.ui.AdhikarViewModel
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

private typealias GateRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

private const val DAY = 24L * 60L * 60L * 1000L
/**
 * Both strings must match the on-screen text exactly, because has uses hasText without substring
 * matching.
 */
private const val BLANK_KEY = "Please enter a valid License Key."
private const val NETWORK_ERROR = "Network error: Unable to reach license server. Please check your internet connection."

private fun GateRule.vm() = ViewModelProvider(activity)[AdhikarViewModel::class.java]

/**
 * hasText matches whole texts by default, so has("Rights") checks for a node whose entire text is
 * "Rights".
 */
private fun GateRule.has(text: String) = onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

/**
 * The licence answers arrive from background work, so the helper polls for up to 20 s rather than
 * asserting at once.
 */
private fun GateRule.awaitText(text: String) = waitUntil(20_000) { has(text) }

/**
 * The trial banner also has an "Activate" button, so the match is limited to nodes inside a
 * dialog.
 */
private fun GateRule.dialogActivate() = onNode(hasText("Activate") and hasAnyAncestor(isDialog()))

private fun vault() = AppTestSupport.context().getSharedPreferences("app_license_vault", Context.MODE_PRIVATE)

/** An active trial with 2.5 days left, last seen an hour ago: the offline check counts 3 days. */
private fun seedTrialOfThreeDays() = AppTestSupport.seedTrial(DAY * 5 / 2, System.currentTimeMillis() - 3_600_000L)

// Jobs 2-3 on a fresh install (the initialize message itself is StartTest's).
@RunWith(AndroidJUnit4::class)
class LicenseGateTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SeedRule()).around(compose)

    @Test
    fun initializeShowsLoadingUntilTheOfflineTrialCheckFails() {
        // Holds every licence request before its host lookup, so the loading state can be seen.
        val release = CountDownLatch(1)
        val original = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI?): List<Proxy> {
                // The request thread blocks here until release, which keeps the handshake in its
                // loading state while the assertions run.
                release.await(30, TimeUnit.SECONDS)
                return listOf(Proxy.NO_PROXY)
            }
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        })
        try {
            compose.onNodeWithText("Initialize Free Trial").performClick()
            compose.onNodeWithTag("handshake_loading").assertExists()
            // The button stays disabled while the request is in flight, so a second tap cannot
            // start another one.
            compose.onNodeWithText("Initialize Free Trial").assertIsNotEnabled()
            release.countDown()
            // Once released, the request fails, and the screen falls back to the offline check's
            // handshake message.
            compose.awaitText("One-time internet connection required to start your free trial.")
            compose.onNodeWithTag("handshake_loading").assertDoesNotExist()
            compose.onNodeWithText("Initialize Free Trial").assertIsEnabled()
            assertEquals(LicenseAccessMode.HANDSHAKE_REQUIRED, compose.vm().licenseAccessMode.value)
        } finally {
            // A second countDown is harmless. It frees the blocked thread if an assertion above
            // threw before the release.
            release.countDown()
            ProxySelector.setDefault(original)
        }
    }

    @Test
    fun activationDialogRefusesBlankAndOfflineKeysStaysOpenAndCancelCloses() {
        compose.onNodeWithText("Activate License Key").performClick()
        compose.onNodeWithText("Activate License").assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("   ")
        compose.dialogActivate().performClick()
        compose.awaitText(BLANK_KEY)

        // Replacement overwrites the spaces rather than appending to them.
        compose.onNode(hasSetTextAction()).performTextReplacement("abcd-1234")
        compose.dialogActivate().performClick()
        compose.awaitText(NETWORK_ERROR)
        // A new attempt clears the blank-key message, so only the latest error is shown.
        assertFalse(compose.has(BLANK_KEY))
        compose.onNodeWithText("Activate License").assertExists()
        assertFalse(compose.vm().licenseManager.isActivated())
        // A failed activation stores no key and leaves the access mode unchanged.
        assertNull(compose.vm().licenseManager.getSavedKey())
        assertEquals(LicenseAccessMode.HANDSHAKE_REQUIRED, compose.vm().licenseAccessMode.value)

        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Activate License").assertDoesNotExist()
        compose.onNodeWithText("Welcome to ADHIKAR").assertExists()
    }
}

// Job 3: an expired trial locks the app; only the key entry is left.
@RunWith(AndroidJUnit4::class)
class LicenseGateTestLockout {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SeedRule { AppTestSupport.seedExpiredTrial() }).around(compose)

    @Test
    fun expiredTrialShowsDeviceIdAndKeyEntryAndNothingElse() {
        compose.onNodeWithText("Free Trial Expired").assertExists()
        compose.onNodeWithText("Device ID: ${compose.vm().licenseManager.getDeviceId()}").assertExists()
        // No text is exactly "Rights", and the management button is absent, so nothing beyond the
        // lock screen is reachable.
        assertFalse(compose.has("Rights"))
        compose.onNodeWithContentDescription("License management").assertDoesNotExist()

        compose.onNode(hasSetTextAction()).performTextInput("abcd-1234")
        // The lock screen's button is labelled "Activate License", unlike the dialog's "Activate".
        compose.onNodeWithText("Activate License").performClick()
        compose.awaitText(NETWORK_ERROR)
        compose.onNodeWithText("Free Trial Expired").assertExists()
        // A failed activation keeps the lockout mode.
        assertEquals(LicenseAccessMode.EXPIRED_LOCKOUT, compose.vm().licenseAccessMode.value)
    }
}

// Job 4: licence management from the top bar and the trial banner, during an active trial.
// Default screen size: with the tall qualifier a dialog holding a text field never gets idle under Robolectric.
@RunWith(AndroidJUnit4::class)
class LicenseGateTestTrial {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SeedRule { seedTrialOfThreeDays() }).around(compose)

    @Test
    fun licenceManagementShowsDetailsChecksUpdatesOpensActivationAndUnbinds() {
        compose.awaitText("Free trial: 3 days left")
        compose.onNodeWithContentDescription("License management").performClick()
        val manager = compose.vm().licenseManager
        // Each detail line is awaited on its own, since the dialog's content can arrive after it
        // opens.
        listOf("Status: Free Trial", "Tier: TRIAL", "Device ID: ${manager.getDeviceId()}", "Device model: ${manager.getDeviceModel()}")
            .forEach { compose.awaitText(it) }

        compose.onNodeWithText("Check for Updates").performScrollTo().performClick()
        // Checking for updates offline ends in this message.
        compose.awaitText("Could not check updates: Unable to check for updates while offline.")

        compose.onNodeWithText("Activate License Key").performScrollTo().performClick()
        compose.awaitText("Activate License")
        compose.onNodeWithText("Cancel").performClick()
        // The dialog closes asynchronously, so the test waits for its title to disappear.
        compose.waitUntil(20_000) { !compose.has("Activate License") }

        compose.onNodeWithText("Unbind Device").performScrollTo().assertExists()
        // The button's action, run where the app runs it (the main thread): the compose test's unconfined effect
        // dispatcher would resume it, and its toast, on the IO thread that answered.
        var dismissed = false
        // runBlocking on the test thread finishes the action, its callbacks and its toast before
        // the assertions below. The dismissed flag records whether the dismiss callback ran.
        runBlocking { unbindDevice({ compose.vm().unbindDevice() }, compose.activity, { dismissed = true }, mutableStateOf(true)) }
        assertTrue(dismissed)
        assertEquals("Device unlinked.", ShadowToast.getTextOfLatestToast())
        // Unlinking during a trial keeps the app in active-trial mode.
        assertEquals(LicenseAccessMode.ACTIVE_TRIAL, compose.vm().licenseAccessMode.value)
    }

    @Test
    fun trialBannerShowsOfflineDaysLeftOpensActivationAndDismisses() {
        // The seeded 5 cached days become 3 once the startup check counts from the stored expiry.
        compose.awaitText("Free trial: 3 days left")
        // The banner's own Activate button opens the same activation dialog.
        compose.onNodeWithText("Activate").performClick()
        compose.awaitText("Activate License")
        compose.onNodeWithText("Cancel").performClick()

        compose.onNodeWithContentDescription("Dismiss banner").performClick()
        compose.waitUntil(20_000) { !compose.has("Free trial: 3 days left") }
        // Once the banner is dismissed, the rest of the screen, including a text of exactly
        // "Rights", is shown.
        assertTrue(compose.has("Rights"))
    }
}

// The LicenseManager rules the gate rests on, all on the offline path.
@RunWith(AndroidJUnit4::class)
class LicenseGateTestRules {
    /**
     * This class has no SeedRule. lazy creates the manager on first use, and each call reads
     * whatever the test last stored in the vault.
     */
    private val manager by lazy { LicenseManager(AppTestSupport.context()) }

    @Test
    fun accessModeFollowsInitializationExpiryAndClockRollback() {
        // With nothing stored, the manager requires the handshake.
        assertEquals(LicenseAccessMode.HANDSHAKE_REQUIRED, manager.getCurrentAccessMode())
        AppTestSupport.seedActiveTrial()
        assertEquals(LicenseAccessMode.ACTIVE_TRIAL, manager.getCurrentAccessMode())
        // A clock less than a minute behind the last seen time is tolerated; more locks the trial.
        AppTestSupport.seedTrial(5 * DAY, System.currentTimeMillis() + 30_000L)
        assertEquals(LicenseAccessMode.ACTIVE_TRIAL, manager.getCurrentAccessMode())
        // A last-seen time 600,000 ms (10 minutes) in the future is far beyond the one-minute
        // tolerance.
        AppTestSupport.seedTrial(5 * DAY, System.currentTimeMillis() + 600_000L)
        assertEquals(LicenseAccessMode.EXPIRED_LOCKOUT, manager.getCurrentAccessMode())
        // Detecting a rollback also clears the stored active flag, so the lockout persists.
        assertFalse(vault().getBoolean("cached_trial_active", true))
        AppTestSupport.seedExpiredTrial()
        assertEquals(LicenseAccessMode.EXPIRED_LOCKOUT, manager.getCurrentAccessMode())
        // An expired trial reports 0 cached days.
        assertEquals(0, manager.getCachedTrialDays())
        AppTestSupport.seedActiveTrial()
        // A valid expiry alone is not enough: with the active flag cleared, the mode is lockout.
        vault().edit().putBoolean("cached_trial_active", false).commit()
        assertEquals(LicenseAccessMode.EXPIRED_LOCKOUT, manager.getCurrentAccessMode())
    }

    @Test
    fun offlineTrialCheckNeedsTheHandshakeThenCountsFromTheStoredExpiry() = runBlocking {
        // Before any trial is initialized, the offline check asks for the handshake and does not
        // initialize anything itself.
        val first = manager.checkTrial()
        assertTrue(first.isHandshakeRequired)
        assertFalse(first.isTrialActive)
        assertEquals("One-time internet connection required to start your free trial.", first.message)
        assertFalse(manager.isTrialInitialized())

        seedTrialOfThreeDays()
        val seen = vault().getLong("trial_last_known_epoch", 0L)
        assertEquals(TrialStatus(true, 3, "Trial active (3 days remaining offline)."), manager.checkTrial())
        assertEquals(3, manager.getCachedTrialDays())
        // A successful check moves the stored last-seen time forward to the current time.
        assertTrue(vault().getLong("trial_last_known_epoch", 0L) > seen)

        AppTestSupport.seedTrial(5 * DAY, System.currentTimeMillis() + 600_000L)
        val rollback = manager.checkTrial()
        assertTrue(rollback.isClockRollback)
        assertFalse(rollback.isTrialActive)
        assertEquals("Clock rollback detected. Please restore correct system time.", rollback.message)

        AppTestSupport.seedExpiredTrial()
        // Once the expiry has passed, the check reports 0 days, and the access mode locks as well.
        assertEquals(TrialStatus(false, 0, "Trial has expired. Please enter a license key to continue."), manager.checkTrial())
        assertEquals(LicenseAccessMode.EXPIRED_LOCKOUT, manager.getCurrentAccessMode())
    }
}
