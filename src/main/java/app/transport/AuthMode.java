package app.transport;

import java.util.Locale;

/**
 * Authorization mode.
 */
public enum AuthMode {

    /**
     * Basic authentication.
     */
    BASIC,
    /**
     * Digest authentication.
     */
    DIGEST,
    /**
     * Token authentication.
     */
    X_ABLY_TOKEN;

    /**
     * Parses an {@code AuthMode} from {@code raw}, upper-casing it and replacing '-' with '_'.
     * @param raw An input string.
     * @return Authentication mode.
     */
    public static AuthMode parse(final String raw) {
        // Locale.ROOT keeps upper-casing independent of the device locale. For example,
        // "x-ably-token" becomes X_ABLY_TOKEN.
        final String conformed = raw.toUpperCase(Locale.ROOT).replace('-', '_');
        try {
            return AuthMode.valueOf(conformed);
        } catch (IllegalArgumentException cause) {
            // The message includes both the raw and the converted text; a null raw throws
            // NullPointerException before this point.
            throw new IllegalArgumentException("Failed to parse conformed form '" + conformed + "' of raw value '" + raw + "'.", cause);
        }
    }
}
