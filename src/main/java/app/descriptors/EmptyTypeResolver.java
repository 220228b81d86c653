/*
 * A stateless ViewBinder shared through INSTANCE.
 */
package app.descriptors;

import binding.ViewBinder;

public final class EmptyTypeResolver extends ViewBinder {
    public static final EmptyTypeResolver INSTANCE = new EmptyTypeResolver();
}
