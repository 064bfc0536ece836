/*
 * Draws a full-screen emergency panel with a recording status pill and exit button, a warning
 * banner, a prompt to start audio recording, a location status card, three dial buttons and a
 * scrolling list of rights statements about arrest. PanicEmergencyScreen keeps no state of its own
 * beyond two remembered permission launchers and a pulse animation. Recording state, elapsed time,
 * GPS status and coordinates all arrive as parameters, and every action goes back out through a
 * callback. Starting a recording always passes a microphone permission check first. Location
 * problems are handled in a fixed order, missing permission before disabled GPS, and
 * EmergencyRightStatementCard picks each entry's text from the language, isHindi and an optional
 * repository key.
 */
package com.example.ui.screens

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationSearching
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.example.R
import com.example.data.model.SupportedLanguage
import com.example.data.repository.IndianLanguageRepository
import com.example.ui.theme.AccentGold
import com.example.ui.theme.DarkSurface
import com.example.ui.theme.DeepNavy
import com.example.ui.theme.EmergencyRed
import com.example.ui.theme.PoliceNavyLight
import com.example.ui.theme.TextSecondaryDark
import com.example.util.GpsCoordinates
import com.example.util.LocationHelper
import java.util.Locale

// Default for onOpenLocationSettings; while it is unchanged the system location settings are opened instead
private val NoOpLocationSettings: () -> Unit = {}

/**
 * Stateless screen: the caller owns isRecording, elapsedSeconds, the GPS flags and
 * liveCoordinates, and must recompose it with new values, because nothing here changes them.
 * language defaults to a value derived from isHindi, but both are passed down separately, so a
 * caller can set them independently. hasLocationPermission and isGpsEnabled default to true, so a
 * caller that leaves them out sees the locked or acquiring state rather than a prompt.
 */
