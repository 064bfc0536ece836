/*
 * Holds the screen state for the whole app as StateFlows and routes UI actions to the license
 * manager, the Room-backed repository, the audio recorder, location helpers, system intents and
 * the on-device legal AI engine. Repository tables reach the UI through stateIn flows, while
 * simple UI choices live in MutableStateFlows changed only by the setter methods. Panic mode is
 * the main shared path: triggerPanic starts recording and hands off to PanicTrigger, fresh GPS
 * fixes and late recordings are written onto the incident named by _panicIncidentId, and
 * dismissPanic stores the final audio length and clears that id. Properties and init blocks run in
 * textual order, so each init block only touches state declared above it.
 */
package com.example.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.data.local.AdhikarDatabase
import com.example.data.model.AiModelId
import com.example.data.model.AiModelRegistry
import com.example.data.model.ArrestTimerRecord
import com.example.data.model.ChecklistItemState
import com.example.data.model.EmergencyContact
import com.example.data.model.IncidentReport
import com.example.data.model.LegalAidAuthority
import com.example.data.model.LegalRight
import com.example.data.model.LegalSection
import com.example.data.model.RightsCategory
import com.example.data.model.SupportedLanguage
import com.example.data.repository.AdhikarRepository
import com.example.data.repository.LegalContentRepository
import com.example.license.LicenseAccessMode
import com.example.license.LicenseManager
import com.example.license.UpdateInfo
import com.example.util.AiEngineMode
import com.example.util.AudioRecordingManager
import com.example.util.ChatMessage
import com.example.util.DeviceHardwareManager
import com.example.util.DeviceHardwareProfile
import com.example.util.GpsCoordinates
import com.example.util.LegalAiChatEngine
import com.example.util.LocationHelper
import com.example.util.ModelDownloadManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Every coroutine below runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
class AdhikarViewModel(application: Application) : AndroidViewModel(application) {

    private val database = AdhikarDatabase.getInstance(application)
    /**
     * Built from the three DAOs of the shared database instance. It is internal rather than
     * private, so helpers in the same module that receive this view model can reach it.
     */
    internal val repository = AdhikarRepository(
        database.incidentDao(),
        database.emergencyContactDao(),
        database.checklistDao()
    )

    /**
     * Public so screens can observe its recording state directly; onCleared releases it.
     */
    val audioRecorder = AudioRecordingManager(application)
    val licenseManager = LicenseManager(application)

    /**
     * Seeded synchronously from the license manager's current values so the UI has something to
     * show before the startup check finishes.
     */
    private val _licenseAccessMode = MutableStateFlow(licenseManager.getCurrentAccessMode())
    val licenseAccessMode = _licenseAccessMode.asStateFlow()

    private val _trialDaysLeft = MutableStateFlow(licenseManager.getCachedTrialDays())
    val trialDaysLeft = _trialDaysLeft.asStateFlow()

    /**
     * Starts hidden. refreshLicenseState only ever turns it on and dismissTrialBanner only ever
     * turns it off.
     */
    private val _showTrialBanner = MutableStateFlow(false)
    val showTrialBanner = _showTrialBanner.asStateFlow()

    private val _showActivationDialog = MutableStateFlow(false)
    val showActivationDialog = _showActivationDialog.asStateFlow()

    private val _showLicenseManagementDialog = MutableStateFlow(false)
    val showLicenseManagementDialog = _showLicenseManagementDialog.asStateFlow()

    private val _isHandshakeLoading = MutableStateFlow(false)
    val isHandshakeLoading = _isHandshakeLoading.asStateFlow()

    /**
     * Null means there is no handshake error to show.
     */
    private val _handshakeErrorMessage = MutableStateFlow<String?>(null)
    val handshakeErrorMessage = _handshakeErrorMessage.asStateFlow()

    private val _updateInfo = MutableStateFlow<UpdateInfo?>(null)
    val updateInfo = _updateInfo.asStateFlow()

    private val _showUpdateDialog = MutableStateFlow(false)
    val showUpdateDialog = _showUpdateDialog.asStateFlow()

    private val _licenseDetails = MutableStateFlow(licenseManager.getLicenseDetails())
    val licenseDetails = _licenseDetails.asStateFlow()

    /**
     * This block runs before any property declared further down is initialised, which is why
     * refreshLicenseState touches only the license fields above. The two launches are independent,
     * so the update check does not wait for the license check.
     */
    init {
        refreshLicenseState()
        viewModelScope.launch {
            performStartupLicenseCheck()
        }
        viewModelScope.launch {
            checkForUpdatesBackground()
        }
    }

