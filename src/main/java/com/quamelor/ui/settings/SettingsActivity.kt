/*
 * Lists every installed app but this one in a single-column grid, ticking those whose package
 * names are in the saved split-tunnelling set.
 */
package com.quamelor.ui.settings

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.gartedex.common.Utilities
import free.androidtv.vpn.proxy.purevpn.R
import unnamed.AppItem
import unnamed.AppListAdapter

/**
 * Split tunnelling: the installed apps, each ticked when its traffic is to go through the proxy.
 */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // An empty saved set leaves every app unticked.
        val selected = Utilities.loadSet(this, Utilities.KEY_SPLIT_TUNNELING_PACKAGES)
        val apps = ArrayList<AppItem>()
        for (info in packageManager.getInstalledApplications(0)) {
            // Leaving out the app's own package keeps it from being picked here.
            if (info.packageName != packageName) apps.add(AppItem(info, selected.contains(info.packageName)))
        }
        val appList = findViewById<RecyclerView>(R.id.appList)
        // A span count of 1 makes the grid one vertical column.
        appList.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        appList.adapter = AppListAdapter(this, apps)
    }
}
