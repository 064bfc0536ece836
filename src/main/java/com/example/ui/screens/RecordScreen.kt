package com.example.ui.screens

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.example.data.model.IncidentReport
import com.example.data.model.SupportedLanguage
import com.example.ui.theme.EmergencyRed
import com.example.util.AudioRecordingManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Records audio evidence, collects the officer details and lists the saved reports in the order
 * given (the view model sends newest first). The recorded file and its duration go to
 * onSaveIncident with the form, which is then cleared.
 */
@Composable
fun RecordScreen(
    audioRecorder: AudioRecordingManager,
    incidents: List<IncidentReport>,
    isHindi: Boolean,
    currentLanguage: SupportedLanguage,
    onSaveIncident: (String, String, String, String, String, String, File?, Int) -> Unit,
    onDeleteIncident: (IncidentReport) -> Unit,
    onShareIncident: (IncidentReport) -> Unit
) {
    val context = LocalContext.current
    val isRecording by audioRecorder.isRecording.collectAsState()
    val elapsedSeconds by audioRecorder.recordingDurationSeconds.collectAsState()
    val isPlaying = audioRecorder.isPlaying.collectAsState()
    val currentlyPlayingPath = audioRecorder.currentlyPlayingPath.collectAsState()

    var officerName by rememberSaveable { mutableStateOf("") }
    var badgeNumber by rememberSaveable { mutableStateOf("") }
    var policeStation by rememberSaveable { mutableStateOf("") }
    var vehicleNumber by rememberSaveable { mutableStateOf("") }
    var location by rememberSaveable { mutableStateOf("") }
    var notes by rememberSaveable { mutableStateOf("") }
    // The file startRecording returned, and the length measured when it stopped.
    var recordedFile by remember { mutableStateOf<File?>(null) }
    var recordedDuration by remember { mutableIntStateOf(0) }

    val startRecording = {
        val file = audioRecorder.startRecording()
        if (file != null) {
            recordedFile = file
            recordedDuration = 0
        } else {
            Toast.makeText(
                context,
                if (isHindi) "रिकॉर्डिंग शुरू नहीं हो सकी" else "Could not start recording",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    val stopRecording = {
        val file = audioRecorder.stopRecording()
        if (file != null) recordedFile = file
        recordedDuration = audioRecorder.getLastRecordingDurationSeconds()
    }
    val recordPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) {
                startRecording()
            } else {
                Toast.makeText(
                    context,
                    "Microphone permission is required to record audio",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    )
    // The permission is checked at tap time, as on the panic screen.
    val onRecordClick = {
        if (isRecording) {
            stopRecording()
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startRecording()
        } else {
            recordPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }
    val onSaveClick = {
        // A recording still running is stopped first, so the saved file is complete.
        if (isRecording) stopRecording()
        onSaveIncident(officerName, badgeNumber, policeStation, vehicleNumber, location, notes, recordedFile, recordedDuration)
        officerName = ""
        badgeNumber = ""
        policeStation = ""
        vehicleNumber = ""
        location = ""
        notes = ""
        recordedFile = null
        recordedDuration = 0
    }

    val reportContent = remember(incidents, isHindi, audioRecorder, onShareIncident, onDeleteIncident) {
        RecordItemContent(incidents, isHindi, audioRecorder, onShareIncident, onDeleteIncident, isPlaying, currentlyPlayingPath)
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .testTag("record_list"),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
            Text(
                text = if (isHindi) "घटना रिपोर्ट और ऑडियो सबूत" else "Incident Report & Audio Evidence",
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onBackground
            )
        }

        // Recorder
        item {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = if (isRecording) EmergencyRed.copy(alpha = 0.08f) else MaterialTheme.colorScheme.surfaceVariant
                )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (isRecording) {
                            Box(
                                modifier = Modifier
                                    .size(10.dp)
                                    .clip(CircleShape)
                                    .background(EmergencyRed)
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                        Text(
                            text = if (isRecording) {
                                (if (isHindi) "रिकॉर्डिंग जारी: " else "Recording: ") + formatSeconds(elapsedSeconds)
                            } else {
                                if (isHindi) "ऑडियो सबूत रिकॉर्ड करें" else "Record audio evidence"
                            },
                            fontWeight = FontWeight.Bold,
                            color = if (isRecording) EmergencyRed else MaterialTheme.colorScheme.onSurface
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    Button(
                        onClick = onRecordClick,
                        modifier = Modifier.testTag("record_button"),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (isRecording) MaterialTheme.colorScheme.onSurface else EmergencyRed,
                            contentColor = Color.White
                        )
                    ) {
                        Icon(
                            imageVector = if (isRecording) Icons.Default.Stop else Icons.Default.Mic,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp)
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = if (isRecording) {
                                if (isHindi) "रिकॉर्डिंग रोकें" else "Stop Recording"
                            } else {
                                if (isHindi) "रिकॉर्डिंग शुरू करें" else "Start Recording"
                            },
                            fontWeight = FontWeight.Bold
                        )
                    }
                    if (!isRecording && recordedFile != null) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = if (isHindi) {
                                "रिकॉर्डिंग तैयार (${formatSeconds(recordedDuration)}) — रिपोर्ट के साथ सहेजी जाएगी"
                            } else {
                                "Recording ready (${formatSeconds(recordedDuration)}) — saved with the report"
                            },
                            fontSize = 12.sp,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }
        }

        // Report form
        item {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = if (isHindi) "पुलिस विवरण" else "Police Details",
                        fontWeight = FontWeight.Bold
                    )
                    ReportField(officerName, { officerName = it }, if (isHindi) "अधिकारी का नाम" else "Officer Name", "field_officer_name")
                    ReportField(badgeNumber, { badgeNumber = it }, if (isHindi) "बैज नंबर" else "Badge Number", "field_badge_number")
                    ReportField(policeStation, { policeStation = it }, if (isHindi) "पुलिस स्टेशन" else "Police Station", "field_police_station")
                    ReportField(vehicleNumber, { vehicleNumber = it }, if (isHindi) "वाहन नंबर" else "Vehicle Number", "field_vehicle_number")
                    ReportField(location, { location = it }, if (isHindi) "स्थान" else "Location", "field_location")
                    ReportField(notes, { notes = it }, if (isHindi) "विवरण / नोट्स" else "Notes", "field_notes", singleLine = false)
                    Button(
                        onClick = onSaveClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("save_report_button")
                    ) {
                        Icon(
                            imageVector = Icons.Default.Save,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp)
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = if (isHindi) "रिपोर्ट सहेजें" else "Save Report",
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }

        item {
            Text(
                text = (if (isHindi) "सहेजी गई रिपोर्ट" else "Saved Reports") + " (${incidents.size})",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onBackground
            )
        }
        if (incidents.isEmpty()) {
            item {
                Text(
                    text = if (isHindi) "अभी कोई रिपोर्ट नहीं है।" else "No reports saved yet.",
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        items(
            count = incidents.size,
            key = RecordItemsKeyLambda({ (it as IncidentReport).id }, incidents),
            contentType = RecordItemsContentTypeLambda(RecordItemsNullType, incidents)
        ) { index ->
            reportContent(this, index)
        }
        item(content = ComposableSingletonsRecordScreenKt.listFooterSpacer)
    }
}

@Composable
private fun ReportField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    tag: String,
    singleLine: Boolean = true
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = singleLine,
        minLines = if (singleLine) 1 else 3,
        modifier = Modifier
            .fillMaxWidth()
            .testTag(tag)
    )
}

@Composable
fun IncidentReportCard(
    report: IncidentReport,
    isHindi: Boolean,
    isPlaying: Boolean,
    onPlayAudio: () -> Unit,
    onShare: () -> Unit,
    onDelete: () -> Unit,
    audioRecorder: AudioRecordingManager
) {
    // A stored duration of 0 is filled from the file itself.
    val durationSec = remember(report.audioFilePath, report.audioDurationSeconds) {
        report.audioDurationSeconds.takeIf { it > 0 } ?: audioRecorder.getAudioFileDurationSeconds(report.audioFilePath)
    }
    val dateStr = remember(report.timestamp) {
        SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date(report.timestamp))
    }
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (report.isEmergencyPanic) EmergencyRed.copy(alpha = 0.06f) else MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    if (report.isEmergencyPanic) {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .background(EmergencyRed)
                        ) {
                            ComposableSingletonsRecordScreenKt.panicSosBadge()
                        }
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    Text(
                        text = report.officerName.ifBlank { if (isHindi) "अज्ञात अधिकारी" else "Unknown Officer" },
                        fontWeight = FontWeight.Bold,
                        fontSize = 15.sp
                    )
                    Text(
                        text = dateStr,
                        fontSize = 11.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                IconButton(onClick = onShare) {
                    ComposableSingletonsRecordScreenKt.shareIcon()
                }
                IconButton(onClick = onDelete) {
                    ComposableSingletonsRecordScreenKt.deleteIcon()
                }
            }
            Spacer(modifier = Modifier.height(6.dp))
            if (report.badgeNumber.isNotBlank()) {
                ReportLine(if (isHindi) "बैज" else "Badge", report.badgeNumber)
            }
            if (report.policeStation.isNotBlank()) {
                ReportLine(if (isHindi) "थाना" else "Station", report.policeStation)
            }
            if (report.vehicleNumber.isNotBlank()) {
                ReportLine(if (isHindi) "वाहन" else "Vehicle", report.vehicleNumber)
            }
            if (report.locationDescription.isNotBlank()) {
                ReportLine(if (isHindi) "स्थान" else "Location", report.locationDescription)
            }
            if (report.notes.isNotBlank()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = report.notes,
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
            if (report.audioFilePath != null) {
                Spacer(modifier = Modifier.height(6.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onPlayAudio) {
                        Icon(
                            imageVector = if (isPlaying) Icons.Default.Stop else Icons.Default.PlayArrow,
                            contentDescription = if (isPlaying) "Stop Audio" else "Play Audio",
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                    Text(
                        text = (if (isHindi) "ऑडियो सबूत" else "Audio evidence") + " • " + formatSeconds(durationSec),
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }
    }
}

@Composable
private fun ReportLine(label: String, value: String) {
    Text(
        text = "$label: $value",
        fontSize = 13.sp,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

// mm:ss; minutes are not wrapped into hours.
private fun formatSeconds(totalSeconds: Int): String {
    val seconds = totalSeconds.coerceAtLeast(0)
    return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
}
