/*
 * Provides the licensing screens and dialogs: a first-run choice between trial and key activation,
 * an activation dialog, a lockout screen after the trial ends, a trial banner, a license status
 * dialog and an update notice. Dialogs that reach the license logic take suspend callbacks that
 * return Result and launch them in a scope tied to the composable. Each one raises its own loading
 * flag before it hands that flag and its message holders to a helper such as activateLicenseKey or
 * checkForUpdates. The helpers get the MutableState objects themselves, so they can write the
 * outcome back. All text is in English only.
 */
package com.example.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

import com.example.license.LicenseDetails
import com.example.license.UpdateInfo
import com.example.ui.theme.AccentGold
import com.example.ui.theme.EmergencyRed
import com.example.ui.theme.LegalSuccessGreen
import com.example.ui.theme.LightGold

/**
 * First-run screen that only reflects state given by the caller. It shows a spinner while
 * isHandshakeLoading is true and an error text when errorMessage is set, and its two buttons
 * forward to callbacks.
 */
@Composable
fun InitialHandshakeScreen(
    isHandshakeLoading: Boolean,
    errorMessage: String?,
    onInitializeClick: () -> Unit,
    onActivateClick: () -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Welcome to ADHIKAR",
                fontWeight = FontWeight.Black,
                fontSize = 24.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "Connect to the internet once to start your free trial, or activate a license key.",
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The spinner and its spacer appear together, so the content below moves down only
            // while loading.
            if (isHandshakeLoading) {
                CircularProgressIndicator(modifier = Modifier.testTag("handshake_loading"))
                Spacer(modifier = Modifier.height(16.dp))
            }
            if (errorMessage != null) {
                Text(
                    text = errorMessage,
                    color = MaterialTheme.colorScheme.error,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // The button is disabled during the handshake, so it cannot start a second request;
            // the activate button below stays enabled throughout.
            Button(
                onClick = onInitializeClick,
                enabled = !isHandshakeLoading,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Initialize Free Trial")
            }
            Spacer(modifier = Modifier.height(8.dp))
            OutlinedButton(
                onClick = onActivateClick,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Activate License Key")
            }
        }
    }
}

/**
 * Key entry dialog. The key text, the loading flag and both messages are local remembered state.
 * The activation itself runs in activateLicenseKey, which is given onActivateSuccess, those
 * holders, the context and onDismiss.
 */
@Composable
fun LicenseActivationDialog(
    onDismiss: () -> Unit,
    onActivateSuccess: suspend (String) -> Result<String>
) {
    val context = LocalContext.current
    // Coroutines launched from this scope are cancelled when the dialog leaves composition, so an
    // activation still in flight stops if the caller removes the dialog.
    val scope = rememberCoroutineScope()
    val licenseInput = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val successMessage = remember { mutableStateOf<String?>(null) }
    val errorMessage = remember { mutableStateOf<String?>(null) }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = "Activate License", fontWeight = FontWeight.Bold) },
        text = {
            Column {
                // The field is read-only while loading, so the key cannot change under a running
                // activation.
                OutlinedTextField(
                    value = licenseInput.value,
                    onValueChange = { licenseInput.value = it },
                    label = { Text("License Key") },
                    singleLine = true,
                    enabled = !isLoading.value,
                    modifier = Modifier.fillMaxWidth()
                )
                if (isLoading.value) {
                    Spacer(modifier = Modifier.height(12.dp))
                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                }
                // Each message shows only while its holder is non-null, and the error line comes
                // before the success line.
                errorMessage.value?.let {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(text = it, color = MaterialTheme.colorScheme.error, fontSize = 13.sp)
                }
                successMessage.value?.let {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(text = it, color = LegalSuccessGreen, fontSize = 13.sp)
                }
            }
        },
        confirmButton = {
            Button(
                onClick = {
                    errorMessage.value = null
                    scope.launch {
                        // The error is cleared at once on tap. The flag is raised as the
                        // coroutine's first step, before the helper runs, and that disables both
                        // the button and the field.
                        isLoading.value = true
                        // licenseInput is passed as the state object rather than its text, so the
                        // helper reads the key as it stands when the helper runs.
                        activateLicenseKey(onActivateSuccess, licenseInput, isLoading, context, onDismiss, successMessage, errorMessage)
                    }
                },
                enabled = !isLoading.value
            ) {
                Text("Activate")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel")
            }
        }
    )
}

