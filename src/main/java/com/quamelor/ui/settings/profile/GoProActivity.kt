package com.quamelor.ui.settings.profile

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import free.androidtv.vpn.proxy.purevpn.R

/**
 * Tells a free or expired account that the destination needs an upgraded account.
 */
class GoProActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only shows its layout; it reads nothing from the intent that started it.
        setContentView(R.layout.activity_go_pro)
    }
}
