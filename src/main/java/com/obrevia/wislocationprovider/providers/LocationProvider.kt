/*
 * Two provider kinds, mirroring AndroidNativeProvider and GoogleProvider.
 */
package com.obrevia.wislocationprovider.providers

enum class LocationProvider {
    ANDROID_PROVIDER,
    GOOGLE_PROVIDER
}