    /**
     * Re-reads mode, details and cached trial days in one go. Only ACTIVE_TRIAL touches the
     * banner, so after dismissTrialBanner any later refresh while still in trial shows it again,
     * and other modes leave the flag as it was.
     */
    fun refreshLicenseState() {
        val mode = licenseManager.getCurrentAccessMode()
        _licenseAccessMode.value = mode
        _licenseDetails.value = licenseManager.getLicenseDetails()
        _trialDaysLeft.value = licenseManager.getCachedTrialDays()

        if (mode == LicenseAccessMode.ACTIVE_TRIAL) {
            _showTrialBanner.value = true
        }
    }

    /**
     * An activated device is verified; otherwise an already started trial is checked; a device
     * with neither makes no license call here and waits for connectAndInitializeTrial. The results
     * are ignored and the state is re-read from the manager afterwards.
     */
    private suspend fun performStartupLicenseCheck() {
        val activated = licenseManager.isActivated()
        if (activated) {
            licenseManager.verify()
        } else if (licenseManager.isTrialInitialized()) {
            licenseManager.checkTrial()
        }
        refreshLicenseState()
    }

    /**
     * The loading flag is set and the old error cleared before the coroutine starts, so the UI
     * changes at once.
     */
    fun connectAndInitializeTrial() {
        _isHandshakeLoading.value = true
        _handshakeErrorMessage.value = null
        viewModelScope.launch {
            val status = licenseManager.checkTrial()
            _isHandshakeLoading.value = false
            // Both a required handshake and a detected clock rollback show the status message; any
            // other status leaves the error null.
            if (status.isHandshakeRequired) {
                _handshakeErrorMessage.value = status.message
            } else if (status.isClockRollback) {
                _handshakeErrorMessage.value = status.message
            }
            refreshLicenseState()
        }
    }

    /**
     * On failure the dialog stays open and the license state is not refreshed; the caller gets the
     * Result to show its message.
     */
    suspend fun activateLicense(key: String): Result<String> {
        val result = licenseManager.activate(key)
        if (result.isSuccess) {
            refreshLicenseState()
            _showActivationDialog.value = false
        }
        return result
    }

    suspend fun unbindDevice(): Result<String> {
        // State is refreshed whether deactivation succeeded or failed.
        val result = licenseManager.deactivate()
        refreshLicenseState()
        return result
    }

    /**
     * Same logic as the background check, but the Result is returned so the caller can report
     * failure or the absence of an update. getOrThrow cannot throw here because isSuccess was
     * checked.
     */
    suspend fun checkUpdateManual(): Result<UpdateInfo> {
        val result = licenseManager.checkUpdate()
        if (result.isSuccess) {
            val info = result.getOrThrow()
            // When no update is found, any earlier _updateInfo is kept and the dialog flag is left
            // alone.
            if (info.hasUpdate) {
                _updateInfo.value = info
                _showUpdateDialog.value = true
            }
        }
        return result
    }

    /**
     * Failures are dropped silently; only a found update changes state.
     */
    private suspend fun checkForUpdatesBackground() {
        val result = licenseManager.checkUpdate()
        if (result.isSuccess) {
            val info = result.getOrThrow()
            if (info.hasUpdate) {
                _updateInfo.value = info
                _showUpdateDialog.value = true
            }
        }
    }

    /**
     * Same effect as showActivationDialog; callers may use either name.
     */
    fun setActivationDialogVisible(show: Boolean) {
        _showActivationDialog.value = show
    }

    fun showActivationDialog(show: Boolean) {
        _showActivationDialog.value = show
    }

    /**
     * Same effect as showLicenseManagement.
     */
    fun setLicenseManagementVisible(show: Boolean) {
        _showLicenseManagementDialog.value = show
    }

    fun showLicenseManagement(show: Boolean) {
        _showLicenseManagementDialog.value = show
    }

    /**
     * _showLanguageDialog is declared further down, but function bodies only run after
     * construction, so it is initialised by then.
     */
    fun setLanguageDialogVisible(show: Boolean) {
        _showLanguageDialog.value = show
    }

    fun setDisclaimerDialogVisible(show: Boolean) {
        _showDisclaimer.value = show
    }

    fun setContactsDialogVisible(show: Boolean) {
        _showContactsDialog.value = show
    }

    fun dismissTrialBanner() {
        _showTrialBanner.value = false
    }

    fun dismissUpdateDialog() {
        _showUpdateDialog.value = false
    }

    // Core UI States
    private val _currentTab = MutableStateFlow(AppTab.RIGHTS)
    val currentTab = _currentTab.asStateFlow()

    /**
     * setLanguage keeps this and _isHindi in step.
     */
    private val _currentLanguage = MutableStateFlow(SupportedLanguage.ENGLISH)
    val currentLanguage = _currentLanguage.asStateFlow()

    // True whenever the current language is not English
    private val _isHindi = MutableStateFlow(false)
    val isHindi = _isHindi.asStateFlow()

    private val _showLanguageDialog = MutableStateFlow(false)
    val showLanguageDialog = _showLanguageDialog.asStateFlow()

