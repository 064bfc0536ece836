/*
 * Holds compile-time licensing constants: the server endpoint, app name, slug and version, and the
 * store and portal pages.
 */
package com.example.license

/**
 * Static license configuration for this application.
 */
object LicenseConfig {
    const val LICENSE_SERVER_URL = "https://licensing.example/apps_suite/license.php"
    const val APP_NAME = "ADHIKAR"
    const val APP_SLUG = "adhikar"
    const val APP_VERSION = "1.0.0"
    /**
     * The slug query parameter repeats APP_SLUG as literal text, so both must be kept equal.
     */
    const val STORE_URL = "https://licensing.example/apps_suite/product.php?slug=adhikar"
    const val PORTAL_URL = "https://licensing.example/apps_suite/portal.php"
}
