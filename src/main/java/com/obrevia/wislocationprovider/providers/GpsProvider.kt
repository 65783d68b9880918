/*
 * Common start/stop contract that both location sources implement.
 */
package com.obrevia.wislocationprovider.providers

interface GpsProvider {

    fun start()
    fun stop()

}
