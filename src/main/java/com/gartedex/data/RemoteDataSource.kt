/*
 * Implements DataSource by forwarding each call straight to GarteDexApi and returning its
 * Observable of Envelope unchanged. The login, refresh and signup calls pass the endpoint and
 * string map through as given. The proxy calls instead take the Envelope<AccessToken> from an
 * earlier login or refresh and send only its accessToken string. No state is kept beyond the api
 * reference, so one of those token calls must succeed before any proxy call.
 */
package com.gartedex.data

import com.gartedex.common.retrofit.Envelope
import com.gartedex.common.retrofit.SingletonHolder
import com.gartedex.domain.models.authentication.AccessToken
import com.gartedex.domain.models.authentication.VerifyModel
import com.gartedex.domain.models.proxy.ChannelModel
import com.gartedex.domain.models.proxy.CountryModel
import com.gartedex.domain.models.proxy.ServerModel
import io.reactivex.Observable

class RemoteDataSource(private val api: GarteDexApi) : DataSource {

    override fun login(endpoint: String, params: Map<String, String>): Observable<Envelope<AccessToken>> {
        return api.login(endpoint, params)
    }

    override fun refreshToken(endpoint: String, params: Map<String, String>): Observable<Envelope<AccessToken>> {
        return api.refreshToken(endpoint, params)
    }

    override fun register(endpoint: String, params: Map<String, String>): Observable<Envelope<Any>> {
        return api.register(endpoint, params)
    }

    override fun verify(endpoint: String, params: Map<String, String>): Observable<Envelope<VerifyModel>> {
        return api.verify(endpoint, params)
    }

    override fun resend(endpoint: String, params: Map<String, String>): Observable<Envelope<Any>> {
        return api.resend(endpoint, params)
    }

    /**
     * Both the envelope and its body are asserted non-null, so a null envelope or a missing body
     * throws NullPointerException here, synchronously, rather than as an Observable error.
     */
    override fun getServer(endpoint: String, envelope: Envelope<AccessToken>?): Observable<Envelope<ServerModel>> {
        return api.getServer(endpoint, envelope!!.body!!.accessToken)
    }

    override fun getCountries(endpoint: String, envelope: Envelope<AccessToken>?): Observable<Envelope<List<CountryModel>>> {
        return api.getCountries(endpoint, envelope!!.body!!.accessToken)
    }

    override fun getChannels(endpoint: String, envelope: Envelope<AccessToken>?): Observable<Envelope<List<ChannelModel>>> {
        return api.getChannels(endpoint, envelope!!.body!!.accessToken)
    }

    /**
     * Shared instance keyed by the first GarteDexApi given; later calls get the existing instance
     * whatever api they pass.
     */
    companion object : SingletonHolder<RemoteDataSource, GarteDexApi>(::RemoteDataSource)
}
