/*
 * Retrofit service interface; Retrofit generates the HTTP calls from these annotations. Every
 * method takes its full URL at call time through @Url, so paths are chosen by callers instead of
 * being fixed here. The five account methods POST form-encoded bodies built from the given map,
 * while the three lookups are GETs that send the token in the X-AccessToken header. Responses are
 * parsed into Envelope types by the converter the Retrofit instance is built with.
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
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface GarteDexApi {
    @POST
    @FormUrlEncoded
    fun login(@Url url: String, @FieldMap requestBody: Map<String, String>): Observable<Envelope<AccessToken>>

    @POST
    @FormUrlEncoded
    fun register(@Url url: String, @FieldMap requestBody: Map<String, String>): Observable<Envelope<Any>>

    @POST
    @FormUrlEncoded
    fun verify(@Url url: String, @FieldMap requestBody: Map<String, String>): Observable<Envelope<VerifyModel>>

    @POST
    @FormUrlEncoded
    fun resend(@Url url: String, @FieldMap requestBody: Map<String, String>): Observable<Envelope<Any>>

    @POST
    @FormUrlEncoded
    fun refreshToken(@Url url: String, @FieldMap requestBody: Map<String, String>): Observable<Envelope<AccessToken>>

    /**
     * The token is a plain String here, unlike the nullable envelope in DataSource, so callers
     * must unwrap it before calling.
     */
    @GET
    fun getCountries(@Url url: String, @Header("X-AccessToken") accessToken: String): Observable<Envelope<List<CountryModel>>>

    @GET
    fun getChannels(@Url url: String, @Header("X-AccessToken") accessToken: String): Observable<Envelope<List<ChannelModel>>>

    @GET
    fun getServer(@Url url: String, @Header("X-AccessToken") accessToken: String): Observable<Envelope<ServerModel>>
}
