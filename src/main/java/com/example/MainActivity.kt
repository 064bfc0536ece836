/*
 * Hosts the app's whole Compose UI: the activity enables edge-to-edge drawing and sets a themed
 * root composable, which reads every piece of screen state from one view model's flows and sends
 * user actions back to it as method calls. Rendering passes through gates in a fixed order:
 * license handshake, expired lockout, panic overlay, fullscreen script overlay, and then the
 * normal scaffold with tabs. Each gate that fires returns early, so later layers, back handling
 * and dialogs are not composed. Permission checks for microphone and location sit between the
 * emergency button and the view model's panic trigger.
 */
package com.example

import android.Manifest
import android.os.Bundle
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.license.LicenseAccessMode
import com.example.ui.AdhikarViewModel
import com.example.ui.AppTab
import com.example.ui.components.AdhikarBottomNav
import com.example.ui.components.AdhikarTopBar
import com.example.ui.components.EmergencyContactsDialog
import com.example.ui.components.InAppUpdateDialog
import com.example.ui.components.InitialHandshakeScreen
import com.example.ui.components.LanguageSelectionDialog
import com.example.ui.components.LegalDisclaimerDialog
import com.example.ui.components.LicenseActivationDialog
import com.example.ui.components.LicenseManagementDialog
import com.example.ui.components.TrialBanner
import com.example.ui.components.TrialExpiredLockoutScreen
import com.example.ui.screens.KnowLawScreen
import com.example.ui.screens.LegalAiChatScreen
import com.example.ui.screens.LegalAidScreen
import com.example.ui.screens.PanicEmergencyScreen
import com.example.ui.screens.RecordScreen
import com.example.ui.screens.RightsScreen
import com.example.ui.screens.SayThisScreen
import com.example.ui.theme.AdhikarTheme
import com.example.util.LocationHelper

/**
 * Single activity; it holds no state of its own, and everything visible is produced by AdhikarApp.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the content draws behind the system bars from the first
        // frame.
        enableEdgeToEdge()
        setContent { AdhikarTheme { AdhikarApp() } }
    }
}

/**
 * The default argument gets the view model scoped to the hosting activity through viewModel(), so
 * its flows outlive recomposition and configuration changes; a caller may pass another instance
 * instead.
 */
