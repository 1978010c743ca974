/*
 * Performs sign-out by handing a SignOutOperation to the client's execute. The Status arrives
 * later, through SignOutCallback.
 */
package android.support.v4;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class SignOutApiImpl implements SignOutApi {
    @Override
    public final PendingResult<Status> signOut(GoogleApiClient client) {
        return client.execute(new SignOutOperation(this, client));
    }
}
