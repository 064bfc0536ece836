/*
 * Shared Robolectric setup: AppTestSupport writes the licence preferences and clears two static
 * singletons by reflection. SeedRule applies them around each test, resetting the factory and
 * seeding before the activity starts, then closing the database afterwards.
 */
package com.example

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.example.data.local.AdhikarDatabase
import org.junit.rules.ExternalResource

// Test setup only: puts the licence vault in the state LicenseManager.checkTrial stores after a trial start
// (the gate itself stays as it is), and drops the Room singleton that outlives each Robolectric application.
object AppTestSupport {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private const val DAY_MS = 24L * 60L * 60L * 1000L

    fun context(): Context = ApplicationProvider.getApplicationContext()

    /**
     * The expiry is counted from the moment of the call. cached_trial_days is always 5 whatever
     * expiresInMs is, and commit writes synchronously, so the values are stored before the
     * activity reads them.
     */
    fun seedTrial(expiresInMs: Long, lastKnownEpoch: Long = System.currentTimeMillis()) {
        context().getSharedPreferences("app_license_vault", Context.MODE_PRIVATE).edit()
            .putBoolean("trial_initialized", true)
            .putBoolean("cached_trial_active", true)
            .putInt("cached_trial_days", 5)
            .putLong("trial_expires_epoch", System.currentTimeMillis() + expiresInMs)
            .putLong("trial_last_known_epoch", lastKnownEpoch)
            .commit()
    }

    fun seedActiveTrial() = seedTrial(5 * DAY_MS)

    /**
     * A negative offset puts the expiry one day in the past.
     */
    fun seedExpiredTrial() = seedTrial(-DAY_MS)

    // AndroidX keeps its view-model factory, with the Application it was built for, in a static field that
    // outlives each Robolectric application; without this the next test's view model would use the old one.
    fun resetViewModelFactory() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
    }

    fun resetDatabase() {
        val field = AdhikarDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (field.get(null) as AdhikarDatabase?)?.close()
        field.set(null, null)
    }
}

/** Seeds the licence state before the activity starts and resets the database after the test. */
class SeedRule(private val seed: () -> Unit = {}) : ExternalResource() {
    override fun before() {
        // The reset comes first so the seed lambda and the activity both see a factory built for
        // the current application.
        AppTestSupport.resetViewModelFactory()
        seed()
    }
    override fun after() = AppTestSupport.resetDatabase()
}