/**
 * Lockout screen with no exit but activation, since it has no dismiss or back action of its own.
 * Unlike the dialog's helper, its activation helper gets no dismiss callback, so what follows a
 * success is left to the caller and the helper's own handling.
 */
@Composable
fun TrialExpiredLockoutScreen(
    deviceId: String,
    onActivateClick: suspend (String) -> Result<String>
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val licenseInput = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = Icons.Default.Lock,
                contentDescription = null,
                tint = EmergencyRed,
                modifier = Modifier.size(48.dp)
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "Free Trial Expired",
                fontWeight = FontWeight.Black,
                fontSize = 22.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "Your free trial has ended. Enter a license key to continue.",
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The device ID is interpolated as given, with no formatting or shortening.
            Text(
                text = "Device ID: $deviceId",
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            OutlinedTextField(
                value = licenseInput.value,
                onValueChange = { licenseInput.value = it },
                label = { Text("License Key") },
                singleLine = true,
                enabled = !isLoading.value,
                modifier = Modifier.fillMaxWidth()
            )
            // The error shows only while its holder holds text; each new tap on the button clears
            // it first.
            errorMessage.value?.let {
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = it, color = MaterialTheme.colorScheme.error, fontSize = 13.sp, textAlign = TextAlign.Center)
            }
            Spacer(modifier = Modifier.height(12.dp))
            if (isLoading.value) {
                CircularProgressIndicator()
                Spacer(modifier = Modifier.height(12.dp))
            }
            Button(
                onClick = {
                    errorMessage.value = null
                    scope.launch {
                        // Same order as the dialog: the error is cleared on tap, the loading flag
                        // is raised inside the coroutine, and then the helper runs with the state
                        // holders.
                        isLoading.value = true
                        activateTrialLicenseKey(onActivateClick, licenseInput, isLoading, context, errorMessage)
                    }
                },
                enabled = !isLoading.value,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Activate License")
            }
        }
    }
}

/**
 * Gold card for trial users that shows the remaining days exactly as passed. It offers callbacks
 * to activate a key or to hide the banner, and whether it actually disappears is up to the caller.
 */
@Composable
fun TrialBanner(
    trialDaysLeft: Int,
    onActivateLicenseClick: () -> Unit,
    onDismissBanner: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = LightGold)
    ) {
        Row(
            modifier = Modifier.padding(start = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text and the close icon use fixed black rather than theme colors, matching the
            // fixed LightGold background. Example: trialDaysLeft = 5 reads Free trial: 5 days
            // left.
            Text(
                text = "Free trial: $trialDaysLeft days left",
                fontWeight = FontWeight.Bold,
                fontSize = 13.sp,
                color = Color.Black,
                modifier = Modifier.weight(1f)
            )
            TextButton(onClick = onActivateLicenseClick) {
                Text(text = "Activate", color = AccentGold, fontWeight = FontWeight.Bold)
            }
            IconButton(onClick = onDismissBanner) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Dismiss banner",
                    tint = Color.Black
                )
            }
        }
    }
}

/**
 * Status dialog for the current license, with every shown value taken from licenseDetails.
 * Activation is forwarded through a plain callback. Update checks and unbinding run their suspend
 * callbacks through checkForUpdates and unbindDevice, each with its own busy flag, so each button
 * disables only itself and both actions can run at once.
 */
