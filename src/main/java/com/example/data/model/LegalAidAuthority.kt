/*
 * Holds one state's legal aid contacts, with fixed defaults for the national helpline and
 * emergency numbers.
 */
package com.example.data.model

data class LegalAidAuthority(
    val stateName: String,
    val stateNameHindi: String,
    val helplineNumber: String,
    val nationalHelpline: String = "15100",
    val website: String,
    val address: String,
    val emergencyContact: String = "112"
)
