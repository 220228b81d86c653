package settings;

/**
 * Stand-in for the remote-config settings (Firebase is not served here; see config.RemoteConfig).
 * The code builds one, then copies it; only the minimum fetch interval is set.
 */
public final class ConfigSettings {
    public long minimumFetchInterval = 43200L;

    public ConfigSettings() {
    }

    public ConfigSettings(ConfigSettings builder) {
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    public ConfigSettings setMinimumFetchInterval(long seconds) {
        if (seconds < 0) throw new IllegalArgumentException("Minimum interval must be non-negative");
        this.minimumFetchInterval = seconds;
        return this;
    }
}
