package com.example.license

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Keeps license and trial state in one private SharedPreferences store. The plain getters read
 * that store synchronously. The suspend calls run their HTTP work on Dispatchers.IO and write the
 * results back to the same keys, so getCurrentAccessMode and getLicenseDetails reflect whatever
 * the last activate, verify, deactivate or checkTrial stored.
 */
class LicenseManager(private val context: Context) {

    /**
     * Every key used below lives in this one file. apply() makes edits visible in memory at once
     * and writes them to disk asynchronously.
     */
    private val prefs = context.getSharedPreferences("app_license_vault", Context.MODE_PRIVATE)

    /**
     * Returns ANDROID_ID when it can be read and is neither blank nor the excluded value. In every
     * other case it returns a generated identifier that is stored once and reused.
     */
    fun getDeviceId(): String {
        val androidId = try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            null
        }
        if (!androidId.isNullOrBlank() && androidId != "9774d56d682e549c") {
            return androidId
        }
        // Fall back to a persisted random identifier when ANDROID_ID is missing or the known placeholder value
        var uuid = prefs.getString("hardware_uuid_fallback", null)
        if (uuid.isNullOrBlank()) {
            // A random UUID has 32 hex digits once its dashes are removed. Keeping 16 of them and
            // adding the prefix gives a 24-character id such as the prefix followed by 16
            // uppercase hex characters.
            val randomUuid = UUID.randomUUID().toString().replace("-", "").take(16).uppercase()
            uuid = "ADHIKAR-$randomUuid"
            // Persisting the id keeps it stable across calls and restarts. If app data is cleared,
            // a different id is generated next time.
            prefs.edit().putString("hardware_uuid_fallback", uuid).apply()
        }
        return uuid
    }

    fun getDeviceModel(): String {
        return "${Build.MANUFACTURER} ${Build.MODEL} (Android ${Build.VERSION.RELEASE})"
    }

    fun isActivated(): Boolean {
        return prefs.getBoolean("is_activated", false)
    }

    fun getSavedKey(): String? {
        return prefs.getString("license_key", null)
    }

    fun getTier(): String {
        // The default depends on activation: with no stored tier, an activated install reports PRO
        // and any other reports TRIAL. The elvis only covers a null from the store.
        return prefs.getString("tier", if (isActivated()) "PRO" else "TRIAL") ?: "TRIAL"
    }

    fun getExpiresAt(): String {
        return prefs.getString("expires_at", "Lifetime") ?: "Lifetime"
    }

    fun getCustomerName(): String {
        return prefs.getString("customer_name", "Licensed User") ?: "Licensed User"
    }

    fun isTrialInitialized(): Boolean {
        return prefs.getBoolean("trial_initialized", false)
    }

    fun getCachedTrialDays(): Int {
        return prefs.getInt("cached_trial_days", 7)
    }

    fun getTrialExpiresEpoch(): Long {
        return prefs.getLong("trial_expires_epoch", 0L)
    }

    fun getTrialExpiresAt(): String {
        return prefs.getString("trial_expires_at", "") ?: ""
    }

    /**
     * expiresAt switches source: the license expiry when activated, otherwise the trial expiry
     * string from the last successful checkTrial. getDeviceId may write the fallback id on the
     * first call.
     */
    fun getLicenseDetails(): LicenseDetails {
        return LicenseDetails(
            isActivated = isActivated(),
            licenseKey = getSavedKey() ?: "",
            customerName = getCustomerName(),
            tier = getTier(),
            expiresAt = if (isActivated()) getExpiresAt() else getTrialExpiresAt(),
            deviceId = getDeviceId(),
            deviceModel = getDeviceModel()
        )
    }

    /**
     * Decides access from cached state only, with no network. The order matters: activation wins
     * over any trial data, a missing handshake comes before time checks, and clock rollback is
     * tested before expiry.
     */
    fun getCurrentAccessMode(): LicenseAccessMode {
        if (isActivated()) return LicenseAccessMode.ACTIVE_LICENSE
        if (!isTrialInitialized()) return LicenseAccessMode.HANDSHAKE_REQUIRED

        val now = System.currentTimeMillis()
        val lastKnown = prefs.getLong("trial_last_known_epoch", 0L)
        val expiresEpoch = prefs.getLong("trial_expires_epoch", 0L)

        // Rollback allows 60 s of tolerance. With lastKnown = 1,000,000 ms, a now of 930,000 is
        // below 940,000 and locks out, while a now of 950,000 passes on.
        if (lastKnown > 0 && now < lastKnown - 60000L) {
            prefs.edit().putBoolean("cached_trial_active", false).apply()
            return LicenseAccessMode.EXPIRED_LOCKOUT
        }
        // An epoch of 0 means none was stored, so the expiry test is skipped. When the trial has
        // expired, the cached day count is also zeroed.
        if (expiresEpoch > 0L && now >= expiresEpoch) {
            prefs.edit().putBoolean("cached_trial_active", false).putInt("cached_trial_days", 0).apply()
            return LicenseAccessMode.EXPIRED_LOCKOUT
        }
        
        // The flag defaults to true, so a trial that was initialized without this flag being
        // written still counts as active.
        return if (prefs.getBoolean("cached_trial_active", true)) LicenseAccessMode.ACTIVE_TRIAL else LicenseAccessMode.EXPIRED_LOCKOUT
    }

    // Posts the params as a URL-encoded form and returns the response body
    private fun postForm(urlString: String, params: Map<String, String>): String {
        // Builds the form body, encoding each key and value separately. For example, {"a" to "b
        // c"} becomes "a=b+c", because URLEncoder encodes a space as '+'.
        val sb = StringBuilder()
        for ((k, v) in params) {
            if (sb.isNotEmpty()) sb.append("&")
            sb.append(URLEncoder.encode(k, "UTF-8"))
                .append("=")
                .append(URLEncoder.encode(v, "UTF-8"))
        }
        val postData = sb.toString().toByteArray(Charsets.UTF_8)

        val url = URL(urlString)
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
        conn.setRequestProperty("Accept", "application/json")
        conn.setRequestProperty("User-Agent", "ADHIKAR-Android/1.0.0")
        conn.doOutput = true
        // Both timeouts are 8 s. A timeout throws, and every caller turns that into its offline
        // path.
        conn.connectTimeout = 8000
        conn.readTimeout = 8000

        // Writing the body sends the request. use closes the output stream even if the write
        // fails.
        conn.outputStream.use { os ->
            os.write(postData)
            os.flush()
        }

        // Reading responseCode blocks until the server answers. For a non-2xx status, the error
        // stream is preferred, so the server's JSON error body can still be parsed.
        val responseCode = conn.responseCode
        val inputStream = if (responseCode in 200 until 300) {
            conn.inputStream
        } else {
            conn.errorStream ?: conn.inputStream
        }

        // Reads the whole body as UTF-8 text and closes the reader.
        return inputStream.bufferedReader().use { it.readText() }
    }

    // API calls
    suspend fun activate(rawKey: String): Result<String> = withContext(Dispatchers.IO) {
        // Normalizes the key, so " abc-12 " is sent and stored as "ABC-12". The blank check runs
        // after trimming, so whitespace-only input is rejected without a request.
        val key = rawKey.trim().uppercase()
        if (key.isBlank()) {
            return@withContext Result.failure(Exception("Please enter a valid License Key."))
        }

        try {
            val params = mapOf(
                "action" to "activate",
                "app_slug" to "adhikar",
                "license_key" to key,
                "device_id" to getDeviceId(),
                "device_model" to getDeviceModel(),
                "app_version" to "1.0.0"
            )

            val responseText = postForm("https://licensing.example/apps_suite/license.php", params)
            // A body that is not JSON, such as an HTML error page, throws here and ends in the
            // catch below.
            val json = JSONObject(responseText)

            // optBoolean returns false when "success" is missing, so an unexpected reply is
            // treated as a rejection.
            if (json.optBoolean("success")) {
                val tier = json.optString("tier", "PRO")
                val expiresAt = json.optString("expires_at", "Lifetime")
                val customerName = json.optString("customer_name", "Licensed User")
                val token = json.optString("token", "")
                val message = json.optString("message", "License Activated Successfully!")

                // All license fields go into one editor, so they are applied together.
                prefs.edit().apply {
                    putBoolean("is_activated", true)
                    putString("license_key", key)
                    putString("tier", tier)
                    putString("expires_at", expiresAt)
                    putString("customer_name", customerName)
                    putString("license_token", token)
                    apply()
                }
                Result.success(message)
            } else {
                val error = json.optString("error", "Activation failed. Please verify your key.")
                Result.failure(Exception(error))
            }
        } catch (e: Exception) {
            Result.failure(Exception("Network error: Unable to reach license server. Please check your internet connection."))
        }
    }

    /**
     * Returns false at once, with no request, when no key was saved.
     */
    suspend fun verify(): Boolean = withContext(Dispatchers.IO) {
        val key = getSavedKey() ?: return@withContext false
        try {
            val params = mapOf(
                "action" to "verify",
                "app_slug" to "adhikar",
                "license_key" to key,
                "device_id" to getDeviceId()
            )

            val responseText = postForm("https://licensing.example/apps_suite/license.php", params)
            val json = JSONObject(responseText)

            if (json.optBoolean("success")) {
                // The current stored values act as defaults, so fields missing from the reply
                // leave tier and expiry unchanged.
                val tier = json.optString("tier", getTier())
                val expiresAt = json.optString("expires_at", getExpiresAt())
                prefs.edit().apply {
                    putString("tier", tier)
                    putString("expires_at", expiresAt)
                    apply()
                }
                true
            } else {
                val status = json.optString("status", "")
                // Only these four statuses revoke local activation. The saved key and the other
                // fields stay in place, and any other failure keeps the current activation flag.
                if (status in listOf("UNBOUND", "EXPIRED", "SUSPENDED", "REVOKED")) {
                    prefs.edit().putBoolean("is_activated", false).apply()
                    false
                } else {
                    isActivated()
                }
            }
        } catch (e: Exception) {
            // When the server cannot be reached or parsed, the locally stored activation state
            // stands.
            isActivated()
        }
    }

    /**
     * Once a key exists, this always returns success. The local license data is cleared whether
     * the server confirms, refuses or cannot be reached.
     */
    suspend fun deactivate(): Result<String> = withContext(Dispatchers.IO) {
        val key = getSavedKey() ?: return@withContext Result.failure(Exception("No active license found."))
        try {
            val params = mapOf(
                "action" to "deactivate",
                "license_key" to key,
                "device_id" to getDeviceId()
            )

            val responseText = postForm("https://licensing.example/apps_suite/license.php", params)
            val json = JSONObject(responseText)

            // Clearing happens only after the reply parses. A parse failure falls into the catch,
            // which clears the same keys.
            prefs.edit().apply {
                putBoolean("is_activated", false)
                remove("license_key")
                remove("tier")
                remove("expires_at")
                remove("customer_name")
                remove("license_token")
                apply()
            }

            if (json.optBoolean("success")) {
                Result.success(json.optString("message", "Device unregistered successfully."))
            } else {
                Result.success("Device unlinked locally.")
            }
        } catch (e: Exception) {
            prefs.edit().apply {
                putBoolean("is_activated", false)
                remove("license_key")
                remove("tier")
                remove("expires_at")
                remove("customer_name")
                remove("license_token")
                apply()
            }
            Result.success("Device unlinked locally.")
        }
    }

    suspend fun checkTrial(): TrialStatus = withContext(Dispatchers.IO) {
        // Licensed installs skip the trial request entirely.
        if (isActivated()) {
            return@withContext TrialStatus(false, 0, "Licensed (${getTier()})", false)
        }

        try {
            val params = mapOf(
                "action" to "check_trial",
                "app_slug" to "adhikar",
                "app_name" to "ADHIKAR",
                "device_id" to getDeviceId(),
                "device_model" to getDeviceModel()
            )

            val responseText = postForm("https://licensing.example/apps_suite/license.php", params)
            val json = JSONObject(responseText)

            // Missing fields default to an active trial with 7 days left.
            val active = json.optBoolean("trial_active", true)
            val daysLeft = json.optInt("days_left", 7)
            val message = json.optString("message", if (active) "Trial is active ($daysLeft days remaining)." else "Trial expired.")
            // Without a server epoch, expiry is derived locally; for daysLeft = 7 it is now +
            // 604,800,000 ms.
            val expiresEpoch = json.optLong("trial_expires_epoch", System.currentTimeMillis() + daysLeft * 86400000L)
            val expiresAt = json.optString("trial_expires_at", "")
            val trialToken = json.optString("token", "")

            prefs.edit().apply {
                putBoolean("trial_initialized", true)
                putBoolean("cached_trial_active", active)
                putInt("cached_trial_days", daysLeft)
                putString("cached_trial_message", message)
                putLong("trial_expires_epoch", expiresEpoch)
                putString("trial_expires_at", expiresAt)
                putString("trial_token", trialToken)
                // Records the time of this successful handshake as the baseline for later rollback
                // checks.
                putLong("trial_last_known_epoch", System.currentTimeMillis())
                apply()
            }

            TrialStatus(active, daysLeft, message, false, trialExpiresAt = expiresAt)
        } catch (e: Exception) {
            // A device that has never completed a handshake cannot start a trial offline.
            if (!isTrialInitialized()) {
                return@withContext TrialStatus(false, 0, "One-time internet connection required to start your free trial.", isHandshakeRequired = true)
            }

            // Offline fallback: calculate rolling trial using cached epoch
            val now = System.currentTimeMillis()
            val lastKnown = prefs.getLong("trial_last_known_epoch", 0L)
            val expiresEpoch = prefs.getLong("trial_expires_epoch", 0L)
            val expiresAtStr = prefs.getString("trial_expires_at", "") ?: ""

            // Uses the same 60 s rollback tolerance and the same expiry handling as
            // getCurrentAccessMode.
            if (lastKnown > 0L && now < lastKnown - 60000L) {
                prefs.edit().putBoolean("cached_trial_active", false).apply()
                return@withContext TrialStatus(false, 0, "Clock rollback detected. Please restore correct system time.", false, isClockRollback = true)
            }

            if (expiresEpoch > 0L && now >= expiresEpoch) {
                prefs.edit().putBoolean("cached_trial_active", false).putInt("cached_trial_days", 0).apply()
                return@withContext TrialStatus(false, 0, "Trial has expired. Please enter a license key to continue.", false)
            }

            // Safe calculation of days left offline
            val daysLeft: Int = if (expiresEpoch > 0) {
                val msRemaining = expiresEpoch - now
                if (msRemaining > 0) kotlin.math.ceil(msRemaining.toDouble() / (24L * 60L * 60L * 1000L)).toInt() else 1
            } else 1

            // Remember the latest seen time for clock rollback detection
            prefs.edit().apply {
                // maxOf never moves the baseline backwards, so a clock set back within the
                // tolerance cannot lower it.
                putLong("trial_last_known_epoch", maxOf(lastKnown, now))
                putInt("cached_trial_days", daysLeft)
                apply()
            }

            TrialStatus(true, daysLeft, "Trial active ($daysLeft days remaining offline).", false, trialExpiresAt = expiresAtStr)
        }
    }

    /**
     * Fails only when an exception occurs. A reply without success still returns success, with no
     * update flagged.
     */
    suspend fun checkUpdate(): Result<UpdateInfo> = withContext(Dispatchers.IO) {
        try {
            val params = mapOf(
                "action" to "check_update",
                "app_slug" to "adhikar",
                "app_name" to "ADHIKAR"
            )

            val responseText = postForm("https://licensing.example/apps_suite/license.php", params)
            val json = JSONObject(responseText)

            if (json.optBoolean("success")) {
                val remoteVersion = json.optString("latest_version", "1.0.0")
                val appName = json.optString("app_name", "ADHIKAR")
                val minReq = json.optString("min_requirements", "Android 8.0+")
                val downloadUrl = json.optString("download_url", "")
                val fileSize = json.optString("file_size", "")
                val features = json.optString("features", "")
                // The remote version is compared against this fixed string, not against the
                // installed package's version.
                val currentVersion = "1.0.0" // Current app version

                val available = isNewerVersion(remoteVersion, currentVersion)
                Result.success(
                    UpdateInfo(
                        hasUpdate = available,
                        appName = appName,
                        latestVersion = remoteVersion,
                        minRequirements = minReq,
                        downloadUrl = downloadUrl,
                        fileSize = fileSize,
                        features = features
                    )
                )
            } else {
                Result.success(UpdateInfo(false, latestVersion = "1.0.0"))
            }
        } catch (e: Exception) {
            Result.failure(Exception("Unable to check for updates while offline."))
        }
    }

    /**
     * Compares dotted versions by the leading digits of each segment and pads the shorter list
     * with zeros. For example, "1.2.10" against "1.2.9" gives true, and "1.0" against "1.0.0"
     * gives false.
     */
    private fun isNewerVersion(latest: String, current: String): Boolean {
        return try {
            // Segments with no leading digits, or with numbers too large for Int, are dropped.
            // This shifts later positions: "v2.0" becomes [0].
            val latestParts = latest.trim().split(".").mapNotNull { part ->
                val numeric = part.takeWhile { it.isDigit() }
                numeric.toIntOrNull()
            }
            val currentParts = current.trim().split(".").mapNotNull { part ->
                val numeric = part.takeWhile { it.isDigit() }
                numeric.toIntOrNull()
            }

            val length = maxOf(latestParts.size, currentParts.size)
            for (i in 0 until length) {
                val l = latestParts.getOrElse(i) { 0 }
                val c = currentParts.getOrElse(i) { 0 }
                if (l > c) return true
                if (l < c) return false
            }
            false
        } catch (e: Exception) {
            // If parsing throws, any textual difference counts as newer.
            latest.trim() != current.trim()
        }
    }
}
