/*
 * Failure when creating a credential. The int constructor picks the unknown type when i is 2 and
 * the user-canceled type for any other value, such as 0 or 1.
 */
package credentials;

public final class CreateCredentialException extends BaseCreateCredentialException {
    public CreateCredentialException(String string, int i) {
        super(i == 2 ? "android.credentials.CreateCredentialException.TYPE_UNKNOWN" : "android.credentials.CreateCredentialException.TYPE_USER_CANCELED", string);
    }

    public CreateCredentialException(String type, String message) {
        super(type, message);
    }
}
