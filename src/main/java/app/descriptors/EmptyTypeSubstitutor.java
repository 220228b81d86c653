/*
 * A stateless ViewBinder shared through INSTANCE.
 */
package app.descriptors;

import binding.ViewBinder;

public final class EmptyTypeSubstitutor extends ViewBinder {
    public static final EmptyTypeSubstitutor INSTANCE = new EmptyTypeSubstitutor();
}
