/*
 * Awaits the caller's update check, clears the checking flag on either outcome, and writes one
 * user-facing line to the result state: newer version, up to date, or failure.
 */
package com.example.ui.components

import androidx.compose.runtime.MutableState
import com.example.license.UpdateInfo

internal suspend fun checkForUpdates(
    onCheckUpdate: suspend () -> Result<UpdateInfo>,
    isCheckingUpdate: MutableState<Boolean>,
    updateResultText: MutableState<String?>,
) {
    onCheckUpdate.invoke()
        .onSuccess { info ->
            isCheckingUpdate.value = false
            if (info.hasUpdate) {
                updateResultText.value = "New version v${info.latestVersion} is available!"
            } else {
                updateResultText.value = "App is up to date (v1.0.0)."
            }
        }
        .onFailure { error ->
            isCheckingUpdate.value = false
            // A null error message appears literally as null in this text.
            updateResultText.value = "Could not check updates: ${error.message}"
        }
}
