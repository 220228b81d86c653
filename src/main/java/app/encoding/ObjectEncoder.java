/*
 * Contract for writing one object into a second one; the write may fail with IOException.
 */
package app.encoding;

import java.io.IOException;

public interface ObjectEncoder {
    void write(Object obj, Object obj2) throws IOException;
}
