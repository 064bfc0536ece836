package com.example.ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

/**
 * Activates the entered license key from the activation dialog and reports the outcome.
 *
 * @param onActivateKey Suspend function returning Result indicating activation success or details of error.
 * @param onDismiss Callback invoked when successfully activated.
 */
internal suspend fun activateLicenseKey(
    onActivateKey: suspend (String) -> Result<String>,
    licenseInput: MutableState<String>,
    isLoading: MutableState<Boolean>,
    context: Context,
    onDismiss: (() -> Unit)?,
    successMessage: MutableState<String?>,
    errorMessage: MutableState<String?>,
) {
    // Both branches clear isLoading, so loading ends whatever the outcome. The key is read once,
    // when the call starts.
    onActivateKey(licenseInput.value)
        .onSuccess { success ->
            isLoading.value = false
            successMessage.value = success
            Toast.makeText(context, success, Toast.LENGTH_SHORT).show()
            
            // Dismissal happens only on success. On failure the dialog stays open and shows
            // errorMessage.
            if (onDismiss != null) {
                onDismiss.invoke()
            }
        }
        .onFailure { error ->
            isLoading.value = false
            // A failure without a message still shows fallback text, never a blank error.
            errorMessage.value = error.message ?: "Activation failed."
        }
}
