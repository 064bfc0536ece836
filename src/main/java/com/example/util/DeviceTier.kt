package com.example.util

/**
 * Ordered from least to most RAM, matching the thresholds in DeviceHardwareManager.
 */
enum class DeviceTier {
    BUDGET,    // ≤ 3GB RAM
    MID,       // ~ 4GB RAM
    MID_HIGH,  // ~ 6GB RAM
    HIGH       // 8GB+ RAM
}
