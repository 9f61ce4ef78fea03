/*
 * Sends debug messages to the Android log, all under one fixed tag.
 */
package unnamed

import android.util.Log

/**
 * The app's debug log.
 */
object Logger {
    private const val TAG = "Proxy"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun setAccessToken(accessToken: String) {
        log("access token: $accessToken")
    }
}
