/*
 * Answers DataSource calls from data kept on the device: bundled JSON assets for countries and
 * channels, and a saved preference for the access token. Gson parses the JSON into Envelope types
 * through TypeToken, and each result is wrapped in an Observable that emits once and completes.
 * The country lookup reads the stored UserModel, and getAccessToken copies account fields from the
 * saved token into that model. Calling getAccessToken first therefore keeps the client type that
 * decides the country list current.
 */
package com.gartedex.data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gartedex.common.Utilities
import com.gartedex.common.retrofit.Envelope
import com.gartedex.common.retrofit.SingletonHolder
import com.gartedex.domain.models.authentication.AccessToken
import com.gartedex.domain.models.authentication.UserModel
import com.gartedex.domain.models.authentication.VerifyModel
import com.gartedex.domain.models.proxy.ChannelModel
import com.gartedex.domain.models.proxy.CountryModel
import com.gartedex.domain.models.proxy.ServerModel
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.Url
import java.lang.reflect.Type

class LocalDataSource(context: Context) : DataSource {
    private var context: Context
    var gson: Gson

    init {
        this.context = context
        gson = Gson()
    }

    /**
     * Passes this class's constructor to SingletonHolder as the factory that takes a Context.
     */
    companion object : SingletonHolder<LocalDataSource, Context>(::LocalDataSource)

    override fun login(
        @Url endpoint: String,
        @FieldMap params: Map<String, String>
    ): Observable<Envelope<AccessToken>> {
        return super.login(endpoint, params)
    }

    override fun register(
        @Url endpoint: String,
        @FieldMap params: Map<String, String>
    ): Observable<Envelope<Any>> {
        return super.register(endpoint, params)
    }

    override fun resend(
        @Url endpoint: String,
        @FieldMap params: Map<String, String>
    ): Observable<Envelope<Any>> {
        return super.resend(endpoint, params)
    }

    override fun verify(
        @Url endpoint: String,
        @FieldMap params: Map<String, String>
    ): Observable<Envelope<VerifyModel>> {
        return super.verify(endpoint, params)
    }

    override fun refreshToken(
        @Url endpoint: String,
        @FieldMap params: Map<String, String>
    ): Observable<Envelope<AccessToken>> {
        return super.refreshToken(endpoint, params)
    }

    override fun getCountries(endpoint: String, envelope: Envelope<AccessToken>?): Observable<Envelope<List<CountryModel>>> {
        // With no stored user, the Observable completes without emitting, so subscribers get
        // neither a list nor an error.
        val instance: UserModel? = UserModel.getInstance(context)
        if (instance != null) {
            // Free accounts get the free country list, all others the paid one
            if (instance.clientType == Utilities.FREE) {
                return getFreeCountries()
            }
            else {
                return getPaidCountries()
            }
        }
        else return Observable.empty()
    }

    override fun getChannels(endpoint: String, envelope: Envelope<AccessToken>?): Observable<Envelope<List<ChannelModel>>> {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // ChannelModel objects instead of generic maps.
        val type: Type = object : TypeToken<Envelope<List<ChannelModel>>>() {}.type
        // Parsing runs when this method is called, on the calling thread, not when the Observable
        // is subscribed.
        val fromJson: Envelope<List<ChannelModel>> =
            gson.fromJson<Envelope<List<ChannelModel>>>(Utilities.loadJSONFromAsset(context,"channels.json"), type)
        return Observable.create {
            // An emitter that is already disposed gets nothing, so no value reaches a subscriber
            // that has gone away.
            if (!it.isDisposed) {
                it.onNext(fromJson)
                it.onComplete()
            }
        }
    }

    /**
     * Same pattern as getChannels but reads countries_free.json; every subscription re-emits the
     * one object parsed here.
     */
    private fun getFreeCountries(): Observable<Envelope<List<CountryModel>>> {
        val type: Type = object : TypeToken<Envelope<List<CountryModel>>>() {}.type
        val fromJson: Envelope<List<CountryModel>> =
            gson.fromJson<Envelope<List<CountryModel>>>(Utilities.loadJSONFromAsset(context,"countries_free.json"), type)
        return Observable.create {
            if (!it.isDisposed) {
                it.onNext(fromJson)
                it.onComplete()
            }
        }
    }

    /**
     * Identical to getFreeCountries except that it reads countries_paid.json.
     */
    private fun getPaidCountries(): Observable<Envelope<List<CountryModel>>> {
        val type: Type = object : TypeToken<Envelope<List<CountryModel>>>() {}.type
        val fromJson: Envelope<List<CountryModel>> =
            gson.fromJson<Envelope<List<CountryModel>>>(Utilities.loadJSONFromAsset(context,"countries_paid.json"), type)
        return Observable.create {
            if (!it.isDisposed) {
                it.onNext(fromJson)
                it.onComplete()
            }
        }
    }

    override fun getServer(@Url endpoint: String, envelope: Envelope<AccessToken>?): Observable<Envelope<ServerModel>> {
        return super.getServer(endpoint, envelope)
    }

    override fun getAccessToken(): Observable<Envelope<AccessToken>> {
        val type: Type = object : TypeToken<Envelope<AccessToken>>() {}.type
        val fromJson: Envelope<AccessToken> =
            gson.fromJson<Envelope<AccessToken>>(Utilities.getSaveData(context, Utilities.ACCESS_TOKEN), type)
        val instance: UserModel? = UserModel.getInstance(context)
        if (instance != null) {
            // Only a token envelope with a body updates the user. It copies accountStatus,
            // clientId and clientType, then saves the user with setInstance, so later getCountries
            // calls pick the list for the new client type.
            val body = fromJson.body
            if (body != null) {
                instance.accountStatus = body.accountStatus
                instance.clientId = body.clientId
                instance.clientType = body.clientType
                UserModel.setInstance(context, instance)
            }
        }
        // The user update above has already run before anyone subscribes; this Observable only
        // emits the envelope parsed earlier.
        return Observable.create {
            if (!it.isDisposed) {
                it.onNext(fromJson)
                it.onComplete()
            }
        }
    }
}
