/*
 * Persists small app settings and timestamps in one private SharedPreferences file, exposing each
 * key as a read-only property with a matching put method. Getters fall back to defaults when a key
 * was never written: 0 for the expiration timestamps, true for the first-launch flag, false for
 * the other flags and an empty string for the cart id. Writes use apply(), so the in-memory value
 * changes at once while the disk write happens in the background.
 */
package com.velnolor.idvroom.data.local.preferences

import android.content.Context
import android.content.SharedPreferences
import com.velnolor.idvroom.utils.AllOpen

@AllOpen
class Preferences(context: Context) {
    private val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)

    val accessTokenExpirationDate: Long
        get() = sharedPreferences.getLong(PREF_USER_ACCESS_TOKEN_EXPIRATION_DATE, 0)

    /**
     * @return timestamp
     */
    val userSyncExpirationDate: Long
        get() = sharedPreferences.getLong(PREF_USER_SYNC_EXPIRATION_DATE, 0)


    /**
     * @return timestamp
     */
    val configCacheExpirationDate: Long
        get() = sharedPreferences.getLong(PREF_CONFIG_CACHE_EXPIRATION_DATE, 0)


    /**
     * Defaults to true, so it also reads true again after clear() wipes the file.
     */
    val isFirstLaunch: Boolean
        get() = sharedPreferences.getBoolean(PREF_IS_FIRST_LAUNCH, true)

    val isLocalKeysActivated: Boolean
        get() = sharedPreferences.getBoolean(PREF_LOCALE_KEYS_ACTIVATED, false)

    val isSupportNeverAskAgain: Boolean
        get() = sharedPreferences.getBoolean(PREF_RATE_MY_APP_DONT_ASK_AGAIN, false)

    val lastCartId: String
        get() = sharedPreferences.getString(PREF_LAST_CART_ID, "")


    fun putAccessTokenExpirationDate(date: Long) {
        sharedPreferences.edit().putLong(PREF_USER_ACCESS_TOKEN_EXPIRATION_DATE, date).apply()
    }

    fun putUserSyncExpirationDate(date: Long) {
        sharedPreferences.edit().putLong(PREF_USER_SYNC_EXPIRATION_DATE, date).apply()
    }

    fun putConfigCacheExpirationDate(date: Long) {
        sharedPreferences.edit().putLong(PREF_CONFIG_CACHE_EXPIRATION_DATE, date).apply()
    }

    fun putFirstLaunch(value: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_IS_FIRST_LAUNCH, value).apply()
    }

    fun putLocalKeysActivated(value: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_LOCALE_KEYS_ACTIVATED, value).apply()
    }

    fun putSupportNeverAskAgain(value: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_RATE_MY_APP_DONT_ASK_AGAIN, value).apply()
    }

    fun putLastCartId(id: String) {
        sharedPreferences.edit().putString(PREF_LAST_CART_ID, id).apply()
    }

    /**
     * Stores an empty string rather than removing the key, so lastCartId reads "" in both cases.
     */
    fun clearLastCartId() {
        sharedPreferences.edit().putString(PREF_LAST_CART_ID, "").apply()
    }

    /**
     * Clear all data from sharedPreferences
     */
    fun clear() {
        // Removes every key in the file, including the first-launch and support flags, not just
        // user data.
        sharedPreferences.edit().clear().apply()
    }

    /**
     * These strings are the stored key names; changing one leaves the old value unreadable, and
     * its getter then returns the default.
     */
    companion object {

        // FILES
        private const val PREF_FILE_NAME = "idvroom"

        // USER
        private const val PREF_USER_ACCESS_TOKEN_EXPIRATION_DATE = "PREF_USER_ACCESS_TOKEN_EXPIRATION_DATE"
        private const val PREF_USER_SYNC_EXPIRATION_DATE = "PREF_USER_SYNC_EXPIRATION_DATE"
        private const val PREF_LAST_CART_ID = "PREF_LAST_CART_ID"

        // CONFIG
        private const val PREF_CONFIG_CACHE_EXPIRATION_DATE = "PREF_CONFIG_CACHE_EXPIRATION_DATE_V6"
        private const val PREF_LOCALE_KEYS_ACTIVATED = "PREF_LOCALE_KEYS_ACTIVATED"

        // OTHERS
        private const val PREF_IS_FIRST_LAUNCH = "isFirstLaunch"
        private const val PREF_RATE_MY_APP_DONT_ASK_AGAIN = "ratemyapp"


    }
}
