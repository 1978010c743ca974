/*
 * Answers feature checks mostly from boolean resources, so those values are fixed per resource
 * configuration. The imeet flag instead comes from the configuration held by ConfigManager. The
 * class is open, so subclasses can override any check.
 */
package com.velnolor.idvroom.data

import android.content.Context

import com.velnolor.idvroom.R

open class FeatureManagerImpl(private val context: Context,
                              private val configManager: ConfigManager) : FeatureManager {

    /**
     * Each resource-backed check reads its resource anew on every call rather than caching the
     * value.
     */
    override fun isFavoritePlacesEnabled(): Boolean {
        return context.getResources().getBoolean(R.bool.feature_favorite_places)
    }

    override fun isServicePlusEnabled(): Boolean {
        return context.getResources().getBoolean(R.bool.feature_service_plus)
    }

    override fun isPartnerOffersEnabled(): Boolean {
        return context.getResources().getBoolean(R.bool.feature_partner_offers)
    }

    override fun isNewsletterCheckboxEnabled(): Boolean {
        return context.getResources().getBoolean(R.bool.feature_newsletter_checkbox)
    }

    override fun isPartnerOffersCheckboxEnabled(): Boolean {
        return context.getResources().getBoolean(R.bool.feature_partner_offers_checkbox)
    }

    override fun isCreditCardWithFees(): Boolean {
        return context.getResources().getBoolean(R.bool.feature_creditcard_with_fees)
    }

    override fun isWalletWithFees(): Boolean {
        return context.getResources().getBoolean(R.bool.feature_wallet_with_fees)
    }

    override fun isFeedback(): Boolean {
        return context.getResources().getBoolean(R.bool.feature_feedback)
    }

    override fun isImeetEnabled(): Boolean {
        // Returns false when there is no config or when features, imeet or enabled is missing.
        // Only an explicit true enables the feature.
        return configManager.getConfig() != null && configManager.getConfig()?.features?.imeet?.enabled ?: false
    }

    override fun isFacebookEnabled(): Boolean {
        return context.getResources().getBoolean(R.bool.feature_facebook_authentication)
    }

    override fun isGoogleAuthEnabled(): Boolean {
        return context.getResources().getBoolean(R.bool.feature_google_authentication)
    }

}
