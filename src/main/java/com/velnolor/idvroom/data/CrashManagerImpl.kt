/*
 * Implements CrashManager on Bugsnag, which is configured once in the constructor; each call is
 * then forwarded to Bugsnag's static methods. Metadata maps are normalised before they become
 * breadcrumb data, and Android log levels are mapped to Bugsnag severities.
 */
package com.velnolor.idvroom.data

import android.content.Context
import android.util.Log

import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Severity
import com.velnolor.idvroom.data.remote.idvroom.models.User

class CrashManagerImpl(context: Context) : CrashManager {

    /**
     * Starts in the Production release stage and reports only from Production and Development. A
     * stage set later through setStage that is outside those two is not notified.
     */
    init {
        Bugsnag.init(context, "YOUR_BUGSNAG_API_KEY", true)
        Bugsnag.setReleaseStage("Production")
        Bugsnag.setNotifyReleaseStages("Production", "Development")
        Bugsnag.setProjectPackages("com.velnolor.idvroom", "com.velnolor.idvroom.alpha", "lu.copilote", "lu.copilote.alpha", "com.velnolor.aca", "com.velnolor.aca.alpha", "com.soprasteria.covoiturage", "com.soprasteria.covoiturage.alpha")
    }

    override fun setStage(stage: String) {
        Bugsnag.setReleaseStage(stage)
    }

    override fun log(message: String) {
        Bugsnag.leaveBreadcrumb(message)
    }

    override fun log(message: String, metadata: MutableMap<String, String>) {
        Bugsnag.leaveBreadcrumb(message, BreadcrumbType.STATE, replaceValueWithNullOrEmptyString(metadata))
    }

    override fun log(throwable: Throwable, level: Int) {
        val severity: Severity?
        severity = when (level) {
            Log.WARN -> Severity.WARNING
            Log.ERROR -> Severity.ERROR
            else -> Severity.INFO
        }
        Bugsnag.notify(throwable, severity)
    }

    override fun addToTab(tabName: String, key: String, value: String?) {
        Bugsnag.addToTab(tabName, key, value)
    }

    override fun setUser(user: User) {
        Bugsnag.setUser(user.getId(), user.getEmail(), user.getFullname())
    }


    companion object {

        /**
         * Rewrites the caller's map in place and returns the same instance.
         */
        fun replaceValueWithNullOrEmptyString(input: MutableMap<String, String>): MutableMap<String, String> {
            for ((key, value) in input) {
                input[key] = replaceByNullOrEmptyString(value)
            }
            return input
        }

        private fun replaceByNullOrEmptyString(value: String?): String {
            if (value == null) {
                return "(null)"
            }
            // Trimming drops every character up to and including the space, so "  " becomes
            // "(empty)", while " a " is kept unchanged.
            val isEmpty = value.trim { it <= ' ' }.isEmpty()
            if (isEmpty) {
                return "(empty)"
            } else {
                return value
            }
        }
    }


}
