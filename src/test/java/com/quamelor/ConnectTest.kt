/*
 * Tests choosing a destination and connecting, after logging in through mainAs: the country and
 * channel grids, the connecting screen, the tunnel the app starts, what is shown and tracked once
 * connected, refusals for free, expired and disabled accounts, cancelling and disconnecting.
 * connect stands in for the host, answering the VPN consent and starting LocalVpnService from the
 * intent the app sent, so the service reports connected straight away.
 */
package com.quamelor

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.gartedex.domain.ConnectionDataModel
import com.gartedex.domain.models.proxy.CountryModel
import com.gartedex.proxy.core.LocalVpnService
import com.gartedex.proxy.core.ProxyConfig
import com.quamelor.ui.ConnectingActivity
import com.quamelor.ui.MainActivity
import com.quamelor.ui.settings.profile.GoProActivity
import free.androidtv.vpn.proxy.purevpn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast

class ConnectTest : AppTest() {

    @Test
    fun gridsShowCountriesAndChannelsAndTheDefaultDestination() {
        val main = mainAs("paid", "paid-pass")
        val us = row(main, R.id.container, "United States")
        // The flag is checked by the drawable resource it was created from.
        assertEquals(R.drawable.us, shadowOf(us.findViewById<ImageView>(R.id.flag).drawable).createdFromResId)
        assertFalse(rows(main, R.id.container).any { it.lockShown() })
        // Before any click the stored destination is the United States, shown as the connect
        // target.
        assertEquals("US", ConnectionDataModel.getInstance(app)!!.code)
        assertEquals("United States", main.text(R.id.connectToTitle))

        assertEquals(listOf("Movies Plus", "Sports Live", "News 24", "Kids Club"), titles(main, R.id.containerChannels))
        val icon = row(main, R.id.containerChannels, "News 24").findViewById<ImageView>(R.id.channelImage).drawable as BitmapDrawable
        // The icon is decoded to a bitmap 48 pixels wide.
        assertEquals(48, icon.bitmap.width)
    }

    @Test
    fun freeUserSeesAllowedCountriesFirstAndLocks() {
        val main = mainAs("free", "free-pass")
        // For a free account the allowed countries come first without a lock, the third row is
        // locked, and every channel is locked.
        assertEquals(listOf("United States", "United Kingdom"), titles(main, R.id.container).take(2))
        assertEquals(listOf(false, false, true), rows(main, R.id.container).take(3).map { it.lockShown() })
        assertTrue(rows(main, R.id.containerChannels).all { it.lockShown() })
    }

