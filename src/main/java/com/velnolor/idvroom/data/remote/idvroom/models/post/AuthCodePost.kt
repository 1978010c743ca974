/*
 * Serializes as a code field plus a grant_type field fixed to authorization_code, and is sent as a
 * JSON body.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.post

import com.google.gson.annotations.SerializedName

/**
 * Exchanges the authorization code that a social network signup returned for the user's tokens.
 */
data class AuthCodePost(val code: String) {
    @SerializedName("grant_type")
    val grantType: String = "authorization_code"
}
