/*
 * Static facade that forwards stage, log, tab and user data to a single CrashManager held by this
 * singleton. setCrashManager must run before any other call, since reading the unset lateinit
 * field throws UninitializedPropertyAccessException.
 */
package com.velnolor.idvroom.utils

import com.velnolor.idvroom.data.CrashManager
import com.velnolor.idvroom.data.remote.idvroom.models.User

object CrashReportUtils {

  private lateinit var crashManager: CrashManager

  @JvmStatic
  fun setCrashManager(crashManager: CrashManager) {
    // A later call replaces the manager for every caller.
    this.crashManager = crashManager
  }

  @JvmStatic
  fun setStage(stage: String) {
    crashManager.setStage(stage)
  }

  @JvmStatic
  fun log(message: String) {
    crashManager.log(message)
  }

  @JvmStatic
  fun log(message: String, metadata: MutableMap<String, String>) {
    crashManager.log(message, metadata)
  }

  @JvmStatic
  fun log(throwable: Throwable, priority: Int) {
    crashManager.log(throwable, priority)
  }

  @JvmStatic
  fun addToTab(tabName:String, key: String, value: String?) {
    crashManager.addToTab(tabName, key, value)
  }

  @JvmStatic
  fun setUser(user: User){
    crashManager.setUser(user)
  }

}
