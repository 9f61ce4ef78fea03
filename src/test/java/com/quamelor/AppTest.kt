package com.quamelor

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import api.ApiServer
import com.gartedex.common.Utilities
import com.gartedex.common.retrofit.SingletonHolder
import com.gartedex.common.retrofit.SingletonHolder3
import com.gartedex.data.LocalDataSource
import com.gartedex.data.RemoteDataSource
import com.gartedex.data.Repository
import com.gartedex.domain.ConnectionDataModel
import com.gartedex.domain.apiURLS.ApiURLSModel
import com.gartedex.domain.models.authentication.UserModel
import com.gartedex.domain.models.proxy.ChannelModel
import com.gartedex.domain.models.proxy.CountryModel
import com.gartedex.proxy.core.GrantPermissionsActivity
import com.gartedex.proxy.core.LocalVpnService
import com.quamelor.mixpanel.MixPanelHelper
import com.quamelor.ui.MainActivity
import com.quamelor.ui.authentication.LoginActivity
import free.androidtv.vpn.proxy.purevpn.R
import java.nio.file.Paths
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

/**
 * Runs the app under Robolectric against one API stand-in per test JVM. Robolectric starts no
 * activity or service by itself: the tests do that part of the host from the intents the app sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
abstract class AppTest {
    /**
     * Robolectric creates the manifest's application class, so the cast holds.
     */
    val app: AppController get() = RuntimeEnvironment.getApplication() as AppController

    @Before
    fun pointAppAtServer() {
        // The app's static state outlives a test in the same JVM.
        UserModel.setInstance(app, null)
        ConnectionDataModel.instance = null
        CountryModel.instance = null
        ChannelModel.instance = null
        ApiURLSModel.instance = null
        MainActivity.setConnectInProgress(false)
        MixPanelHelper.setDisconnectTracked(false)
        AppController.setConnectionType(Utilities.ConnectionType.NONE)
        AppController.setConnectWithFailOver(false)
        LocalVpnService.IsRunning = false
        // listeners is private; clearing it by reflection drops listeners left by screens of
        // earlier tests.
        LocalVpnService::class.java.getDeclaredField("listeners").apply { isAccessible = true }.let { (it.get(null) as MutableList<*>).clear() }
        for (holder in listOf(LocalDataSource, RemoteDataSource)) {
            // The companions of LocalDataSource and RemoteDataSource are SingletonHolders. Their
            // cached instance is cleared so each test builds fresh ones.
            SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(holder, null)
        }
        // Repository's companion is a SingletonHolder3, with its own instance field.
        SingletonHolder3::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(Repository, null)
        // A device has an id; Robolectric's has none until it is given one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // The app's own setting: the saved API object, with the stand-in's address.
        val urls = Utilities.getJSON(ApiURLSModel()).replace(ApiURLSModel().baseUrl, "http://127.0.0.1:${server.port()}/")
        Utilities.saveData(app, Utilities.API_OBJECT, urls)
    }

    /**
     * Lets the main looper and its clock run until [done], while IO threads work. The looper is
     * idled often, as a device's would run, so results are handled in the order they arrive.
     */
    fun idleUntil(what: String, done: () -> Boolean) {
        // Wall-clock time, not the looper's, because the IO threads run in real time.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            // Each step moves the looper's clock on 10 ms, so delayed messages the app posted also
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            // Gives the IO threads time to post their results.
            Thread.sleep(1)
        }
        // After 15 s without done(), the test fails and names what it was waiting for.
        fail("timed out waiting for $what")
    }

    /** Builds the next activity the app started, as the host would; checks it is [type]. */
    fun <T : Activity> next(type: Class<T>): T = nextController(type).get()

    fun <T : Activity> nextController(type: Class<T>): ActivityController<T> {
        idleUntil("${type.simpleName} to be started") { shadowOf(app).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent, so the next call sees the one after it.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // Built from the app's own intent, so its extras reach the activity.
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Logs [user] in through the login screen and waits for the server's countries. */
    fun mainAs(user: String, password: String): MainActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.username).setText(user)
        login.findViewById<EditText>(R.id.password).setText(password)
        login.findViewById<View>(R.id.btnLogin).click()
        val main = next(MainActivity::class.java)
        // The two grids fill from separate answers, so each is awaited.
        idleUntil("the server's countries") { titles(main, R.id.container).contains("Netherlands") }
        idleUntil("the server's channels") { titles(main, R.id.containerChannels).contains("Kids Club") }
        return main
    }

    fun rows(main: MainActivity, container: Int): List<View> {
        val grid = main.findViewById<View>(container).findViewById<RecyclerView>(R.id.recyclerView)
        // Counts only laid-out children: rows scrolled out of view are not counted.
        return (0 until grid.childCount).map { grid.getChildAt(it) }
    }

    fun titles(main: MainActivity, container: Int) = rows(main, container).map { it.findViewById<TextView>(R.id.title).text.toString() }

    /**
     * indexOf gives -1 for a missing title, so a missing row throws.
     */
    fun row(main: MainActivity, container: Int, title: String) = rows(main, container)[titles(main, container).indexOf(title)]

    fun View.lockShown() = findViewById<View>(R.id.lock).visibility == View.VISIBLE

    /**
     * Event names carry the ProxyApp_ prefix, which is stripped for comparing.
     */
    fun tracked() = app.tracker!!.events.map { it.name.removePrefix("ProxyApp_") }

    /**
     * The latest event of that name; throws NoSuchElementException when there is none.
     */
    fun event(name: String) = app.tracker!!.events.last { it.name == "ProxyApp_$name" }.properties

    /** Does the host's part of a connect: the user's VPN consent, then the tunnel service. */
    fun connect(): Pair<Intent, ServiceController<LocalVpnService>> {
        // Consent is answered first; only then does the test wait for the tunnel to be started.
        answerConsent(Activity.RESULT_OK)
        idleUntil("the tunnel to be started") { shadowOf(app).peekNextStartedService() != null }
        val intent = shadowOf(app).nextStartedService
        // startCommand(0, 1) means no flags and start id 1.
        return intent to Robolectric.buildService(LocalVpnService::class.java, intent).create().startCommand(0, 1)
    }

    fun answerConsent(result: Int) {
        val grant = next(GrantPermissionsActivity::class.java)
        // Hands the result back to the grant screen's request, as the system consent dialog would.
        shadowOf(grant).receiveResult(shadowOf(grant).nextStartedActivityForResult.intent, result, null)
    }

    /** Installs an app on the device, as its user would have. */
    fun install(name: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = name
        applicationInfo = ApplicationInfo().apply { packageName = name }
    })

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /**
     * Fails when the view has no click listener.
     */
    fun View.click() = assertEquals(true, performClick())

    companion object {
        // Started once per JVM on a free port (0); every test shares it and its accounts file.
        val server: ApiServer by lazy { ApiServer.start(0, Paths.get("stubs/server/api/accounts.json")) }
    }
}
