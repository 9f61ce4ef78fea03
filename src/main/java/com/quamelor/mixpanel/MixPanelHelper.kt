/*
 * Sends analytics events for app launch, feedback, login failure and each stage of a proxy
 * connection (connect, connected, unable to connect, cancelled, disconnected). Each public track
 * method fills a JSONObject with event-specific fields, and trackEvent merges them over the common
 * fields built by getProperties before sendEvent hands the result to
 * AppController.instance.tracker. The common fields include the stored SESSION_ID.
 * trackProxyConnect stores a new SESSION_ID, and trackProxyConnected stores the connect time that
 * trackProxyDisconnected later turns into a session length. The object-level disconnectTracked
 * flag lets only one disconnect event through until it is cleared again.
 */
package com.quamelor.mixpanel

import android.content.Context
import android.os.Build
import android.util.Log

import com.crashlytics.android.Crashlytics
import com.gartedex.common.Utilities
import com.gartedex.domain.ConnectionDataModel
import com.gartedex.domain.models.authentication.UserModel
import com.gartedex.domain.models.proxy.ChannelModel
import com.gartedex.domain.models.proxy.CountryModel
import com.quamelor.AppController

import free.androidtv.vpn.proxy.purevpn.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

/**
 * A singleton, so osName and disconnectTracked are shared across the whole process, and init runs
 * once, on first access.
 */
object MixPanelHelper { // declaring object in kotlin makes it a singleton object

    //region enum EVENT
    enum class EVENT// add events
        (private val code: String) {
        PROXY_UNABLE_TO_CONNECT("UnableToConnect"),
        PROXY_CONNECT("Connect"),
        PROXY_CONNECTED("Connected"),
        PROXY_DISCONNECTED("Disconnected"),
        LOGIN("Login"),
        SIGN_UP("SignUp"),
        LOGIN_FAILED("LoginFailed"),
        APP_LAUNCH("AppLaunch"),
        APP_FEEDBACK("AppFeedback"),
        CONNECTION_CANCELLED("ConnectionCancelled");

        // The name sent to the tracker is the code with a fixed prefix, so PROXY_CONNECT goes out
        // as "ProxyApp_Connect".
        val value: String
            get() = "ProxyApp_$code"
    }
    //endregion

    //region properties names
    enum class EventProperties private constructor(val value: String) {

