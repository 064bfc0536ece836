/*
 * Lists the four licensing states, from an active license or trial to lockout.
 */
package com.example.license

enum class LicenseAccessMode {
    ACTIVE_LICENSE,
    ACTIVE_TRIAL,
    HANDSHAKE_REQUIRED,
    EXPIRED_LOCKOUT
}