@Composable
fun LicenseManagementDialog(
    licenseDetails: LicenseDetails,
    onDismiss: () -> Unit,
    onActivateClick: () -> Unit,
    onUnbindClick: suspend () -> Result<String>,
    onUpdateCheckClick: suspend () -> Result<UpdateInfo>
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val isCheckingUpdate = remember { mutableStateOf(false) }
    val updateResultText = remember { mutableStateOf<String?>(null) }
    val isUnbinding = remember { mutableStateOf(false) }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = "License Management", fontWeight = FontWeight.Bold) },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // isActivated picks both the status wording and its color: green for Active
                // License, gold for Free Trial.
                Text(
                    text = if (licenseDetails.isActivated) "Status: Active License" else "Status: Free Trial",
                    fontWeight = FontWeight.Bold,
                    color = if (licenseDetails.isActivated) LegalSuccessGreen else AccentGold
                )
                // The customer name and key appear only for an activated license; the lines below
                // appear in both states.
                if (licenseDetails.isActivated) {
                    Text(text = "Licensed to: ${licenseDetails.customerName}", fontSize = 13.sp)
                    Text(text = "License key: ${licenseDetails.licenseKey}", fontSize = 13.sp)
                }
                // Tier, expiry and device details are interpolated as given, so their format is
                // whatever LicenseDetails holds.
                Text(text = "Tier: ${licenseDetails.tier}", fontSize = 13.sp)
                Text(text = "Expires: ${licenseDetails.expiresAt}", fontSize = 13.sp)
                Text(text = "Device ID: ${licenseDetails.deviceId}", fontSize = 13.sp)
                Text(text = "Device model: ${licenseDetails.deviceModel}", fontSize = 13.sp)
                Spacer(modifier = Modifier.height(12.dp))
                HorizontalDivider()
                Spacer(modifier = Modifier.height(12.dp))
                // Nothing is activated here; the tap only calls onActivateClick, which is not a
                // suspend callback.
                Button(onClick = onActivateClick, modifier = Modifier.fillMaxWidth()) {
                    Text("Activate License Key")
                }
                OutlinedButton(
                    onClick = {
                        scope.launch {
                            // The flag is raised inside the coroutine before the helper starts.
                            // While it is true the button is disabled and the spinner below is
                            // shown.
                            isCheckingUpdate.value = true
                            checkForUpdates(onUpdateCheckClick, isCheckingUpdate, updateResultText)
                        }
                    },
                    enabled = !isCheckingUpdate.value,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Icon(Icons.Default.SystemUpdate, contentDescription = null, modifier = Modifier.size(18.dp))
                    Spacer(modifier = Modifier.size(6.dp))
                    Text("Check for Updates")
                }
                if (isCheckingUpdate.value) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                }
                // The result stays visible while non-null; this dialog never clears it, only the
                // helper holding the state can.
                updateResultText.value?.let {
                    Text(text = it, fontSize = 13.sp)
                }
                OutlinedButton(
                    onClick = {
                        scope.launch {
                            isUnbinding.value = true
                            // The unbind helper receives the context and onDismiss along with its
                            // flag, so it can close this dialog itself. The update result holder
                            // is not passed to it.
                            unbindDevice(onUnbindClick, context, onDismiss, isUnbinding)
                        }
                    },
                    enabled = !isUnbinding.value,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The red text sets unbinding apart from the other, non-destructive actions in
                    // the dialog.
                    Text(text = "Unbind Device", color = EmergencyRed)
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text("Close")
            }
        }
    )
}

/**
 * Read-only notice built from one UpdateInfo. It starts no download, and the download address
 * appears only as text.
 */
@Composable
fun InAppUpdateDialog(
    updateInfo: UpdateInfo,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = { Icon(Icons.Default.SystemUpdate, contentDescription = null) },
        title = { Text(text = "Update Available", fontWeight = FontWeight.Bold) },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // The v prefix is added here. Example: appName X with latestVersion 2.1 renders as
                // X v2.1, so a version that already starts with v would show it twice.
                Text(text = "${updateInfo.appName} v${updateInfo.latestVersion}", fontWeight = FontWeight.Bold)
                Text(text = "Size: ${updateInfo.fileSize}", fontSize = 13.sp)
                Text(text = "Requirements: ${updateInfo.minRequirements}", fontSize = 13.sp)
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = "What's new:", fontWeight = FontWeight.SemiBold, fontSize = 13.sp)
                Text(text = updateInfo.features, fontSize = 13.sp)
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = "Download: ${updateInfo.downloadUrl}", fontSize = 12.sp)
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text("Close")
            }
        }
    )
}
