/*
 * Holds the static Api definition for the common service, built from CommonClientBuilder and a
 * client key, together with the SignOutApi used to sign out through it.
 */
package android.support.v4;

import com.google.android.gms.common.api.Api;

public final class CommonApi {
    public static final Api<Api.ApiOptions.NoOptions> commonApi;
    public static final SignOutApi signOutApi;
    private static final Api.AbstractClientBuilder<CommonServiceClient, Api.ApiOptions.NoOptions> clientBuilder = new CommonClientBuilder();
    public static final Api.ClientKey<CommonServiceClient> clientKey = new Api.ClientKey<>();

    static {
        // Static initializers run in textual order, so clientBuilder and clientKey are already set
        // here. Moving this block above their declarations would hand nulls to the Api.
        Api<Api.ApiOptions.NoOptions> api = new Api<>("Common.API", clientBuilder, clientKey);
        commonApi = api;
        signOutApi = new SignOutApiImpl();
    }
}
