/*
 * Factory that the common Api uses to create its connection client; each build call produces a new
 * CommonServiceClient.
 */
package android.support.v4;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

final class CommonClientBuilder extends Api.AbstractClientBuilder {
    CommonClientBuilder() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The options argument is not used, matching the NoOptions type declared in CommonApi.
        // Settings and callbacks go straight to the client.
        return new CommonServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
