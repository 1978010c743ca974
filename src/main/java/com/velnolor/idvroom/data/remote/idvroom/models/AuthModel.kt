package com.velnolor.idvroom.data.remote.idvroom.models

import android.support.v4.ow
import java.io.Serializable

data class AuthModel(
        @ow(a = "access_token") val accessToken: String?,
        @ow(a = "expires_in") val expiresIn: Int?,
        @ow(a = "token_type") val tokenType: String?,
        val scope: String?,
        @ow(a = "refresh_token") val refreshToken: String?
) : Serializable
