package com.example.ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

internal suspend fun unbindDevice(
    onUnbindDevice: suspend () -> Result<String>,
    context: Context,
    onDismiss: () -> Unit,
    isUnbinding: MutableState<Boolean>,
) {
    val result = onUnbindDevice.invoke()
    // The flag is cleared before the toast and dismissal, whatever the result.
    isUnbinding.value = false
    // A failed request falls back to the default message as well
    Toast.makeText(
        context,
        result.getOrNull() ?: "Device unlinked.",
        Toast.LENGTH_SHORT,
    ).show()
    // Dismissal happens on both success and failure.
    onDismiss()
}