@Composable
fun PanicEmergencyScreen(
    isRecording: Boolean,
    elapsedSeconds: Int,
    isHindi: Boolean,
    language: SupportedLanguage = SupportedLanguage.fromIsHindi(isHindi),
    liveCoordinates: GpsCoordinates? = null,
    isGpsEnabled: Boolean = true,
    hasLocationPermission: Boolean = true,
    showExitAndMiniFab: Boolean = false,
    onCall112: () -> Unit,
    onSendSosSms: () -> Unit,
    onCallLegalAid: () -> Unit,
    onStopPanic: () -> Unit,
    onStartRecording: () -> Unit = {},
    onOpenLocationSettings: () -> Unit = NoOpLocationSettings,
    onRequestLocationPermission: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Context of the hosting composition, used for the microphone permission check, the denial
    // toast and the fallback that opens location settings.
    val context = LocalContext.current

    // The transition keeps running for as long as the screen is composed, even when nothing is
    // recording. Only the status dot reads pulseScale, and only while isRecording is true.
    val infiniteTransition = rememberInfiniteTransition(label = "pulse_recording")
    // Scales from 1.0 to 1.3 over 700 ms and then back again, so one full grow-and-shrink cycle of
    // the dot lasts 1.4 seconds.
    val pulseScale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(700, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulse_dot"
    )

    // Registered during composition, as the activity result API requires, so it survives
    // recomposition. It only handles the RECORD_AUDIO request launched from
    // onStartRecordingWithCheck.
    val recordPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) {
                // The user granted the permission in the dialog, so recording starts exactly as it
                // does on the already-granted path.
                onStartRecording()
            } else {
                // On denial recording does not start and only a short notice appears. A later tap
                // runs the check again and launches the same request.
                Toast.makeText(
                    context,
                    "Microphone permission is required to record audio",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    )

    // Shared entry point for every start-recording control on this screen: the status pill, the
    // prompt card and the card's button. None of them reaches onStartRecording without this check.
    // If RECORD_AUDIO is already granted the callback runs at once; otherwise the outcome arrives
    // later, asynchronously, in the launcher above.
    val onStartRecordingWithCheck = {
        val hasPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        if (hasPermission) {
            onStartRecording()
        } else {
            // Returns immediately. onStartRecording is called later from the launcher's result,
            // and only if the user grants.
            recordPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    // Asks for fine and coarse location together. The result map is never inspected:
    // onRequestLocationPermission is called after every dialog, whatever was granted. Any change
    // to hasLocationPermission therefore has to come back from the caller.
    val locationPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { onRequestLocationPermission() }
    )

    // Unlike the microphone path, this one does no prior permission check. It is only reached
    // while hasLocationPermission is false, from the GPS card or its Grant button.
    val onRequestLocationPermissionWithCheck = {
        locationPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    // Minutes and seconds, each zero-padded to two digits: 125 seconds gives 02:05. Minutes are
    // not folded into hours, so 3725 seconds gives 62:05. Locale.US keeps the digits ASCII
    // whatever the device locale is.
    val timeFormatted = "%02d:%02d".format(Locale.US, elapsedSeconds / 60, elapsedSeconds % 60)

    // Opaque full-size backdrop, so nothing behind the screen shows through. The tag identifies
    // the whole screen in UI tests.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF030712))
            .testTag("panic_fullscreen_screen"),
        contentAlignment = Alignment.TopStart
    ) {
        // Status and navigation bar padding keep the top bar and the bottom of the rights list
        // clear of the system bars. Every child of this column takes its natural height except the
        // rights list, which gets whatever height is left.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = 14.dp, vertical = 6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Compact top bar
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Slim recording indicator or start-recording shortcut
                Row(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .clip(RoundedCornerShape(20.dp))
                        .background(if (isRecording) EmergencyRed.copy(alpha = 0.20f) else AccentGold.copy(alpha = 0.20f))
                        .clickable(enabled = !isRecording) {
                            // Reachable only while not recording, because clickable is disabled
                            // otherwise, so during a recording the pill is display-only.
                            // weight(1f, fill = false) lets the pill shrink, which keeps the exit
                            // button's space, and its text ellipsizes instead.
                            onStartRecordingWithCheck()
                        }
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Status dot: it pulses red while recording and stays a static gold otherwise,
                    // matching the pill's tinted background.
                    Box(
                        modifier = Modifier
                            .size(12.dp)
                            .scale(if (isRecording) pulseScale else 1f)
                            .clip(CircleShape)
                            .background(if (isRecording) EmergencyRed else AccentGold)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // Limited to one line. timeFormatted is recomputed on every recomposition, so
                    // the counter only advances when the caller passes a new elapsedSeconds.
                    Text(
                        text = if (isRecording) {
                            "RECORDING: $timeFormatted"
                        } else {
                            "MIC OFF • TAP TO RECORD"
                        },
                        color = Color.White,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Black,
                        letterSpacing = 0.5.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                // Fixed gap so the pill and the exit button never touch, even when the pill is at
                // its widest.
                Spacer(modifier = Modifier.width(8.dp))

                // Opposing Stop/Exit Panic shortcut legend button
                Button(
                    onClick = onStopPanic,
                    modifier = Modifier.testTag("panic_dismiss_button"),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF374151),
                        contentColor = Color.White
                    ),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 6.dp)
                ) {
                    Icon(Icons.Default.Stop, contentDescription = "Stop", modifier = Modifier.size(16.dp), tint = EmergencyRed)
                    Spacer(modifier = Modifier.width(4.dp))
                    // The label is looked up under the key save_and_exit for the current language.
                    // onStopPanic is handed to the button as it is, with no confirmation step.
                    Text(
                        text = IndianLanguageRepository.getUiString("save_and_exit", language),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            // COMPACT CAUTION BANNER
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = EmergencyRed)
            ) {
                // Banner content is centered. Both texts come from IndianLanguageRepository, keyed
                // by language, so their wording does not live in this file.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Premium Circular Golden-Border Logo Emblem
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .clip(CircleShape)
                            .background(Color(0xFF0D1B2A))
                            .border(2.dp, Color(0xFFFFD700), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // The image is a fixed 46 dp inside a 56 dp circle. That leaves 5 dp on
                        // each side, and the outer 2 dp of it is the gold border.
                        Image(
                            painter = painterResource(id = R.drawable.ic_adhikar_logo),
                            contentDescription = "Adhikar Legal Crest",
                            modifier = Modifier.size(46.dp)
                        )
                    }
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        text = IndianLanguageRepository.getUiString("panic_hud_banner", language),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Black,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Slightly translucent white, so the subtitle reads as secondary to the banner
                    // headline.
                    Text(
                        text = IndianLanguageRepository.getUiString("panic_hud_subtitle", language),
                        color = Color.White.copy(alpha = 0.9f),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp
                    )
                }
            }

            // ENABLE MIC RECORDING CALL-TO-ACTION CARD
            if (!isRecording) {
                // Shown only while not recording, so the card disappears as soon as the caller
                // reports isRecording as true. The card and its inner button both call
                // onStartRecordingWithCheck. The button consumes its own taps, so pressing it does
                // not also fire the card's click.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp)
                        .clickable { onStartRecordingWithCheck() }
                        .testTag("panic_enable_recording_card"),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFF450A0A)),
                    border = BorderStroke(1.5.dp, EmergencyRed)
                ) {
                    Row(
                        modifier = Modifier.padding(10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .size(36.dp)
                                .clip(CircleShape)
                                .background(EmergencyRed),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = Icons.Default.Mic,
                                contentDescription = "Start Recording",
                                modifier = Modifier.size(20.dp),
                                tint = Color.White
                            )
                        }
                        Spacer(modifier = Modifier.width(10.dp))
                        // weight(1f) gives the two texts all the width left after the icon and the
                        // button, so the button is never pushed off the card.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = "Audio Recording Inactive",
                                color = Color.White,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Black
                            )
                            Text(
                                text = "Tap here to grant mic permission & start recording",
                                color = Color.White.copy(alpha = 0.85f),
                                fontSize = 11.sp,
                                lineHeight = 14.sp
                            )
                        }
                        Spacer(modifier = Modifier.width(6.dp))
                        Button(
                            onClick = onStartRecordingWithCheck,
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = EmergencyRed,
                                contentColor = Color.White
                            ),
                            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 4.dp)
                        ) {
                            MicPermissionLabel()
                        }
                    }
                }
            }

            // SMALL GPS COORDINATES STATUS CARD
            val gpsSurface = if (!hasLocationPermission) {
                Color(0xFF431407)
            } else if (!isGpsEnabled) {
                Color(0xFF451A03)
            } else if (liveCoordinates != null) {
                Color(0xFF064E3B)
            } else {
                Color(0xFF1E293B)
            }

            // Like the surface color, the accent takes the first state that matches, in this
            // order: permission missing, GPS off, coordinates present, still acquiring. The icon,
            // its tint, both status lines, the click handler and the button all repeat this order,
            // so they must change together. Example: with permission missing and GPS off at the
            // same time, the card shows the permission state, and a tap requests permission
            // instead of opening settings.
            val gpsAccent = if (!hasLocationPermission) {
                Color(0xFFF97316)
            } else if (!isGpsEnabled) {
                AccentGold
            } else if (liveCoordinates != null) {
                Color(0xFF10B981)
            } else {
                Color(0xFF38BDF8)
            }

            // Tappable only when the user can do something about it, that is, when permission is
            // missing or GPS is off. In the locked and acquiring states the card ignores taps.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .clickable(enabled = (!hasLocationPermission || !isGpsEnabled)) {
                        // Checked before the GPS toggle, matching the precedence used for the
                        // card's colors and texts.
                        if (!hasLocationPermission) {
                            onRequestLocationPermissionWithCheck()
                        } else if (!isGpsEnabled) {
                            // Reference comparison with the shared default lambda. Any callback
                            // the caller supplies differs from it and is used, even one that does
                            // nothing. The screen opens settings itself only when the parameter
                            // was left out.
                            if (onOpenLocationSettings != NoOpLocationSettings) {
                                onOpenLocationSettings()
                            } else {
                                // Fallback that passes this composition's context to
                                // LocationHelper.
                                LocationHelper.openLocationSettings(context)
                            }
                        }
                    }
                    .testTag("panic_gps_status_card"),
                shape = RoundedCornerShape(10.dp),
                colors = CardDefaults.cardColors(containerColor = gpsSurface),
                border = BorderStroke(1.dp, gpsAccent)
            ) {
                // Laid out left to right: an icon badge, two status lines, and a small action
                // button in the states where the user can act.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 7.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Slim HUD Icon Badge
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(gpsAccent.copy(alpha = 0.20f)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Both problem states use the warning icon. They differ only in color and
                        // text.
                        Icon(
                            imageVector = if (!hasLocationPermission) {
                                Icons.Default.Warning
                            } else if (!isGpsEnabled) {
                                Icons.Default.Warning
                            } else if (liveCoordinates != null) {
                                Icons.Default.MyLocation
                            } else {
                                Icons.Default.LocationSearching
                            },
                            contentDescription = "GPS Status",
                            modifier = Modifier.size(16.dp),
                            tint = if (!hasLocationPermission) {
                                Color(0xFFF97316)
                            } else if (!isGpsEnabled) {
                                AccentGold
                            } else if (liveCoordinates != null) {
                                Color(0xFF34D399)
                            } else {
                                Color(0xFF38BDF8)
                            }
                        )
                    }

                    Spacer(modifier = Modifier.width(8.dp))

                    // Takes the width between the badge and the optional button. Both lines are
                    // single-line and ellipsize, so long coordinates are cut off rather than
                    // wrapped.
                    Column(modifier = Modifier.weight(1f)) {
                        // Text depends on location permission, GPS toggle and coordinate lock
                        Text(
                            text = if (!hasLocationPermission) {
                                "LOCATION PERMISSION NEEDED"
                            } else if (!isGpsEnabled) {
                                "DEVICE GPS IS TURNED OFF"
                            } else if (liveCoordinates != null) {
                                "REAL-TIME GPS COORDINATES LOCKED"
                            } else {
                                "ACQUIRING SATELLITE GPS FIX..."
                            },
                            color = Color.White,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Black,
                            letterSpacing = 0.5.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // In the locked state accuracyMeters is truncated by toInt, so 12.9 m
                        // shows as ±12m. liveCoordinates is a read-only parameter, so the non-null
                        // check in this branch smart-casts it.
                        Text(
                            text = if (!hasLocationPermission) {
                                "Tap to grant location permission for emergency SOS SMS"
                            } else if (!isGpsEnabled) {
                                "Tap to open settings & turn on GPS for live coordinates"
                            } else if (liveCoordinates != null) {
                                "${liveCoordinates.toDisplayString()} (±${liveCoordinates.accuracyMeters.toInt()}m) • Maps link attached"
                            } else {
                                "Connecting to satellites for precise real-time coordinates"
                            },
                            color = Color.White.copy(alpha = 0.85f),
                            fontSize = 10.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    // The button appears in exactly the states where the card is clickable, and it
                    // dispatches the same way. The card and the button are two targets for one
                    // action.
                    if (!hasLocationPermission || !isGpsEnabled) {
                        Spacer(modifier = Modifier.width(6.dp))
                        Button(
                            onClick = {
                                if (!hasLocationPermission) {
                                    onRequestLocationPermissionWithCheck()
                                } else if (!isGpsEnabled) {
                                    if (onOpenLocationSettings != NoOpLocationSettings) {
                                        onOpenLocationSettings()
                                    } else {
                                        LocationHelper.openLocationSettings(context)
                                    }
                                }
                            },
                            shape = RoundedCornerShape(6.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if (!hasLocationPermission) Color(0xFFF97316) else AccentGold,
                                contentColor = Color.Black
                            ),
                            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 2.dp)
                        ) {
                            // Grant when permission is missing, Turn On when only GPS is off,
                            // following the same precedence as the dispatch above.
                            Text(
                                text = if (!hasLocationPermission) "Grant" else "Turn On",
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Black
                            )
                        }
                    }
                }
            }

            // COMPACT DIAL ACTIONS ROW (equal-width buttons)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // 1. Call 112
                ElevatedButton(
                    onClick = onCall112,
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .testTag("panic_call_112"),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.elevatedButtonColors(
                        containerColor = EmergencyRed,
                        contentColor = Color.White
                    ),
                    contentPadding = PaddingValues(horizontal = 4.dp, vertical = 4.dp)
                ) {
                    // All three dial buttons have weight 1f, a fixed 44 dp height and 4 dp
                    // padding. They split the row width equally, so each label has to fit a third
                    // of it. The callbacks pass straight through with no checks here.
                    Call112Label()
                }

                // 2. SMS Contacts & Live Maps
                ElevatedButton(
                    onClick = onSendSosSms,
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .testTag("panic_sms_sos"),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.elevatedButtonColors(
                        containerColor = AccentGold,
                        contentColor = DeepNavy
                    ),
                    contentPadding = PaddingValues(horizontal = 4.dp, vertical = 4.dp)
                ) {
                    // onSendSosSms receives no coordinates from this screen. Whatever the caller
                    // sends is up to the caller.
                    SendSosSmsLabel()
                }

                // 3. Call NALSA Aid
                ElevatedButton(
                    onClick = onCallLegalAid,
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .testTag("panic_call_nalsa"),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.elevatedButtonColors(
                        containerColor = PoliceNavyLight,
                        contentColor = Color.White
                    ),
                    contentPadding = PaddingValues(horizontal = 4.dp, vertical = 4.dp)
                ) {
                    // Third equal-width button, which hands onCallLegalAid straight to the button.
                    CallNalsaLabel()
                }
            }

            // Fixed gap before the rights list. The list then fills all the remaining height
            // through weight(1f) and scrolls on its own, while the controls above stay in place.
            Spacer(modifier = Modifier.height(8.dp))

            // Rights list
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Rule 1
                item {
                    // Each entry supplies a section label, English and Hindi headline and detail
                    // texts, and usually a statementKey for a translated headline. isHindi and
                    // language are forwarded unchanged to every card.
                    EmergencyRightStatementCard(
                        section = "ARTICLE 22(1) & SEC 50 CrPC",
                        statementKey = "right_grounds",
                        boldEnglish = "I have the right to know the grounds of my arrest immediately.",
                        boldHindi = "मुझे तुरंत गिरफ्तारी का कारण जानने का अधिकार है।",
                        detailEnglish = "Officer must specify exact section, alleged offence, and bailable status.",
                        detailHindi = "अधिकारी को धारा और कारण स्पष्ट बताना अनिवार्य है।",
                        isHindi = isHindi,
                        language = language
                    )
                }

                // Rule 2 (Memo & Name Tag)
                item {
                    // This entry has no statementKey, so hudText stays empty. For any language
                    // other than English, the headline falls back to boldHindi or boldEnglish,
                    // chosen by isHindi.
                    EmergencyRightStatementCard(
                        section = "D.K. BASU GUIDELINE 1 & SEC 41B CrPC",
                        boldEnglish = "You must wear visible identification & prepare a signed arrest memo with a witness.",
                        boldHindi = "आपको स्पष्ट नाम-बैज पहनना और गवाह के साथ अरेस्ट मेमो बनाना अनिवार्य है।",
                        detailEnglish = "Officer name tag is mandatory. Arrest memo must state date & time.",
                        detailHindi = "नाम-पट्टिका अनिवार्य है। अरेस्ट मेमो पर तारीख और समय दर्ज होना चाहिए।",
                        isHindi = isHindi,
                        language = language
                    )
                }

                // Rule 3
                item {
                    // Keyed entries look up their headline through getEmergencyHudStatement. If
                    // the lookup returns a blank string, the built-in text passed here is used
                    // instead.
                    EmergencyRightStatementCard(
                        section = "SECTION 50A CrPC & D.K. BASU",
                        statementKey = "right_inform_friend",
                        boldEnglish = "I have the right to immediately inform my family of my arrest and location.",
                        boldHindi = "मुझे अपने परिवार को तुरंत अपनी गिरफ्तारी और स्थान की सूचना देने का अधिकार है।",
                        detailEnglish = "Police must make a written entry in the station diary.",
                        detailHindi = "थाना डायरी में परिजन को सूचित करने का रिकॉर्ड दर्ज करना अनिवार्य है।",
                        isHindi = isHindi,
                        language = language
                    )
                }

                // Rule 4
                item {
                    EmergencyRightStatementCard(
                        section = "SECTION 41D CrPC & ARTICLE 22(1)",
                        statementKey = "right_advocate",
                        boldEnglish = "I will answer questions only in the presence of my legal counsel (lawyer).",
                        boldHindi = "मैं अपने वकील की उपस्थिति में ही किसी प्रश्न का उत्तर दूंगा।",
                        detailEnglish = "No person can be compelled to self-incriminate or sign blank papers.",
                        detailHindi = "किसी को जबरन बयान देने या कोरे कागज पर हस्ताक्षर के लिए मजबूर नहीं किया जा सकता।",
                        isHindi = isHindi,
                        language = language
                    )
                }

                // Rule 5
                item {
                    EmergencyRightStatementCard(
                        section = "ARTICLE 22(2) & SECTION 57 CrPC",
                        statementKey = "right_magistrate",
                        boldEnglish = "You cannot detain me beyond 24 hours without producing me before a Magistrate.",
                        boldHindi = "24 घंटे के भीतर मुझे मजिस्ट्रेट के सामने पेश करना अनिवार्य है।",
                        detailEnglish = "Detention exceeding 24 hours without judicial remand is illegal detention.",
                        detailHindi = "बिना मजिस्ट्रेट के 24 घंटे से अधिक हिरासत पूरी तरह गैरकानूनी है।",
                        isHindi = isHindi,
                        language = language
                    )
                }

                // Rule 6
                item {
                    EmergencyRightStatementCard(
                        section = "SECTION 54 CrPC",
                        statementKey = "right_medical",
                        boldEnglish = "I demand an immediate medical examination by an authorized doctor.",
                        boldHindi = "मैं सरकारी डॉक्टर से तुरंत मेडिकल जांच कराने की मांग करता हूँ।",
                        detailEnglish = "Inspection memo of existing physical condition protects against torture.",
                        detailHindi = "शारीरिक चोटों का लिखित मेमो आपको प्रताड़ना से सुरक्षा प्रदान करता है।",
                        isHindi = isHindi,
                        language = language
                    )
                }
            }
        }
    }
}

