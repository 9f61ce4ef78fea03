/*
 * Fetches a proxy server from the API, stores its address in the shared ConnectionDataModel and
 * passes connection properties plus UserModel credentials to ProxyManager.connect. Any API error,
 * non-"1" header code or missing header or body leads to startFailover, which sets the failover
 * flag and runs FailoverTask. That task reads the model on the UI thread, resolves the failover
 * host in the background, then writes the resolved address back into the model and reconnects with
 * restart set to true. The ConnectionDataModel and UserModel instances are state shared across all
 * these methods.
 */
package com.quamelor

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask

import com.gartedex.common.Utilities
import com.gartedex.common.retrofit.ApiError
import com.gartedex.common.retrofit.Envelope
import com.gartedex.domain.ConnectionDataModel
import com.gartedex.domain.apiURLS.ApiURLSModel
import com.gartedex.domain.models.authentication.UserModel
import com.gartedex.domain.models.proxy.ServerModel
import com.gartedex.proxy.ProxyManager
import com.gartedex.proxy.core.LocalVpnService
import com.gartedex.proxy.properties.ConnectionProperties
import com.gartedex.proxy.properties.Credentials
import com.quamelor.mixpanel.MixPanelHelper

import free.androidtv.vpn.proxy.purevpn.R

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.HashMap

import retrofit2.HttpException

import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import unnamed.IoScheduler
import unnamed.Logger
import unnamed.MainThreadScheduler

/**
 * Holds no connection state of its own; every method reads the current model and user through
 * getInstance, so results depend on what other code last stored there.
 */
class ConnectionManager(private val context: Context) {

    private val tag = "ConnectionManager"

    /**
     * Reuses the last stored proxy address without calling the API; nothing happens if either the
     * address or the user is missing, and restart is false so an attempt is tracked.
     */
    fun reconnect() {

        var model = ConnectionDataModel.getInstance(context)

        val properties = buildProperties(model)
        val credentials = getCredentials()

        val debugMessage = "Connection Details : " + Gson().toJson(model) + ", Connection Properties: " + Gson().toJson(properties)

        if (properties != null && credentials != null) {
            connect(properties, credentials, false)
        }
    }

    /**
     * Returns null when the model is null or when either chosen value is null; with
     * isFailoverAvailable true the failover host and port are used instead of the proxy ones.
     */
    private fun buildProperties(model: ConnectionDataModel?, isFailoverAvailable: Boolean = false): ConnectionProperties? {
        var ipAddress: String? = null
        var port: String? = null
        if (model != null) {
            if (isFailoverAvailable) {
                ipAddress = model.failoverHost
                port = model.failoverPort
            } else {
                ipAddress = model.proxyIpAddress
                port = model.proxyPort
            }

            if (ipAddress != null && port != null) {
                return ConnectionProperties(ipAddress, port)
            }
        }
        return null
    }

    // failover method
    fun startFailover(message: String?) {
        // AsyncTask.execute must run on the main thread; callers reach this from the main-thread
        // observer in initiateConnection or from handleServerResponse and applyServerModel, which
        // that observer calls.
        AppController.Companion.setFailoverActive(true)
        MixPanelHelper.Companion.trackConnectionFailure(context, message, 1, false)
        FailoverTask().execute()
    }

    /**
     * Inner class, so it keeps a reference to this ConnectionManager and its context for the
     * task's lifetime.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class FailoverTask : AsyncTask<String, String, Array<String>>() {

        /**
         * Set in onPreExecute before doInBackground starts, so the background step reads a model
         * loaded on the UI thread.
         */
        private var model: ConnectionDataModel? = null

        /**
         * Returns either an empty array or exactly two elements, host then port; onPostExecute
         * relies on that shape.
         */
        override fun doInBackground(vararg params: String?): Array<String> {
            Logger.log("dns lookup started for ip address")
            model?.let {
                if (!it.failoverHost.isNullOrEmpty()) {
                    // resolve the failover host name to an ip address
                    val ipAddress = resolveHost(it.failoverHost)
                    val port = model?.failoverPort
                    // Lookup failure and a missing port both end as an empty result, which
                    // onPostExecute reports as an unresolved host.
                    if (ipAddress.isNullOrEmpty() || port.isNullOrEmpty()) {
                        return arrayOf()
                    }
                    // Stores the resolved IP as failoverHost on the instance returned by
                    // getInstance.
                    val instance = ConnectionDataModel.getInstance(context)
                    instance?.failoverHost = ipAddress
                    Logger.log("dns lookup sucess ipaddress is : $ipAddress")
                    return arrayOf(ipAddress, port)
                }

            }
            return arrayOf()
        }

        override fun onPreExecute() {
            super.onPreExecute()

            // this is executed before resolving host
            Logger.log("Dialing with failover started")
            model = ConnectionDataModel.getInstance(context)
        }

