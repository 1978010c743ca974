/*
 * Performs the sign-out request: it casts the client to CommonServiceClient, fetches its
 * CommonService and registers a SignOutCallback. That callback holds this operation as its result
 * holder, so the service's reply completes the pending result.
 */
package android.support.v4;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

final class SignOutOperation extends SignOutOperationBase {
    SignOutOperation(SignOutApiImpl signOutApiImpl, GoogleApiClient client) {
        super(client);
    }

    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        ((CommonService) ((CommonServiceClient) client).getService()).registerCallbacks(new SignOutCallback(this));
    }
}
