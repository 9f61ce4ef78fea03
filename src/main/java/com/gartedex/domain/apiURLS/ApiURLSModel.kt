/*
 * Holds the base URL and the relative endpoint paths for the auth, signup and proxy calls, with
 * one shared instance. getInstance first tries the JSON saved under Utilities.API_OBJECT and then
 * falls back to a default object, so it never returns null. setInstance replaces the shared copy
 * and saves it.
 */
package com.gartedex.domain.apiURLS

import android.content.Context
import com.gartedex.common.Utilities

class ApiURLSModel {

    val baseUrl = "https://api.service.example/"//Base Url

    val login = "auth/v1/login"

    val refreshToken = "auth/v1/refreshToken"

    val register = "signup/v1/register"

    val verify = "signup/v1/verify"

    val resend = "signup/v1/resend"

    //Proxy APis
    val proxyCountries = "proxy/v1/countries"

    val proxyChannels = "proxy/v1/channels"

    val proxyServer = "proxy/v1/server"



    companion object {
        var instance: ApiURLSModel? = null

        fun getInstance(context: Context): ApiURLSModel {
            if (instance == null) {
                instance = Utilities.getObjectFromGSON(Utilities.getSaveData(context,
                        Utilities.API_OBJECT), ApiURLSModel::class.java)
            }

            // Reached when nothing usable was saved; this default is cached in memory but not
            // written to storage.
            if (instance == null) {
                instance = ApiURLSModel()
            }

            return instance as ApiURLSModel
        }

        fun setInstance(context: Context, instance: ApiURLSModel) {
            this.instance = instance
            Utilities.saveData(context, Utilities.API_OBJECT,
                    Utilities.getJSON(instance))
        }
    }

}
