/*
 * Sign-out entry point: for a client, it returns a PendingResult that completes with the Status
 * reported by the common service.
 */
package android.support.v4;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface SignOutApi {
    PendingResult<Status> signOut(GoogleApiClient client);
}
