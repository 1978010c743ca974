/*
 * Holds the client-credentials token and the signed-in user's token, both obtained through the
 * OAuth API. The user token is loaded from Realm at construction. Every change to it goes through
 * setAuthenticatedUserToken, which persists it and stores its expiry in seconds in preferences.
 * isUserAccessTokenExpired reads only that stored time. The client token lives in memory only and
 * is fetched on first request.
 */
package com.velnolor.idvroom.data

import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.velnolor.idvroom.IdvroomApplication
import com.velnolor.idvroom.bus.BusProvider
import com.velnolor.idvroom.bus.GetClientCredentialsTokenErrorEvent
import com.velnolor.idvroom.data.local.preferences.Preferences
import com.velnolor.idvroom.data.local.realm.RealmService
import com.velnolor.idvroom.data.remote.idvroom.models.AuthModel
import com.velnolor.idvroom.data.remote.idvroom.models.post.AuthCodePost
import com.velnolor.idvroom.data.remote.oauth.OAuthApi
import com.velnolor.idvroom.utils.CrashReportUtils
import com.velnolor.idvroom.utils.LogUtils

import io.reactivex.Single

class TokenManager(private val realmService: RealmService, private val apiService: OAuthApi, private val preferences: Preferences) {

    private var clientAccessToken: AuthModel? = null
    /**
     * Whether the user token is currently being refreshed.
     */
    var isRefreshingAccessToken: Boolean = false
        private set
    /**
     * Read once at construction, so a token saved in an earlier session is available at once.
     */
    private var authenticatedUserToken: AuthModel? = realmService.getAuthModel()

    val observableClientCredentialsToken: Single<AuthModel>
        get() {
            // Only a cached token skips the network. Each subscription before the first success
            // sends a new request, and each failure posts GetClientCredentialsTokenErrorEvent.
            if (clientAccessToken == null) {
                return apiService.getClientCredentialAccessToken("client_credentials")
                        .doOnSuccess { token -> clientAccessToken = token }
                        .doOnError { BusProvider.instance.post(GetClientCredentialsTokenErrorEvent()) }
            } else {
                return Single.just(clientAccessToken!!)
            }
        }

    val userAccessToken: String?
        get() = authenticatedUserToken?.accessToken

    val userRefreshToken: String?
        get() = authenticatedUserToken?.refreshToken

    fun getClientAccessToken(): String? {
        return clientAccessToken?.accessToken
    }

    val isUserAccessTokenExpired: Boolean
        get() {
            val now = System.currentTimeMillis() / 1000L
            val expiresAt = preferences.accessTokenExpirationDate
            LogUtils.LOGD(TAG, "Is user access token expired ? " + (expiresAt < now) + " (" + expiresAt + "<" + now + ")")
            // After clearUserToken the stored time is 0, so this returns true for any current
            // time.
            return expiresAt < now
        }

    fun getAccessToken(email: String, password: String): Single<AuthModel> {
        return apiService.getAccessToken(email, password, "password")
                .doOnSuccess { authModel -> setUserToken(authModel) }
    }

    fun getAccessTokenByCode(code: String): Single<AuthModel> {
        return apiService.getAccessTokenByCode(AuthCodePost(code))
                .doOnSuccess { authModel -> setUserToken(authModel) }
    }

    /**
     * Blocks the calling thread until the server answers, then stores the new token. The flag is
     * true only during the call. The finally block resets it even when the call throws, including
     * the NullPointerException raised when no user token or refresh token is held.
     */
    fun refreshToken() {
        try {
            isRefreshingAccessToken = true
            logToBugsnag("Before refreshing token")
            setAuthenticatedUserToken(apiService.refreshToken(authenticatedUserToken!!.refreshToken!!, "refresh_token").blockingGet())
            logToBugsnag("After refreshing token")
        } finally {
            isRefreshingAccessToken = false
        }
    }

    private fun logToBugsnag(message: String) {
        val metadata = HashMap<String, String?>()
        // Only whether the tokens are present is reported, never their values
        metadata["accessToken"] = userAccessToken?.let { "<hidden>" }
        metadata["refreshToken"] = userRefreshToken?.let { "<hidden>" }
        // When no token is held, the nullable toString gives the text "null".
        metadata["expire"] = authenticatedUserToken?.expiresIn.toString()
        Bugsnag.leaveBreadcrumb(message, BreadcrumbType.STATE, metadata)
    }

    private fun setUserToken(authModel: AuthModel) {
        LogUtils.LOGD(TAG, "Nouvel accessToken utilisateur")
        setAuthenticatedUserToken(authModel)

        // Crash reports get only a placeholder, never the token value.
        CrashReportUtils.addToTab("User", "token", "<hidden>");
    }

    fun clearUserToken() {
        setAuthenticatedUserToken(null)
    }


    fun setAuthenticatedUserToken(authenticatedUserToken: AuthModel?) {
        this.authenticatedUserToken = authenticatedUserToken
        if (authenticatedUserToken != null) {
            realmService.saveAuthModel(authenticatedUserToken)

            val nowInSeconds = System.currentTimeMillis() / 1000L
            // The !! throws if expiresIn is null, and by then the model has already been assigned
            // and saved.
            val lifeTimeInSeconds = authenticatedUserToken.expiresIn!!
            // Example: at 1,000,000 s with expiresIn 3,600, the stored expiry is 1,003,600.
            // isUserAccessTokenExpired turns true once now passes it.
            val expirationDateInSeconds = nowInSeconds + lifeTimeInSeconds

            preferences.putAccessTokenExpirationDate(expirationDateInSeconds)
        } else {
            realmService.deleteAuthModel()
            preferences.putAccessTokenExpirationDate(0)

        }
    }

    companion object {

        private const val TAG = "TokenManager"

        /**
         * Looks up the instance from the application component instead of constructing one.
         */
        @JvmStatic
        fun getInstance(): TokenManager {
            val applicationComponent = IdvroomApplication.getApplicationComponent()
            return applicationComponent.tokenManager
        }
    }
}
