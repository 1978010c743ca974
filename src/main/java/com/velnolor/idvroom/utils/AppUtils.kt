/*
 * Helpers that open the app's store listing and compare dotted version strings. goToPlayStore
 * tries a market: URI first and falls back to a web store page when no activity handles it.
 * versionCompare scans both versions part by part and returns -1, 0 or 1.
 */
package com.velnolor.idvroom.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

object AppUtils {

  @JvmStatic
  fun goToPlayStore(activity: Activity) {
    //an alternative update link takes precedence over the store
    if (!StringUtils.isEmpty("")) {
      activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("")))
    } else {
      // get default market store anyway
      val uri = Uri.parse("market://details?id=" + "com.velnolor.idvroom")
      val goToMarket = Intent(Intent.ACTION_VIEW, uri)
      // startActivity throws ActivityNotFoundException when no installed app handles the market
      // scheme, so the catch opens the web listing instead.
      try {
        activity.startActivity(goToMarket)
      } catch (e: ActivityNotFoundException) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.velnolor.idvroom")))
      }

    }
  }

  /**
   * Compare version like 2 numbers split by a dot "."
   *
   * @return a negative integer, zero, or a positive integer as str1 is
   * less than, equal to, or greater than str2.
   */
  @JvmStatic
  fun versionCompare(str1: String, str2: String): Int {
    // Trailing empty parts are dropped, so "1.2." splits the same as "1.2".
    val vals1 = str1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    val vals2 = str2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    var i = 0
    // set index to first non-equal ordinal or length of shortest version string
    while (i < vals1.size && i < vals2.size && vals1[i] == vals2[i]) {
      i++
    }
    // compare first non-equal ordinal number
    if (i < vals1.size && i < vals2.size) {

      // Only the first differing part loses its "-" suffix: "1.0-a" vs "1.0-b" stops at
      // "0-a"/"0-b", both become "0", and the result is 0.
      if (vals1[i].contains("-")) {
        vals1[i] = vals1[i].split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
      }
      if (vals2[i].contains("-")) {
        vals2[i] = vals2[i].split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
      }

      // Parts compare as integers, so "1.10" vs "1.9" gives 10 vs 9 and returns 1; a non-numeric
      // part makes Integer.valueOf throw NumberFormatException.
      val diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]))
      return Integer.signum(diff)
    } else {
      // the strings are equal or one string is a substring of the other
      // e.g. "1.2.3" = "1.2.3" or "1.2.3" < "1.2.3.4"
      return Integer.signum(vals1.size - vals2.size)
    }
  }
}
