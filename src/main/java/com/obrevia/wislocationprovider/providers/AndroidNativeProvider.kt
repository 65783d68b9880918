/*
 * Wraps the platform LocationManager as a GpsProvider. start subscribes a listener to the GPS
 * provider, and each fix is passed straight to onLocationWasChanged; stop unsubscribes that same
 * listener. The listener is built once in init, so start and stop can be repeated on one instance.
 */
package com.obrevia.wislocationprovider.providers

import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper

class AndroidNativeProvider(context: Context,
                            private val onLocationWasChanged: (Location) -> Unit) : GpsProvider {

    private lateinit var locationListener: LocationListener
    private val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    init {
        locationManager.getBestProvider(buildLocationCriteria(), true)
        createLocationListener()
    }

    companion object {
        private const val MIN_TIME_MILLISECONDS = 1000L
        private const val MIN_DISTANCE_METERS = 3L
    }

    override fun start() {
        // Always uses the GPS provider, with callbacks on the main thread. Updates come at most
        // once a second and only after three metres of movement. Without location permission this
        // call throws SecurityException.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                MIN_TIME_MILLISECONDS,
                MIN_DISTANCE_METERS.toFloat(),
                locationListener,
                Looper.getMainLooper())
    }

    override fun stop() {
        locationManager.removeUpdates(locationListener)
    }

    private fun buildLocationCriteria(): Criteria {
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_LOW
        criteria.powerRequirement = Criteria.POWER_LOW
        criteria.isSpeedRequired = true
        criteria.isBearingRequired = true
        return criteria
    }

    private fun createLocationListener() {
        // Only position changes are forwarded; status changes and enable or disable events are
        // ignored.
        locationListener = object: LocationListener{
            override fun onLocationChanged(location: Location) {
                 onLocationWasChanged(location)
            }

            override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {

            }

            override fun onProviderDisabled(provider: String) {

            }

            override fun onProviderEnabled(provider: String) {

            }

        }
    }
}
