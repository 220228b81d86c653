/*
 * Holds one shared AtomicBoolean flag, false until set, in a static field.
 */
package timezone;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ZoneRulesState {

    // Shared one-time flag.
    public static final AtomicBoolean initialized = new AtomicBoolean();

}
