/*
 * Backend stand-in (BackendServer), part "auth": passwords kept as salted SHA-256 hashes, sign-in through a
 * provider (Google, Facebook, Twitter) and the SMS check under the path the app calls. The providers can't be had:
 * their stand-ins hand the app a token "<header>.<claims>.<signature>" whose middle part is base64url JSON with
 * "sub", "email" and "name"; this server trusts those claims and keeps one account per provider id.
 */
package com.ixravel.stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Locale;

import static com.ixravel.stub.backend.BackendServer.*;
import static com.ixravel.stub.backend.State.*;

final class AuthRoutes {
    /** The providers; the customer's "provider" attribute takes the app's number of each (1, 4, 2). */
    private static final String[] PROVIDERS = {"google", "facebook", "twitter"};
    private static final SecureRandom RANDOM = new SecureRandom();
    private final State s;
    private final AccountRoutes accounts;

    private AuthRoutes(State s) {
        this.s = s;
        this.accounts = new AccountRoutes(s);
    }

    /** Registered before AccountRoutes, so these paths are answered here. */
    static void register(BackendServer server) {
        AuthRoutes a = new AuthRoutes(server.state);
        server.on("POST", "customers/login/{provider}", a::providerLogin);
    }

    static void setPassword(State.Account a, String password) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        a.salt = Base64.getEncoder().encodeToString(salt);
        a.password = hash(a.salt, password);
    }

    static boolean passwordMatches(State.Account a, String password) {
        return a.password != null && password != null
                && MessageDigest.isEqual(a.password.getBytes(StandardCharsets.UTF_8), hash(a.salt, password).getBytes(StandardCharsets.UTF_8));
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest d = MessageDigest.getInstance("SHA-256");
            d.update(Base64.getDecoder().decode(salt));
            return Base64.getEncoder().encodeToString(d.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The claims of a provider stand-in's token, or null when it is not one. */
    static JsonObject claims(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) return null;
        try {
            JsonObject c = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return str(c, "sub").isEmpty() ? null : c;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Resp providerLogin(Req r) {
        String provider = r.p("provider").toLowerCase(Locale.ROOT);
        if (!java.util.Arrays.asList(PROVIDERS).contains(provider)) return error(404, "unknown_provider", "No sign-in with " + provider);
        JsonObject c = claims(r.field("token", "id-token", "access-token"));
        if (c == null) return error(401, "invalid_token", "The " + provider + " token is not valid");
        String key = provider + "-id", sub = str(c, "sub"), email = str(c, "email");
        State.Account a = null;
        for (State.Account x : s.accounts.values())
            if (!x.guest && sub.equals(str(x.attributes, key))) a = x;
        if (a == null && !email.isEmpty()) a = s.findAccount(email);
        if (a == null) {
            a = new State.Account();
            a.id = s.newId();
            a.attributes.addProperty("created-at", now());
            if (!email.isEmpty()) a.attributes.addProperty("email", email);
            String[] name = str(c, "name").trim().split("\\s+", 2);
            if (!name[0].isEmpty()) a.attributes.addProperty("first-name", name[0]);
            if (name.length > 1) a.attributes.addProperty("last-name", name[1]);
            s.accounts.put(a.id, a);
        }
        a.attributes.addProperty(key, sub);
        a.attributes.addProperty("provider", provider.equals("google") ? 1 : provider.equals("facebook") ? 4 : 2);
        return doc(accounts.customerResource(a, s.issueToken(a)));
    }
}
