/*
 * Wraps Google's fused location client as a GpsProvider. It requests high-accuracy fixes about
 * every second and forwards the latest fix of each batch to onLocationWasChanged. start must run
 * before stop, because stop removes the callback that start created.
 */
package com.obrevia.wislocationprovider.providers

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class GoogleProvider(context: Context,
                     private val onLocationWasChanged: (Location) -> Unit): GpsProvider {

    private val client = LocationServices.getFusedLocationProviderClient(context)
    private lateinit var locationCallback: LocationCallback

    companion object {
        private const val UPDATE_INTERVAL_MS = 1000L
    }

    override fun start() {
        // A new callback is made on every start, so calling start twice without stop leaves the
        // older one registered.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                onLocationWasChanged(locationResult.lastLocation)

            }
        }
        client.requestLocationUpdates(buildLocationRequest(), locationCallback, Looper.getMainLooper())
    }

    private fun buildLocationRequest(): LocationRequest {
        val request = LocationRequest()
        request.interval = UPDATE_INTERVAL_MS
        // Fixes requested by other apps may be accepted as often as every 500 ms.
        request.fastestInterval = 500
        request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        return request
    }

    override fun stop() {
        client.removeLocationUpdates(locationCallback)
    }
}
