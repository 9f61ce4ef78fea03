/*
 * Shows the chosen destination while a proxy connection is set up, and closes itself when the
 * proxy reports a status or the device has no internet. onCreate registers the activity as a proxy
 * status listener and starts a connectivity check. When that check calls onConnected,
 * requestServer loads the saved ConnectionDataModel and fetchServer asks the API for a proxy
 * address. It saves the answer back and calls ProxyManager.connect. If that request fails,
 * handleError starts FailoverConnectTask, which resolves the saved failover host off the main
 * thread and connects there instead, and onDestroy disposes pending requests and unregisters the
 * listener.
 */
package com.quamelor.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import com.gartedex.common.ConnectivityListener
import com.gartedex.common.Utilities
import com.gartedex.common.Utilities.ConnectionType
import com.gartedex.common.Utilities.ConnectionType.BY_CHANNELS
import com.gartedex.common.Utilities.ConnectionType.BY_COUNTRY
import com.gartedex.common.retrofit.ApiError
import com.gartedex.domain.ConnectionDataModel
import com.gartedex.domain.apiURLS.ApiURLSModel
import com.gartedex.domain.models.authentication.UserModel
import com.gartedex.domain.models.proxy.ChannelModel
import com.gartedex.domain.models.proxy.CountryModel
import com.gartedex.proxy.ProxyManager
import com.gartedex.proxy.core.OnStatusChangedListener
import com.gartedex.proxy.properties.ConnectionProperties
import com.gartedex.proxy.properties.Credentials
import com.quamelor.AppController
import com.quamelor.mixpanel.MixPanelHelper
import free.androidtv.vpn.proxy.purevpn.R
import java.net.InetAddress
import java.net.UnknownHostException
import kotlinx.android.synthetic.main.activity_connecting.*
import retrofit2.HttpException
import io.reactivex.disposables.CompositeDisposable
import unnamed.IoScheduler
import unnamed.Logger
import unnamed.MainThreadScheduler

class ConnectingActivity : AppCompatActivity(), ConnectivityListener, OnStatusChangedListener {

    /**
     * Holds the server request subscription so onDestroy can dispose it, and a response arriving
     * after the screen is gone then never reaches its callbacks.
     */
    private val compositeDisposable = CompositeDisposable()

