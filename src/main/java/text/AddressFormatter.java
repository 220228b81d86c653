/*
 * Stateless string helper; the private constructor keeps the class from being instantiated.
 */
package text;

/**
 * Formats an address line for one-line display: line breaks and repeated spaces become single separators.
 */
public final class AddressFormatter {
    private AddressFormatter() {
    }

    public static String format(String line) {
        if (line == null) {
            return "";
        }
        // Example: "a \n\n  b   c" becomes "a, b c": the break run and the spaces around it turn
        // into one ", ", then the three spaces shrink to one.
        return line.trim().replaceAll("\\s*[\\r\\n]+\\s*", ", ").replaceAll(" {2,}", " ");
    }
}
