/*
 * Asks ConnectivityManager afresh on each read whether the active network is connected.
 */
package com.gartedex.common

import android.content.Context
import android.net.ConnectivityManager

class ConnectionDetector(private val context: Context) {

    /**
     * True when the active network is connected.
     */
    val isConnectingToInternet: Boolean
        get() {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network the call yields null, which is read as false.
            return cm.activeNetworkInfo?.isConnected == true
        }
}
