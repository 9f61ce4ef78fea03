/*
 * Receives log lines and status changes, with running state, from LocalVpnService.
 */
package com.gartedex.proxy.core

interface OnStatusChangedListener {
    fun onLogReceived(logString: String)
    fun onStatusChanged(status: String, isRunning: Boolean?)
}
