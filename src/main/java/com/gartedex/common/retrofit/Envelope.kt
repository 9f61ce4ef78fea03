package com.gartedex.common.retrofit

import com.google.gson.annotations.SerializedName

/**
 * Every API answer: a header with the result code and its message, and the body on success.
 */
class Envelope<T> {

    /**
     * header and body are null when the answer lacks them, so check before use.
     */
    @SerializedName("header")
    val header: Header? = null

    @SerializedName("body")
    val body: T? = null

    class Header {
        @SerializedName("code")
        val code: String = ""

        @SerializedName("message")
        val message: String = ""
    }
}
