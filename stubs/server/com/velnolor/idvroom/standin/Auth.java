/*
 * Part of the stand-in REST server (see StandInServer): OAuth access and refresh tokens, which
 * expire; client tokens, user tokens given for a password or a sign-in code, and their refresh.
 */
package com.velnolor.idvroom.standin;

import static com.velnolor.idvroom.standin.StandInServer.obj;

import com.google.gson.JsonObject;
import com.velnolor.idvroom.standin.StandInServer.ApiError;
import com.velnolor.idvroom.standin.StandInServer.Req;

import java.util.HashMap;
import java.util.Map;

final class Auth {

    private static final class Token {
        final String userId;
        final long expiresAt;
        final boolean refresh;

        Token(String userId, long expiresAt, boolean refresh) {
            this.userId = userId;
            this.expiresAt = expiresAt;
            this.refresh = refresh;
        }
    }

    private final StandInServer server;
    private final Map<String, Token> tokens = new HashMap<>();
    /** One-time sign-in codes (social network sign-in) and the user each stands for. */
    private final Map<String, String> codes = new HashMap<>();
    int lifetimeSeconds = 3600;

    Auth(StandInServer server) {
        this.server = server;
        server.route("POST", "/oauth", StandInServer.Access.OPEN, this::grant);
    }

    /**
     * The user a bearer access token stands for (null for a client token); a 401 error when the
     * token is missing, unknown or expired, or is a client token where a user one is needed.
     */
    String check(String authorization, boolean userNeeded) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            throw new ApiError(401, "invalid_token", "Jeton d'accès manquant");
        }
        Token token = tokens.get(authorization.substring("Bearer ".length()).trim());
        if (token == null || token.refresh) {
            throw new ApiError(401, "invalid_token", "Jeton d'accès inconnu");
        }
        if (token.expiresAt < System.currentTimeMillis()) {
            throw new ApiError(401, "invalid_token", "Jeton d'accès expiré");
        }
        if (userNeeded && token.userId == null) {
            throw new ApiError(401, "invalid_token", "Connexion requise");
        }
        return token.userId;
    }

    /** The token endpoint, by grant type; the app's client credentials go in Basic auth. */
    JsonObject grant(Req q) {
        String client = q.header("Authorization");
        // Only the Basic scheme is looked at here: the client id and secret in the header are
        // never decoded or compared, whereas an OAuth 2 token endpoint authenticates the client
        // that presents them.
        if (client == null || !client.startsWith("Basic ")) {
            throw new ApiError(401, "invalid_client", "Client non authentifié");
        }
        String type = q.s("grant_type");
        if ("client_credentials".equals(type)) {
            return issue(null);
        } else if ("password".equals(type)) {
            String login = q.s("username") != null ? q.s("username") : q.s("email");
            return issue(server.accounts.login(login, q.s("password")));
        } else if ("refresh_token".equals(type)) {
            Token old = tokens.remove(String.valueOf(q.s("refresh_token")));
            if (old == null || !old.refresh || old.userId == null) {
                throw new ApiError(400, "invalid_grant", "Jeton de rafraîchissement invalide");
            }
            return issue(old.userId);
        } else if (q.s("code") != null) {
            String userId = codes.remove(q.s("code"));
            if (userId == null) {
                throw new ApiError(400, "invalid_grant", "Code d'autorisation invalide");
            }
            return issue(userId);
        }
        throw new ApiError(400, "unsupported_grant_type", "Type d'autorisation inconnu : " + type);
    }

    /** A one-time code that the token endpoint exchanges for the user's tokens. */
    String codeFor(String userId) {
        String code = StandInServer.secret();
        codes.put(code, userId);
        return code;
    }

    private JsonObject issue(String userId) {
        String access = StandInServer.secret();
        tokens.put(access, new Token(userId, System.currentTimeMillis() + lifetimeSeconds * 1000L, false));
        String refresh = null;
        if (userId != null) {
            refresh = StandInServer.secret();
            tokens.put(refresh, new Token(userId, Long.MAX_VALUE, true));
        }
        return obj("access_token", access, "expires_in", lifetimeSeconds, "token_type", "Bearer",
                "scope", userId == null ? "client" : "user", "refresh_token", refresh);
    }
}
