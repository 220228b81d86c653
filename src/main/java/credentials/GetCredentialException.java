/*
 * Failure when getting a credential. It always carries the unknown type string alongside the given
 * message.
 */
package credentials;

public final class GetCredentialException extends BaseGetCredentialException {
    public GetCredentialException(String string) {
        super("android.credentials.GetCredentialException.TYPE_UNKNOWN", string);
    }
}