    @Test
    fun connectByCountry() {
        val main = mainAs("paid", "paid-pass")
        row(main, R.id.container, "Germany").click()
        // The click stores the destination before the connecting screen opens.
        assertEquals("DE", ConnectionDataModel.getInstance(app)!!.code)
        val connecting = next(ConnectingActivity::class.java)
        assertEquals("Germany", connecting.text(R.id.to))
        val (tunnel, _) = connect()
        // The tunnel gets the proxy as an http URL with host and port in its "hostPort" extra, and
        // the credentials go into ProxyConfig.
        assertEquals("http://198.51.100.3:3128", tunnel.getStringExtra("hostPort"))
        assertEquals("paid", ProxyConfig.Instance.username)
        // No app picked for split tunnelling: the set stays empty, without the app's own package.
        assertEquals(emptySet<String>(), ProxyConfig.Instance.packages)
        // A connected report closes the connecting screen, shows a toast and switches the main
        // screen to its connected layout.
        assertTrue(connecting.isFinishing)
        assertEquals(app.getString(R.string.you_are_now_connected, "Germany"), ShadowToast.getTextOfLatestToast())
        assertEquals("Germany", main.text(R.id.connectedTo))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.connectedLayout).visibility)
        assertEquals("Germany", event("Connect").getString("SelectedCountry"))
        val connected = event("Connected")
        assertEquals("Germany" to "198.51.100.3", connected.getString("SelectedCountry") to connected.getString("serverAddress"))
        assertEquals("paid" to "Country", connected.getString("Username") to connected.getString("SelectedServerType"))
        // time must be a date and time to the second, with no zone or fraction.
        assertTrue(connected.getString("time").matches(Regex("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d")))
    }

    @Test
    fun aCodeWhoseFlagHasAnotherNameConnectsByItsOwnCode() {
        val main = mainAs("paid", "paid-pass")
        val dominican = row(main, R.id.container, "Dominican Republic")
        // "do" is a Java keyword, so the flag's resource is do_, while the country keeps DO as its
        // code.
        assertEquals(R.drawable.do_, shadowOf(dominican.findViewById<ImageView>(R.id.flag).drawable).createdFromResId)
        dominican.click()
        val connecting = next(ConnectingActivity::class.java)
        assertEquals(R.drawable.do_, shadowOf(connecting.findViewById<ImageView>(R.id.toFlag).drawable).createdFromResId)
        assertEquals("http://198.51.100.6:3128", connect().first.getStringExtra("hostPort"))
        assertEquals(R.drawable.do_, shadowOf(main.findViewById<ImageView>(R.id.connectedImage).drawable).createdFromResId)
        assertEquals("DO", CountryModel.getInstance(app)!!.code)
    }

    @Test
    fun connectByChannelLaunchesTheChannelsApp() {
        // Installs a package with a leanback launcher activity, so the app has something to launch
        // after a channel connects.
        install("com.example.news")
        val player = ComponentName("com.example.news", "com.example.news.Player")
        shadowOf(app.packageManager).addActivityIfNotPresent(player)
        shadowOf(app.packageManager).addIntentFilterForActivity(player, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER) })

        val main = mainAs("paid", "paid-pass")
        // A main screen that was opened again and closed is told of no later connection.
        Robolectric.buildActivity(MainActivity::class.java).setup().destroy()
        row(main, R.id.containerChannels, "News 24").click()
        assertEquals("News 24", next(ConnectingActivity::class.java).text(R.id.to))
        assertEquals("http://198.51.100.103:8080", connect().first.getStringExtra("hostPort"))
        assertEquals("News 24", main.text(R.id.connectedTo))
        idleUntil("the channel's app") { shadowOf(app).peekNextStartedActivity()?.component == player }
        // Draining the queue of started activities must find the player launched exactly once.
        assertEquals(1, generateSequence { shadowOf(app).nextStartedActivity }.count { it.component == player })
    }

    @Test
    fun channelSiteOpensOnAmazonDevices() {
        // On a device reporting amazon as its maker, connecting to a channel opens its website.
        ShadowBuild.setManufacturer("amazon")
        val main = mainAs("paid", "paid-pass")
        row(main, R.id.containerChannels, "Sports Live").click()
        next(ConnectingActivity::class.java)
        connect()
        idleUntil("the channel's site") { shadowOf(app).peekNextStartedActivity()?.data?.toString() == "https://sports.example/" }
    }

    /**
     * Waits for whichever comes first, a started activity or a toast. With toast null the refusal
     * must be GoProActivity; otherwise the toast must match and no activity may start. Resetting
     * the toast keeps the next wait from seeing this one.
     */
    private fun assertRefused(toast: String?) {
        idleUntil("the answer") { shadowOf(app).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null }
        if (toast == null) {
            assertNotNull(next(GoProActivity::class.java))
        } else {
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(app).peekNextStartedActivity())
        }
        ShadowToast.reset()
    }

    @Test
    fun freeAndLapsedAccountsAreSentToUpgradeOrRefused() {
        val free = mainAs("free", "free-pass")
        row(free, R.id.container, "Germany").click()
        // A free account is sent to upgrade for a locked country and for any channel.
        assertRefused(null)
        row(free, R.id.containerChannels, "Movies Plus").click()
        assertRefused(null)

        // An expired free account is sent to upgrade even for the United States, which a free
        // account may use; expired paid and disabled accounts get a toast instead.
        row(mainAs("expiredfree", "expired-pass"), R.id.container, "United States").click()
        assertRefused(null)
        row(mainAs("expiredpaid", "expired-pass"), R.id.container, "Germany").click()
        assertRefused("This user account is expired.\nRenew your account from provider.example.")
        row(mainAs("disabled", "disabled-pass"), R.id.containerChannels, "News 24").click()
        assertRefused("This user account is disabled")
    }

    @Test
    fun connectButtonReconnectsToTheStoredDestination() {
        // The connect button is refused for expired accounts just as a grid click is.
        mainAs("expiredpaid", "expired-pass").findViewById<Button>(R.id.btnConnect).click()
        assertRefused("This user account is expired.\nRenew your account from provider.example.")
        mainAs("expiredfree", "expired-pass").findViewById<Button>(R.id.btnConnect).click()
        assertRefused(null)
        mainAs("paid", "paid-pass").findViewById<Button>(R.id.btnConnect).click()
        // For a paid account it connects to the stored default, the United States.
        assertEquals("United States", next(ConnectingActivity::class.java).text(R.id.to))
    }

    @Test
    fun cancelWhileConnecting() {
        val main = mainAs("paid", "paid-pass")
        row(main, R.id.container, "Canada").click()
        val controller = nextController(ConnectingActivity::class.java)
        val cancel = controller.get().findViewById<Button>(R.id.btnCancel)
        // Cancel starts disabled and becomes enabled only after a while, so the test waits for it.
        assertFalse(cancel.isEnabled)
        idleUntil("cancel to be enabled") { cancel.isEnabled }
        cancel.click()
        assertTrue(controller.get().isFinishing)
        // Cancelling leaves the tunnel not running and tracks ConnectionCancelled.
        assertFalse(LocalVpnService.IsRunning)
        assertTrue("ConnectionCancelled" in tracked())
        // The host destroys the finished screen; it is told of no later connection.
        controller.destroy()
        // The cancelled attempt still ends by starting an activity; waiting for it and clearing
        // the queue keeps it from being taken for Japan's screen.
        idleUntil("the cancelled request to settle") { shadowOf(app).peekNextStartedActivity() != null }
        shadowOf(app).clearNextStartedActivities()
        row(main, R.id.container, "Japan").click()
        next(ConnectingActivity::class.java)
        connect()
        // One Connected event means only the Japan connection was reported, not the cancelled
        // Canada one.
        assertEquals(1, tracked().count { it == "Connected" })
    }

    @Test
    fun disconnect() {
        val main = mainAs("paid", "paid-pass")
        row(main, R.id.container, "Japan").click()
        next(ConnectingActivity::class.java)
        val (tunnel, service) = connect()
        main.findViewById<Button>(R.id.btnDisconnect).click()
        // Disconnect stops the same service component the connect started; destroying it reports
        // disconnected, which restores the connect layout.
        assertEquals(tunnel.component, shadowOf(app).nextStoppedService.component)
        service.destroy()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.connectLayout).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.connectedLayout).visibility)
        assertEquals("Disconnected", tracked().last())
        // A second report of the same disconnect is not tracked again.
        LocalVpnService.onStatusChanged("disconnected", false)
        assertEquals(1, tracked().count { it == "Disconnected" })
    }
}
