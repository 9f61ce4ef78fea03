package com.gartedex.proxy.properties

/**
 * The user name and password the proxy server asks for.
 */
class Credentials(val username: String, val password: String)