        /**
         * Each value is the JSON key used in event payloads. Keys are not unique across constants:
         * TimeTakenToConnectLastServer and TotalTimeTakenToConnect both map to
         * "TotalTimeTakenToConnect", and DialedWithMultiPort and DialedWithMultiport both map to
         * "DialedWithMultiport". Putting both constants of a pair into one JSONObject keeps only
         * the later value.
         */
        AndroidCpuAbi("AndroidABI"),
        IsIksEnabled("IsIksEnabled"),
        IsSplitTunnelingEnabled("IsSplitTunnelingEnabled"),
        IsMultiPortEnabled("IsMultiPortEnabled"),
        IsUntrustedWifiEnabled("IsUntrustedWifiEnabled"),
        IsWidgetEnabled("IsWidgetEnabled"),
        IsSyncFavoriteEnabled("IsSyncFavoriteEnabled"),
        IsAutoConnectOnRebootEnabled("IsAutoConnectOnRebootEnabled"),
        IsAutoReconnectEnabled("IsAutoReconnectEnabled"),
        SelectedProtocol("SelectedProtocol"),
        VpnStatusMessage("VpnStatus"),
        DeviceType("DeviceType"),
        AppVersion("VersionAndroidTV"),
        FavoriteType("FavoriteType"),
        IsFavorite("IsFavorite"),
        FavoriteSource("FavoriteSource"),
        AfterConnectionIPAddress("AfterConnectionIPAddress"),
        SelectedCountry("SelectedCountry"),
        SelectedChannel("SelectedChannel"),
        /**
         * This key starts with a lowercase letter, unlike most keys here.
         */
        ServerAddress("serverAddress"),
        SelectedServerType("SelectedServerType"),
        ConnectWithFailOver("ConnectWithFailOver"),
        LanguageFrom("LanguageFrom"),
        LanguageTo("LanguageTo"),
        Username("Username"),
        UserMcsStatus("UserMcsStatus"),
        UserStatus("UserStatus"),
        UserClientId("UserClientId"),
        UserClientType("UserClientType"),
        UserEmail("UserEmail"),
        IsAdvancedFeaturesEnabled("IsAdvancedFeaturesEnabled"),
        UserType("UserType"),
        SelectedModeId("SelectedModeId"),
        SelectedModeName("SelectedModeName"),
        SelectedCity("SelectedCity"),
        SelectedPurpose("SelectedPurpose"),
        TimeTakenToConnectLastServer("TotalTimeTakenToConnect"),
        OperatingSystem("OperatingSystem"),
        OSVersion("OSVersionAndroid"),
        LoginErrorMessage("LoginErrorMessage"),
        ProxyErrorMessage("ProxyErrorMessage"),
        FailedServerPercentage("FailedServerPercentage"),
        FailedServers("FailedServers"),
        IsDisconnectedManually("IsDisconnectedManually"),
        CurrentLanguage("CurrentLanguage"),
        LaunchTime("ApplicationLaunchTime"),
        TotalSessionLength("TotalSessionLength"),
        ScreenWiseSessionLength("ScreenWiseSessionLength"),
        IsConnectionMadeInThisSession("IsConnectionMadeInThisSession"),
        AfterConnectionCountry("AfterConnectionCountry"),
        PingBeforeConnectionToRequestedServer("PingBeforeConnectionToRequestedServer"),
        ConnectionSessionLength("ConnectionSessionLength"),
        AdvanceFeatures("AdvanceFeatures"),
        DialedProtocol("DialedProtocol"),
        DialedWithMultiPort("DialedWithMultiport"),
        SpeedTestMethod("SpeedTestMethod"),
        ConnectionAttempts("ConnectionAttempts"),
        IsDialedWithSelectedProtocol("IsDialedWithSelectedProtocol"),
        TotalTimeTakenToConnect("TotalTimeTakenToConnect"),
        TimeTakenToFindFastestServer("TimeTakenToFindFastestServer"),
        TimeTakenToConnectWithFastestServer("TimeTakenToConnectWithFastestServer"),
        SmartConnectIpAddress("ServerIP"),
        Rating("Rating"),
        SlowSpeed("SlowSpeed"),
        ConnectionIssues("ConnectionIssues"),
        UnableToConnect("UnableToConnect"),
        UnableToStream("UnableToStream"),
        SpeedTestResponse("SpeedTestResponse"),
        UnableToConnectOccurred("UnableToConnectOccured"),
        SessionId("SessionId"),
        DialedWithMultiport("DialedWithMultiport"),
        IsUTCShownToUser("IsUTCShownToUser"),
        IsInternetAvailable("IsInternetAvailable"),
        IsConnectingFromWidget("ConnectingFromWidget");

    }
    //endregion

    private var disconnectTracked: Boolean = false

    /**
     * trackProxyDisconnected sets the flag to true after every call, so another PROXY_DISCONNECTED
     * event is sent only after a caller passes false here.
     */
    fun setDisconnectTracked(_disconnectTracked: Boolean) {
        disconnectTracked = _disconnectTracked
    }

    /**
     * Set at most once, in init. If no VERSION_CODES field matches the running SDK level it stays
     * null, and the JSONObject.put of a null value in getProperties removes the OperatingSystem
     * key instead of sending it.
     */
    private var osName: String? = null

    /**
     * A new formatter is built on each read because SimpleDateFormat is not thread-safe, so one
     * shared instance could not be used from several threads.
     */
    val utcDate: String
        get() {
            // The UTC date and time of day, for example 2024-05-01T13:45:10.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            // Without this line the time would be formatted in the device's default time zone
            // rather than UTC.
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf.format(Date())
        }

