package tasks;

import config.RemoteConfig;

import settings.ConfigSettings;

import java.util.concurrent.Callable;

/**
 * Part of the remote-config stand-in (see config.RemoteConfig): the background step that applies
 * new settings to a RemoteConfig. SplashActivity runs it with kind 3.
 */
public final class ConfigTask implements Callable<Void> {
    public final int kind;
    public final RemoteConfig config;
    public final ConfigSettings settings;

    public ConfigTask(int kind, RemoteConfig config, ConfigSettings settings) {
        this.kind = kind;
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.setConfigSettings(settings);
        return null;
    }
}
