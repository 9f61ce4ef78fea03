package com.quamelor

import android.app.Application
import android.content.Context
import com.gartedex.common.Utilities
import com.gartedex.data.GarteDexApi
import com.gartedex.data.LocalDataSource
import com.gartedex.data.RemoteDataSource
import com.gartedex.data.Repository
import com.gartedex.domain.apiURLS.ApiURLSModel
import com.mixpanel.Tracker
import com.quamelor.mixpanel.MixPanelHelper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The application: holds the analytics tracker and builds the data layer the screens share.
 */
class AppController : Application() {

    var tracker: Tracker? = null
    private var repository: Repository? = null

    override fun onCreate() {
        super.onCreate()
        // Set first, so code run later in onCreate, such as the launch tracking, can reach the app
        // through instance.
        instance = this
        tracker = Tracker()
        MixPanelHelper.trackAppLaunch(Utilities.getDate())
    }

    /**
     * The repository over the API (Retrofit at the saved base URL) and the app's own data; built
     * on the first call.
     */
    @Synchronized
    fun getApiService(context: Context): Repository {
        // @Synchronized keeps two callers from building two repositories. Once one is built,
        // context is ignored and the base URL is not read again.
        return repository ?: run {
            val retrofit = Retrofit.Builder()
                    .baseUrl(ApiURLSModel.getInstance(context).baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            val api = retrofit.create(GarteDexApi::class.java)
            Repository.getInstance(this, RemoteDataSource.getInstance(api), LocalDataSource.getInstance(this))
                    .also { repository = it }
        }
    }

    companion object {
        /**
         * lateinit, so reading it before onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var instance: AppController
            private set

        /**
         * How the connection being made was chosen: by country or by channel.
         */
        var connectionType: Utilities.ConnectionType = Utilities.ConnectionType.NONE
            private set

        private var connectWithFailOver: Boolean = false

        @JvmName("getController")
        fun getInstance(): AppController = instance

        fun getAppContext(): AppController = instance

        fun setConnectionType(type: Utilities.ConnectionType) {
            connectionType = type
        }

        fun isConnectWithFailOver(): Boolean = connectWithFailOver

        /**
         * Stays set until changed here; nothing in this class clears it.
         */
        fun setConnectWithFailOver(failOver: Boolean) {
            connectWithFailOver = failOver
        }
    }
}