    // returns Channel if connecting by channels, otherwise returns Country
    private val serverTypeName: String
        get() = if (AppController.connectionType === Utilities.ConnectionType.BY_CHANNELS) "Channel" else "Country"

    /**
     * Each static int field of VERSION_CODES is compared with SDK_INT. For example, SDK_INT 28
     * matches field P and gives "Android P". If several fields hold the same value, the last one
     * iterated wins.
     */
    init {
        // To get OSName: the name of the VERSION_CODES field matching the running SDK level
        val fields = Build.VERSION_CODES::class.java.fields
        for (field in fields) {
            val fieldName = field.name
            var fieldValue = -1

            try {
                // The argument is ignored for static fields; reading a non-int field throws, and
                // the exception is caught below.
                fieldValue = field.getInt(Any())
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

            // fieldValue starts at -1, so a field that could not be read never matches a real SDK
            // level.
            if (fieldValue == Build.VERSION.SDK_INT) {
                osName = "Android " + fieldName
            }
        }
    }

    /**
     * The caller's properties are merged after the common ones, so a caller key overwrites a
     * common key of the same name. For example, the Username passed to trackLoginFailed replaces
     * the stored user's name.
     */
    fun trackEvent(eventName: EVENT, properties: JSONObject) {

        val newProperties = mergeProperties(
                getProperties(eventName),
                properties)
        // Only the merged copy is sent; the caller's JSONObject is not changed.
        sendEvent(eventName, newProperties)
    }

    /**
     * Sends just the common properties from getProperties, with no event-specific fields.
     */
    fun trackEvent(eventName: EVENT) {
        val properties = getProperties(eventName)
        sendEvent(eventName, properties)
    }

    private fun sendEvent(event: EVENT, json: JSONObject) {
        val tracker = AppController.instance.tracker
        // AppController.instance.tracker must be non-null when an event is sent, because it is
        // dereferenced with !! here.
        tracker!!.track(event.value, json)
        Utilities.printJSON("MixPanelHelper", json)
    }

    /**
     * The launch time is sent exactly as the caller formats it; utcDate is not used here.
     */
    fun trackAppLaunch(dateTime: String) {
        val properties = JSONObject()
        properties.put(EventProperties.LaunchTime.value, dateTime)
        trackEvent(EVENT.APP_LAUNCH, properties)
    }

    /**
     * Builds the fields shared by every event. The inner try catches JSONException from the device
     * fields, so the user fields can still be added. The outer try catches any other exception and
     * returns whatever was collected up to that point.
     */
    private fun getProperties(event: EVENT): JSONObject {

        val context = AppController.instance.baseContext
        val json = JSONObject()

        val appLanguagePreKey = context.getString(R.string.key_language)
        val appLanguage = Utilities.getSaveData(context, appLanguagePreKey)


        try {
            try {
                json.put(EventProperties.SessionId.value, Utilities
                        .getSaveData(context, Utilities.SESSION_ID)
                )

                val model = Build.MODEL
                val deviceName = Build.MANUFACTURER
                // The Amazon check comes first, so an Amazon device whose model starts with BRAVIA
                // is still reported as fire stick.
                val isAmazon = deviceName.equals("amazon", ignoreCase = true)
                // Sony TVs report models starting with BRAVIA
                val isSony = model?.startsWith("BRAVIA", ignoreCase = true) == true

                if (isAmazon) {
                    json.put(EventProperties.DeviceType.value, "android_tv_fire_stick")
                } else if (isSony) {
                    json.put(EventProperties.DeviceType.value, "android_tv_sony")
                } else {
                    json.put(EventProperties.DeviceType.value, "android_tv")
                }

                json.put(EventProperties.OperatingSystem.value, osName)
                json.put(EventProperties.AppVersion.value, "3.2.0")
                json.put(EventProperties.OSVersion.value, Build.VERSION.RELEASE)
                json.put(EventProperties.CurrentLanguage.value, appLanguage)
                json.put(EventProperties.AndroidCpuAbi.value, Utilities.abi)

            } catch (ex: JSONException) {
                ex.printStackTrace()
            }

            // The user fields are added only when a stored UserModel exists. Before login they are
            // left out.
            val userModel = UserModel.getInstance(context)
            if (userModel != null) {
                json.put(EventProperties.Username.value, userModel.username)
                json.put(EventProperties.UserStatus.value, userModel.accountStatus)
                json.put(EventProperties.UserClientId.value, userModel.clientId)
                json.put(EventProperties.UserClientType.value, userModel.clientType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Utilities.printJSON("MixPanelHelper.getProperties()", json)
        return json
    }

    /**
     * The rating and the three issue flags are sent as given, with no range check.
     */
    fun trackAppFeedback(
            rating: Float,
            isSlowSpeed: Boolean,
            isConnectionIssues: Boolean,
            isUnableToStream: Boolean) {
        val json = JSONObject()
        json.put(EventProperties.Rating.value, rating)
        json.put(EventProperties.SlowSpeed.value, isSlowSpeed)
        json.put(EventProperties.ConnectionIssues.value, isConnectionIssues)
        json.put(EventProperties.UnableToStream.value, isUnableToStream)
        trackEvent(EVENT.APP_FEEDBACK, json)
    }

    //region trackProxyConnected
    fun trackProxyConnected(context: Context) {
        val json = JSONObject()
        json.put(EventProperties.SelectedServerType.value, serverTypeName)
        Utilities.saveLong(AppController.instance.baseContext,
                Utilities.KEY_CONNECTED_TIME,
                System.currentTimeMillis())
        Utilities.saveBoolean(
                AppController.instance.baseContext,
                Utilities.KEY_CONNECTION_MADE,
                true)


        // ServerAddress is added only when a ConnectionDataModel instance exists.
        val connectionDataModel = ConnectionDataModel.getInstance(context)
        if (connectionDataModel != null) {
            json.put(EventProperties.ServerAddress.value, connectionDataModel.proxyIpAddress)
        }

        json.put(EventProperties.ConnectWithFailOver.value, AppController.isConnectWithFailOver())

        // The country or channel name is chosen by AppController.connectionType. Only one of the
        // two fields is added, and neither is added if the matching model is absent.
        if (AppController.connectionType === Utilities.ConnectionType.BY_COUNTRY) {
            if (CountryModel
                            .getInstance(context) != null) {
                json.put(EventProperties.SelectedCountry.value,
                        CountryModel.getInstance(context)!!.name)
            }
        }
        if (AppController.connectionType === Utilities.ConnectionType.BY_CHANNELS) {
            if (ChannelModel
                            .getInstance(context) != null) {
                json.put(EventProperties.SelectedChannel.value,
                        ChannelModel.getInstance(context)!!.name)
            }
        }

        // The literal key "time" is not part of EventProperties. It carries the UTC timestamp from
        // utcDate.
        json.put("time", utcDate)
        trackEvent(EVENT.PROXY_CONNECTED, json)
    }
    //endregion

    //region trackProxyConnect
    fun trackProxyConnect(context: Context) {
        // while connecting, if Connection Type is BY COUNTRY
        // send the selected Country Name
        // if Connection Type is BY CHANNELS
        // send the selected Channel Name
        val json = JSONObject()

        // Unlike the other tracking methods, this one picks country or channel from the stored
        // ConnectionDataModel's connectionType. SelectedServerType below still follows
        // AppController.connectionType, so the two can differ.
        val connDataModel = ConnectionDataModel.getInstance(context)
        if (connDataModel != null) {
            if (connDataModel
                            .connectionType === Utilities.ConnectionType.BY_COUNTRY) {
                val countryModel = CountryModel
                        .getInstance(context)
                if (countryModel != null) {
                    json.put(EventProperties.SelectedCountry.value, countryModel.name)
                }

            } else if (connDataModel
                            .connectionType === Utilities.ConnectionType.BY_CHANNELS) {
                val channelModel = ChannelModel
                        .getInstance(context)
                if (channelModel != null) {
                    json.put(EventProperties.SelectedChannel.value, channelModel.name)
                }
            }
        }

        val uniqueId = UUID.randomUUID().toString()
        json.put(EventProperties.SelectedServerType.value, serverTypeName)

        // A fresh UUID is saved as SESSION_ID before trackEvent runs, so the common properties
        // read afterward look up the new id. Later events share it until the next connect attempt.
        Utilities.saveData(AppController.instance.applicationContext, Utilities.SESSION_ID, uniqueId)
        // No proxy address exists yet at this stage, so an empty string is sent.
        json.put(EventProperties.ServerAddress.value, "")
        json.put("time", utcDate)
        trackEvent(EVENT.PROXY_CONNECT, json)

    }
    //endregion

    //region trackProxyDisconnected
    fun trackProxyDisconnected(
            context: Context,
            mIsUserManualDisconnect: Boolean) {
        val json = JSONObject()

        if (AppController.connectionType === Utilities.ConnectionType.BY_CHANNELS) {
            if (ChannelModel
                            .getInstance(context) != null) {
                json.put(EventProperties.SelectedChannel.value,
                        ChannelModel.getInstance(context)!!.name)
            }
        }
        if (AppController.connectionType === Utilities.ConnectionType.BY_COUNTRY) {
            if (CountryModel
                            .getInstance(context) != null) {
                json.put(EventProperties.SelectedCountry.value,
                        CountryModel.getInstance(context)!!.name)
            }
        }



        // A stored time of 0 means no connect was recorded since the last disconnect, and
        // ConnectionSessionLength is then sent as 0.
        if (Utilities.getSavedLong(AppController.instance.baseContext, Utilities.KEY_CONNECTED_TIME) != 0L) {
            val savedTime = Utilities.getSavedLong(AppController.instance.baseContext,
                    Utilities.KEY_CONNECTED_TIME)
            val currentTime = System.currentTimeMillis()
            // session length in seconds
            val sessionLength = (currentTime - savedTime) / 1000

            json.put(EventProperties.ConnectionSessionLength.value, sessionLength)
            // Clearing the time makes a later disconnect without a new connect report a length of
            // 0.
            Utilities.saveLong(AppController.instance.baseContext, Utilities.KEY_CONNECTED_TIME, 0)
        } else {
            json.put(EventProperties.ConnectionSessionLength.value, 0)
        }

        val connectionDataModel = ConnectionDataModel.getInstance(context)
        if (connectionDataModel != null) {
            json.put(EventProperties.ServerAddress.value, connectionDataModel.proxyIpAddress)
        }

        json.put(EventProperties.ConnectWithFailOver.value, AppController.isConnectWithFailOver())
        json.put(EventProperties.SelectedServerType.value, serverTypeName)

        json.put("time", utcDate)

        // The event is skipped when a disconnect was already tracked. The stored connect time, the
        // fail-over flag and the tracked flag are still reset either way.
        if (!disconnectTracked) {
            trackEvent(EVENT.PROXY_DISCONNECTED, json)
        }
        AppController.setConnectWithFailOver(false)
        setDisconnectTracked(true)

    }
    //endregion

    //region trackLoginFailed
    fun trackLoginFailed(errorMessage: String, username: String) {
        // The tracker identity is switched to the fixed id "-1" before the event is sent, so the
        // failure is not recorded under a previously identified user.
        AppController.instance.tracker!!
                .identify("-1")
        val json = JSONObject()
        json.put(EventProperties.LoginErrorMessage.value, errorMessage)
        json.put(EventProperties.Username.value, username)
        trackEvent(EVENT.LOGIN_FAILED, json)
    }
    //endregion

    //region trackUnableToConnect
    fun trackUnableToConnect(
            context: Context,
            errorMessage: String?,
            currentAttempts: Int,
            isShowingUTC: Boolean) {
        val json = JSONObject()
        // errorMessage may be null; JSONObject.put with null removes the key, so no
        // ProxyErrorMessage field is sent.
        json.put(EventProperties.ProxyErrorMessage.value, errorMessage)
        // The attempt count is sent as passed in; nothing here increments it.
        json.put(EventProperties.ConnectionAttempts.value, currentAttempts)
        json.put(EventProperties.ConnectWithFailOver.value, AppController.isConnectWithFailOver())
        json.put(EventProperties.IsUTCShownToUser.value, isShowingUTC)

        if (AppController.connectionType === Utilities.ConnectionType.BY_CHANNELS) {
            if (ChannelModel
                            .getInstance(context) != null) {
                json.put(EventProperties.SelectedChannel.value,
                        ChannelModel.getInstance(context)!!.name)
            }
        }
        if (AppController.connectionType === Utilities.ConnectionType.BY_COUNTRY) {
            if (CountryModel
                            .getInstance(context) != null) {
                json.put(EventProperties.SelectedCountry.value,
                        CountryModel.getInstance(context)!!.name)
            }
        }
        json.put(EventProperties.SelectedServerType.value, serverTypeName)

        val connectionDataModel = ConnectionDataModel.getInstance(context)
        if (connectionDataModel != null) {
            json.put(EventProperties.ServerAddress.value, connectionDataModel.proxyIpAddress)
        }

        json.put("time", utcDate)
        trackEvent(EVENT.PROXY_UNABLE_TO_CONNECT, json)

    }
    //endregion

    //region trackConnectionCancelled
    fun trackConnectionCancelled(context: Context) {

        // Only JSONException is caught, so any other exception, including a null tracker in
        // sendEvent, reaches the caller.
        try {
            val json = JSONObject()
            val connectionDataModel = ConnectionDataModel
                    .getInstance(context)

            if (AppController.connectionType === Utilities.ConnectionType.BY_CHANNELS) {
                if (ChannelModel
                                .getInstance(context) != null) {
                    json.put(EventProperties.SelectedChannel.value,
                            ChannelModel.getInstance(context)!!.name)
                }
            }
            if (AppController.connectionType === Utilities.ConnectionType.BY_COUNTRY) {
                if (CountryModel
                                .getInstance(context) != null) {
                    json.put(EventProperties.SelectedCountry.value,
                            CountryModel.getInstance(context)!!.name)
                }
            }

            if (connectionDataModel != null) {
                json.put(EventProperties.ServerAddress.value, connectionDataModel.proxyIpAddress)
            }
            json.put(EventProperties.SelectedServerType.value, serverTypeName)
            json.put("time", utcDate)
            trackEvent(EVENT.CONNECTION_CANCELLED, json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
    //endregion

    private fun mergeProperties(vararg objs: JSONObject): JSONObject {
        // Keys are copied in argument order, so a later object's value replaces an earlier one on
        // a duplicate key. Calling it with no arguments returns an empty object.
        val merged = JSONObject()
        for (obj in objs) {
            for (key in obj.keys()) {
                merged.put(key, obj.get(key))
            }

        }

        Utilities.printJSON("MixPanelHelper.getMergedProperties()", merged)
        return merged
    }

    /**
     * The user is identified by clientId, not by username.
     */
    fun identify(userModel: UserModel) {
        val clientId = userModel.clientId
        Log.d("MixPanelHelper", "identify: [ $clientId ]")
        identifyUser(clientId)
    }

    /**
     * When the tracker is null, nothing is identified at all, including Crashlytics. Otherwise the
     * same identifier is set as the event identity, the people-profile identity and the
     * Crashlytics user id.
     */
    private fun identifyUser(identifier: String) {
        val tracker = AppController.instance.tracker
        if (tracker != null) {
            tracker.identify(identifier)
            tracker.userProfile.identify(identifier)
            Crashlytics.getInstance().core.setUserIdentifier(identifier)
        }
    }
}
