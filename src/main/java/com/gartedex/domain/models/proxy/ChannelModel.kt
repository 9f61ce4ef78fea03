/*
 * Describes one channel by name, code, icon, allowed_to_free value, failover host and port,
 * package name and site URL, each under the same key for Gson and ApiName. The companion holds one
 * current channel in memory and as JSON under CHANNEL_OBJECT. setInstance updates both copies.
 * getInstance returns the cached copy, or parses the saved JSON and caches the result when the
 * cache is empty. getImage passes the channel's code and icon to Utilities.getImageIcon.
 */
package com.gartedex.domain.models.proxy

import android.content.Context
import android.graphics.Bitmap
import com.gartedex.common.Utilities
import unnamed.ApiName
import com.google.gson.annotations.SerializedName

class ChannelModel {
    @ApiName("name")
    @SerializedName("name")
    val name: String = ""

    @ApiName("code")
    @SerializedName("code")
    val code: String = ""

    @ApiName("icon")
    @SerializedName("icon")
    val icon: String = ""

    /**
     * Nullable, unlike the string fields above, so it stays null when the JSON has no
     * allowed_to_free key.
     */
    @ApiName("allowed_to_free")
    @SerializedName("allowed_to_free")
    var allowedToFree: String? = null
        private set

    @ApiName("failover_host")
    @SerializedName("failover_host")
    val failoverHost: String = ""

    @ApiName("failover_port")
    @SerializedName("failover_port")
    val failoverPort: String = ""

    @ApiName("package_name")
    @SerializedName("package_name")
    var packageName: String? = null
        private set

    @ApiName("site_url")
    @SerializedName("site_url")
    var siteUrl: String? = null
        private set

    companion object {
        /**
         * The setter is public, so assigning this field directly changes the cache without
         * touching the saved JSON that setInstance writes.
         */
        var instance: ChannelModel? = null

        // Falls back to the copy saved in the app's stored data when nothing is cached yet
        fun getInstance(context: Context): ChannelModel? {
            if (instance == null) {
                if (Utilities.getSaveData(context, Utilities.CHANNEL_OBJECT) != "") {
                    val strData = Utilities.getSaveData(context, Utilities.CHANNEL_OBJECT)
                    // Returns null when the saved text does not parse to a ChannelModel, and
                    // leaves the cache empty in that case.
                    return if (Utilities.getObjectFromGSON(
                            strData,
                            ChannelModel::class.java
                        ) != null
                    ) {
                        instance =
                            Utilities.getObjectFromGSON(strData, ChannelModel::class.java)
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

        fun getImage(context: Context, objInstance: ChannelModel): Bitmap? {
            return Utilities.getImageIcon(context, objInstance.code, objInstance.icon)
        }

        @JvmName("setInstance")
        fun setInstance(context: Context, instance: ChannelModel) {
            this.instance = instance
            Utilities.saveData(
                context,
                Utilities.CHANNEL_OBJECT,
                Utilities.getJSON(this.instance)
            )
        }
    }
}
