/*
 * Shadows the Credential Manager provider, Facebook's LoginClient and GraphRequest, and builds the
 * Play services sign-in result. All of them answer from the shared static email and name. Each
 * success carries a token from token(), whose middle part is base64url JSON claims, and the Graph
 * shadow decodes that same part back for "me". With email null, each path answers as a device with
 * no account: no credential, a cancelled login, a cancel status.
 */
package com.ixravel.launcher;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.NoCredentialException;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginClient;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Date;
import java.util.concurrent.Executor;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Plain stand-ins for the device's sign-in services (Google's Credential Manager provider and Play services' sign-in,
 * Facebook's login dialog and its Graph "me"), none of which is on this host. The device holds the account the run
 * names (the launcher's `account` step); a sign-in is answered with a token for it, "header.claims.signature" with
 * base64url JSON claims (sub, email, name), as the backend replacement's AuthRoutes reads it. With no account named
 * they answer as a device with none does: no credential, a cancelled login.
 */
public final class DeviceSignIn {
    /** The account on the device: email and name, or null. */
    static String email, name;

    private DeviceSignIn() {
    }

    static String token(String provider) {
        String claims = "{\"sub\":\"" + provider + "-" + email + "\",\"email\":\"" + email + "\",\"name\":\"" + name + "\"}";
        return "h." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".s";
    }

    /**
     * Play services' sign-in (what SignInHubActivity hands back): the account with its ID token, or, with none on the
     * device, the user backs out (status 12501, sign-in cancelled).
     */
    static android.content.Intent playServicesAnswer() throws org.json.JSONException {
        // With no account, the Intent carries only the cancel status and no account extra.
        if (email == null) return new android.content.Intent().putExtra("googleSignInStatus", new com.google.android.gms.common.api.Status(12501));
        // The ID token is token("google"), and expirationTime is in seconds, one hour from now.
        // The JSON reaches GoogleSignInAccount.zab as text.
        JSONObject account = new JSONObject().put("id", "google-" + email).put("tokenId", token("google")).put("email", email).put("displayName", name)
                .put("expirationTime", System.currentTimeMillis() / 1000 + 3600).put("obfuscatedIdentifier", "google-" + email).put("grantedScopes", new org.json.JSONArray());
        return new android.content.Intent().putExtra("googleSignInAccount", com.google.android.gms.auth.api.signin.GoogleSignInAccount.zab(account.toString()));
    }

    /** Google's Credential Manager provider: the account's Google ID token, or no credential. */
    @Implements(className = "androidx.credentials.CredentialProviderFrameworkImpl")
    public static class CredentialProvider {
        @Implementation
        protected void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancel, Executor executor,
                CredentialManagerCallback<GetCredentialResponse, androidx.credentials.exceptions.GetCredentialException> callback) {
            // The error goes through the caller's executor, like the success below, and the method
            // returns before any credential is built.
            if (email == null) { executor.execute(() -> callback.onError(new NoCredentialException("no account on the device"))); return; }
            GoogleIdTokenCredential google = new GoogleIdTokenCredential.Builder().setId(email).setDisplayName(name).setIdToken(token("google")).build();
            // The Google credential's type and data bundle are rewrapped as a CustomCredential in
            // the response.
            GetCredentialResponse answer = new GetCredentialResponse(new CustomCredential(google.getType(), google.getData()));
            executor.execute(() -> callback.onResult(answer));
        }

        @Implementation
        protected void onClearCredential(androidx.credentials.ClearCredentialStateRequest request, CancellationSignal cancel, Executor executor,
                CredentialManagerCallback<Void, androidx.credentials.exceptions.ClearCredentialException> callback) {
            // Clearing always succeeds, whether or not an account is set.
            executor.execute(() -> callback.onResult(null));
        }
    }

    /** Facebook's login (the dialog FacebookActivity would show): the account's access token, or the user cancels. */
    @Implements(className = "com.facebook.login.LoginClient")
    public static class FacebookLogin {
        @RealObject LoginClient client;

        @Implementation
        protected void tryNextHandler() {
            // The pending request is answered at once, so no login handler or dialog runs.
            LoginClient.Request request = client.getPendingRequest();
            if (email == null) { client.completeAndValidate(LoginClient.Result.createCancelResult(request, "User canceled log in.")); return; }
            // The user id is "facebook-" plus the email. The token expires in one hour and counts
            // as refreshed now.
            AccessToken token = new AccessToken(token("facebook"), request.getApplicationId(), "facebook-" + email, request.getPermissions(),
                    null, null, AccessTokenSource.WEB_VIEW, new Date(System.currentTimeMillis() + 3600_000L), new Date(), null);
            client.completeAndValidate(LoginClient.Result.createTokenResult(request, token));
        }
    }

    /** Facebook's Graph server: "me" answered from the access token's claims (id, name, email); nothing else is served. */
    @Implements(GraphRequest.class)
    public static class Graph {
        @RealObject GraphRequest request;

        @Implementation
        protected com.facebook.GraphRequestAsyncTask executeAsync() {
            // The answer is posted to the main looper, so callbacks run only once it is idled;
            // callers get null, not a task.
            new Handler(Looper.getMainLooper()).post(() -> {
                JSONObject me = new JSONObject();
                try {
                    // The token comes from the request's access token, else its access_token
                    // parameter, else the empty string.
                    String t = request.getAccessToken() != null ? request.getAccessToken().getToken() : request.getParameters().getString("access_token", "");
                    // The middle segment is decoded. A token without one, such as the empty
                    // string, throws here and leaves me empty.
                    JSONObject c = new JSONObject(new String(Base64.getUrlDecoder().decode(t.split("\\.")[1]), StandardCharsets.UTF_8));
                    // Only the me path is filled; any other path gets an empty JSON object.
                    if ("me".equals(request.getGraphPath())) me.put("id", c.getString("sub")).put("name", c.getString("name")).put("email", c.getString("email"));
                } catch (Exception notOurs) {
                    // not a token of this stand-in: an empty answer
                }
                // The callback always gets a response with no error, even when me is empty.
                if (request.getCallback() != null) request.getCallback().onCompleted(new GraphResponse(request, null, me.toString(), me));
            });
            return null;
        }
    }
}