    /**
     * Set by triggerPanic and cleared by dismissPanic. The open-report collector only assigns a
     * panic id while this is true.
     */
    private val _isPanicMode = MutableStateFlow(false)
    val isPanicMode = _isPanicMode.asStateFlow()

    /**
     * This is the id of the open panic incident. triggerPanic sets it, and so does the open-report
     * collector below while panic mode is on; dismissPanic clears it. It is never exposed to the UI.
     */
    internal val _panicIncidentId = MutableStateFlow<Long?>(null)

    private val _currentLocation = MutableStateFlow<GpsCoordinates?>(null)
    val currentLocation = _currentLocation.asStateFlow()

    /**
     * Read once at construction; updateLocationStatus refreshes it.
     */
    private val _isGpsEnabled = MutableStateFlow(LocationHelper.isGpsEnabled(application))
    val isGpsEnabled: StateFlow<Boolean> = _isGpsEnabled.asStateFlow()

    private val _hasLocationPermission = MutableStateFlow(LocationHelper.hasLocationPermission(application))
    val hasLocationPermission: StateFlow<Boolean> = _hasLocationPermission.asStateFlow()

    /**
     * True only while fetchFreshLocation's request is running.
     */
    private val _isGpsAcquiring = MutableStateFlow(false)
    val isGpsAcquiring = _isGpsAcquiring.asStateFlow()

    // Legal Rights states
    private val _selectedCategory = MutableStateFlow<RightsCategory?>(null)
    val selectedCategory = _selectedCategory.asStateFlow()

    private val _selectedRight = MutableStateFlow<LegalRight?>(null)
    val selectedRight = _selectedRight.asStateFlow()

    // Acts search & filters
    private val _selectedSection = MutableStateFlow<LegalSection?>(null)
    val selectedSection = _selectedSection.asStateFlow()

    /**
     * Index into LegalContentRepository.quickScripts; the three script methods keep it inside that
     * list.
     */
    private val _currentScriptIndex = MutableStateFlow(0)
    val currentScriptIndex = _currentScriptIndex.asStateFlow()

    private val _isScriptFullscreen = MutableStateFlow(false)
    val isScriptFullscreen = _isScriptFullscreen.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    val searchQuery = _searchQuery.asStateFlow()

    /**
     * The string "All" is passed straight to filterSections, as is any other filter value.
     */
    private val _selectedLawFilter = MutableStateFlow("All")
    val selectedLawFilter = _selectedLawFilter.asStateFlow()

    /**
     * first() throws NoSuchElementException if stateLegalAidList is empty.
     */
    private val _selectedState = MutableStateFlow(LegalContentRepository.stateLegalAidList.first())
    val selectedState = _selectedState.asStateFlow()

    // Action Dialogs states
    private val _showDisclaimer = MutableStateFlow(false)
    val showDisclaimer = _showDisclaimer.asStateFlow()

    private val _showContactsDialog = MutableStateFlow(false)
    val showContactsDialog = _showContactsDialog.asStateFlow()

