/*
 * Three compatibility levels, declared in order from OPTIMAL to HIGH_RAM_WARNING.
 */
package com.example.data.model

enum class ModelCompatibilityLevel {
    OPTIMAL,
    MODERATE,
    HIGH_RAM_WARNING
}
