/*
 * Builds LoginActivity from the launch intent that the package manager reports for the app, and
 * checks that the screen has username and password fields and a login button whose label matches
 * the login string.
 */
package com.quamelor

import android.widget.Button
import android.widget.EditText
import com.quamelor.ui.authentication.LoginActivity
import free.androidtv.vpn.proxy.purevpn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric

class LaunchTest : AppTest() {

    @Test
    fun launcherShowsTheLoginForm() {
        // The !! fails the test at once if the package has no launcher entry.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val login = Robolectric.buildActivity(LoginActivity::class.java, launcher).setup().get()
        assertNotNull(login.findViewById<EditText>(R.id.username))
        assertNotNull(login.findViewById<EditText>(R.id.password))
        assertEquals(app.getString(R.string.login), login.findViewById<Button>(R.id.btnLogin).text.toString())
    }
}
