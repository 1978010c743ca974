/*
 * Annotation listing deep-link path patterns, with shared constants for those patterns and for
 * their path parameter names.
 */
package com.velnolor.idvroom.utils

annotation class AppDeepLink(vararg val value: String) {
  companion object {
    const val DEEPLINK_WEBVIEW_WITH_URL = "/webview"
    /**
     * Segments in braces are placeholders whose names match the DEEPLINK_PARAM_ constants below.
     */
    const val DEEPLINK_TRIP_BOOKING = "/trip/{tripId}/booking/{bookingId}"
    const val DEEPLINK_BOOKING_ID = "/booking/{bookingId}"
    const val DEEPLINK_THREAD_ID = "/threads/{threadId}"
    const val DEEPLINK_USER_THREAD_ID = "/user/threads/{threadId}"
    const val DEEPLINK_WALLET = "/wallet"
    const val DEEPLINK_BANK_DATA = "/bank-data"

    const val DEEPLINK_PARAM_TRIP_ID = "tripId"
    const val DEEPLINK_PARAM_BOOKING_ID = "bookingId"
    const val DEEPLINK_PARAM_THREAD_ID = "threadId"
    const val DEEPLINK_PARAM_TRIP_INSTANCE_ID = "tripInstanceId"
  }
}
