package config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the remote-config component of a RemoteApp (Firebase is not served here): one
 * RemoteConfig per namespace.
 */
public final class ConfigComponent {
    private final Context context;
    private final Map<String, RemoteConfig> configs = new HashMap<>();

    public ConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized RemoteConfig get(String namespace) {
        RemoteConfig config = configs.get(namespace);
        if (config == null) {
            config = new RemoteConfig();
            configs.put(namespace, config);
        }
        return config;
    }
}
