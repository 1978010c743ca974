/*
 * Checks TokenManager against an in-memory OAuthApi stub whose replies each test sets just before
 * the call: a user-token refresh, a failed refresh, and fetching the client-credentials token.
 * Tokens are stored through a RealmService that outlives any one TokenManager, so a second manager
 * built in the same test reads what the first one saved. For that reason each test first deletes
 * the stored AuthModel. Client-token failures are seen through an Otto listener that stays
 * registered on the BusProvider singleton only for the one test that needs it.
 */
package com.velnolor.idvroom.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.squareup.otto.Subscribe;
import com.velnolor.idvroom.bus.BusProvider;
import com.velnolor.idvroom.bus.GetClientCredentialsTokenErrorEvent;
import com.velnolor.idvroom.data.local.preferences.Preferences;
import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.remote.idvroom.models.AuthModel;
import com.velnolor.idvroom.data.remote.idvroom.models.post.AuthCodePost;
import com.velnolor.idvroom.data.remote.oauth.OAuthApi;

import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenManagerTest {

    /** Answers the OAuth calls with the tokens the test gives it. */
    private static class OAuthServer implements OAuthApi {
        /**
         * Returned as-is by getClientCredentialAccessToken; a test sets it before subscribing, and
         * swapping it later changes what the next call to the server would get.
         */
        Single<AuthModel> clientToken;
        /**
         * Reply to refreshToken, set by the test before TokenManager.refreshToken runs.
         */
        Single<AuthModel> refreshed;
        /**
         * Each refresh call is recorded as "token/grantType", so a test can check which refresh
         * token and grant type were sent and in what order.
         */
        final List<String> refreshTokensSent = new ArrayList<>();

        @Override
        public Single<AuthModel> getClientCredentialAccessToken(String grantType) {
            return clientToken;
        }

        @Override
        public Single<AuthModel> getAccessToken(String email, String password, String grantType) {
            // Only the client-credentials and refresh calls are used here; any other call fails at
            // once instead of returning null.
            throw new UnsupportedOperationException();
        }

        @Override
        public Single<AuthModel> getAccessTokenByCode(AuthCodePost body) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Single<AuthModel> refreshToken(String refreshToken, String grantType) {
            refreshTokensSent.add(refreshToken + "/" + grantType);
            return refreshed;
        }
    }

    private final OAuthServer server = new OAuthServer();
    private final RealmService realmService = new RealmService();
    private Preferences preferences;

    @Before
    public void startLoggedOut() {
        new CrashManagerImpl(RuntimeEnvironment.getApplication());
        // The store outlives the TokenManager, so a token left by an earlier test would otherwise
        // be read at construction.
        realmService.deleteAuthModel();
        preferences = new Preferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void refreshingReplacesTheStoredUserToken() {
        TokenManager tokenManager = new TokenManager(realmService, server, preferences);
        // A lifetime of -10 makes the token already expired, which is what the assertion below
        // relies on before any refresh.
        tokenManager.setAuthenticatedUserToken(new AuthModel("access-1", -10, "Bearer", null, "refresh-1"));
        assertTrue(tokenManager.isUserAccessTokenExpired());
        server.refreshed = Single.just(new AuthModel("access-2", 3600, "Bearer", null, "refresh-2"));

        // The outcome is asserted right after this returns, so the test relies on refreshToken
        // waiting for the stub's Single to finish.
        tokenManager.refreshToken();

        // The grant type sent for a refresh is "refresh_token", and the refresh token used is the
        // one stored before the refresh.
        assertEquals("refresh-1/refresh_token", server.refreshTokensSent.get(0));
        assertEquals("access-2", tokenManager.getUserAccessToken());
        assertFalse(tokenManager.isUserAccessTokenExpired());
        // The refreshing flag is cleared once the new token is stored.
        assertFalse(tokenManager.isRefreshingAccessToken());
        // The next start reads the new token, not the one it replaced.
        assertEquals("refresh-2", new TokenManager(realmService, server, preferences).getUserRefreshToken());
    }

    @Test
    public void aFailedRefreshKeepsTheTokenAndEndsTheRefresh() {
        TokenManager tokenManager = new TokenManager(realmService, server, preferences);
        tokenManager.setAuthenticatedUserToken(new AuthModel("access-1", -10, "Bearer", null, "refresh-1"));
        // A failing Single stands for a network error during refresh.
        server.refreshed = Single.error(new IOException("no network"));

        try {
            tokenManager.refreshToken();
        } catch (RuntimeException expected) {
            // blockingGet rethrows the failure
        }

        // After the failure the old access token is still the current one, and the flag is
        // cleared, so a later refresh is not blocked.
        assertEquals("access-1", tokenManager.getUserAccessToken());
        assertFalse(tokenManager.isRefreshingAccessToken());
    }

    @Test
    public void aClientTokenErrorIsPostedOnTheBusAndTheTokenIsKeptOnceGot() {
        final List<Object> events = new ArrayList<>();
        // Otto calls the @Subscribe method for each posted GetClientCredentialsTokenErrorEvent;
        // the list counts them.
        Object listener = new Object() {
            @Subscribe
            public void on(GetClientCredentialsTokenErrorEvent event) {
                events.add(event);
            }
        };
        // Registered before the failing call so its event is caught, and unregistered in finally
        // because the bus is shared by every test.
        BusProvider.getInstance().register(listener);
        try {
            TokenManager tokenManager = new TokenManager(realmService, server, preferences);
            server.clientToken = Single.error(new IOException("no network"));
            // test() subscribes: the IOException reaches the subscriber and exactly one error
            // event is posted on the bus.
            tokenManager.getObservableClientCredentialsToken().test().assertError(IOException.class);
            assertEquals(1, events.size());

            server.clientToken = Single.just(new AuthModel("client-1", 3600, "Bearer", null, null));
            tokenManager.getObservableClientCredentialsToken().test().assertValueCount(1);
            // The server now fails, so the value still returned below must come from the token
            // kept after the previous success.
            server.clientToken = Single.error(new IOException("not asked again"));
            assertEquals("client-1", tokenManager.getObservableClientCredentialsToken().blockingGet().getAccessToken());
            assertEquals("client-1", tokenManager.getClientAccessToken());
        } finally {
            BusProvider.getInstance().unregister(listener);
        }
    }
}
