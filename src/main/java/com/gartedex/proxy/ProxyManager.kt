/*
 * Keeps proxy settings in companion-object state and starts the local VPN service with them. A
 * connect overload stores the settings and opens GrantPermissionsActivity. Once VPN consent is
 * granted, that activity calls initiateConnect, which copies credentials and packages into
 * ProxyConfig.Instance and starts LocalVpnService. disconnect stops the intent that
 * initiateConnect saved and clears LocalVpnService.IsRunning.
 */
package com.gartedex.proxy

import android.content.Context
import android.content.Intent

import com.gartedex.proxy.core.GrantPermissionsActivity
import com.gartedex.proxy.core.LocalVpnService
import com.gartedex.proxy.core.OnStatusChangedListener
import com.gartedex.proxy.core.ProxyConfig
import com.gartedex.proxy.properties.ConnectionProperties
import com.gartedex.proxy.properties.Credentials

import java.util.HashSet

class ProxyManager {
    companion object{
        private var proxyProperties: ConnectionProperties? = null
        private var credentials: Credentials? = null
        /**
         * The three-argument connect leaves this unchanged, so a set from an earlier four-argument
         * call is still applied.
         */
        private var packages: HashSet<String>? = null
        private var serviceIntent: Intent? = null

        const val PROXY_PERMISSION_CANCELED = "proxy_permission_canceled"

        internal fun initiateConnect(context: Context) {
            credentials?.let {
                ProxyConfig.Instance.setAuth(it.username, it.password)
            }

            packages?.let {
                ProxyConfig.Instance.packages = it
            }

            serviceIntent = Intent(context, LocalVpnService::class.java)
            proxyProperties?.let {
                serviceIntent!!.putExtra("hostPort", "http://" + it.host + ":" + it.port)

            }
            context.startService(serviceIntent)
        }


        fun connect(context: Context, proxyProperties: ConnectionProperties, credentials: Credentials) {
            this.proxyProperties = proxyProperties
            this.credentials = credentials
            context.startActivity(Intent(context, GrantPermissionsActivity::class.java))
        }

        fun connect(context: Context, proxyProperties: ConnectionProperties, credentials: Credentials, packages: HashSet<String>) {
            this.proxyProperties = proxyProperties
            this.credentials = credentials
            this.packages = packages
            context.startActivity(Intent(context, GrantPermissionsActivity::class.java))
        }

        fun  isConnected():Boolean{
            return LocalVpnService.IsRunning
        }


        fun disconnect(context: Context) {
            // The intent is null when initiateConnect never ran, for example if permission was
            // refused; then only the flag is reset.
            if (serviceIntent != null) {
                context.stopService(serviceIntent)
            }
            LocalVpnService.IsRunning = false


        }

        fun addOnStatusChangedListener(onStatusChangedListener: OnStatusChangedListener) {
            LocalVpnService.addOnStatusChangedListener(onStatusChangedListener)
        }

        fun removeOnStatusChangedListener(onStatusChangedListener: OnStatusChangedListener) {
            LocalVpnService.removeOnStatusChangedListener(onStatusChangedListener)
        }
    }
}
