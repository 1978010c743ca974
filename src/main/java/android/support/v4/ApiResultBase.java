/*
 * Base of the common API's calls: each is built for a GoogleApiClient and tied to
 * CommonApi.commonApi, so it runs on that API's CommonServiceClient.
 */
package android.support.v4;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

/**
 * Base for calls of the common API, run on its CommonServiceClient.
 */
abstract class ApiResultBase<R extends Result> extends BaseImplementation.ApiMethodImpl<R, CommonServiceClient> {
    public ApiResultBase(GoogleApiClient client) {
        super(CommonApi.commonApi, client);
    }
}
