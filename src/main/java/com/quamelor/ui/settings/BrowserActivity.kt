/*
 * Loads a bundled asset page into a WebView, picked by the "code" extra.
 */
package com.quamelor.ui.settings

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.webkit.WebView
import free.androidtv.vpn.proxy.purevpn.R

/**
 * Shows the privacy policy (code 1) or the terms and conditions (code 2).
 */
class BrowserActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        // Only 2 picks the terms; a missing extra (default 1) or any other value shows the privacy
        // policy.
        val page = if (intent.getIntExtra("code", 1) == 2) "terms.html" else "privacy_policy.html"
        findViewById<WebView>(R.id.webView).loadUrl("file:///android_asset/$page")
    }
}
