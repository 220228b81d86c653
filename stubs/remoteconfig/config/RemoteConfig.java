package config;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import settings.ConfigSettings;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Remote Config, whose package is not served here and whose server can't be
 * had. A fetch completes at once with nothing new, so every key reads as unset: "" for strings,
 * false for booleans, the same as the real SDK gives for a key the console never set.
 */
public final class RemoteConfig {
    private static RemoteConfig defaultInstance;

    public final Executor executor = Executors.newSingleThreadExecutor();
    private ConfigSettings settings = new ConfigSettings();

    public static synchronized RemoteConfig getInstance() {
        if (defaultInstance == null) defaultInstance = new RemoteConfig();
        return defaultInstance;
    }

    public synchronized void setConfigSettings(ConfigSettings settings) {
        this.settings = settings;
    }

    /** Nothing is fetched, so nothing new is activated: the task answers false. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        return "";
    }

    public boolean getBoolean(String key) {
        return false;
    }
}
