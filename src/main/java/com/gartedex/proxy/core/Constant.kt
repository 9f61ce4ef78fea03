/*
 * Holds the log tag string shared by the core package.
 */
package com.gartedex.proxy.core

internal object Constant {
    const val TAG = "Proxy"

}