@Composable
fun AdhikarApp(model: AdhikarViewModel = viewModel()) {
    // The activity context is captured by the permission, toast, dialing, sharing and location
    // callbacks below.
    val context = LocalContext.current

    // Global StateFlows
    val currentTab by model.currentTab.collectAsState()
    // Every flow is collected here, before any gate returns, so a new emission from any of them
    // recomposes this function whichever screen is showing.
    val isHindi by model.isHindi.collectAsState()
    val isPanicMode by model.isPanicMode.collectAsState()
    // Recording state comes from the recorder object held by the view model, not from the view
    // model itself.
    val isRecording by model.audioRecorder.isRecording.collectAsState()
    val recordingDurationSeconds by model.audioRecorder.recordingDurationSeconds.collectAsState()

    val currentLanguage by model.currentLanguage.collectAsState()
    val showLanguageDialog by model.showLanguageDialog.collectAsState()

    val arrestTimer by model.arrestTimer.collectAsState()
    val checklistStates by model.checklistStates.collectAsState()
    val currentScriptIndex by model.currentScriptIndex.collectAsState()
    val isScriptFullscreen by model.isScriptFullscreen.collectAsState()

    val searchQuery by model.searchQuery.collectAsState()
    val selectedLawFilter by model.selectedLawFilter.collectAsState()
    val filteredSections by model.filteredSections.collectAsState()

    val selectedState by model.selectedState.collectAsState()

    val showDisclaimer by model.showDisclaimer.collectAsState()
    val showContactsDialog by model.showContactsDialog.collectAsState()
    val emergencyContacts by model.emergencyContacts.collectAsState()

    val incidentReports by model.incidentReports.collectAsState()

    // AI chat StateFlows
    val aiEngineMode by model.aiEngineMode.collectAsState()
    val selectedAiModelId by model.selectedAiModelId.collectAsState()
    val isAiThinking by model.isAiThinking.collectAsState()
    val chatMessages by model.chatMessages.collectAsState()
    // Download progress per model id is owned by the download manager and passed unchanged to the
    // chat screen.
    val downloadStates by model.modelDownloadManager.downloadStates.collectAsState()

    // Licensing StateFlows
    val licenseAccessMode by model.licenseAccessMode.collectAsState()
    val trialDaysLeft by model.trialDaysLeft.collectAsState()
    val showTrialBanner by model.showTrialBanner.collectAsState()
    val showActivationDialog by model.showActivationDialog.collectAsState()
    val showLicenseManagementDialog by model.showLicenseManagementDialog.collectAsState()
    val isHandshakeLoading by model.isHandshakeLoading.collectAsState()
    val handshakeErrorMessage by model.handshakeErrorMessage.collectAsState()

    // Update and license detail StateFlows
    val updateInfo by model.updateInfo.collectAsState()
    val showUpdateDialog by model.showUpdateDialog.collectAsState()
    val licenseDetails by model.licenseDetails.collectAsState()

    // Live GPS HUD StateFlows
    val currentLocation by model.currentLocation.collectAsState()
    val isGpsEnabled by model.isGpsEnabled.collectAsState()
    val hasLocationPermission by model.hasLocationPermission.collectAsState()

    // Refresh GPS state on app start
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs once, when AdhikarApp first enters composition, and
        // not on later recompositions; it sits above the gates, so it also runs behind the
        // handshake and lockout screens.
        model.updateLocationStatus(context)
    }

    // Interception gates for license handshake and lockout
    if (licenseAccessMode == LicenseAccessMode.HANDSHAKE_REQUIRED) {
        // Handshake gate: until a trial is started or a key is activated, only this screen and its
        // activation dialog can be shown.
        InitialHandshakeScreen(
            isHandshakeLoading = isHandshakeLoading,
            errorMessage = handshakeErrorMessage,
            onInitializeClick = { model.connectAndInitializeTrial() },
            onActivateClick = { model.setActivationDialogVisible(true) }
        )
        // The activation dialog is declared inside the gate because the shared one near the end of
        // the function is never reached after the return below.
        if (showActivationDialog) {
            LicenseActivationDialog(
                onDismiss = { model.setActivationDialogVisible(false) },
                onActivateSuccess = { key -> model.activateLicense(key) }
            )
        }
        // Returning here also skips registering the permission launcher and the back handler, so
        // neither exists while this screen is shown.
        return
    }

    if (licenseAccessMode == LicenseAccessMode.EXPIRED_LOCKOUT) {
        // The lockout screen gathers a key itself and activates it directly; the dialog below
        // appears only when something else sets the activation flag.
        TrialExpiredLockoutScreen(
            deviceId = licenseDetails.deviceId,
            onActivateClick = { key -> model.activateLicense(key) }
        )
        if (showActivationDialog) {
            LicenseActivationDialog(
                onDismiss = { model.setActivationDialogVisible(false) },
                onActivateSuccess = { key -> model.activateLicense(key) }
            )
        }
        return
    }

    // Setup SOS, Record Audio & Location Permission Launcher
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val audioGranted = permissions[Manifest.permission.RECORD_AUDIO] == true
        // Fine and coarse location are checked separately because either grant is treated as
        // enough for a location fix.
        val fineGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true
        val coarseGranted = permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        
        // Refresh UI manager states
        model.updateLocationStatus(context)
        
        // Reading the flow's current value rather than the collected one gives the state at the
        // moment the result arrives. If panic is not yet on (request from the Rights tab), it is
        // started whatever was granted. If it is already on (request from the panic screen's SOS
        // button), only the location is refreshed.
        if (!model.isPanicMode.value) model.triggerPanic(context) else model.fetchFreshLocation(context)
        
        // The toasts only explain what is missing; they do not undo the panic step above.
        if (!audioGranted) {
            Toast.makeText(context, "Microphone permission is required for emergency audio recording", Toast.LENGTH_LONG).show()
        }
        // Location and GPS messages are exclusive: the GPS check applies only when some location
        // permission was granted.
        if (!fineGranted && !coarseGranted) {
            Toast.makeText(context, "Location permission required for live GPS coordinates in SOS SMS", Toast.LENGTH_LONG).show()
        } else if (!LocationHelper.isGpsEnabled(context)) {
            Toast.makeText(context, "Please turn on GPS for live emergency location coordinates", Toast.LENGTH_LONG).show()
            // Opens system location settings so the user can enable GPS straight away.
            LocationHelper.openLocationSettings(context)
        }
    }

    // Check if permissions are granted before triggering panic
    val onTriggerPanic = {
        val audioGranted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        
        val locGranted = LocationHelper.hasLocationPermission(context)
        
        if (audioGranted && locGranted) {
            // Re-verify GPS turned on
            if (!LocationHelper.isGpsEnabled(context)) {
                // With both permissions already held, a disabled GPS only triggers a short notice
                // and the settings screen.
                Toast.makeText(context, "GPS is off. Opening settings to enable GPS...", Toast.LENGTH_SHORT).show()
                LocationHelper.openLocationSettings(context)
            }
            // Panic starts even while the settings screen is open, so recording and the overlay do
            // not wait for GPS.
            model.triggerPanic(context)
        } else {
            // All three permissions are requested even if only one is missing; the launcher
            // callback above then starts panic once the dialog closes.
            permissionLauncher.launch(arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ))
        }
    }

    // Global Back Handlers to avoid exiting screens accidentally
    BackHandler(enabled = isPanicMode || isScriptFullscreen || currentTab == AppTab.LEGAL_AID || currentTab == AppTab.AI_CHAT) {
        // Priority is panic, then fullscreen script, then the secondary tabs. The enabled
        // condition lists exactly these cases, so on any other tab the system back action goes
        // through and can leave the activity. Because this handler is declared after the license
        // gates, it is not active on those screens.
        if (isPanicMode) {
            // Back on the panic screen ends panic mode instead of leaving the app.
            model.dismissPanic()
        } else if (isScriptFullscreen) {
            model.setScriptFullscreen(false)
        } else if (currentTab == AppTab.LEGAL_AID || currentTab == AppTab.AI_CHAT) {
            // Legal aid and AI chat both fall back to the Rights tab, matching LegalAidScreen's
            // own back action.
            model.setTab(AppTab.RIGHTS)
        }
    }

    // Overlay Panic Screen
    if (isPanicMode) {
        // Panic overlay replaces the whole scaffold; GPS and permission values are passed in so
        // the screen can show their status next to the coordinates.
        PanicEmergencyScreen(
            isRecording = isRecording,
            elapsedSeconds = recordingDurationSeconds,
            isHindi = isHindi,
            language = currentLanguage,
            liveCoordinates = currentLocation,
            isGpsEnabled = isGpsEnabled,
            hasLocationPermission = hasLocationPermission,
            onCall112 = { model.dialNumber(context, "112") },
            onSendSosSms = { 
                if (!hasLocationPermission) {
                    // Only location is requested here. The launcher callback sees panic already on
                    // and just fetches a fresh location. The launch is asynchronous, so sendSosSms
                    // below runs at once with whatever location the model already has.
                    permissionLauncher.launch(arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ))
                } else if (!isGpsEnabled) {
                    // With permission held but GPS off, the SMS is still sent after the notice and
                    // settings launch, possibly without a fresh fix.
                    Toast.makeText(context, "Please turn on GPS so contacts receive exact live coordinates", Toast.LENGTH_SHORT).show()
                    LocationHelper.openLocationSettings(context)
                }
                model.sendSosSms(context) 
            },
            onCallLegalAid = { model.dialNumber(context, "15100") },
            onStopPanic = { model.dismissPanic() },
            onStartRecording = { model.startPanicRecording() },
            onOpenLocationSettings = { LocationHelper.openLocationSettings(context) },
            onRequestLocationPermission = {
                // The panic screen has already asked; only its result is picked up here.
                model.fetchFreshLocation(context)
            }
        )
        return // return to prevent rendering main layout while panic is active
    }

    // Overlay Fullscreen Script Screen
    if (isScriptFullscreen) {
        // The fullscreen script reuses SayThisScreen with isFullscreen set, sharing index and
        // navigation callbacks with the tab version below.
        SayThisScreen(
            isHindi = isHindi,
            currentLanguage = currentLanguage,
            currentScriptIndex = currentScriptIndex,
            isFullscreen = true,
            onIndexSelect = { model.setScriptIndex(it) },
            onNext = { model.nextScript() },
            onPrev = { model.prevScript() },
            onToggleFullscreen = { model.setScriptFullscreen(it) }
        )
        // Returning hides the top bar, bottom navigation and dialogs while the script fills the
        // screen.
        return
    }

    // Standard Main Layout Scaffold
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AdhikarTopBar(
                isHindi = isHindi,
                currentLanguage = currentLanguage,
                onToggleLanguage = { model.toggleLanguage() },
                onOpenFullLanguageDialog = { model.setLanguageDialogVisible(true) },
                onOpenDisclaimer = { model.setDisclaimerDialogVisible(true) },
                onOpenContacts = { model.setContactsDialogVisible(true) },
                onOpenLicenseManagement = { model.setLicenseManagementVisible(true) },
                isLicenseActive = licenseAccessMode == LicenseAccessMode.ACTIVE_LICENSE,
                isTrialMode = licenseAccessMode == LicenseAccessMode.ACTIVE_TRIAL
            )
        },
        bottomBar = {
            AdhikarBottomNav(
                currentTab = if (currentTab == AppTab.LEGAL_AID) AppTab.RIGHTS else currentTab,
                isHindi = isHindi,
                currentLanguage = currentLanguage,
                onTabSelect = { model.setTab(it) }
            )
        }
    ) { paddingValues ->
        // Main Content Route switch
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // Trial banner
            if (licenseAccessMode == LicenseAccessMode.ACTIVE_TRIAL && showTrialBanner) {
                // The banner shows only during an active trial and only until the user dismisses
                // it through the model.
                TrialBanner(
                    trialDaysLeft = trialDaysLeft,
                    onActivateLicenseClick = { model.setActivationDialogVisible(true) },
                    onDismissBanner = { model.dismissTrialBanner() }
                )
            }

            // weight(1f) gives the tab content whatever height the optional banner leaves, so the
            // banner pushes content down instead of overlapping it.
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // LEGAL_AID has no bottom-bar entry of its own: the bottom bar is given RIGHTS
                // while it is shown, and the page is reached only from RightsScreen.
                when (currentTab) {
                    AppTab.RIGHTS -> {
                        // onPanicClick goes through the permission check above, never straight to
                        // the model. onOpenScript sets the index before switching tabs, so the
                        // script tab opens on the chosen script.
                        RightsScreen(
                            isHindi = isHindi,
                            currentLanguage = currentLanguage,
                            arrestTimer = arrestTimer,
                            checklistStates = checklistStates,
                            onPanicClick = onTriggerPanic,
                            onStartTimer = { model.startArrestCountdown() },
                            onStopTimer = { model.stopArrestCountdown() },
                            onToggleChecklist = { stepId, checked -> model.toggleChecklistStep(stepId, checked) },
                            onResetChecklist = { model.resetChecklist() },
                            onOpenScript = { scriptIndex ->
                                model.setScriptIndex(scriptIndex)
                                model.setTab(AppTab.SAY_THIS)
                            },
                            onOpenLegalAid = { model.setTab(AppTab.LEGAL_AID) }
                        )
                    }
                    // Toggling fullscreen here sets the model flag, which makes the overlay gate
                    // above take over on the next recomposition.
                    AppTab.SAY_THIS -> {
                        SayThisScreen(
                            isHindi = isHindi,
                            currentLanguage = currentLanguage,
                            currentScriptIndex = currentScriptIndex,
                            isFullscreen = false,
                            onIndexSelect = { model.setScriptIndex(it) },
                            onNext = { model.nextScript() },
                            onPrev = { model.prevScript() },
                            onToggleFullscreen = { model.setScriptFullscreen(it) }
                        )
                    }
                    AppTab.AI_CHAT -> {
                        // hardwareProfile is read as a plain property, not collected, so a change
                        // to it alone does not recompose this screen.
                        LegalAiChatScreen(
                            messages = chatMessages,
                            isAiThinking = isAiThinking,
                            aiEngineMode = aiEngineMode,
                            selectedModelId = selectedAiModelId,
                            hardwareProfile = model.hardwareProfile,
                            downloadStates = downloadStates,
                            isHindi = isHindi,
                            currentLanguage = currentLanguage,
                            onSendMessage = { text -> model.sendAiChatMessage(text) },
                            onSelectEngineMode = { mode -> model.setAiEngineMode(mode) },
                            onSelectModel = { id -> model.setSelectedAiModel(id) },
                            onDownloadModel = { id -> model.startModelDownload(id) },
                            onCancelDownload = { id -> model.cancelModelDownload(id) },
                            onDeleteModel = { id -> model.deleteModel(id) },
                            onClearHistory = { model.clearChatHistory() }
                        )
                    }
                    AppTab.KNOW_LAW -> {
                        // Sections arrive already filtered by the model from the current query and
                        // law filter; the screen only reports changes to those two inputs.
                        KnowLawScreen(
                            sections = filteredSections,
                            searchQuery = searchQuery,
                            selectedLawFilter = selectedLawFilter,
                            isHindi = isHindi,
                            currentLanguage = currentLanguage,
                            onSearchQueryChange = { model.setSearchQuery(it) },
                            onFilterSelect = { model.setLawFilter(it) }
                        )
                    }
                    AppTab.RECORD -> {
                        // The recorder object is passed whole so the screen can drive recording
                        // directly; onSaveIncident forwards its eight values to saveIncident in
                        // the same order.
                        RecordScreen(
                            audioRecorder = model.audioRecorder,
                            incidents = incidentReports,
                            isHindi = isHindi,
                            currentLanguage = currentLanguage,
                            onSaveIncident = { name, badge, station, vehicle, location, notes, audioFile, duration ->
                                model.saveIncident(name, badge, station, vehicle, location, notes, audioFile, duration)
                            },
                            onDeleteIncident = { report -> model.deleteIncident(report) },
                            onShareIncident = { report -> model.shareIncidentReport(context, report) }
                        )
                    }
                    AppTab.LEGAL_AID -> {
                        // Dialing here uses the same model call as the emergency contacts and the
                        // panic screen's 112 and 15100 buttons.
                        LegalAidScreen(
                            selectedState = selectedState,
                            isHindi = isHindi,
                            currentLanguage = currentLanguage,
                            onStateSelect = { model.setSelectedState(it) },
                            onDialNumber = { model.dialNumber(context, it) },
                            onBack = { model.setTab(AppTab.RIGHTS) }
                        )
                    }
                }
            }
        }
    }

    // Full Language Select Modal Dialog
    if (showLanguageDialog) {
        // Dialogs are declared after the scaffold so they draw above it; they are reached only
        // when no gate or overlay returned earlier.
        LanguageSelectionDialog(
            currentLanguage = currentLanguage,
            onSelectLanguage = { model.setLanguage(it) },
            onDismiss = { model.setLanguageDialogVisible(false) }
        )
    }

    // Legal Disclaimer Dialog
    if (showDisclaimer) {
        // Each dialog is shown by its own model flag and hidden by clearing that flag on dismiss.
        LegalDisclaimerDialog(
            isHindi = isHindi,
            currentLanguage = currentLanguage,
            onDismiss = { model.setDisclaimerDialogVisible(false) }
        )
    }

    // Manage Emergency Contacts Dialog
    if (showContactsDialog) {
        // Contact changes go through the model, and the list shown comes back through the
        // emergencyContacts flow.
        EmergencyContactsDialog(
            contacts = emergencyContacts,
            isHindi = isHindi,
            currentLanguage = currentLanguage,
            onAddContact = { name, phone, rel -> model.addEmergencyContact(name, phone, rel) },
            onDeleteContact = { contact -> model.deleteEmergencyContact(contact) },
            onCallNumber = { number -> model.dialNumber(context, number) },
            onDismiss = { model.setContactsDialogVisible(false) }
        )
    }
    // Third declaration of the activation dialog, used in normal mode by the trial banner and the
    // license management dialog's activate button.
    if (showActivationDialog) {
        LicenseActivationDialog(
            onDismiss = { model.setActivationDialogVisible(false) },
            onActivateSuccess = { key -> model.activateLicense(key) }
        )
    }
    if (showLicenseManagementDialog) {
        // The device can be unbound and an update check started from here; the result of the
        // update check shows through the update dialog below.
        LicenseManagementDialog(
            licenseDetails = licenseDetails,
            onDismiss = { model.setLicenseManagementVisible(false) },
            onActivateClick = { model.setActivationDialogVisible(true) },
            onUnbindClick = { model.unbindDevice() },
            onUpdateCheckClick = { model.checkUpdateManual() }
        )
    }
    // updateInfo is a delegated property, so the null check in the condition cannot smart-cast it;
    // the non-null assertion passes the value that check has just tested.
    if (showUpdateDialog && updateInfo != null) {
        InAppUpdateDialog(
            updateInfo = updateInfo!!,
            onDismiss = { model.dismissUpdateDialog() }
        )
    }
}
