package com.example.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Button contents of PanicEmergencyScreen; the layouts live in ComposableSingletonsPanicEmergencyScreenKt.
@Composable
fun RowScope.MicPermissionLabel() = ComposableSingletonsPanicEmergencyScreenKt.startLabel(this)

@Composable
fun RowScope.Call112Label() = ComposableSingletonsPanicEmergencyScreenKt.call112Label(this)

@Composable
fun RowScope.SendSosSmsLabel() = ComposableSingletonsPanicEmergencyScreenKt.sosSmsLabel(this)

@Composable
fun RowScope.CallNalsaLabel() = ComposableSingletonsPanicEmergencyScreenKt.legalAidLabel(this)
