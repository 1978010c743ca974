/*
 * Holds a token response read by Gson; SerializedName maps its snake_case JSON keys, and each
 * field is nullable, left null when its key is missing.
 */
package com.velnolor.idvroom.data.remote.idvroom.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AuthModel(
        @SerializedName(value = "access_token") val accessToken: String?,
        @SerializedName(value = "expires_in") val expiresIn: Int?,
        @SerializedName(value = "token_type") val tokenType: String?,
        val scope: String?,
        @SerializedName(value = "refresh_token") val refreshToken: String?
) : Serializable
