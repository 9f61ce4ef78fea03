/*
 * Carries the VPN credentials, numeric status and payment codes, client id and token that Gson
 * reads from a verification response, with empty or zero defaults for absent keys.
 */
package com.gartedex.domain.models.authentication

import com.google.gson.annotations.SerializedName

class VerifyModel {

    @SerializedName("vpn_username")
    val vpnUsername: String = ""

    @SerializedName("vpn_password")
    val vpnPassword: String = ""

    @SerializedName("mcs_status")
    var mcsStatus: Int = 0
        private set

    @SerializedName("payment_type")
    var paymentType: Int = 0
        private set

    @SerializedName("client_id")
    val clientId: String = ""

    @SerializedName("token")
    val token: String = ""
}
