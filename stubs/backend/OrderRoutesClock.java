/*
 * Backend stand-in (BackendServer): the kitchen's clock of OrderRoutes. It is the real time, moved on by a test's own
 * call to passMinutes, so a test can see an order advance, or its cancellation window close, without waiting.
 */
package com.ixravel.stub.backend;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Map;

/**
 * Adds a minute offset, kept under lock in BackendServer's shared map, to the current UTC time.
 */
public final class OrderRoutesClock {
    private static final String KEY = "orders-clock-minutes";

    private OrderRoutesClock() {
    }

    /** A test's own call: the kitchen's clock goes this many minutes further. */
    public static void passMinutes(long minutes) {
        Map<String, Object> shared = BackendServer.shared();
        synchronized (shared) {
            shared.put(KEY, (Long) shared.getOrDefault(KEY, 0L) + minutes);
        }
    }

    static LocalDateTime now() {
        Map<String, Object> shared = BackendServer.shared();
        synchronized (shared) {
            return LocalDateTime.now(ZoneOffset.UTC).plusMinutes((Long) shared.getOrDefault(KEY, 0L));
        }
    }
}
