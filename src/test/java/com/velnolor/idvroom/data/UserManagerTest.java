/*
 * Checks UserManager's local user handling with a real RealmService, Preferences and TokenManager,
 * starting each test with no stored user and no stored token. A fresh UserManager built on the
 * same storage stands in for the next app start. The first test saves a user twice and reads it
 * back after such a restart. The second shows that a remote fetch with no user token clears the
 * cached user and the sync expiration date.
 */
package com.velnolor.idvroom.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velnolor.idvroom.data.local.preferences.Preferences;
import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.data.remote.oauth.OAuthApi;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    private final RealmService realmService = new RealmService();
    private Preferences preferences;
    private TokenManager tokenManager;

    @Before
    public void startLoggedOut() {
        // Both the user and the auth model are deleted so every test starts logged out with no
        // token.
        realmService.deleteUser();
        realmService.deleteAuthModel();
        preferences = new Preferences(RuntimeEnvironment.getApplication());
        tokenManager = new TokenManager(realmService, OAuthApi.Creator.newService(new OkHttpClient()), preferences);
    }

    private UserManager userManager() {
        // Only the storage, token manager and preferences are given; the other collaborators are
        // null in every test here.
        return new UserManager(realmService, null, null, tokenManager, preferences, null, null, null, null);
    }

    private static User user(String id, String email) {
        User user = new User();
        user.id = id;
        user.setEmail(email);
        return user;
    }

    @Test
    public void theSavedUserIsTheOneTheNextStartFinds() {
        UserManager userManager = userManager();
        assertFalse(userManager.isUserLogged());

        userManager.saveLocalUser(user("42", "jean@exemple.fr"));
        // A second save for the same id "42" replaces the first, so the later email is the one
        // kept.
        userManager.saveLocalUser(user("42", "jean.dupont@exemple.fr"));

        // A new UserManager over the same storage reads what the first one saved.
        UserManager restarted = userManager();
        assertTrue(restarted.isUserLogged());
        assertEquals("jean.dupont@exemple.fr", restarted.getCurrentUser().getEmail());
        assertEquals("jean.dupont@exemple.fr",
                restarted.getCurrentUserFromCache().blockingGet().get().getEmail());
    }

    @Test
    public void withoutAUserTokenTheCachedUserIsDropped() {
        UserManager userManager = userManager();
        userManager.saveLocalUser(user("42", "jean@exemple.fr"));

        // No user token was stored, so the remote fetch yields an empty Optional, and the asserts
        // below show the cached user and the sync expiration date (back to 0) are cleared too.
        assertFalse(userManager.getCurrentUserFromRemote().blockingGet().isPresent());

        assertNull(userManager.getCurrentUser());
        assertFalse(userManager.getCurrentUserFromCache().blockingGet().isPresent());
        assertEquals(0, preferences.getUserSyncExpirationDate());
    }
}
