/*
 * Asks the user for VPN consent, then hands off to ProxyManager.initiateConnect. A null result
 * from VpnService.prepare means consent already exists, so onActivityResult is called directly
 * with RESULT_OK. Refusal clears the running flag and notifies listeners with
 * PROXY_PERMISSION_CANCELED, and the activity finishes in either case.
 */
package com.gartedex.proxy.core

import android.app.Activity
import android.content.Intent
import android.net.VpnService

import com.gartedex.proxy.ProxyManager

class GrantPermissionsActivity : Activity() {

    override fun onStart() {
        super.onStart()
        try {
            val startIntent = VpnService.prepare(this)
            if (startIntent == null) {
                // Passing VPN_PREPARE lets the handler proceed to connect.
                onActivityResult(VPN_PREPARE, Activity.RESULT_OK, null);
            } else {
                startActivityForResult(startIntent, VPN_PREPARE);
            }
        } catch (e: Exception) {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == VPN_PREPARE) {
            if (resultCode == Activity.RESULT_OK) {
                ProxyManager.initiateConnect(getActivity())
            } else {
                LocalVpnService.IsRunning = false
                LocalVpnService.onStatusChanged(ProxyManager.PROXY_PERMISSION_CANCELED, false)
            }
            finish()
        }
    }

    private fun getActivity(): Activity {
        return this
    }

    companion object {
        /**
         * This request code is how onActivityResult recognizes the consent result.
         */
        private const val VPN_PREPARE = 0
    }

}
