/*
 * Runs the main proxy screen: it hosts the country and channel fragments, listens to ProxyManager
 * status changes and switches between a connect panel and a connected panel, both filled from the
 * stored connection data. A tap on the connect button first fetches an access token on an IO
 * scheduler. The reply is handled on the main thread and, for an active account, leads to connect,
 * which may disconnect first and then opens ConnectingActivity. Status callbacks then redraw the
 * panels, and for channel connections they also launch the chosen channel. Companion fields hold
 * state shared across instances: currentInstance and the connectInProgress flag, which
 * setConnectInProgress lets other classes change.
 */
package com.quamelor.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.gartedex.common.Utilities
import com.gartedex.common.retrofit.Envelope
import com.gartedex.domain.ConnectionDataModel
import com.gartedex.domain.models.authentication.AccessToken
import com.gartedex.domain.models.authentication.UserModel
import com.gartedex.domain.models.proxy.ChannelModel
import com.gartedex.domain.models.proxy.CountryModel
import com.gartedex.proxy.ProxyManager
import com.gartedex.proxy.core.OnStatusChangedListener
import com.quamelor.AppController
import com.quamelor.mixpanel.MixPanelHelper
import com.quamelor.ui.channels.ChannelsFragment
import com.quamelor.ui.country.CountryFragment
import com.quamelor.ui.settings.SettingsActivity
import com.quamelor.ui.settings.profile.GoProActivity

import free.androidtv.vpn.proxy.purevpn.R

import unnamed.IoScheduler
import unnamed.MainThreadScheduler
import unnamed.ResourceIds.Id
import io.reactivex.functions.Consumer

/**
 * One instance serves both as the proxy status listener and as the click listener for its three
 * buttons.
 */
class MainActivity : AppCompatActivity(), OnStatusChangedListener, View.OnClickListener {
    /**
     * When true, launchChannel opens nothing for a channel that has a package name, neither the
     * app nor its site.
     */
    private var skipLeanback: Boolean = false

    /**
     * Returns this activity itself, used as the Context for the models, intents and toasts below.
     */
    fun getActivity(): AppCompatActivity = this