    private var connectRequested: Boolean = false
    private var connected: Boolean = false
    /**
     * Set on the first running status so that repeated status callbacks show the connected toast
     * only once.
     */
    private var toastShown: Boolean = false
    /**
     * Same one-shot guard as toastShown, for the connected analytics event.
     */
    private var mixPanelConnectedSent: Boolean = false
    /**
     * Used as the context for every helper call, including those made from the inner
     * FailoverConnectTask.
     */
    val activity by lazy<Activity> { this@ConnectingActivity }
    private var selectedCountry: CountryModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_connecting)
        MainActivity.setConnectInProgress(false)

        // onDestroy removes this listener again, so the two calls must stay paired.
        ProxyManager.addOnStatusChangedListener(this)//add status change listener to get the broadcasts from proxy

        // The answer arrives through onConnected or onDisconnected, and only onConnected starts
        // the server request, so nothing connects until this check replies.
        Utilities.internetConnectivityAvailable(activity, this)
        showDestination(AppController.connectionType)

        // Cancel tears down whatever connection ProxyManager has started and closes the screen,
        // since back navigation does nothing here.
        btnCancel.setOnClickListener {
            MixPanelHelper.trackConnectionCancelled(activity)
            ProxyManager.disconnect(activity)
            finish()//destroys this activity
        }
        // Cancel is switched to enabled 2200 ms after the screen is created.
        Handler().postDelayed({
            btnCancel.isEnabled = true
        }, 2200)
    }

    /**
     * Builds the proxy server query from the saved selection, requests it asynchronously and, on a
     * usable answer, saves the address and starts the proxy.
     */
    private fun fetchServer(connectionDataModel: ConnectionDataModel) {
        val url = ApiURLSModel.getInstance(activity).proxyServer//get url

        val params = HashMap<String, String>()
        // Exactly one of countryCode or purposeCode is set, by connection type. For example, a
        // country selection with code DE plus a stored user gives countryCode=DE and userName,
        // which getParamsStrings turns into the query appended to url.
        if (connectionDataModel.connectionType == BY_COUNTRY)
            params["countryCode"] = connectionDataModel.code

        if (connectionDataModel.connectionType == BY_CHANNELS)
            params["purposeCode"] = connectionDataModel.code

        val userModel = UserModel.getInstance(activity)
        if (userModel != null)
            params["userName"] = userModel.username

        val requestUrl = url + Utilities.getParamsStrings(params)
        val apiService = AppController.getInstance().getApiService(activity)
        val serverRequest = apiService.getServer(requestUrl, null)

        MixPanelHelper.trackProxyConnect(activity)

        // The request runs on the IO scheduler and is observed on the main thread, so the success
        // branch may touch preferences and ProxyManager directly. Any error goes to handleError,
        // which starts failover.
        val subscription = serverRequest.subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe({ t ->

                    val body = t.body
                    // A connect is attempted only when the body, both IP and port, and a stored
                    // user are all present. Otherwise nothing further happens in this method, and
                    // neither failover nor an error message is triggered.
                    if (body != null) {
                        val proxyIp = body.proxyIpAddress
                        val proxyPort = body.proxyPort

                        var connectionProperties: ConnectionProperties? = null
                        if (proxyIp != null && proxyPort != null)
                            connectionProperties = ConnectionProperties(proxyIp, proxyPort)

                        var proxyCredentials: Credentials? = null
                        val userModel = UserModel.getInstance(activity)
                        if (userModel != null)
                            proxyCredentials = Credentials(userModel.username, userModel.password)
                        // The returned address and port are copied onto the model even when one is
                        // null, but the model is saved only inside the branch that also connects.
                        connectionDataModel.proxyIpAddress = body.proxyIpAddress
                        connectionDataModel.proxyPort = body.proxyPort
                        if (connectionProperties != null) {
                            //save to shared preference
                            if (proxyCredentials != null) {
                                // The saved model is what requestServer, FailoverConnectTask and
                                // the connected toast later read back.
                                ConnectionDataModel.setInstance(activity, connectionDataModel)
                                //get split tunnelling apps
                                val packages = Utilities.loadSet(activity, "SPLIT_TUNNELING_PACKAGES")

                                //Add current app to split tunneling list if splitting is on
                                if (packages.size > 0)
                                    // An empty split tunnelling set is passed unchanged, and a
                                    // non-empty one gets this app's own package added before
                                    // connect.
                                    packages.add("free.androidtv.vpn.proxy.purevpn")

                                ProxyManager.connect(activity, connectionProperties, proxyCredentials, packages)
                            }
                        }
                    }
                }, { t ->
                    handleError(t)
                })

        compositeDisposable.add(subscription)
    }

    override fun onResume() {

        super.onResume()
    }

    /**
     * Runs the failover in three steps: onPreExecute loads the saved model on the main thread,
     * doInBackground resolves its failover host, and onPostExecute connects to the result.
     */
    @SuppressLint("StaticFieldLeak")
    inner class FailoverConnectTask : AsyncTask<String, String, Array<String>>() {
        private lateinit var connectionDataModel: ConnectionDataModel

        override fun doInBackground(vararg params: String?): Array<String>? {
            return lookupFailoverHost(*params)
        }

        /**
         * Returns the resolved address and the failover port as a two-element array, or an empty
         * array when resolution fails.
         */
        private fun lookupFailoverHost(vararg params: String?): Array<String>? {
            Logger.log("dns lookup started for ip address")
            val ipAddressString = resolveHost(connectionDataModel.failoverHost)

            if (ipAddressString != null) {
                val savedConnection = ConnectionDataModel.getInstance(activity)
                savedConnection?.failoverHost = ipAddressString
                Logger.log("dns lookup sucess ipaddress is : $ipAddressString")
                return arrayOf(ipAddressString, connectionDataModel.failoverPort)
            }
            return arrayOf()
        }

        override fun onPostExecute(result: Array<String>?) {
            connectToFailover(result)
        }

        override fun onPreExecute() {
            super.onPreExecute()
            Logger.log("Dialing with failover started")
            // This throws if no model was saved. Because it runs before doInBackground, the
            // lateinit field is set before the background lookup reads it.
            connectionDataModel = ConnectionDataModel.getInstance(activity)!!
        }


        /**
         * An empty result means the lookup failed, and then no connect is made. This connect
         * passes no split tunnelling packages, unlike fetchServer.
         */
        private fun connectToFailover(result: Array<String>?) {
            super.onPostExecute(result)
            if (result!!.isNotEmpty()) {
                Logger.log("connecting to failover")
                val failoverAddress = result[0]
                val failoverPort = result[1]

                val connectionProperties = ConnectionProperties(failoverAddress, failoverPort)
                var proxyCredentials: Credentials? = null
                val userModel = UserModel.getInstance(activity)
                if (userModel != null)
                    proxyCredentials = Credentials(userModel.username, userModel.password)

                if (proxyCredentials != null) {

                    connectionDataModel.proxyIpAddress = failoverAddress
                    connectionDataModel.proxyPort = failoverPort
                    // The failover address and port are saved as the current proxy, so later reads
                    // of the model see the failover server.
                    ConnectionDataModel.setInstance(activity, connectionDataModel)

                    ProxyManager.connect(activity, connectionProperties, proxyCredentials)
                }
            }
        }

    }


    override fun onDestroy() {
        // Disposing first drops a pending server response before the listener is removed and the
        // activity is torn down.
        compositeDisposable.dispose()
        ProxyManager.removeOnStatusChangedListener(this)
        super.onDestroy()
    }

    /**
     * Channel selections show the stored channel image and name, and country selections show the
     * country name and a flag resource looked up by the lower-cased country code.
     */
    private fun showDestination(connectionType: ConnectionType) {
        if (connectionType == BY_CHANNELS) {
            val channelModel = ChannelModel.getInstance(activity)
            if (channelModel != null) {
                toFlag.setImageBitmap(ChannelModel.getImage(activity, channelModel))
                to.text = channelModel.name
            }
        } else {
            selectedCountry = CountryModel.getInstance(activity)
            to.text = selectedCountry?.name
            // The flag of the code "do" is named "do_" because "do" is a Java keyword and cannot be
            // a resource name. Only the image lookup uses that name, not the CountryModel.
            if (selectedCountry != null && selectedCountry!!.code != "") {
                var flagName = selectedCountry!!.code.toLowerCase()
                if (flagName == "do")
                    flagName = "do_"
                toFlag.setImageResource(
                        Utilities.getResourceId(activity, flagName))
            }
        }
    }

    /**
     * The request is posted 300 ms later on the main thread, and only while connected is false.
     */
    override fun onConnected() {
        Handler().postDelayed({
            if (!connected) {
                requestServer()
            }
        }, 300)
    }

    /**
     * Sets connectRequested. When no ConnectionDataModel is saved, no server request is made.
     */
    private fun requestServer() {

        connectRequested = true
        val connectionDataModel = ConnectionDataModel.getInstance(activity)
        if (connectionDataModel != null)
            fetchServer(connectionDataModel)

    }

    /**
     * Without internet the screen shows a toast and closes instead of trying to connect.
     */
    override fun onDisconnected() {
        Utilities.toast(activity, activity.resources.getString(R.string.error_no_internet))
        finish()
    }

    /**
     * Every status ends this screen. A running status first triggers the one-time toast and
     * analytics event, and the toast text is chosen by whether the saved connection is by channel
     * or by country.
     */
    override fun onStatusChanged(status: String, isRunning: Boolean?) {
        if (isRunning == true) {
            if (!toastShown) {
                toastShown = true
                // The toast goes through runOnUiThread, so it is shown on the main thread
                // whichever thread delivers the status.
                runOnUiThread {
                    val connection = ConnectionDataModel.getInstance(activity)
                    if (connection != null) {
                        if (connection.connectionType == BY_CHANNELS) {
                            Utilities.toast(activity, getString(R.string.you_are_now_connected_with_parameters,
                                    connection.name))
                        } else {
                            Utilities.toast(activity,
                                    getString(R.string.you_are_now_connected,
                                            connection.name))
                        }
                    }
                }
            }

            if (!mixPanelConnectedSent) {
                mixPanelConnectedSent = true
                MixPanelHelper.trackProxyConnected(activity)
            }
        }

        // A canceled proxy permission adds a permission-denied toast before the screen closes.
        if (status == "proxy_permission_canceled")
            Utilities.toast(activity, getString(R.string.permission_denied))

        finish()

    }

    /**
     * Forwards proxy log lines to the app logger.
     */
    override fun onLogReceived(logString: String) {
        Logger.log(logString)
    }

    // back navigation is disabled while connecting
    override fun onBackPressed() {
    }

    /**
     * Every request error prints its stack trace, sets the application-wide failover flag, records
     * the failure with its message and starts a new FailoverConnectTask.
     */
    private fun handleError(t: Throwable?) {
        if (t is ApiError) t.printStackTrace()
        else if (t is HttpException) t.printStackTrace()
        else t?.printStackTrace()

        AppController.setConnectWithFailOver(true)
        MixPanelHelper.trackUnableToConnect(activity, t?.message, 1, false)
        FailoverConnectTask().execute()//start failover
    }

    /**
     * Blocking DNS lookup, so it is called only from doInBackground. It tries up to three times
     * and returns the first address found, or null. The first attempt catches any Exception, but
     * the later two catch only UnknownHostException, so other errors from them propagate to the
     * task.
     */
    private fun resolveHost(host: String?): String? {
        try {
            return InetAddress.getByName(host).hostAddress
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            return InetAddress.getByName(host).hostAddress
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        }

        try {
            return InetAddress.getByName(host).hostAddress
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        }

        return null
    }
}