    // Data flows
    val incidentReports: StateFlow<List<IncidentReport>> = repository.allReports
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * WhileSubscribed(5000) keeps the database query alive for 5 seconds after the last collector
     * leaves, so a screen rotation does not restart it. Until the first emission the value is an
     * empty list.
     */
    val emergencyContacts: StateFlow<List<EmergencyContact>> = repository.allContacts
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val checklistStates: StateFlow<List<ChecklistItemState>> = repository.checklistStates
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Null until the repository emits, and whenever it reports no timer.
     */
    val arrestTimer: StateFlow<ArrestTimerRecord?> = repository.arrestTimer
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // Filtered laws flow (by combination of search query and selected law filter)
    val filteredSections: StateFlow<List<LegalSection>> = combine(
        _searchQuery, _selectedLawFilter
    ) { query, filter ->
        LegalContentRepository.filterSections(query, filter)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), LegalContentRepository.legalSections)

    /**
     * While panic mode is on, this takes the first panic report in emitted order, which is the
     * newest. Otherwise, or when there is none, the previous id stays.
     * saveIncident stores isEmergencyPanic = false, so manual reports never become the panic target.
     * A second collector backfills audio durations that are still unknown.
     */
    init {
        // Collects repository.allReports directly rather than incidentReports, so it runs for the
        // view model's whole life whether or not any screen is subscribed.
        viewModelScope.launch {
            repository.allReports.collect { reports ->
                val latestOpenReport = reports.find { it.isEmergencyPanic }
                if (latestOpenReport != null && _isPanicMode.value) _panicIncidentId.value = latestOpenReport.id
            }
        }
        viewModelScope.launch {
            // A separate collection with its own subscription to allReports, independent of the
            // panic-id collector above.
            repository.allReports.collect(AudioDurationCollector(this@AdhikarViewModel))
        }
    }

    // Actions / Modifiers
    fun setTab(tab: AppTab) {
        _currentTab.value = tab
    }

    /**
     * Both flows are written together so they never disagree.
     */
    fun setLanguage(language: SupportedLanguage) {
        _currentLanguage.value = language
        _isHindi.value = language != SupportedLanguage.ENGLISH
    }

    /**
     * The Boolean form only knows two languages: false always gives ENGLISH and true always gives
     * HINDI.
     */
    fun setLanguage(hindi: Boolean) {
        _isHindi.value = hindi
        _currentLanguage.value = if (hindi) SupportedLanguage.HINDI else SupportedLanguage.ENGLISH
    }

    fun toggleLanguage() {
        // English goes to Hindi; any other language, Hindi included, goes back to English.
        val nextLang = when (_currentLanguage.value) {
            SupportedLanguage.ENGLISH -> SupportedLanguage.HINDI
            else -> SupportedLanguage.ENGLISH
        }
        setLanguage(nextLang)
    }

    fun showLanguageDialog(show: Boolean) {
        _showLanguageDialog.value = show
    }

    fun selectCategory(category: RightsCategory?) {
        _selectedCategory.value = category
    }

    fun selectRight(right: LegalRight?) {
        _selectedRight.value = right
    }

    fun selectSection(section: LegalSection?) {
        _selectedSection.value = section
    }

    fun setSearchQuery(query: String) {
        _searchQuery.value = query
    }

    fun setLawFilter(filter: String) {
        _selectedLawFilter.value = filter
    }

    fun setSelectedState(state: LegalAidAuthority) {
        _selectedState.value = state
    }

    fun setScriptIndex(idx: Int) {
        // The guard is needed because on an empty list size - 1 is -1 and coerceIn(0, -1) throws.
        // With 4 scripts, idx 10 becomes 3 and idx -2 becomes 0.
        if (LegalContentRepository.quickScripts.isNotEmpty()) {
            _currentScriptIndex.value = idx.coerceIn(0, LegalContentRepository.quickScripts.size - 1)
        }
    }

    fun nextScript() {
        val next = _currentScriptIndex.value + 1
        // Wraps forward: with 4 scripts, index 3 goes to 0.
        _currentScriptIndex.value = if (next < LegalContentRepository.quickScripts.size) next else 0
    }

    fun prevScript() {
        // Wraps backward: with 4 scripts, index 0 goes to 3 and index 2 to 1.
        _currentScriptIndex.value = if (_currentScriptIndex.value - 1 < 0) LegalContentRepository.quickScripts.size - 1 else _currentScriptIndex.value - 1
    }

    fun setScriptFullscreen(fullscreen: Boolean) {
        _isScriptFullscreen.value = fullscreen
    }

    fun showDisclaimerDialog(show: Boolean) {
        _showDisclaimer.value = show
    }

    fun showContactsDialog(show: Boolean) {
        _showContactsDialog.value = show
    }

    // Location handlers
    fun updateLocationStatus(context: Context = getApplication()) {
        // The permission and GPS flags are always refreshed. Cached coordinates are used only when
        // no location is held yet, so a newer fix from fetchFreshLocation is never replaced by
        // older last-known data.
        val perm = LocationHelper.hasLocationPermission(context)
        val gps = LocationHelper.isGpsEnabled(context)
        _hasLocationPermission.value = perm
        _isGpsEnabled.value = gps
        if (perm) {
            val cached = LocationHelper.getLastKnownCoordinates(context)
            if (cached != null && _currentLocation.value == null) {
                _currentLocation.value = cached
            }
        }
    }

    fun fetchFreshLocation(context: Context = getApplication()) {
        // Refreshes the flags first so the check below uses the current permission and GPS state.
        updateLocationStatus(context)
        // When either is off nothing is launched and the acquiring flag stays false.
        if (_hasLocationPermission.value && _isGpsEnabled.value) {
            viewModelScope.launch {
                // Set inside the coroutine; the finally block clears it even when the request
                // throws or is cancelled.
                _isGpsAcquiring.value = true
                try {
                    // Asks for a fix with a 4500 ms limit. A null result leaves the current
                    // location and the incident unchanged.
                    val coords = LocationHelper.getCurrentCoordinates(context, 4500L)
                    if (coords != null) {
                        _currentLocation.value = coords
                        // Also update active panic incident with location details if any
                        val id = _panicIncidentId.value
                        // Only the open panic incident is updated. After dismissPanic the id is
                        // null, so later fixes change no report.
                        if (id != null) {
                            val incident = repository.getReportById(id)
                            if (incident != null) {
                                // Replaces the whole location text. For example, latitude
                                // 28.613939 is written as 28.61394 and an accuracy of 12.4 m as
                                // 12, followed by the maps link.
                                val updated = incident.copy(
                                    locationDescription = "Lat: ${"%.5f".format(coords.latitude)}, Lon: ${"%.5f".format(coords.longitude)} (Accuracy: ${"%.0f".format(coords.accuracyMeters)}m) | ${coords.toMapsUrl()}"
                                )
                                repository.updateReport(updated)
                            }
                        }
                    }
                } finally {
                    _isGpsAcquiring.value = false
                }
            }
        }
    }

    // PANIC MODE OVERLAY CONTROL
    fun triggerPanic(context: Context? = null) {
        // The flag is set first so the open-report collector is already allowed to assign the id
        // when PanicTrigger saves the report.
        _isPanicMode.value = true
        // One 500 ms pulse.
        vibrateDevice(500)
        // Refresh location permission and GPS state
        val appContext = context ?: getApplication<Application>()
        // Refreshes the permission and GPS flags before any location is read.
        updateLocationStatus(appContext)

        // Use the last known coordinates right away if available
        val lastKnown = LocationHelper.getLastKnownCoordinates(appContext)
        // A missing last-known fix leaves any earlier location in place.
        if (lastKnown != null) {
            _currentLocation.value = lastKnown
        }

        // Recording starts synchronously, before the coroutine, so audio capture is not held up by
        // saving the incident. The result may be null and is passed on as it is.
        val recordingFile = audioRecorder.startRecording()

        // PanicTrigger saves the panic incident, sets its id and then requests a fresh fix.
        viewModelScope.launch {
            PanicTrigger(appContext, this@AdhikarViewModel, lastKnown, recordingFile).execute()
        }
    }

    fun startPanicRecording() {
        // Does nothing while a recording is already running.
        if (!audioRecorder.isRecording.value) {
            val file = audioRecorder.startRecording()
            val id = _panicIncidentId.value
            // If no panic incident exists yet or recording did not start, the recording still runs
            // but no report gets the file path.
            if (id != null && file != null) {
                viewModelScope.launch {
                    val report = repository.getReportById(id)
                    if (report != null) {
                        // Only the audio path is replaced; the other fields of the stored report
                        // are kept.
                        repository.updateReport(report.copy(audioFilePath = file.absolutePath))
                    }
                }
            }
        }
    }

    fun dismissPanic() {
        // Cleared first, so the open-report collector stops assigning ids before the id is cleared
        // below.
        _isPanicMode.value = false
        // Stops the recorder and takes back the file it wrote, which may be null.
        val recordingFile = audioRecorder.stopRecording()
        // Prefers the recorder's own measured length. A value of 0 or less falls back to reading
        // the stopped file's length.
        val durationSec = audioRecorder.getLastRecordingDurationSeconds().takeIf { it > 0 }
            ?: audioRecorder.getAudioFileDurationSeconds(recordingFile?.absolutePath)

        // Store the final recording duration on the panic incident
        val id = _panicIncidentId.value
        // Later fixes and recordings then belong to no report until the next panic.
        _panicIncidentId.value = null
        // The coroutine uses the local id and durationSec captured above, so clearing
        // _panicIncidentId first does not affect this update.
        if (id != null) {
            viewModelScope.launch {
                val incident = repository.getReportById(id)
                if (incident != null) {
                    // If both earlier readings gave 0 or less, the length is measured from the
                    // audio path stored on the incident itself.
                    val finalDur = durationSec.takeIf { it > 0 }
                        ?: audioRecorder.getAudioFileDurationSeconds(incident.audioFilePath)
                    repository.updateReport(
                        incident.copy(
                            audioDurationSeconds = finalDur
                        )
                    )
                }
            }
        }
    }

    // Checklist handlers
    fun toggleChecklistStep(stepId: String, currentChecked: Boolean) {
        // Stores the inverse of the state the caller passes, so the caller must pass what is
        // shown: currentChecked = true stores false.
        viewModelScope.launch {
            repository.setChecklistStepState(stepId, !currentChecked)
        }
    }

    fun resetChecklist() {
        viewModelScope.launch {
            repository.resetChecklist()
        }
    }

    // Arrest Timer handlers
    fun startArrestCountdown(notes: String = "") {
        viewModelScope.launch {
            // The start is stored as epoch milliseconds taken when the coroutine runs.
            repository.startArrestTimer(System.currentTimeMillis(), notes)
        }
    }

    fun stopArrestCountdown() {
        viewModelScope.launch {
            repository.stopArrestTimer()
        }
    }

    // Emergency Contacts handlers
    fun addEmergencyContact(name: String, phone: String, relation: String) {
        viewModelScope.launch {
            // Name and phone are trimmed; a blank relation is stored as "Family".
            repository.addContact(
                EmergencyContact(
                    name = name.trim(),
                    phoneNumber = phone.trim(),
                    relationship = if (relation.isNotBlank()) relation.trim() else "Family"
                )
            )
        }
    }

    fun deleteEmergencyContact(contact: EmergencyContact) {
        viewModelScope.launch {
            repository.deleteContact(contact)
        }
    }

    // Incident Reports handlers
    fun saveIncident(
        officerName: String,
        badgeNumber: String,
        policeStation: String,
        vehicleNumber: String,
        location: String,
        notes: String,
        audioFile: File?,
        durationSec: Int
    ) {
        // Measured before launching. The caller's durationSec is used only when the file is null
        // or measures 0 or less: a caller value of 40 with a file reading 42 stores 42, and with
        // no file stores 40.
        val actualDuration = audioRecorder.getAudioFileDurationSeconds(audioFile?.absolutePath).takeIf { it > 0 }
            ?: durationSec
        viewModelScope.launch {
            repository.saveReport(
                IncidentReport(
                    officerName = officerName.trim(),
                    badgeNumber = badgeNumber.trim(),
                    policeStation = policeStation.trim(),
                    vehicleNumber = vehicleNumber.trim(),
                    locationDescription = location.trim(),
                    notes = notes.trim(),
                    audioFilePath = audioFile?.absolutePath,
                    audioDurationSeconds = actualDuration,
                    isEmergencyPanic = false
                )
            )
        }
    }

    fun deleteIncident(report: IncidentReport) {
        viewModelScope.launch {
            // Removal is delegated to DeleteIncidentAction, which receives this view model.
            DeleteIncidentAction(report, this@AdhikarViewModel).execute()
        }
    }

    // Actions: DIAL, SMS, SHARE
    fun dialNumber(context: Context, number: String) {
        // ACTION_DIAL opens the dialer with the number filled in but places no call. Any failure,
        // such as no activity to handle the intent, is only printed and the user sees nothing.
        try {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$number")
                // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, such as
                // the application context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendSosSms(context: Context) {
        // Refreshes the permission and GPS flags so the fallback text below reflects the current
        // state.
        updateLocationStatus(context)
        // Reads the StateFlow's current value; if nothing is collecting it, this is the last list
        // seen or the empty list. Blank numbers are dropped.
        val contacts = emergencyContacts.value.map { it.phoneNumber }.filter { it.isNotBlank() }
        // Day, short month and 12-hour time in the device locale.
        val time = SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault()).format(Date())
        
        // Get compiled location: Priority 1: Live active StateFlow, Priority 2: Last fallback cached
        val coords = _currentLocation.value ?: LocationHelper.getLastKnownCoordinates(context)
        // With no coordinates, the note names the first missing requirement: permission, then GPS,
        // otherwise a fix still being acquired.
        val locationLine = if (coords != null) {
            "\n📍 Live Location: ${coords.toMapsUrl()}\n(Lat: ${"%.5f".format(coords.latitude)}, Lon: ${"%.5f".format(coords.longitude)} | Accuracy: ${"%.0f".format(coords.accuracyMeters)}m)"
        } else {
            if (!LocationHelper.hasLocationPermission(context)) {
                "\n⚠️ (Location coordinates unavailable: Location permission not granted)"
            } else if (!LocationHelper.isGpsEnabled(context)) {
                "\n⚠️ (Location coordinates unavailable: Device GPS turned off)"
            } else {
                "\n⚠️ (Location coordinates acquiring, verify phone GPS)"
            }
        }

        // The SOS text is always English, whatever language is selected.
        val message = "🚨 EMERGENCY SOS: I am being stopped/detained by police ($time). I am asserting my rights under Article 22 & D.K. Basu guidelines. Please contact legal aid or a lawyer immediately.$locationLine"
        
        try {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // All recipients go into one smsto URI separated by semicolons; an empty contact
                // list gives a URI with no recipient.
                data = Uri.parse("smsto:${contacts.joinToString(";")}")
                putExtra("sms_body", message)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // The fallback keeps the message body but drops the recipients.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("sms:")
                putExtra("sms_body", message)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // If that also fails, the user is told that the SOS was not sent.
            try {
                context.startActivity(intent)
            } catch (e2: Exception) {
                // No app available to send the SMS
                Toast.makeText(context, "No SMS app found: SOS message not sent", Toast.LENGTH_LONG).show()
            }
        }
    }

    fun shareIncidentReport(context: Context, report: IncidentReport) {
        // report.timestamp is used as epoch milliseconds for the header and subject.
        val dateStr = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date(report.timestamp))
        val sb = StringBuilder()
        sb.appendLine("=== ADHIKAR POLICE INTERACTION REPORT ===")
        sb.appendLine("Timestamp: $dateStr")
        // Blank fields are left out rather than printed empty.
        if (report.officerName.isNotBlank()) sb.appendLine("Officer Name: ${report.officerName}")
        if (report.badgeNumber.isNotBlank()) sb.appendLine("Badge Number: ${report.badgeNumber}")
        if (report.policeStation.isNotBlank()) sb.appendLine("Police Station: ${report.policeStation}")
        if (report.vehicleNumber.isNotBlank()) sb.appendLine("Vehicle Number: ${report.vehicleNumber}")
        if (report.locationDescription.isNotBlank()) sb.appendLine("Location: ${report.locationDescription}")
        if (report.notes.isNotBlank()) {
            sb.appendLine("\nDetails & Notes:")
            sb.appendLine(report.notes)
        }
        // The audio line is added whenever a path is stored, even if the stored length is 0.
        if (report.audioFilePath != null) {
            sb.appendLine("\nAudio Evidence Recorded: Yes (${report.audioDurationSeconds} seconds)")
        }
        sb.appendLine("\nGenerated via Adhikar - Citizen Legal Rights App")

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Police Interaction Incident Report ($dateStr)")
            putExtra(Intent.EXTRA_TEXT, sb.toString())
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // The chooser always asks which app to share with. This start is not wrapped in try/catch,
        // unlike dialNumber and sendSosSms.
        context.startActivity(Intent.createChooser(shareIntent, "Share Incident Report with Lawyer"))
    }

    // Helper vibration method
    private fun vibrateDevice(durationMs: Long) {
        // Uses the application context, so no Activity is kept.
        val context = getApplication<Application>()
        try {
            // API 31 and later go through VibratorManager; older versions use the Vibrator
            // service. The safe casts make a missing service a no-op, and anything thrown is
            // ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
                vibratorManager?.defaultVibrator?.vibrate(VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                vibrator?.vibrate(durationMs)
            }
        } catch (e: Exception) {
            // Ignore if vibrator is not available
        }
    }

    // Local Legal AI Assistant
    val hardwareProfile: DeviceHardwareProfile = DeviceHardwareManager.getHardwareProfile(application)
    /**
     * Given viewModelScope, the same scope as everything else here.
     */
    val modelDownloadManager = ModelDownloadManager(application, viewModelScope)
    /**
     * The chat engine receives the download manager and is reset on delete, clear and onCleared.
     */
    val aiChatEngine = LegalAiChatEngine(application, modelDownloadManager)

    private val _aiEngineMode = MutableStateFlow(AiEngineMode.GROUNDED_RAG)
    val aiEngineMode = _aiEngineMode.asStateFlow()

    /**
     * At construction, picks the first model in registry order that is already downloaded, or
     * SMOLLM2_360M if none is. It is internal so AiModelSelectionCollector can change it as
     * download states change.
     */
    internal val _selectedAiModelId = MutableStateFlow(
        AiModelRegistry.models.find { modelDownloadManager.isModelDownloaded(it.id) }?.id ?: AiModelId.SMOLLM2_360M
    )
    val selectedAiModelId = _selectedAiModelId.asStateFlow()

    private val _isAiThinking = MutableStateFlow(false)
    val isAiThinking = _isAiThinking.asStateFlow()

    private val _chatMessages = MutableStateFlow(
        listOf(
            ChatMessage(
                text = "🇮🇳 **Hello! I am Adhikar Legal AI Assistant.**\n\n" +
                        "You can ask about any situation (e.g. police stop, vehicle checking, phone search, arrest, or FIR) in your language. I will guide you with exact Indian constitutional provisions, BNS, BNSS, and Supreme Court judgments regarding your citizen rights and what to say.\n\n" +
                        "*नमस्ते! मैं अधिकार कानूनी AI सहायक हूँ। किसी भी स्थिति (जैसे: पुलिस द्वारा रोका जाना, वाहन चेकिंग, फोन की तलाशी, गिरफ्तारी, या एफआईआर) के बारे में अपनी भाषा में पूछ सकते हैं। मैं आपको भारतीय संविधान, बीएनएस (BNS), बीएनएसएस (BNSS), और सुप्रीम कोर्ट के फैसलों के अनुसार सटीक अधिकार और पुलिस के सामने बोले जाने वाले शब्द बताऊंगा।*",
                isUser = false,
                citations = listOf("Constitution of India", "BNS 2023 / IPC", "BNSS 2023 / CrPC", "D.K. Basu Guidelines")
            )
        )
    )
    val chatMessages = _chatMessages.asStateFlow()

    /**
     * Holds only the latest request's job; cancelling it is how a new question or a cleared chat
     * stops the previous answer.
     */
    private var aiChatJob: Job? = null

    init {
        // Keep the selected model pointing at a downloaded one as download states change
        viewModelScope.launch {
            modelDownloadManager.downloadStates.collect(AiModelSelectionCollector(this@AdhikarViewModel))
        }
    }

    fun setAiEngineMode(mode: AiEngineMode) {
        _aiEngineMode.value = mode
    }

    fun setSelectedAiModel(modelId: AiModelId) {
        _selectedAiModelId.value = modelId
    }

    fun sendAiChatMessage(query: String) {
        // Surrounding whitespace is trimmed, and a blank query returns before any state changes.
        val queryText = query.trim()
        if (queryText.isBlank()) return

        // Add User Query Bubble
        val userMsg = ChatMessage(text = queryText, isUser = true)
        
        // A random id lets streamed updates and the final answer find this placeholder bubble,
        // however many messages come after it.
        val loadingId = UUID.randomUUID().toString()
        val loadingMsg = ChatMessage(
            id = loadingId,
            text = "",
            isUser = false,
            modeUsed = _aiEngineMode.value,
            modelName = if (_aiEngineMode.value == AiEngineMode.GENERATIVE_SLM) {
                // The label is taken from the mode at send time: the selected model's name for
                // GENERATIVE_SLM, otherwise the grounded engine's fixed name.
                AiModelRegistry.getModelById(_selectedAiModelId.value).name
            } else {
                "Adhikar Grounded Legal Engine"
            }
        )

        // Both bubbles are added in one assignment, so observers never see the question without
        // its placeholder.
        _chatMessages.value = _chatMessages.value + userMsg + loadingMsg
        _isAiThinking.value = true

        // Generate the answer, streaming partial text into the placeholder bubble
        aiChatJob?.cancel()
        // Mode, model and language are read when the coroutine starts, so changes made while it
        // runs apply only to the next question.
        aiChatJob = viewModelScope.launch {
            val streamBuffer = StringBuilder()
            try {
                val response = aiChatEngine.generateAnswer(
                    queryText,
                    _aiEngineMode.value,
                    _selectedAiModelId.value,
                    _currentLanguage.value
                ) { partial ->
                    streamBuffer.append(partial)
                    // Each callback value is appended, so partial chunks are treated as pieces of
                    // the answer. The full text so far then replaces only the placeholder's text.
                    val currentStreamText = streamBuffer.toString()
                    _chatMessages.value = _chatMessages.value.map {
                        if (it.id == loadingId) it.copy(text = currentStreamText) else it
                    }
                }

                // A blank response text falls back to everything streamed so far.
                val finalText = if (response.text.isNotBlank()) {
                    response.text
                } else {
                    streamBuffer.toString()
                }
                // Done loading
                _chatMessages.value = _chatMessages.value.map {
                    if (it.id == loadingId) {
                        // The response is copied with the placeholder's id, so the bubble keeps
                        // its place while taking the response's other fields.
                        response.copy(id = loadingId, text = finalText)
                    } else {
                        it
                    }
                }
            } catch (e: Exception) {
                // A job cancelled by a newer question or a cleared chat shows no error.
                if (e is CancellationException) throw e
                // Only English gets the English error text; every other language gets the Hindi
                // one.
                val isEn = _currentLanguage.value == SupportedLanguage.ENGLISH
                val errText = if (isEn) {
                    "Error: Unable to analyze legal query. Please try again. (${e.localizedMessage ?: "Error"})"
                } else {
                    "त्रुटि: विश्लेषण में समस्या आई। कृपया पुनः प्रयास करें। (${e.localizedMessage ?: "Error"})"
                }
                // The error bubble keeps the placeholder id so it replaces the placeholder in
                // place.
                val errMsg = ChatMessage(
                    id = loadingId,
                    text = errText,
                    isUser = false
                )
                _chatMessages.value = _chatMessages.value.map {
                    if (it.id == loadingId) errMsg else it
                }
            } finally {
                // This clears the thinking flag whether the answer succeeded or failed. A job
                // cancelled by a newer question leaves it to that question's job.
                if (isActive) _isAiThinking.value = false
            }
        }
    }

    fun clearChatHistory() {
        // A cancelled job skips its finally-block reset because isActive is false, so the thinking
        // flag is cleared here directly.
        aiChatJob?.cancel()
        _isAiThinking.value = false
        // The history is replaced with a shorter greeting than the first one.
        _chatMessages.value = listOf(
            ChatMessage(
                text = "🇮🇳 **Hello! I am Adhikar Legal AI Assistant.**\n\n" +
                        "Ask any question regarding your citizen legal rights in India.\n" +
                        "*नमस्ते! किसी भी कानूनी स्थिति या अधिकार के बारे में अपनी भाषा में पूछें।*",
                isUser = false,
                citations = listOf("Constitution of India", "D.K. Basu Guidelines")
            )
        )
        // The engine session is reset after the messages are replaced.
        aiChatEngine.resetSession()
    }

    fun startModelDownload(modelId: AiModelId) {
        modelDownloadManager.startDownload(modelId)
    }

    fun cancelModelDownload(modelId: AiModelId) {
        modelDownloadManager.cancelDownload(modelId)
    }

    fun deleteModel(modelId: AiModelId) {
        modelDownloadManager.deleteModel(modelId)
        // Resets the chat engine's session as well, as clearChatHistory and onCleared do.
        aiChatEngine.resetSession()
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the recorder, then stops any running chat request and resets the engine
        // session.
        audioRecorder.release()
        aiChatJob?.cancel()
        aiChatEngine.resetSession()
    }
}
