package remote;

import android.content.Context;

import config.ConfigComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a named remote-config app (Firebase is not served here). Apps are kept by name;
 * each one hands out its ConfigComponent, which is the only component the code asks for.
 */
public final class RemoteApp {
    public static final Object LOCK = new Object();
    public static final Map<String, RemoteApp> INSTANCES = new HashMap<>();

    public final String name;
    public final RemoteAppOptions options;
    private final ConfigComponent configComponent;
    private boolean deleted;

    private RemoteApp(Context context, RemoteAppOptions options, String name) {
        this.name = name;
        this.options = options;
        this.configComponent = new ConfigComponent(context.getApplicationContext());
    }

    public static RemoteApp initialize(Context context, RemoteAppOptions options, String name) {
        synchronized (LOCK) {
            if (INSTANCES.containsKey(name)) {
                throw new IllegalStateException("RemoteApp name " + name + " already exists!");
            }
            RemoteApp app = new RemoteApp(context, options, name);
            INSTANCES.put(name, app);
            return app;
        }
    }

    public void checkNotDeleted() {
        if (deleted) throw new IllegalStateException("RemoteApp was deleted");
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> component) {
        checkNotDeleted();
        if (component == ConfigComponent.class) return (T) configComponent;
        throw new IllegalArgumentException("No component " + component.getName());
    }
}
