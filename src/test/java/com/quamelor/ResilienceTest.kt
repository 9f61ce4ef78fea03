/*
 * Drives the app through failure paths under Robolectric: an API that stops answering, no active
 * network, a refused VPN consent, an expired access token, a split-tunnelling choice and analytics
 * for a failed login. Most tests reach the main screen with mainAs, click a destination row or
 * button, and follow the screen that opens next. Results are read back from saved preferences,
 * started activities and services, the latest toast, ProxyConfig and the events held by the app's
 * tracker.
 */
package com.quamelor

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import api.ApiServer
import com.gartedex.common.Utilities
import com.gartedex.domain.ConnectionDataModel
import com.gartedex.domain.apiURLS.ApiURLSModel
import com.gartedex.proxy.core.LocalVpnService
import com.gartedex.proxy.core.ProxyConfig
import com.quamelor.ui.ConnectingActivity
import com.quamelor.ui.authentication.LoginActivity
import com.quamelor.ui.settings.SettingsActivity
import free.androidtv.vpn.proxy.purevpn.R
import java.net.ServerSocket
import java.nio.file.Paths
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ResilienceTest : AppTest() {

    @Test
    fun failedServerRequestFailsOverToTheDestinationsFailoverHost() {
        // An API of this test's own, which goes away once the main screen has its lists.
        val own = ApiServer.start(0, Paths.get("stubs/server/api/accounts.json"))
        // The default URL set is serialised and its base URL swapped for this server's port, then
        // saved under API_OBJECT so that the login below goes to this server.
        val urls = Utilities.getJSON(ApiURLSModel()).replace(ApiURLSModel().baseUrl, "http://127.0.0.1:${own.port()}/")
        Utilities.saveData(app, Utilities.API_OBJECT, urls)
        val main = mainAs("paid", "paid-pass")
        own.stop()
        row(main, R.id.container, "Dominican Republic").click()
        next(ConnectingActivity::class.java)
        assertEquals("http://127.0.0.1:3128", connect().first.getStringExtra("hostPort"))
        assertTrue(AppController.isConnectWithFailOver())
        // The error message names the stopped port, which ties the failure to this test's own
        // server.
        assertTrue(event("UnableToConnect").getString("ProxyErrorMessage").contains(own.port().toString()))
        val stored = ConnectionDataModel.getInstance(app)!!
        // The failover address must also be the one stored for the connection and reported by the
        // Connected event.
        assertEquals("127.0.0.1" to "3128", stored.proxyIpAddress to stored.proxyPort)
        assertEquals(true, event("Connected").getBoolean("ConnectWithFailOver"))
    }

    @Test
    fun noNetworkClosesTheConnectingScreen() {
        val main = mainAs("paid", "paid-pass")
        // With no active network, the connecting screen must finish with the no-internet toast and
        // start no further activity.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        row(main, R.id.container, "Germany").click()
        val connecting = next(ConnectingActivity::class.java)
        idleUntil("the toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_no_internet) }
        assertTrue(connecting.isFinishing)
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun deniedVpnPermissionConnectsNothing() {
        val main = mainAs("paid", "paid-pass")
        row(main, R.id.container, "Canada").click()
        val connecting = next(ConnectingActivity::class.java)
        // Cancelling the VPN consent must leave no service started and LocalVpnService not
        // running.
        answerConsent(Activity.RESULT_CANCELED)
        assertEquals(app.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast())
        assertTrue(connecting.isFinishing)
        assertNull(shadowOf(app).peekNextStartedService())
        assertFalse(LocalVpnService.IsRunning)
    }

    @Test
    fun expiredTokenIsRefreshedBeforeTheNextRequest() {
        val main = mainAs("paid", "paid-pass")
        val oldToken = Utilities.getSaveData(app, Utilities.ACCESS_TOKEN)
        // Backdating the save time by 3601 seconds makes the token just over an hour old, so the
        // next request should refresh it first.
        Utilities.saveLong(app, Utilities.ACCESS_TOKEN_TIME, System.currentTimeMillis() - 3601_000)
        main.findViewById<Button>(R.id.btnConnect).click()
        assertEquals("United States", next(ConnectingActivity::class.java).text(R.id.to))
        assertNotEquals(oldToken, Utilities.getSaveData(app, Utilities.ACCESS_TOKEN))
        // The new save time must fall within the last 60 seconds.
        assertTrue(System.currentTimeMillis() - Utilities.getSavedLong(app, Utilities.ACCESS_TOKEN_TIME) < 60_000)
        // The refreshed token serves the server request.
        assertEquals("http://198.51.100.1:3128", connect().first.getStringExtra("hostPort"))
    }

    @Test
    fun splitTunnellingChoiceReachesTheTunnel() {
        install("com.example.player")
        val main = mainAs("paid", "paid-pass")
        main.findViewById<View>(R.id.btnSettings).click()
        val settings = next(SettingsActivity::class.java)
        val grid = settings.findViewById<android.support.v7.widget.RecyclerView>(R.id.appList)
        // The single call fails the test if zero rows, or more than one, carry the installed
        // package's label.
        val row = (0 until grid.childCount).map { grid.getChildAt(it) }
                .single { it.findViewById<CheckBox>(R.id.name).text == "com.example.player" }
        // Two clicks turn the choice on and off again, which must leave the saved set empty; the
        // third click turns it back on.
        row.click()
        row.click()
        assertTrue(Utilities.loadSet(app, Utilities.KEY_SPLIT_TUNNELING_PACKAGES).isEmpty())
        row.click()
        assertTrue(row.findViewById<CheckBox>(R.id.name).isChecked)
        assertEquals(setOf("com.example.player"), Utilities.loadSet(app, Utilities.KEY_SPLIT_TUNNELING_PACKAGES))

        row(main, R.id.container, "Germany").click()
        next(ConnectingActivity::class.java)
        connect()
        // The tunnel's package set holds the chosen package plus the app's own package.
        assertEquals(setOf("com.example.player", "free.androidtv.vpn.proxy.purevpn"), ProxyConfig.Instance.packages)
    }

    @Test
    fun analyticsEventsCarryHelperProperties() {
        // The launch event is checked before any screen is built, so it comes from the app start
        // alone.
        assertTrue(event("AppLaunch").has("ApplicationLaunchTime"))
        // An API that cannot be reached: the login fails and is tracked under the "-1" identity.
        val closedPort = ServerSocket(0).use { it.localPort }
        val urls = Utilities.getJSON(ApiURLSModel()).replace(ApiURLSModel().baseUrl, "http://127.0.0.1:$closedPort/")
        Utilities.saveData(app, Utilities.API_OBJECT, urls)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.username).setText("paid")
        login.findViewById<EditText>(R.id.password).setText("paid-pass")
        login.findViewById<View>(R.id.btnLogin).click()
        idleUntil("LoginFailed") { app.tracker!!.events.any { it.name == "ProxyApp_LoginFailed" } }
        // The last event is taken as the failed login because the wait above ends once that event
        // has been tracked.
        val failed = app.tracker!!.events.last()
        assertEquals("-1", failed.distinctId)
        assertEquals("paid", failed.properties.getString("Username"))
        assertTrue(failed.properties.getString("LoginErrorMessage").isNotEmpty())
        assertEquals("android_tv", failed.properties.getString("DeviceType"))
        assertFalse(failed.properties.has("UserClientId"))
    }
}