        /**
         * Runs on the UI thread with the doInBackground result.
         */
        override fun onPostExecute(result: Array<String>) {
            super.onPostExecute(result)
            // executed on the UI thread once the lookup is done

            if (result.isNotEmpty()) {
                Logger.log("connecting to failover")
                // Safe to index 0 and 1 because a non-empty result always has two entries.
                val host = result[0]
                val port = result[1]

                val connectionProperties = ConnectionProperties(host, port)
                val credentials = getCredentials()
                // Without a stored user nothing is connected and no failure is reported.
                if (credentials != null) {
                    // The failover address replaces the proxy address and is saved, so a later
                    // reconnect uses it; restart true skips attempt tracking.
                    model?.proxyIpAddress = host
                    model?.proxyPort = port
                    model?.let {
                        ConnectionDataModel.setInstance(context, it)
                        connect(connectionProperties, credentials, true)
                    }
                }
            } else {
                // Tracks the failure and publishes a disconnected status.
                MixPanelHelper.Companion.trackConnectionFailure(context, "unable to resolve host", 2, true)
                LocalVpnService.onStatusChanged(context.getString(R.string.vpn_disconnected_status), false)
            }
        }
    }

    /**
     * Returns null when no user is stored, which makes every connect path skip connecting.
     */
    fun getCredentials(): Credentials? {
        var user: UserModel? = UserModel.getInstance(context)
        if (user != null) {
            return Credentials(user.username, user.password)
        }
        return null
    }

    fun connect(connectionProperties: ConnectionProperties, credentials: Credentials, restart: Boolean) {

        // The app's own package is added only when the saved set already has entries, so an empty
        // set is passed to ProxyManager unchanged.
        val packages = Utilities.loadSet(context, "SPLIT_TUNNELING_PACKAGES")

        // add this app by default in split tunneling
        if (packages.size > 0)
            packages.add("free.androidtv.vpn.proxy.purevpn")

        // Only first attempts are tracked; the failover path passes true.
        if (!restart) {
            MixPanelHelper.Companion.trackConnectionAttempt(context)
        }

        ProxyManager.connect(context, connectionProperties, credentials, packages)
    }

    /**
     * Adds country keys or channel keys depending on connectionType, plus user_name when a user is
     * stored.
     */
    fun buildRequestParams(connectionDetails: ConnectionDataModel): HashMap<String, String> {
        val params = Utilities.getBaseParams()

        if (connectionDetails.connectionType === Utilities.ConnectionType.BY_COUNTRY) {
            params["country_name"] = connectionDetails.name
            params["country_code"] = connectionDetails.code
        }

        if (connectionDetails.connectionType === Utilities.ConnectionType.BY_CHANNELS) {
            params["channel_name"] = connectionDetails.name
            params["channel_code"] = connectionDetails.code
        }
        var user = UserModel.getInstance(context)
        if (user != null) {
            params["user_name"] = user.username
        }

        return params
    }

    /**
     * Returns an empty map when no user is stored.
     */
    private fun buildUserParams(context: Context): HashMap<String, String> {
        val userParams = HashMap<String, String>()
        var user = UserModel.getInstance(context)
        if (user != null) {
            userParams["user_name"] = user.username
            userParams["user_id"] = user.clientId
            userParams["client_type"] = user.clientType
        }
        return userParams
    }

    /*
    * Create request call to api layer in order to get server information and upon
    * successful response build connection properties along with getting credentials,
    * supply them to connect vpn library
    * */
    fun initiateConnection(model: ConnectionDataModel, disposables: CompositeDisposable) {
        val proxyUrl = ApiURLSModel.getInstance(context).proxyServer
        val params = buildRequestParams(model)

        // putAll overwrites duplicate keys, so user_name here replaces the one from
        // buildRequestParams with the same user value.
        params.putAll(buildUserParams(context))

        val proxyObservable: Observable<Envelope<ServerModel>> = AppController.Companion
                .apiClient()
                .getApiService(context)
                .getServer(proxyUrl + Utilities.getParamsStrings(params), null)

        // The request runs on the IO scheduler and the result is observed on the main thread. The
        // disposable is added to the caller's disposables so the caller can dispose it.
        disposables.add(proxyObservable.subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(Consumer<Envelope<ServerModel>> { serverModelEnvelope -> handleServerResponse(serverModelEnvelope, model) },
                        Consumer(this::handleError)
                )
        )
    }

    /**
     * Header code "1" is treated as success; any other code starts failover with the header
     * message.
     */
    private fun handleServerResponse(serverModelEnvelope: Envelope<ServerModel>, model: ConnectionDataModel) {
        val header = serverModelEnvelope.header
        if (header != null) {
            if (header.code == "1") {
                applyServerModel(serverModelEnvelope.body, model)
            }else{
                startFailover(header.message)
            }
        } else {
            startFailover("reponse is null")
        }
    }

    /**
     * If either field in the body is null the model keeps its previous proxy address but is still
     * saved and used to connect.
     */
    private fun applyServerModel(body: ServerModel?, model: ConnectionDataModel) {
        if (body != null) {
            val proxyIpAddress = body.proxyIpAddress
            val proxyPort = body.proxyPort
            if (proxyIpAddress != null && proxyPort != null) {
                model.proxyIpAddress = proxyIpAddress
                model.proxyPort = proxyPort
            }

            ConnectionDataModel.setInstance(context, model)
            val properties = buildProperties(model)
            val credentials = getCredentials()

            // If properties or credentials are null the method returns without connecting and
            // without starting failover.
            if (properties != null && credentials != null) {
                connect(properties, credentials, false)
            }
        } else {
            startFailover("response body is null")
        }
    }

    /**
     * Every branch prints the stack trace; failover then starts with the throwable's message,
     * which can be null.
     */
    fun handleError(throwable: Throwable?) {
        if (throwable is ApiError) {
            throwable.printStackTrace()
        } else if (throwable is HttpException) {
            throwable.printStackTrace()
        } else {
            throwable?.printStackTrace()
        }
        startFailover(throwable?.message)
    }

    /**
     * Tries the lookup up to three times and returns null if all fail.
     */
    private fun resolveHost(host: String?): String? {
        var ip: String? = null

        // The first attempt catches any Exception, while the retries catch only
        // UnknownHostException.
        try {
            ip = InetAddress.getByName(host).hostAddress
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                ip = InetAddress.getByName(host).hostAddress
            } catch (e1: UnknownHostException) {
                e1.printStackTrace()
                try {
                    ip = InetAddress.getByName(host).hostAddress
                } catch (e2: UnknownHostException) {
                    e2.printStackTrace()
                }

            }

        }

        return ip


    }
}
