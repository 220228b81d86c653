/*
 * Stateless ListenerHandle with no members of its own; INSTANCE gives one shared object.
 */
package analytics2;

import analyticsapi.ListenerHandle;

public final class EmptyCallback implements ListenerHandle {
    public static final EmptyCallback INSTANCE = new EmptyCallback();
}
