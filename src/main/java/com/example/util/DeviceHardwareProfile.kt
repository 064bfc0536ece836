/*
 * Holds one hardware snapshot and turns it into display text: RAM to one decimal place, plus an
 * English or Hindi tier label.
 */
package com.example.util

import java.util.Locale

data class DeviceHardwareProfile(
    val totalRamBytes: Long,
    val totalRamGb: Float,
    val availRamBytes: Long,
    val availRamGb: Float,
    val cpuCores: Int,
    val is64Bit: Boolean,
    val tier: DeviceTier
) {
    /**
     * Locale.US keeps a dot as the decimal separator, so 5.63 shows as "5.6 GB".
     */
    fun getTotalRamFormatted(): String = String.format(Locale.US, "%.1f GB", totalRamGb)
    fun getAvailRamFormatted(): String = String.format(Locale.US, "%.1f GB", availRamGb)

    /**
     * Since this when has no else, adding a DeviceTier value stops compilation until it gets a
     * label here.
     */
    fun getTierLabel(): String = when (tier) {
        DeviceTier.HIGH -> "High Performance (8GB+ RAM)"
        DeviceTier.MID_HIGH -> "Mid-High Performance (6GB RAM)"
        DeviceTier.MID -> "Mid-Range Device (4GB RAM)"
        DeviceTier.BUDGET -> "Budget Device (≤3GB RAM)"
    }

    fun getTierLabelHindi(): String = when (tier) {
        DeviceTier.HIGH -> "उच्च क्षमता (8GB+ रैम)"
        DeviceTier.MID_HIGH -> "मध्यम-उच्च क्षमता (6GB रैम)"
        DeviceTier.MID -> "मध्यम फोन (4GB रैम)"
        DeviceTier.BUDGET -> "किफायती फोन (≤3GB रैम)"
    }
}
