/*
 * Holds the proxy host, port and IP address that Gson reads from JSON; each stays null when its
 * key is missing.
 */
package com.gartedex.domain.models.proxy

import com.google.gson.annotations.SerializedName

class ServerModel {

    @SerializedName("proxy_host")
    var proxyHost: String? = null
        private set

    @SerializedName("proxy_port")
    var proxyPort: String? = null
        private set

    @SerializedName("proxy_ip_address")
    var proxyIpAddress: String? = null
        private set
}
