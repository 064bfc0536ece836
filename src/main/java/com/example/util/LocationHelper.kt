/*
 * Reads device position through the platform LocationManager for any caller holding a Context.
 * Permission checks feed permittedProviders, which decides the providers that both lookups may
 * query. A cached fix is picked by newest timestamp, while a live fix is awaited as a suspending
 * call that a timeout bounds. Both paths turn the framework Location into GpsCoordinates through
 * one private extension. The object keeps no state, and each lookup returns null rather than
 * failing when permission or a provider is missing.
 */
package com.example.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.provider.Settings
import androidx.core.content.ContextCompat
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Location through the framework LocationManager (no Play services). A fresh fix comes from the GPS
 * provider when it is on and fine location is granted, otherwise from the network provider.
 */
object LocationHelper {

    /**
     * True when either the GPS or the network provider is on, so a device with only network
     * location on also counts; a missing LocationManager counts as off.
     */
    fun isGpsEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    // Either fine or coarse location is enough.
    fun hasLocationPermission(context: Context): Boolean {
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    fun openLocationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
            // NEW_TASK lets an application context start it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    /**
     * The newest fix any permitted provider still holds; null without permission or without a fix.
     */
    @SuppressLint("MissingPermission")
    fun getLastKnownCoordinates(context: Context): GpsCoordinates? {
        // With no permission the provider list is empty, and maxByOrNull then yields null.
        // Example: a GPS fix with time 1000 and a network fix with time 2000 give the network fix.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return permittedProviders(context)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
            ?.toCoordinates()
    }

    /**
     * Requests one fresh fix and waits at most timeoutMs for it. Returns null on timeout, without
     * permission, or when no usable provider is on.
     */
    @SuppressLint("MissingPermission")
    suspend fun getCurrentCoordinates(context: Context, timeoutMs: Long): GpsCoordinates? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        // Takes the first enabled provider in permittedProviders order, so GPS wins when fine
        // permission is held and GPS is on; a disabled GPS falls through to network.
        val provider = permittedProviders(context).firstOrNull { manager.isProviderEnabled(it) } ?: return null
        // On timeout the inner suspension is cancelled, which runs its invokeOnCancellation
        // handler to stop the pending request, and the result is null.
        val location = withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine<Location?> { continuation ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val signal = CancellationSignal()
                    continuation.invokeOnCancellation { signal.cancel() }
                    // Delivers one result, which may be null, on the main thread; the isActive
                    // check skips resuming once the wait has already ended.
                    manager.getCurrentLocation(provider, signal, ContextCompat.getMainExecutor(context)) { fix ->
                        if (continuation.isActive) continuation.resume(fix)
                    }
                } else {
                    val listener = object : LocationListener {
                        override fun onLocationChanged(fix: Location) {
                            if (continuation.isActive) continuation.resume(fix)
                        }

                        // Abstract before API 30.
                        @Deprecated("Deprecated in Java")
                        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
                        // Provider changes are ignored here, so a provider turned off mid-wait
                        // leaves the timeout to end the call.
                        override fun onProviderEnabled(provider: String) {}
                        override fun onProviderDisabled(provider: String) {}
                    }
                    // Removing the listener on cancellation stops a timed-out request from staying
                    // registered with the provider.
                    continuation.invokeOnCancellation { manager.removeUpdates(listener) }
                    @Suppress("DEPRECATION")
                    manager.requestSingleUpdate(provider, listener, Looper.getMainLooper())
                }
            }
        }
        // Null comes from a timeout or from a null fix on API 30 and later.
        return location?.toCoordinates()
    }

    // Below API 31 the GPS provider needs fine location, so coarse alone uses the network provider.
    private fun permittedProviders(context: Context): List<String> = when {
        // Order matters: getCurrentCoordinates uses the first enabled entry, so GPS is listed
        // before network.
        isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) ->
            listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION) ->
            listOf(LocationManager.NETWORK_PROVIDER)
        else -> emptyList()
    }

    private fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Accuracy becomes 0f when the fix has none, and a null provider name is reported as "GPS".
     */
    private fun Location.toCoordinates(): GpsCoordinates = GpsCoordinates(
        latitude = latitude,
        longitude = longitude,
        accuracyMeters = if (hasAccuracy()) accuracy else 0f,
        provider = provider ?: "GPS"
    )
}
