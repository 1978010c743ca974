/*
 * Routes an incoming deep-link URI to the activity registered for it. dispatchFrom finds the entry
 * through AppDeepLinkModuleLoader. It merges path parameters, query parameters and the full URI
 * into a copy of the source intent's extras, then starts the matching activity. Every outcome,
 * success or failure, is both returned as a DeepLinkResult and announced through a local
 * broadcast.
 */
package com.velnolor.idvroom.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import com.airbnb.deeplinkdispatch.DeepLink;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkHandler;
import com.airbnb.deeplinkdispatch.DeepLinkResult;
import com.airbnb.deeplinkdispatch.DeepLinkUri;
import com.velnolor.idvroom.utils.AppDeepLinkModuleLoader;
import java.lang.String;
import java.util.Map;

public final class DeepLinkDelegate {
  private static final String TAG = DeepLinkDelegate.class.getSimpleName();

  private final AppDeepLinkModuleLoader appDeepLinkModuleLoader;

  public DeepLinkDelegate(AppDeepLinkModuleLoader appDeepLinkModuleLoader) {
    this.appDeepLinkModuleLoader = appDeepLinkModuleLoader;
  }

  private DeepLinkEntry findEntry(String uriString) {
    return appDeepLinkModuleLoader.parseUri(uriString);
  }

  public DeepLinkResult dispatchFrom(Activity activity) {
    if (activity == null) {
      throw new NullPointerException("activity == null");
    }
    // Uses the intent that launched the activity, and leaves that activity running.
    return dispatchFrom(activity, activity.getIntent());
  }

  public DeepLinkResult dispatchFrom(Activity activity, Intent sourceIntent) {
    if (activity == null) {
      throw new NullPointerException("activity == null");
    }
    if (sourceIntent == null) {
      throw new NullPointerException("sourceIntent == null");
    }
    Uri uri = sourceIntent.getData();
    if (uri == null) {
      // An intent with no data still broadcasts a failure, with an empty URI string in the
      // broadcast and null in the returned result.
      return createResultAndNotify(activity, false, null, "No Uri in given activity's intent.");
    }
    String uriString = uri.toString();
    DeepLinkEntry entry = findEntry(uriString);
    if (entry == null) {
      return createResultAndNotify(activity, false, uri, "No registered entity to handle deep link: " + uriString);
    }
    DeepLinkUri deepLinkUri = DeepLinkUri.parse(uriString);
    Map<String, String> parameterMap = entry.getParameters(uriString);
    // Query values overwrite path values of the same name, and the last value wins for a repeated
    // query name: with path id=3 and ?id=7&id=9 the link carries id=9 and logs two warnings.
    for (String queryParameter : deepLinkUri.queryParameterNames()) {
      for (String queryParameterValue : deepLinkUri.queryParameterValues(queryParameter)) {
        if (parameterMap.containsKey(queryParameter)) {
          Log.w(TAG, "Duplicate parameter name in path and query param: " + queryParameter);
        }
        parameterMap.put(queryParameter, queryParameterValue);
      }
    }
    // Written last, so the full URI string replaces any parameter of that name.
    parameterMap.put(DeepLink.URI, uriString);
    // Starting from a copy keeps the original extras, but a parameter with the same key replaces
    // the extra, and every parameter goes in as a String.
    Bundle parameters = sourceIntent.getExtras() != null ? new Bundle(sourceIntent.getExtras()) : new Bundle();
    for (Map.Entry<String, String> parameterEntry : parameterMap.entrySet()) {
      parameters.putString(parameterEntry.getKey(), parameterEntry.getValue());
    }
    Intent newIntent = new Intent(activity, entry.getActivityClass());
    newIntent.setAction(sourceIntent.getAction());
    newIntent.setData(sourceIntent.getData());
    newIntent.putExtras(parameters);
    newIntent.putExtra(DeepLink.IS_DEEP_LINK, true);
    newIntent.putExtra(DeepLink.REFERRER_URI, uri);
    // When this activity was started for a result, the flag lets the target reply straight to the
    // original caller; setFlags also replaces any other flags on the new intent.
    if (activity.getCallingActivity() != null) {
      newIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
    }
    activity.startActivity(newIntent);
    return createResultAndNotify(activity, true, uri, null);
  }

  private static DeepLinkResult createResultAndNotify(Context context, boolean successful, Uri uri, String error) {
    Intent intent = new Intent();
    intent.setAction(DeepLinkHandler.ACTION);
    intent.putExtra(DeepLinkHandler.EXTRA_URI, uri != null ? uri.toString() : "");
    intent.putExtra(DeepLinkHandler.EXTRA_SUCCESSFUL, successful);
    if (!successful) {
      intent.putExtra(DeepLinkHandler.EXTRA_ERROR_MESSAGE, error);
    }
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    return new DeepLinkResult(successful, uri != null ? uri.toString() : null, error);
  }
}
