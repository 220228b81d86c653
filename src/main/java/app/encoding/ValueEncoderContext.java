/*
 * Chainable sink for single values given as a string or a boolean.
 */
package app.encoding;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext add(String str) throws IOException;

    ValueEncoderContext add(boolean z) throws IOException;
}
