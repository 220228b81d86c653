/*
 * Failure when clearing credential state. The one-argument form supplies the unknown type string,
 * and only the message is passed on to Exception.
 */
package credentials;

public final class ClearCredentialStateException extends Exception {
    public ClearCredentialStateException(String message) {
        this("android.credentials.ClearCredentialStateException.TYPE_UNKNOWN", message);
    }

    public ClearCredentialStateException(String type, String message) {
        super(message != null ? message.toString() : null);
    }
}
