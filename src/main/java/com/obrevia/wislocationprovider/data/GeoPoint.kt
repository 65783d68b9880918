package com.obrevia.wislocationprovider.data

import android.location.Location

/**
 * A fix as the filters see it. Two points are equal when the values of the fix are equal; the
 * values computed against the previous point are not compared.
 */
data class GeoPoint(
        var latitude: Double,
        var longitude: Double,
        val accuracy: Float,
        val time: Long,
        val elapsedRealTimeNanos: Long,
        var speed: Float,
        private val hasSpeed: Boolean) {

    var timeFromPreviousPoint: Double = 0.0
    var distanceFromPreviousPoint: Int = 0
    var acceleration: Float = 0f

    constructor(location: Location) : this(location.latitude, location.longitude, location.accuracy,
            location.time, location.elapsedRealtimeNanos, location.speed, location.hasSpeed())

    fun hasSpeed(): Boolean = hasSpeed
}
