/*
 * Holds the app's fixed palette as opaque Color constants, which the theme's light and dark
 * schemes draw on.
 */
package com.example.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * DeepNavy and TextPrimaryLight have the same value; DeepNavy is the on-color over gold.
 */
val DeepNavy = Color(0xFF0F172A)
val PoliceNavyLight = Color(0xFF1E3A8A)
val PoliceNavyDark = Color(0xFF172554)
val AccentGold = Color(0xFFF59E0B)
val LightGold = Color(0xFFFEF3C7)
/**
 * Both schemes use EmergencyRed as tertiary and error.
 */
val EmergencyRed = Color(0xFFDC2626)
val EmergencyRedDark = Color(0xFF991B1B)
val EmergencyRedLight = Color(0xFFFEE2E2)
val LegalSuccessGreen = Color(0xFF16A34A)
val SlateBackgroundLight = Color(0xFFF8FAFC)
val SlateCardLight = Color(0xFFFFFFFF)
val SlateBorderLight = Color(0xFFE2E8F0)
val DarkBackground = Color(0xFF090D16)
val DarkSurface = Color(0xFF111827)
val DarkSurfaceVariant = Color(0xFF1F2937)
val DarkBorder = Color(0xFF374151)
val TextPrimaryDark = Color(0xFFF9FAFB)
val TextSecondaryDark = Color(0xFF9CA3AF)
val TextPrimaryLight = Color(0xFF0F172A)
val TextSecondaryLight = Color(0xFF475569)
