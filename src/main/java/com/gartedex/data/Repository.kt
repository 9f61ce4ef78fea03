package com.gartedex.data

import android.content.Context

import com.gartedex.common.Utilities
import com.gartedex.common.retrofit.Envelope
import com.gartedex.common.retrofit.SingletonHolder3
import com.gartedex.domain.apiURLS.ApiURLSModel
import com.gartedex.domain.models.authentication.AccessToken
import com.gartedex.domain.models.authentication.UserModel
import com.gartedex.domain.models.authentication.VerifyModel
import com.gartedex.domain.models.proxy.ChannelModel
import com.gartedex.domain.models.proxy.CountryModel
import com.gartedex.domain.models.proxy.ServerModel

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.concurrent.TimeUnit

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import unnamed.Logger

/**
 * Caching repository that puts the local data source in front of the remote one, keeps the stored
 * access token refreshed, and saves each token it receives from login or refresh so later reads
 * find it locally.
 */
class Repository(val context:Context, private val remoteDataSource: DataSource, private val localDataSource: DataSource): DataSource{

    /**
     * Builds the single shared instance from a context plus remote and local sources, passed in
     * the constructor's order.
     */
    companion object:SingletonHolder3<Repository,Context,RemoteDataSource,LocalDataSource>(::Repository)
    private var ACCESS_TOKEN_INIT_TIME: Long = 0

    // Uses the locally stored token and refreshes it once it has expired.
    override fun getAccessToken(): Observable<Envelope<AccessToken>> {
        // The local token's body decides expiry, and a null body falls back to a one-hour lifetime
        // inside isTimeExpired. An expired token is swapped for the result of refreshToken, which
        // also stores the new token.
        return getAccessTokenFromLocal().flatMap{accessToken ->
            val isExpired = isTimeExpired(accessToken.body)
            Logger.log("isExpired: $isExpired")
            if (isExpired) {
                // The refresh request carries the stored username and password along with the
                // refresh token; with no stored user, only the refresh token is sent.
                val params = getUserParams(context)
                accessToken.body?.let { params.put("refreshToken", it.refreshToken) }
              return@flatMap refreshToken(ApiURLSModel.getInstance(context).refreshToken, params)
            }
            else {
                return@flatMap Observable.just(accessToken)
            }
        }
    }

    /**
     * Returns an empty map when no user model is stored, so callers can still add keys to it.
     */
    private fun getUserParams(context: Context): HashMap<String, String> {
        val params = HashMap<String, String>()
        val user = UserModel.getInstance(context)
        user?.let {
            params.put("userName", it.username)
            params.put("password", it.password)
        }
        return params
    }


    private  fun getAccessTokenFromLocal(): Observable<Envelope<AccessToken>> {
        // Emits each envelope from the local source and completes it; nothing is stored here.
        return localDataSource.getAccessToken().flatMap{envelope ->
            return@flatMap Observable.create(ObservableOnSubscribe<Envelope<AccessToken>>{ emitter ->
                emitter.onNext(envelope)
                emitter.onComplete()
            })

        }
    }

    override fun getCountries(endpoint: String, access_token: Envelope<AccessToken>?): Observable<Envelope<List<CountryModel>>> {
        val fromLocal = getCountriesFromLocalSource()
            val fromRemote = getCountriesFromRemoteSource(endpoint)
            // concat subscribes to the remote stream only after the local one completes. Local
            // data therefore reaches subscribers first, and remote data follows. A local error or
            // a timeout after 3000 ms ends the stream before the remote request starts.
            return Observable.concat(fromLocal.timeout(3000,TimeUnit.MILLISECONDS), fromRemote.timeout(3000,TimeUnit.MILLISECONDS))
    }

    override fun getChannels(endpoint: String, access_token: Envelope<AccessToken>?): Observable<Envelope<List<ChannelModel>>> {
        val fromLocal = getChannelsFromLocalSource()
        val fromRemote = getChannelsFromRemoteSource(endpoint)
        // Unlike getCountries, only the local read is time-limited, so the remote request may take
        // as long as it needs.
        return Observable.concat(fromLocal.timeout(3000,TimeUnit.MILLISECONDS), fromRemote)
    }

    private fun getChannelsFromRemoteSource(endpoint: String): Observable<Envelope<List<ChannelModel>>> {
        // Each remote call waits for a valid token first. map yields an Observable per token, and
        // flatMap{it} flattens it into the list envelopes.
        return getAccessToken().map{accessToken ->
            remoteDataSource.getChannels(endpoint, accessToken)
        }.flatMap{it}
    }

    private fun getCountriesFromRemoteSource(endpoint: String): Observable<Envelope<List<CountryModel>>> {
        return getAccessToken().map{accessToken ->
            remoteDataSource.getCountries(endpoint, accessToken)
        }.flatMap{it}
    }

