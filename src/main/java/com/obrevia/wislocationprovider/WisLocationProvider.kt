package com.obrevia.wislocationprovider

import android.content.Context
import android.location.Location

import com.obrevia.wislocationprovider.providers.AndroidNativeProvider
import com.obrevia.wislocationprovider.providers.GoogleProvider
import com.obrevia.wislocationprovider.providers.GpsProvider
import com.obrevia.wislocationprovider.providers.LocationProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WisLocationProvider(
        private val context: Context,
        private val callback: LocationListener) {

    private var provider: LocationProvider = LocationProvider.ANDROID_PROVIDER

    private var accuracy: Float = 30f

    private lateinit var gpsDataHandler: GpsDataHandler

    private lateinit var gpsProvider: GpsProvider

    /**
     * The handler must exist before the provider starts delivering fixes. Each start builds a
     * fresh handler, which resets the filter state and keeps the set accuracy. A provider still
     * running from an earlier start is stopped first.
     */
    public fun start() {
        if (this::gpsProvider.isInitialized) gpsProvider.stop()
        setProvider()
        setGpsHandler()
        startProvider()
    }

    public fun setAccuracy(accuracy: Float) {
        // Throws before start, since gpsDataHandler is lateinit; the next start keeps the value.
        gpsDataHandler.accuracy = accuracy
        this.accuracy = accuracy
    }

    public fun setNewProvider(newProvider: LocationProvider) {
        stop()
        provider = newProvider
        start()
    }

    public fun stop() {
        // Throws if called before start, since gpsProvider is lateinit.
        gpsProvider.stop()
    }

    private fun getGpsProvider(provider: LocationProvider): GpsProvider {

        return when (provider) {
            LocationProvider.ANDROID_PROVIDER -> AndroidNativeProvider(context, this::onLocationWasChanged)
            LocationProvider.GOOGLE_PROVIDER -> GoogleProvider(context, this::onLocationWasChanged)
        }
    }

    private fun onLocationWasChanged(location: Location) {
        // Each fix runs in its own IO coroutine, so handler calls can overlap and the callback
        // runs off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            gpsDataHandler.onLocationChanged(location)
        }
    }

    private fun setGpsHandler() {
        gpsDataHandler = GpsDataHandler(accuracy, callback)
    }

    private fun setProvider() {
        gpsProvider = getGpsProvider(provider)
    }

    private fun startProvider() {
        gpsProvider.start()
    }
}
