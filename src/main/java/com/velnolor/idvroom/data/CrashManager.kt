/*
 * Defines crash-reporting calls: release stage, breadcrumbs with optional metadata, throwables
 * reported at a level, tab values and user identity.
 */
package com.velnolor.idvroom.data

import com.velnolor.idvroom.data.remote.idvroom.models.User

interface CrashManager {
    fun setStage(stage: String)
    fun log(message: String)
    fun log(message: String, metadata: MutableMap<String, String>)
    fun log(throwable: Throwable, level: Int)
    fun addToTab(tabName: String, key: String, value: String?)
    fun setUser(user: User)
}