    private fun getChannelsFromLocalSource(): Observable<Envelope<List<ChannelModel>>> {
        // The local source is called with an empty endpoint and a null token, so it must answer
        // without either.
        return localDataSource.getChannels("", null).flatMap{ envelope ->
            return@flatMap Observable.create(ObservableOnSubscribe<Envelope<List<ChannelModel>>>{ emitter ->
                if(!emitter.isDisposed) {
                    emitter.onNext(envelope)
                }
                emitter.onComplete()
            })
        }
    }

    private fun getCountriesFromLocalSource(): Observable<Envelope<List<CountryModel>>> {
        return localDataSource.getCountries("", null).flatMap{ envelope ->
            return@flatMap Observable.create(ObservableOnSubscribe<Envelope<List<CountryModel>>>{ emitter ->
                if(!emitter.isDisposed) {
                    emitter.onNext(envelope)
                }
                emitter.onComplete()
            })
        }
    }

    override fun login(endpoint: String, params: Map<String, String>): Observable<Envelope<AccessToken>> {
        // The token is stored before it is emitted, so any code reacting to the login already
        // finds it locally.
        return remoteDataSource.login(endpoint, params).flatMap { envelope ->
            saveAccessTokenLocalStorage(envelope)
            return@flatMap Observable.create(ObservableOnSubscribe<Envelope<AccessToken>>{ emitter ->
                emitter.onNext(envelope)
                emitter.onComplete()
            })
        }
    }

    override fun refreshToken(endpoint: String, params: Map<String, String>): Observable<Envelope<AccessToken>> {
        // The time is recorded when the Observable is built, not when it is subscribed, so it can
        // come earlier than the request.
        saveCurrentTime(getCurrentTime())
       return remoteDataSource.refreshToken(endpoint, params).flatMap { envelope ->
            saveAccessTokenLocalStorage(envelope)
           return@flatMap Observable.create(ObservableOnSubscribe<Envelope<AccessToken>>{ emitter ->
               emitter.onNext(envelope)
               emitter.onComplete()
           })
        }
    }

    /**
     * Account status, client id and client type are copied into the stored user only when both the
     * user and the token body exist. The save time and token JSON are written in every case, and
     * that time is what isTimeExpired measures from.
     */
    private fun saveAccessTokenLocalStorage(accessToken: Envelope<AccessToken>) {
        val userModel = UserModel.getInstance(context)
        userModel?.let {
            accessToken.body?.let {
                userModel.accountStatus = it.accountStatus
                userModel.clientId = it.clientId
                userModel.clientType = it.clientType
                UserModel.setInstance(context, userModel)
            }
        }
        Utilities.saveLong(context, "access_toke_time", getCurrentTime())
        Utilities.saveData(context, Utilities.ACCESS_TOKEN, Utilities.getJSON(accessToken))
    }

    /**
     * Current time as epoch milliseconds.
     */
    private fun getCurrentTime(): Long {
        val c = Calendar.getInstance()
        val currentDate = c.time
        return currentDate.time
    }

    private fun saveCurrentTime(currentTimeMilliseconds: Long) {
        ACCESS_TOKEN_INIT_TIME = currentTimeMilliseconds
    }

    override fun getServer(endpoint: String, accessToken: Envelope<AccessToken>?): Observable<Envelope<ServerModel>> {
        // The accessToken argument is ignored; a token from getAccessToken is used instead,
        // refreshed first if needed.
        return getAccessToken().map{
            remoteDataSource.getServer(endpoint, it)
        }.flatMap{it}
    }

    override fun register(endpoint: String, params: Map<String, String>): Observable<Envelope<Any>> {
        // Registration, verification and resend go straight to the remote source, with no token
        // and no local storage.
        return remoteDataSource.register(endpoint, params)
    }

    override fun verify(endpoint: String, params: Map<String, String>): Observable<Envelope<VerifyModel>> {
        return remoteDataSource.verify(endpoint, params)
    }

    override fun resend(endpoint: String, params: Map<String, String>): Observable<Envelope<Any>> {
        return remoteDataSource.resend(endpoint, params)
    }

    private fun isTimeExpired(accessToken: AccessToken?): Boolean {
        // Expiry is measured from the moment the token was last saved, not from when it was
        // issued.
        val date = Date(Utilities.getSavedLong(context, "access_toke_time"))
        val c = Calendar.getInstance()
        val currentDate = c.time
        val cal = GregorianCalendar()
        cal.time = date
        try {
            if (accessToken != null)
                // expiry is read as seconds. Example: saved at 10:00 with expiry 1800 gives 10:30,
                // and any check after 10:30 returns true.
                cal.add(Calendar.SECOND, accessToken.expiry)
            else
                cal.add(Calendar.SECOND, 3600) // default one hour
        }catch (e:Exception){
            e.printStackTrace()
            cal.add(Calendar.SECOND, 3600) // default one hour
        }
        // Strictly after, so a check at exactly the limit still counts as valid.
        return currentDate.after(cal.time)
    }
}
