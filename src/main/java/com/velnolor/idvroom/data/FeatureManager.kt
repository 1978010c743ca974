/*
 * Defines the on/off feature checks that the app queries, such as favorite places, partner offers,
 * fee flags, feedback and social sign-in options.
 */
package com.velnolor.idvroom.data

interface FeatureManager {
    fun isFavoritePlacesEnabled(): Boolean

    fun isServicePlusEnabled(): Boolean

    fun isPartnerOffersEnabled(): Boolean

    fun isNewsletterCheckboxEnabled(): Boolean

    fun isPartnerOffersCheckboxEnabled(): Boolean

    fun isCreditCardWithFees(): Boolean

    fun isWalletWithFees(): Boolean

    fun isFeedback(): Boolean

    fun isImeetEnabled(): Boolean

    fun isFacebookEnabled(): Boolean

    fun isGoogleAuthEnabled(): Boolean
}
