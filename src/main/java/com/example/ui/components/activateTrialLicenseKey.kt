/*
 * Passes the current license input to the caller's activation call, clears the loading flag on
 * either outcome, then toasts the success text or stores the failure message.
 */
package com.example.ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

/**
 * Activates the entered license key from the trial-expired lockout screen.
 */
internal suspend fun activateTrialLicenseKey(
    onActivateKey: suspend (String) -> Result<String>,
    licenseInput: MutableState<String>,
    isLoading: MutableState<Boolean>,
    context: Context,
    errorMessage: MutableState<String?>,
) {
    onActivateKey(licenseInput.value)
        .onSuccess { success ->
            isLoading.value = false
            Toast.makeText(context, success, Toast.LENGTH_LONG).show()
        }
        .onFailure { error ->
            isLoading.value = false
            // A throwable with a null message falls back to the fixed text.
            errorMessage.value = error.message ?: "Activation failed."
        }
}
