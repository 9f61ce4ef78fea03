package com.gartedex.common

/**
 * Told whether the device has a working network connection.
 */
interface ConnectivityListener {
    /**
     * Called when a working connection is there; onDisconnected when there is none.
     */
    fun onConnected()
    fun onDisconnected()
}
