package com.gartedex.proxy.core

import java.util.HashSet

/**
 * What the tunnel is set up with: the proxy credentials and the packages that split tunnelling
 * picked.
 */
class ProxyConfig {
    var username: String? = null
        private set
    var password: String? = null
        private set
    var packages: HashSet<String>? = null

    /**
     * The only way to change the credentials, so they always change together.
     */
    fun setAuth(username: String, password: String) {
        this.username = username
        this.password = password
    }

    companion object {
        @JvmField
        val Instance = ProxyConfig()
    }
}