/**
 * Renders one rights statement as four stacked lines: section label, headline, secondary line and
 * detail. The headline and secondary line depend on language, but the detail depends only on
 * isHindi. A caller that passes a language not matching isHindi can therefore get a detail in a
 * different script from the headline.
 */
@Composable
fun EmergencyRightStatementCard(
    section: String,
    statementKey: String = "",
    boldEnglish: String,
    boldHindi: String,
    detailEnglish: String,
    detailHindi: String,
    isHindi: Boolean,
    language: SupportedLanguage = SupportedLanguage.fromIsHindi(isHindi)
) {
    // An empty or blank statementKey, which is the default, skips the repository lookup
    // altogether.
    val hudText = if (statementKey.isNotBlank()) {
        IndianLanguageRepository.getEmergencyHudStatement(statementKey, language)
    } else {
        ""
    }
    // English always uses the built-in English headline, even when a key is given. For any other
    // language a non-blank repository statement is used, and a blank one falls back to boldHindi
    // or boldEnglish by isHindi. Example: a non-English language with the key right_medical and a
    // non-blank lookup shows the looked-up text.
    val subTitle = if (language == SupportedLanguage.ENGLISH) {
        boldEnglish
    } else if (hudText.isBlank()) {
        if (isHindi) boldHindi else boldEnglish
    } else {
        hudText
    }
    
    // Shows the other text as a second line: Hindi under an English headline, and English under
    // any other headline.
    val extraLine = when (language) {
        SupportedLanguage.ENGLISH -> boldHindi
        else -> boldEnglish
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = DarkSurface)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The section reference is shown verbatim in gold in every language. No lookup is done
            // for it.
            Text(
                text = section,
                color = AccentGold,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.5.sp
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = subTitle,
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Black,
                lineHeight = 26.sp
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = extraLine,
                color = Color(0xFFD1D5DB),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Chosen by isHindi alone, with no repository lookup, so this line can differ in
            // language from the headline above.
            Text(
                text = if (isHindi) detailHindi else detailEnglish,
                color = TextSecondaryDark,
                fontSize = 12.sp,
                lineHeight = 17.sp
            )
        }
    }
}
