/*
 * Lists the six app tabs as enum constants, in declaration order.
 */
package com.example.ui

enum class AppTab {
    RIGHTS,
    SAY_THIS,
    AI_CHAT,
    KNOW_LAW,
    RECORD,
    LEGAL_AID
}
