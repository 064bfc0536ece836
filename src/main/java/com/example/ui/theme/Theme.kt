/*
 * Wraps content in MaterialTheme with a color scheme chosen from the dark-mode and dynamic-color
 * flags, falling back to two fixed schemes built from the palette. Every branch passes the same
 * typography value.
 */
package com.example.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Gold primary on navy; slots not set here keep darkColorScheme's defaults.
 */
private val DarkColorScheme: ColorScheme = darkColorScheme(
    primary = AccentGold,
    onPrimary = DeepNavy,
    primaryContainer = PoliceNavyDark,
    onPrimaryContainer = LightGold,
    secondary = Color(0xFF93C5FD),
    onSecondary = DeepNavy,
    tertiary = EmergencyRed,
    background = DarkBackground,
    onBackground = TextPrimaryDark,
    surface = DarkSurface,
    onSurface = TextPrimaryDark,
    surfaceVariant = DarkSurfaceVariant,
    onSurfaceVariant = TextSecondaryDark,
    error = EmergencyRed,
    onError = Color.White
)

/**
 * Navy primary on white, with gold moved to secondary; error and tertiary match the dark scheme.
 */
private val LightColorScheme: ColorScheme = lightColorScheme(
    primary = PoliceNavyLight,
    onPrimary = Color.White,
    primaryContainer = Color(0xFFDBEAFE),
    onPrimaryContainer = PoliceNavyLight,
    secondary = AccentGold,
    onSecondary = DeepNavy,
    tertiary = EmergencyRed,
    background = SlateBackgroundLight,
    onBackground = TextPrimaryLight,
    surface = SlateCardLight,
    onSurface = TextPrimaryLight,
    surfaceVariant = Color(0xFFF1F5F9),
    onSurfaceVariant = TextSecondaryLight,
    error = EmergencyRed,
    onError = Color.White
)

/**
 * Callers get the fixed schemes, following the system dark setting, unless they pass dynamicColor
 * = true.
 */
@Composable
fun AdhikarTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false, // Disabled by default
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Dynamic schemes exist only on Android 12 (API 31) and later; on older devices the flag
        // has no effect.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        content = content
    )
}
