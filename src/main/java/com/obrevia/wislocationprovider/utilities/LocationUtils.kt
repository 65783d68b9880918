package com.obrevia.wislocationprovider.utilities

import com.obrevia.wislocationprovider.data.GeoPoint
import kotlin.math.roundToLong

object LocationUtils {

    fun distanceTo(startPoint: GeoPoint, endPoint: GeoPoint): Int {
        // Degrees to radians factor, a float literal widened to double
        val degToRad = 0.017453292f.toDouble()

        val startLatRads = startPoint.latitude * degToRad
        val startLngRads = startPoint.longitude * degToRad
        val endLatRads = endPoint.latitude * degToRad
        val endLngRads = endPoint.longitude * degToRad

        // Equatorial radius in metres, so the result is in metres.
        val earthRadius = 6378137.0
        val cosStartLat = Math.cos(startLatRads)
        val cosEndLat = Math.cos(endLatRads)
        // Central angle by the spherical law of cosines
        val angle = Math.acos(Math.cos(startLngRads) * cosStartLat * cosEndLat * Math.cos(endLngRads)
                + cosStartLat * Math.sin(startLngRads) * cosEndLat * Math.sin(endLngRads)
                + Math.sin(startLatRads) * Math.sin(endLatRads))
        return (angle * earthRadius).toInt()
    }

    /**
     * Keeps 7 decimal places, e.g. 51.12345678 becomes 51.1234568.
     */
    fun round(value: Double): Double {
        // Rounds to 7 decimal places
        return (value * 1E7).roundToLong() / 1E7
    }
}
