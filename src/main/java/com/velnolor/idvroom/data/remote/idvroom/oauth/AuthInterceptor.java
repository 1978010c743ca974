/*
 * Adds a Bearer Authorization header to each OkHttp request, preferring the user access token over
 * the client token and refreshing an expired user token first. After a 400, 401 or 403, or with no
 * token, it tries the refresh token and resends the request once. Refresh failures log the user
 * out and post an ErrorRefreshTokenEvent on the Otto bus; if no response results, crash logging
 * gets diagnostics and an IOException is thrown.
 */
package com.velnolor.idvroom.data.remote.idvroom.oauth;

import com.squareup.otto.Produce;

import com.velnolor.idvroom.bus.BusProvider;
import com.velnolor.idvroom.bus.ErrorRefreshTokenEvent;
import com.velnolor.idvroom.data.TokenManager;
import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.exception.IdVroomException;
import com.velnolor.idvroom.utils.CrashReportUtils;
import com.velnolor.idvroom.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

public class AuthInterceptor implements Interceptor {

    /**
     * Shared token store: user and client access tokens, the refresh token and the
     * refresh-in-progress flag.
     */
    private TokenManager tokenManager;

    public AuthInterceptor(TokenManager tokenManager) {
        super();
        this.tokenManager = tokenManager;
    }

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {

        // Numbered keys trace the path taken; the map is logged only when no response results.
        Map<String, String> authVars = new HashMap<>();

        final Request request = chain.request();

        final Request.Builder newReqBuilder = request.newBuilder();
        boolean shouldNotIntercept = false;

        // Les credentials s'utilisent dans le header.
        String authorizationHeaderUserAccessToken = tokenManager.getUserAccessToken();

        // Only token presence is recorded, the values are secrets.
        authVars.put("0:tokenManager.getUserAccessToken",
                String.valueOf(authorizationHeaderUserAccessToken != null));

        // Skipped while a refresh is already running, so the expired token goes out as is; if
        // refreshToken throws, the variable keeps the old token, which is still attached below.
        if (authorizationHeaderUserAccessToken != null && tokenManager.isUserAccessTokenExpired()
                && !tokenManager.isRefreshingAccessToken()) {
            try {
                tokenManager.refreshToken();
                authorizationHeaderUserAccessToken = tokenManager.getUserAccessToken();
                authVars.put("1:tokenManager.getUserAccessToken after refresh",
                        String.valueOf(authorizationHeaderUserAccessToken != null));

            } catch (Throwable t) {
                authVars.put("2:refreshException", t.getMessage());
                dealWithTokenError(t);
            }
        }

        if (authorizationHeaderUserAccessToken != null) {
            newReqBuilder.header("Authorization", "Bearer " + authorizationHeaderUserAccessToken);
            authVars.put("3:userAccessToken", String.valueOf(true));
        } else if (tokenManager.getClientAccessToken() != null) {
            newReqBuilder.header("Authorization",
                    "Bearer " + tokenManager.getClientAccessToken());
            authVars.put("4:tokenManager.getClientAccessToken", String.valueOf(true));
        } else {
            // No token: the request is not sent yet; the block below may still obtain a user
            // token.
            shouldNotIntercept = true;
        }

        final Request newRequest = newReqBuilder.build();

        Response response = null;

        if (!shouldNotIntercept) {
            response = chain.proceed(newRequest);
        }
        if (shouldNotIntercept || response.code() == 400 || response.code() == 401
                || response.code() == 403) {

            authVars.put("5:tokenManager.getUserRefreshToken",
                    String.valueOf(tokenManager.getUserRefreshToken() != null));
            if (tokenManager.getUserRefreshToken() != null) {
                try {

                    authVars.put("6:tokenManager.isRefreshingAccessToken",
                            String.valueOf(tokenManager.isRefreshingAccessToken()));

                    // Another refresh is running: the request is resent once, possibly without any
                    // Authorization header, and that response is returned without waiting for the
                    // refresh.
                    if (tokenManager.isRefreshingAccessToken()) {
                        if (response != null) {
                            response.close();
                        }
                        return chain.proceed(newRequest);
                    } else {
                        tokenManager.refreshToken();
                    }
                } catch (Throwable throwable) {
                    authVars.put("7:refreshException", throwable.getMessage());
                    dealWithTokenError(throwable);
                }
            }
            authVars.put("8:tokenManager.getUserAccessToken",
                    String.valueOf(tokenManager.getUserAccessToken() != null));
            // This retry also happens when no refresh was done, for example a 403 with a valid
            // user token resends the same token. The retried response is returned whatever its
            // code, so there is at most one retry.
            if (tokenManager.getUserAccessToken() != null) {
                // Closing the first response releases its connection before the request is sent
                // again.
                if (response != null) {
                    response.close();
                }
                // Swaps any Authorization header for one built from the token read now, which may
                // be newer than the one first sent.
                response = chain.proceed(newRequest.newBuilder()
                        .removeHeader("Authorization")
                        .build()
                        .newBuilder()
                        .addHeader("Authorization", "Bearer " + tokenManager.getUserAccessToken())
                        .build());
            }
        }

        // Reached only when no token was found and none appeared after the refresh attempt; the
        // user is logged out and the call fails with the IOException that intercept declares.
        if (response == null) {
            authVars.put("noToken", String.valueOf(shouldNotIntercept));
            CrashReportUtils.log("AUTH_VARS", authVars);
            CrashReportUtils.log("HEADERS", getHeaders(newRequest));
            CrashReportUtils.log("REQUEST", getRequestData(newRequest));
            dealWithTokenError(
                    new IdVroomException("Request could not be proceeded, maybe because no token " +
                            "has been provided."));
            throw new IOException("Request could not be proceeded, maybe because no token " +
                    "has been provided.");
        }
        // Never null here; a missing token ends in an IOException after logging out.
        return response;
    }

    private static Map<String, String> getRequestData(Request request) {
        Map<String, String> requestData = new HashMap<>();
        requestData.put("url", request.url()
                .toString());
        requestData.put("method", request.method());
        return requestData;
    }

    /**
     * Keeps one value per header name, the one Request.header returns, so repeated headers lose
     * the other values.
     */
    private static Map<String, String> getHeaders(Request request) {
        Map<String, String> headersAsMap = new HashMap<>();
        for (String headerName : request.headers().names()) {
            String header = request.header(headerName);
            headersAsMap.put(headerName, header);
        }
        return headersAsMap;
    }

    /**
     * May run twice in one call, after a failed refresh and again when no response results;
     * subscribe() starts the logout without handling its result.
     */
    private void dealWithTokenError(Throwable t) {
        LogUtils.LOGE("Impossible d'avoir un nouveau token à partir du refresh token.", t);
        UserManager.getInstance().logout().subscribe();

        BusProvider.getInstance().post(produceGetRefreshTokenErrorEvent());
    }

    /**
     * Otto producer: if this object is registered on the bus, Otto calls it to hand new
     * subscribers a fresh event.
     */
    @Produce
    public ErrorRefreshTokenEvent produceGetRefreshTokenErrorEvent() {
        return new ErrorRefreshTokenEvent();
    }

}
