package com.example.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Button contents of PanicEmergencyScreen; the layouts live in ComposableSingletonsPanicEmergencyScreenKt.
@Composable
fun RowScope.MicPermissionLabel() = ComposableSingletonsPanicEmergencyScreenKt.`lambda$26970624`(this)

@Composable
fun RowScope.Call112Label() = ComposableSingletonsPanicEmergencyScreenKt.`lambda$_822642252`(this)

@Composable
fun RowScope.SendSosSmsLabel() = ComposableSingletonsPanicEmergencyScreenKt.`lambda$_636965077`(this)

@Composable
fun RowScope.CallNalsaLabel() = ComposableSingletonsPanicEmergencyScreenKt.`lambda$_580151636`(this)
