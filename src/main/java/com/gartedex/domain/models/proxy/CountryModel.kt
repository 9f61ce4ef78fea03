/*
 * Describes one country by name, code, allowed_to_free and defaultCountry values, and a failover
 * host and port, each under the same key for Gson and ApiName. The companion keeps one current
 * country in memory and as JSON under COUNTRY_OBJECT. setInstance updates both copies. getInstance
 * returns the cached object when there is one. Otherwise it parses and caches the saved JSON, and
 * it returns null when nothing is saved or the text does not parse.
 */
package com.gartedex.domain.models.proxy

import android.content.Context
import com.gartedex.common.Utilities
import unnamed.ApiName
import com.google.gson.annotations.SerializedName

class CountryModel {
    @ApiName("name")
    @SerializedName("name")
    val name: String = ""

    @ApiName("code")
    @SerializedName("code")
    var code: String = ""

    @ApiName("allowed_to_free")
    @SerializedName("allowed_to_free")
    val allowedToFree: String = ""

    @ApiName("defaultCountry")
    @SerializedName("defaultCountry")
    val defaultCountry: String = ""

    @ApiName("failover_host")
    @SerializedName("failover_host")
    val failoverHost: String = ""

    @ApiName("failover_port")
    @SerializedName("failover_port")
    val failoverPort: String = ""

    companion object {
        var instance: CountryModel? = null

        // Falls back to the copy saved in the app's stored data when nothing is cached yet
        fun getInstance(context: Context): CountryModel? {
            if (instance == null) {
                if (Utilities.getSaveData(context, Utilities.COUNTRY_OBJECT) != "") {
                    val strData = Utilities.getSaveData(context, Utilities.COUNTRY_OBJECT)
                    return if (Utilities.getObjectFromGSON(
                            strData,
                            CountryModel::class.java
                        ) != null
                    ) {
                        instance = Utilities.getObjectFromGSON(
                            strData,
                            CountryModel::class.java
                        )
                        instance
                    } else {
                        null
                    }
                }
            } else {
                return instance
            }
            return null
        }

        @JvmName("setInstance")
        fun setInstance(context: Context, instance: CountryModel) {
            this.instance = instance
            Utilities.saveData(
                context,
                Utilities.COUNTRY_OBJECT,
                Utilities.getJSON(this.instance)
            )
        }
    }
}
