/*
 * Snapshot of trial state; the handshake and clock-rollback flags and the expiry default to false
 * and empty when omitted.
 */
package com.example.license

data class TrialStatus(
    val isTrialActive: Boolean,
    val trialDaysLeft: Int,
    val message: String,
    val isHandshakeRequired: Boolean = false,
    val isClockRollback: Boolean = false,
    val trialExpiresAt: String = ""
)
