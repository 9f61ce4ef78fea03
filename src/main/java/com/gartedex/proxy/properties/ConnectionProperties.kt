package com.gartedex.proxy.properties

/**
 * The proxy server to dial.
 */
class ConnectionProperties(val host: String, val port: String)