    /**
     * Runs after onCreate has set the content view, so the views looked up here already exist; all
     * three buttons route their clicks to onClick.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        currentInstance = this

        val animationView = findViewById<LottieAnimationView>(Id.animationView)
        animationView.speed = 1f

        findViewById<Button>(Id.btnDisconnect).setOnClickListener(this)
        findViewById<TextView>(Id.btnSettings).setOnClickListener(this)
        findViewById<Button>(Id.btnConnect).setOnClickListener(this)
    }

    /**
     * Both fragments are placed with commitAllowingStateLoss, so the commit does not throw if
     * state was already saved; the country container id comes from the data module's R class, not
     * this app's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        supportFragmentManager.beginTransaction()
                .replace(com.gartedex.data.R.id.container, CountryFragment()).commitAllowingStateLoss()

        supportFragmentManager.beginTransaction()
                .replace(R.id.containerChannels, ChannelsFragment()).commitAllowingStateLoss()
        // MixPanelHelper.identify is called only when a stored user model is found.
        val user = UserModel.getInstance(getActivity())
        if (user != null) {
            MixPanelHelper.identify(user)
        }
        // The listener is added here and removed in onDestroy, so status callbacks reach only
        // a live instance.
        ProxyManager.addOnStatusChangedListener(this)
    }

    override fun onDestroy() {
        ProxyManager.removeOnStatusChangedListener(this)
        super.onDestroy()
    }

    /**
     * Clears showingConnected, then works on the UI thread: it hides the connected panel and,
     * given stored connection data, shows the connect panel labelled with the chosen country or
     * channel.
     */
    fun showDisconnected() {
        showingConnected = false
        runOnUiThread {
            findViewById<LinearLayout>(Id.connectedLayout).visibility = View.GONE
            val connData = ConnectionDataModel.getInstance(getActivity())
            if (connData != null) {
                findViewById<ProgressBar>(Id.progress).visibility = View.GONE
                findViewById<LinearLayout>(Id.connectLayout).visibility = View.VISIBLE

                // Any connection type other than BY_COUNTRY is drawn as a channel connection.
                if (connData.connectionType == Utilities.ConnectionType.BY_COUNTRY) {
                    val connTo = CountryModel.getInstance(getActivity())
                    findViewById<ImageView>(Id.connectionType).setImageResource(R.drawable.ic_country)
                    // A country with an empty code leaves the flag and title as they were; only
                    // the type icon changes. For code "DE", the flag resource looked up is "de".
                    if (connTo != null && connTo.code != "") {
                        // "do" is a Java keyword, so its flag resource is named "do_"; the
                        // country keeps its own code.
                        var flagName = connTo.code.toLowerCase()
                        if (connTo.code.equals("do", ignoreCase = true)) {
                            flagName = "do_"
                        }
                        findViewById<ImageView>(Id.connectToImage).setImageResource(Utilities.getResourceId(getActivity(), flagName))
                        findViewById<TextView>(Id.connectToTitle).text = connTo.name
                    }

                } else {
                    val channel = ChannelModel.getInstance(getActivity())

                    findViewById<ImageView>(Id.connectionType).setImageResource(R.drawable.ic_channel)

                    if (channel != null) {
                        findViewById<ImageView>(Id.connectToImage).setImageBitmap(ChannelModel.getImage(getActivity(), channel))
                        findViewById<TextView>(Id.connectToTitle).text = channel.name
                    }
                }
            } else {
                // No stored connection data: the connect panel stays hidden and only the progress
                // bar is shown.
                findViewById<LinearLayout>(Id.connectLayout).visibility = View.GONE
                findViewById<ProgressBar>(Id.progress).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Works like showDisconnected for the connected panel: it fills connectedTo and connectedImage
     * from the country or channel, then shows connectedLayout and hides the connect panel and
     * spinner. Without connection data the panel is still shown, with whatever it held before.
     */
    private fun showConnected() {

        runOnUiThread {
            findViewById<ProgressBar>(Id.progress).visibility = View.GONE
            val connData = ConnectionDataModel.getInstance(getActivity())
            if (connData != null) {
                if (connData.connectionType == Utilities.ConnectionType.BY_COUNTRY) {
                    findViewById<ImageView>(Id.connectionType).setImageResource(R.drawable.ic_country)
                    val connTo = CountryModel.getInstance(getActivity())
                    if (connTo != null && connTo.code != "") {
                        var flagName = connTo.code.toLowerCase()
                        if (connTo.code.equals("do", ignoreCase = true)) {
                            flagName = "do_"
                        }
                        findViewById<TextView>(Id.connectedTo).setText(connTo.name)
                        findViewById<ImageView>(Id.connectedImage).setImageResource(Utilities.getResourceId(getActivity(), flagName))
                    }

                } else {
                    findViewById<ImageView>(Id.connectionType).setImageResource(R.drawable.ic_channel)
                    val channel = ChannelModel.getInstance(getActivity())
                    if (channel != null) {
                        findViewById<ImageView>(Id.connectedImage).setImageBitmap(ChannelModel.getImage(getActivity(), channel))
                        findViewById<TextView>(Id.connectedTo).text = channel.name
                    }

                }
            }
            findViewById<LinearLayout>(Id.connectedLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(Id.connectLayout).visibility = View.GONE

            // Since this runs on the UI thread, runOnUiThread executes the block at once, so the
            // button gets its disconnect label and connected background in the same pass.
            runOnUiThread {
                findViewById<Button>(Id.btnDisconnect).setText(R.string.disconnect)
                findViewById<Button>(Id.btnDisconnect).setBackgroundResource(R.drawable.btn_selection_connected)
            }
        }
    }

    /**
     * Redraws the panels from ProxyManager.isConnected each time the screen resumes, and points
     * currentInstance back at this instance.
     */
    override fun onResume() {
        super.onResume()
        currentInstance = this
        if (ProxyManager.isConnected()) {
            showConnected()
        } else {
            showDisconnected()
        }
    }

    /**
     * Clears MixPanelHelper's disconnect-tracked flag first, even when the call is then ignored
     * because connectInProgress is set.
     */
    fun connect(connectionType: Utilities.ConnectionType) {
        MixPanelHelper.setDisconnectTracked(false)
        if (!connectInProgress) {
            if (!ProxyManager.isConnected()) {
                startConnecting(connectionType)
            } else {
                ProxyManager.disconnect(getActivity())
                // The connection is first torn down, then the new one starts half a second later
                // so the disconnect can settle; connectInProgress is set for that gap, so a second
                // call inside it schedules no other start.
                connectInProgress = true
                Handler().postDelayed({ startConnecting(connectionType) }, 500L)

            }
        }
    }

    /**
     * Stores the type in AppController and sets connectInProgress, which stays set until
     * setConnectInProgress clears it. The zero-delay post starts ConnectingActivity on a later
     * pass of the current thread's looper, not inside this call.
     */
    private fun startConnecting(type:Utilities.ConnectionType) {
        AppController.setConnectionType(type)
        connectInProgress = true
        Handler().postDelayed({
            val intent = Intent(getActivity(), ConnectingActivity::class.java)
            startActivity(intent)
        }, 0L)

    }

    /**
     * Disconnect acts at once. Connect first asks the API for an access token and leaves the
     * decision to handleEnvelope. Settings opens SettingsActivity.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnDisconnect -> ProxyManager.disconnect(getActivity())
            R.id.btnConnect -> {
                // The token request runs on the IO scheduler and its result is delivered on the
                // main thread, so both consumers may show toasts or start activities.
                AppController
                        .getInstance()
                        .getApiService(getActivity())
                        .getAccessToken()
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(Consumer {
                            handleEnvelope(it)

                        }, Consumer {
                            // On a failed request the stack trace is printed and a request-failed
                            // toast is shown; no connect happens.
                            it.printStackTrace()
                            Utilities.toast(getActivity(), getString(R.string.error_request_failed))
                        })

            }
            R.id.btnSettings -> {
                val settingsIntent = Intent(getActivity(), SettingsActivity::class.java)
                startActivity(settingsIntent)
            }
        }
    }

    /**
     * Branches on the token's accountStatus. ACTIVE connects with the stored connection type, but
     * only if connection data exists. "expired" sends free clients to GoProActivity and shows a
     * renewal toast to everyone else. "disabled" shows a toast. A null body or any other status
     * does nothing.
     */
    private fun handleEnvelope(envelope: Envelope<AccessToken>) {
        val token = envelope.body
        if (token != null) {
            if (token.accountStatus == Utilities.ACTIVE) {
                val connectionData = ConnectionDataModel.getInstance(getActivity())
                if (connectionData != null) {
                    connect(connectionData.connectionType)
                }
            } else if (token.accountStatus == "expired") {
                if (token.clientType.equals(Utilities.FREE, ignoreCase = true)) {
                    val intent = Intent(getActivity(), GoProActivity::class.java)
                    getActivity().startActivity(intent)
                } else {
                    Utilities.toast(getActivity(), "This user account is expired.\nRenew your account from provider.example.")
                }
            } else if (token.accountStatus == "disabled") {
                Utilities.toast(getActivity(), "This user account is disabled")
            }
        }
    }

    /**
     * With a package name, it asks the package manager for that app's leanback launch intent and
     * falls back to the channel's site if none is returned. Without a package name, it goes
     * straight to the site.
     */
    private fun launchChannel(channel: ChannelModel) {
        if (channel.packageName != null) {

            if (!skipLeanback) {
                val launchIntent = getActivity().packageManager.getLeanbackLaunchIntentForPackage(channel.packageName)
                if (launchIntent != null) {
                    startActivity(launchIntent)
                } else {
                    openChannelSite(channel)
                }
            }
        } else {
            openChannelSite(channel)
        }

    }

    /**
     * The site URL opens in a browser only when Build.MANUFACTURER exactly equals this lowercase
     * literal; on any other maker nothing opens.
     */
    private fun openChannelSite(channel: ChannelModel) {
        if (Build.MANUFACTURER == "amazon") {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(channel.siteUrl))
            startActivity(browserIntent)
        }
    }

    /**
     * A null isRunning is ignored and the status text is not read. While running, the connected
     * panel is shown, and for BY_CHANNELS the chosen channel is launched as well. When stopped,
     * the disconnect is reported to MixPanelHelper with true before the connect panel is redrawn.
     */
    override fun onStatusChanged(status: String, isRunning: Boolean?) {
        if (isRunning!=null){
            if (isRunning) {
                showConnected()
                val connectionData = ConnectionDataModel.getInstance(getActivity())
                if (connectionData != null && connectionData.connectionType == Utilities.ConnectionType.BY_CHANNELS) {
                    val connectedChannel = ChannelModel.getInstance(getActivity())
                    if (connectedChannel != null) {
                        launchChannel(connectedChannel)
                    }
                }
            } else {
                MixPanelHelper.trackProxyDisconnected(getActivity(), true)
                showDisconnected()

            }
        }
    }

    /**
     * Log lines delivered to the listener are ignored.
     */
    override fun onLogReceived(logString: String) {

    }

    companion object {

        /**
         * Being lateinit, reading this before the first onPostCreate throws
         * UninitializedPropertyAccessException.
         */
        lateinit var currentInstance: MainActivity

        private var showingConnected: Boolean = false
        /**
         * Living in the companion, this flag outlives any one activity, so a new instance still
         * sees a connect started by an earlier one.
         */
        private var connectInProgress: Boolean = false

        /**
         * Until this sets the flag back to false, connect ignores every call.
         */
        fun setConnectInProgress(connectInProgress: Boolean) {
            Companion.connectInProgress = connectInProgress
        }
    }


}
