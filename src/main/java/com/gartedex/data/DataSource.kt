/*
 * Declares the operations the data layer offers for sign-in, registration, verification, token
 * refresh and country, channel and server lookups, each returning an RxJava Observable of an
 * Envelope. The account operations take an endpoint plus a map of form fields. The lookup
 * operations take an endpoint plus a nullable token envelope rather than a raw header value, so
 * each implementation decides whether to unwrap the token, use it or ignore it.
 */
package com.gartedex.data

import com.gartedex.common.retrofit.Envelope
import com.gartedex.domain.models.authentication.AccessToken
import com.gartedex.domain.models.authentication.VerifyModel
import com.gartedex.domain.models.proxy.ChannelModel
import com.gartedex.domain.models.proxy.CountryModel
import com.gartedex.domain.models.proxy.ServerModel
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.Url

interface DataSource {
    fun login(@Url endpoint: String, @FieldMap params: Map<String, String>): Observable<Envelope<AccessToken>>{
        TODO("not implemented")
    }
    fun register(@Url endpoint: String, @FieldMap params: Map<String, String>): Observable<Envelope<Any>>{
        TODO("not implemented")
    }
    fun verify(@Url endpoint: String, @FieldMap params: Map<String, String>): Observable<Envelope<VerifyModel>>{
        TODO("not implemented")
    }
    fun resend(@Url endpoint: String, @FieldMap params: Map<String, String>): Observable<Envelope<Any>>{
        TODO("not implemented")
    }
    fun refreshToken(@Url endpoint: String, @FieldMap params: Map<String, String>): Observable<Envelope<AccessToken>>{
        TODO("not implemented")
    }
    fun getCountries(@Url endpoint: String, envelope: Envelope<AccessToken>?): Observable<Envelope<List<CountryModel>>>{
        TODO("not implemented")
    }
    fun getChannels(@Url endpoint: String, envelope: Envelope<AccessToken>?): Observable<Envelope<List<ChannelModel>>>{
        TODO("not implemented")
    }
    fun getServer(@Url endpoint: String, envelope: Envelope<AccessToken>?): Observable<Envelope<ServerModel>>{
        TODO("not implemented")
    }
    /**
     * Takes no endpoint or parameters, so an implementation must supply the token from its own
     * storage.
     */
    fun getAccessToken(): Observable<Envelope<AccessToken>> {
        TODO("not implemented")
    }
}
