/*
 * Carries the token pair, account status, expiry and client identity that Gson reads from an
 * authentication response; keys missing from the JSON keep their empty or zero defaults.
 */
package com.gartedex.domain.models.authentication

import com.google.gson.annotations.SerializedName

class AccessToken {

    @SerializedName("accessToken")
    val accessToken: String = ""

    @SerializedName("refreshToken")
    val refreshToken: String = ""

    @SerializedName("accountStatus")
    val accountStatus: String = ""

    @SerializedName("expiry")
    var expiry: Int = 0
        private set

    @SerializedName("clientType")
    val clientType: String = ""

    @SerializedName("clientId")
    val clientId: String = ""
}
