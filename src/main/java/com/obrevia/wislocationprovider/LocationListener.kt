/*
 * Receives location fixes; GpsDataHandler implements it and forwards accepted fixes to another.
 */
package com.obrevia.wislocationprovider

import android.location.Location

interface LocationListener {
    fun onLocationChanged(location: Location)

}
