package com.gartedex.proxy.core

import android.content.Intent
import android.net.VpnService
import android.util.Log

/**
 * Stand-in for the device tunnel, which is not rebuilt here: it takes the proxy's host and port
 * from the "hostPort" extra and the credentials and packages from ProxyConfig, reports connected
 * when it starts and disconnected when it is destroyed. No traffic is routed through it.
 */
class LocalVpnService : VpnService() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val hostPort = intent?.getStringExtra("hostPort")
        Log.i(Constant.TAG, "tunnel to $hostPort as ${ProxyConfig.Instance.username}, packages ${ProxyConfig.Instance.packages}")
        // Set before the listeners are told, so a listener reading IsRunning sees the new state.
        IsRunning = true
        onStatusChanged("connected", true)
        // Not sticky: a service the system kills is not started again with a null intent.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Cleared before the listeners are told, as in onStartCommand.
        IsRunning = false
        onStatusChanged("disconnected", false)
        super.onDestroy()
    }

    companion object {
        @JvmField
        var IsRunning: Boolean = false

        private val listeners = ArrayList<OnStatusChangedListener>()

        fun addOnStatusChangedListener(listener: OnStatusChangedListener) {
            // The same listener added twice is kept once, so it is told once per change.
            if (!listeners.contains(listener)) listeners.add(listener)
        }

        fun removeOnStatusChangedListener(listener: OnStatusChangedListener) {
            listeners.remove(listener)
        }

        /**
         * Tells every listener; a listener may add or remove listeners while it is told.
         */
        fun onStatusChanged(status: String, isRunning: Boolean) {
            // A listener added during this loop is first told at the next change.
            for (listener in listeners.toList()) listener.onStatusChanged(status, isRunning)
        }
    }
}
