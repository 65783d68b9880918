/*
 * A started, unbound service: creating it starts the provider with this class as the listener, and
 * destroying it stops the provider. Each fix is stored in a static field that other code reads, is
 * broadcast locally with the Location as its extra, and is handed to RestCommands as a one-item
 * list. The companion adds start and stop helpers and a GPS check.
 */
package com.obrevia.trademanager.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.IBinder

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.obrevia.trademanager.data.GpsPoint
import com.obrevia.trademanager.rest.RestCommands
import com.obrevia.wislocationprovider.LocationListener
import com.obrevia.wislocationprovider.WisLocationProvider

/**
 * Runs the location provider while started. Each filtered fix becomes the last known location, is
 * broadcast locally and is queued for the server.
 */
class LocationService : Service(), LocationListener {

    /**
     * Set in onCreate; onDestroy relies on onCreate having run first, which the service lifecycle
     * guarantees.
     */
    private lateinit var locationProvider: WisLocationProvider

    override fun onCreate() {
        super.onCreate()
        locationProvider = WisLocationProvider(this, this)
        locationProvider.start()
    }

    override fun onDestroy() {
        locationProvider.stop()
        super.onDestroy()
    }

    /**
     * Binding is not supported; the service is driven only by start and stop.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onLocationChanged(location: Location) {
        lastKnownLocation = location
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(Intent(BROADCAST_ACTION).putExtra(BROADCAST_EXTRAS, location))
        // Each fix is sent as its own one-element list; nothing is batched here.
        RestCommands.setGpsData(listOf(GpsPoint.build(location)))
    }

    companion object {
        const val BROADCAST_ACTION = "LocationService"
        const val BROADCAST_EXTRAS = "BROADCAST_EXTRAS"

        @JvmField
        var lastKnownLocation: Location? = null

        /**
         * Calling start again while the service runs does not create a second instance, so the
         * provider is started only once.
         */
        fun start(context: Context) {
            context.startService(Intent(context, LocationService::class.java))
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, LocationService::class.java))
        }

        fun isGpsEnabled(context: Context): Boolean {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Checks only the GPS provider; this is false whenever GPS is off, even if network
            // location is on.
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
    }
}
