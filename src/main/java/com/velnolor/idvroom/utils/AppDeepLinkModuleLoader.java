/*
 * Maps incoming link URIs to the activity that should open them. REGISTRY holds the patterns, both
 * app-scheme ones and https web pages, each tied to an activity class. parseUri walks the list in
 * order and returns the first entry whose pattern matches, or null when none does, which leaves
 * the caller to decide what an unmatched link does.
 */
package com.velnolor.idvroom.utils;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;
import com.velnolor.idvroom.ui.message.ThreadMessagesActivity;
import com.velnolor.idvroom.ui.payments.PaymentsActivity;
import com.velnolor.idvroom.ui.searchresults.SearchResultsActivity;
import com.velnolor.idvroom.ui.trip.TripActivity;
import com.velnolor.idvroom.ui.webviews.WebViewWithRedirectActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AppDeepLinkModuleLoader implements Parser {
  /**
   * Wrapped as unmodifiable, so a call such as add() throws UnsupportedOperationException. Order
   * matters: an earlier pattern that also matches a URI shadows any later one. The names in braces
   * are the keys the matched path segments are handed on under, so TripActivity is reached with
   * tripId, bookingId or tripInstanceId depending on which pattern matched.
   */
  public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.<DeepLinkEntry>asList(
    new DeepLinkEntry("app://payments.example/trip/{tripId}/booking/{bookingId}", DeepLinkEntry.Type.CLASS, TripActivity.class, null),
    new DeepLinkEntry("app://payments.example/user/threads/{threadId}", DeepLinkEntry.Type.CLASS, ThreadMessagesActivity.class, null),
    new DeepLinkEntry("app://payments.example/booking/{bookingId}", DeepLinkEntry.Type.CLASS, TripActivity.class, null),
    new DeepLinkEntry("app://payments.example/threads/{threadId}", DeepLinkEntry.Type.CLASS, ThreadMessagesActivity.class, null),
    new DeepLinkEntry("https://www.carpool.example/details-trajet-regulier/{tripInstanceId}", DeepLinkEntry.Type.CLASS, TripActivity.class, null),
    new DeepLinkEntry("https://www.carpool.example/mes-trajets/{tripId}", DeepLinkEntry.Type.CLASS, TripActivity.class, null),
    new DeepLinkEntry("https://www.carpool.example/rejoindre-trajet-regulier/{tripInstanceId}", DeepLinkEntry.Type.CLASS, TripActivity.class, null),
    new DeepLinkEntry("https://www.carpool.example/trajet*/{tripInstanceId}", DeepLinkEntry.Type.CLASS, TripActivity.class, null),
    new DeepLinkEntry("https://www.carpool.example/trajet/{tripInstanceId}", DeepLinkEntry.Type.CLASS, TripActivity.class, null),
    new DeepLinkEntry("https://www.carpool.example/valider-reservation/{bookingId}", DeepLinkEntry.Type.CLASS, TripActivity.class, null),
    new DeepLinkEntry("app://payments.example/bank-data", DeepLinkEntry.Type.CLASS, PaymentsActivity.class, null),
    new DeepLinkEntry("app://payments.example/trips", DeepLinkEntry.Type.CLASS, SearchResultsActivity.class, null),
    new DeepLinkEntry("app://payments.example/wallet", DeepLinkEntry.Type.CLASS, PaymentsActivity.class, null),
    new DeepLinkEntry("app://payments.example/webview", DeepLinkEntry.Type.CLASS, WebViewWithRedirectActivity.class, null)
  ));

  @Override
  public DeepLinkEntry parseUri(String uri) {
    // Linear scan over the fourteen entries. The null return is how an unknown link is reported,
    // so callers must check for it.
    for (DeepLinkEntry entry : REGISTRY) {
      if (entry.matches(uri)) {
        return entry;
      }
    }
    return null;
  }
}
