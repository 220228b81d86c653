/*
 * Failure when getting a credential, tagged with the fixed unsupported type string alongside the
 * given message.
 */
package credentials;

public final class GetCredentialUnsupportedException extends BaseGetCredentialException {
    public GetCredentialUnsupportedException(String string) {
        super("androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION", string);
    }
}
