/*
 * Smooths a stream of position fixes with a one-dimensional Kalman filter: each fix is blended
 * into the stored lat/lng using a weight from the running variance and the fix's accuracy. State
 * persists across calls, so one instance should follow one track in time order.
 */
package com.obrevia.wislocationprovider.filters

import com.obrevia.wislocationprovider.data.GeoPoint
import com.obrevia.wislocationprovider.utilities.LocationUtils

/**
 * Class that takes a series of LatLn locations and accuracies and then returns a gaussian average
 * of the locations
 */
class KalmanLocationFilter(
        private val qMetresPerSecond: Float
) {

    var minAccuracy = 1f
    var timeStamp = 0L
    var lat = 0.0
    var lng = 0.0
    /**
     * A negative value means no fix has been seen yet; the first call seeds the state from that
     * fix.
     */
    private var variance = -1f


    fun process(currentPosition: GeoPoint): GeoPoint {
        process(currentPosition.latitude,
                currentPosition.longitude,
                currentPosition.accuracy,
                currentPosition.time)
        // The caller's point is overwritten in place with the filtered position and then returned.
        currentPosition.latitude = lat
        currentPosition.longitude = lng
        return currentPosition
    }

    /**
     * Filters the curren postion using a gaussian average of the location results
     */
    private fun process(latMeasurement: Double,
                        lngMeasurement: Double,
                        measuredAccuracy: Float,
                        timeStampMilliseconds: Long) {
        var accuracy = measuredAccuracy

        // Accuracy is floored at minAccuracy so that a zero-accuracy fix cannot push k to exactly
        // one.
        if (accuracy < minAccuracy) accuracy = minAccuracy
        if (variance < 0) {
            timeStamp = timeStampMilliseconds
            lat = latMeasurement
            lng = lngMeasurement
            variance = accuracy * accuracy
        } else {

            // Time increment in milliseconds
            val timeIncMilliseconds = timeStampMilliseconds - timeStamp

            if (timeIncMilliseconds > 0) {
                // Uncertainty grows with elapsed time: 2000 ms at q 3 adds 2000*9/1000 = 18. A
                // timestamp that is equal or earlier adds nothing.
                variance += timeIncMilliseconds * qMetresPerSecond * qMetresPerSecond / 1000
                timeStamp = timeStampMilliseconds
            }
            // The gain weighs the estimate against the fix: variance 25 and accuracy 5 give k 0.5,
            // which leaves variance at 12.5.
            val k = variance / (variance + accuracy * accuracy)
            lat += k * (latMeasurement - lat)
            lng += k * (lngMeasurement - lng)
            lat = LocationUtils.round(lat)
            lng = LocationUtils.round(lng)
            variance *= (1 - k)
        }
    }


}
