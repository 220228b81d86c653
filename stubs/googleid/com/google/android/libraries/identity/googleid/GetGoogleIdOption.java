// Stand-in for the Google ID option of the googleid library (a sign-in service, not served here):
// a Credential Manager option of the Google ID token type for the given server client id. No
// provider answers it on this machine, so Credential Manager ends the request with its own exception.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;

import androidx.credentials.GetCustomCredentialOption;

public class GetGoogleIdOption extends GetCustomCredentialOption {
    public GetGoogleIdOption(String serverClientId) {
        super(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, bundle(serverClientId), bundle(serverClientId), false, false,
                java.util.Collections.emptySet());
    }

    private static Bundle bundle(String serverClientId) {
        Bundle bundle = new Bundle();
        bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId);
        return bundle;
    }
}
