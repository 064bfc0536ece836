/*
 * Reads total and available RAM, CPU core count and 64-bit ABI support from the platform and packs
 * them into a DeviceHardwareProfile. The device is also placed in a DeviceTier by total RAM. No
 * state is kept, so each call queries fresh values.
 */
package com.example.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build

object DeviceHardwareManager {

    fun getHardwareProfile(context: Context): DeviceHardwareProfile {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        // If the service lookup fails, memInfo keeps its default zero fields, so both RAM figures
        // are 0 and the tier falls to BUDGET.
        activityManager?.getMemoryInfo(memInfo)

        val totalRamBytes = memInfo.totalMem
        val availRamBytes = memInfo.availMem

        // Convert bytes to gigabytes
        val gbDivisor = 1024f * 1024f * 1024f
        val totalRamGb = totalRamBytes / gbDivisor
        val availRamGb = availRamBytes / gbDivisor

        val cpuCores = Runtime.getRuntime().availableProcessors().coerceAtLeast(1)
        val is64Bit = Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()

        // Classify device tier based on physical RAM
        val tier = when {
            // Thresholds sit below the nominal sizes in the comments, so a reported 7.5 GB still
            // counts as HIGH and 5.0 GB as MID.
            totalRamGb >= 7.2f -> DeviceTier.HIGH      // 8GB+ Devices
            totalRamGb >= 5.2f -> DeviceTier.MID_HIGH   // 6GB Devices
            totalRamGb >= 3.4f -> DeviceTier.MID       // 4GB Devices
            else -> DeviceTier.BUDGET                  // 3GB or lower Devices
        }

        return DeviceHardwareProfile(
            totalRamBytes = totalRamBytes,
            totalRamGb = totalRamGb,
            availRamBytes = availRamBytes,
            availRamGb = availRamGb,
            cpuCores = cpuCores,
            is64Bit = is64Bit,
            tier = tier
        )
    }
}
