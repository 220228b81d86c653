/*
 * Checks analytics events with EventRules and hands the valid ones to the object in the
 * CallbackHub's target field. It also keeps one listener wrapper per supported origin. Both
 * methods rely on the same hub.
 */
package analytics2;

import app.bridge.CallbackHub;

import app.crashlytics.util.CartItemsType;
import app.crashlytics.util.ImageRequest;

import app.measurement.service.NavigationBinding;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.Z_2;
import com.google.android.gms.internal.measurement.g0_2;

import eventrules.EventRules;

import java.util.concurrent.ConcurrentHashMap;

public final class EventRouter implements EventSink {
    public static volatile EventRouter instance;
    public final CallbackHub service;
    /**
     * Keyed by origin; each value is the NavigationBinding or CallbackHub built for that origin in
     * registerListener.
     */
    public final ConcurrentHashMap listeners;

    public EventRouter(CallbackHub service) {
        CartItemsType.checkNotNull(service);
        this.service = service;
        this.listeners = new ConcurrentHashMap();
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        // Null becomes an empty Bundle before the checks; failing any of the three checks drops
        // the event silently.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (EventRules.isValidOrigin(origin) && EventRules.isValidParams(bundle, name) && EventRules.isValidEvent(origin, name, bundle)) {
            // Writes a long 1 under "_r" into the caller's own bundle, only for origin "clx" with
            // name "_ae".
            if ("clx".equals(origin) && "_ae".equals(name)) {
                bundle.putLong("_r", 1L);
            }
            g0_2 service = (g0_2) this.service.target;
            // Throws NullPointerException here if target is null, before any Z_2 is built.
            service.getClass();
            service.b(new Z_2(service, origin, name, bundle, true));
        }
    }

    @Override
    public final EmptyCallback registerListener(String origin, ImageRequest listener) {
        if (EventRules.isValidOrigin(origin)) {
            boolean isEmpty = origin.isEmpty();
            ConcurrentHashMap listeners = this.listeners;
            // Refuses a second registration for a non-empty origin that already holds a listener;
            // an empty origin skips this check but matches none of the origins below.
            if (!isEmpty && listeners.containsKey(origin) && listeners.get(origin) != null) {
                return null;
            }
            boolean equals = "fiam".equals(origin);
            CallbackHub service = this.service;
            // "fiam" gets a NavigationBinding, and "crash" and "clx" get a CallbackHub, both built
            // from this router's hub and the listener; any other origin leaves this null, so the
            // method returns null.
            Object listenerImpl = equals ? new NavigationBinding(service, listener) : ("crash".equals(origin) || "clx".equals(origin)) ? new CallbackHub(service, listener) : null;
            if (listenerImpl != null) {
                listeners.put(origin, listenerImpl);
                return new EmptyCallback();
            }
        }
        return null;
    }
}
