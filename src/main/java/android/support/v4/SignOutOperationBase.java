/*
 * Base for the sign-out operation that fixes its failure result: when the call fails, the failure
 * Status itself becomes the result.
 */
package android.support.v4;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

abstract class SignOutOperationBase extends ApiResultBase {
    public SignOutOperationBase(GoogleApiClient client) {
        super(client);
    }

    @Override
    public Result createFailedResult(Status status) {
        return status;
    }
}
