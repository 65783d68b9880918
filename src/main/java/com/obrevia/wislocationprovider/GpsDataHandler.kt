/*
 * Screens raw location fixes before passing them on: each fix must carry a speed and an accuracy
 * within the limit, the first fix becomes the baseline, and repeats are dropped. The rest go
 * through a Kalman filter and get time, distance, acceleration and speed relative to the stored
 * point. They are rejected if they moved farther than plausible. An accepted fix faster than
 * MIN_SPEED is forwarded to the callback as the raw Location, and the filtered point replaces the
 * baseline either way.
 */
package com.obrevia.wislocationprovider

import android.location.Location
import android.util.Log

import com.obrevia.trademanager.BuildConfig
import com.obrevia.wislocationprovider.data.GeoPoint
import com.obrevia.wislocationprovider.filters.KalmanLocationFilter
import com.obrevia.wislocationprovider.utilities.LocationUtils

import kotlin.math.max

class GpsDataHandler(
        var accuracy: Float,
        var callback: LocationListener) : LocationListener {

    /**
     * Baseline for every delta; set from the first accepted fix and replaced only by points that
     * pass the plausibility check.
     */
    private lateinit var previousGeoPoint: GeoPoint

    private val kalmanLocationFilter = KalmanLocationFilter(Q_METRES_PER_SECOND)

    override fun onLocationChanged(location: Location) {

        // In alpha builds, locations without a speed get a fixed test speed
        if (BuildConfig.BUILD_TYPE.contentEquals("alpha")) {
            if (!location.hasSpeed() || location.speed == 0f) {
                location.speed = 10f
            }
        }

        if (!location.hasSpeed()) return

        val currentGeoPoint = GeoPoint(location)

        // Keeps fixes with 0 < accuracy <= limit; with a limit of 30, a fix at 25 passes and one
        // at 35 or 0 is dropped.
        if (0 >= currentGeoPoint.accuracy || currentGeoPoint.accuracy > accuracy) return

        if (!this::previousGeoPoint.isInitialized) {
            previousGeoPoint = currentGeoPoint
            return
        }

        if (currentGeoPoint == previousGeoPoint) {
            Log.d(TAG, "current geo point same as previous")
            return
        }

        val filteredPosition = kalmanLocationFilter.process(currentGeoPoint)
        filteredPosition.timeFromPreviousPoint = calculateTimeDelta(
                filteredPosition,
                previousGeoPoint)

        filteredPosition.distanceFromPreviousPoint = LocationUtils.distanceTo(
                filteredPosition,
                previousGeoPoint)

        filteredPosition.acceleration = calculateAcceleration(
                filteredPosition,
                previousGeoPoint)

        filteredPosition.speed = calculateSpeed(filteredPosition)

        if (!isLocationBetterThanLast(filteredPosition, previousGeoPoint)) return

        if (filteredPosition.speed > MIN_SPEED) callback.onLocationChanged(location)

        previousGeoPoint = filteredPosition
    }

    private fun calculateTimeDelta(currentPosition: GeoPoint, previousPosition: GeoPoint): Double {
        // Converts nanoseconds to seconds, since 10e-10 equals 1e-9: a gap of 2,000,000,000 ns
        // gives 2.0.
        return (currentPosition.elapsedRealTimeNanos - previousPosition.elapsedRealTimeNanos) * 10e-10
    }

    private fun calculateAcceleration(currentPosition: GeoPoint, previousPosition: GeoPoint): Float {
        return ((currentPosition.speed - previousPosition.speed) / currentPosition.timeFromPreviousPoint).toFloat()
    }

    private fun calculateSpeed(currentPosition: GeoPoint): Float {
        return if (!currentPosition.hasSpeed())
            (currentPosition.distanceFromPreviousPoint / currentPosition.timeFromPreviousPoint).toFloat()
        else currentPosition.speed
    }

    private fun isLocationBetterThanLast(currentPosition: GeoPoint, previousPosition: GeoPoint): Boolean {
        // Example: speeds 2 and 4 average 3, which is raised to the 5 floor; with 2 s elapsed and
        // a previous accuracy of 10 the limit is 20 m, so a 15 m move passes.
        val averagedCurrentSpeed = max(DEFAULT_SPEED_MPS, ((currentPosition.speed + previousPosition.speed) / 2).toDouble())
        val maxDistance = averagedCurrentSpeed * currentPosition.timeFromPreviousPoint + previousPosition.accuracy
        return currentPosition.distanceFromPreviousPoint < maxDistance
    }

    companion object {
        // Q is metres/second.
         const val Q_METRES_PER_SECOND = 75f

        private const val DEFAULT_SPEED_MPS = 5.0
        private const val TAG = "GpsDataHandler"
        private const val MIN_SPEED = 1
    }
}
