/*
 * Creates one shared ChannelMap at class load. It is seeded with logger settings at the verbose
 * default level and a single handler, a new OrderAddressType.
 */
package app.logging;

import app.channel.ChannelMap;
import app.collections.CollectionUtils;

import java.util.List;

/**
 * Holds the default logging configuration.
 */
public final class DefaultLogConfig extends ChannelMap {

    public static final DefaultLogConfig instance;

    static {
        List defaultSinks = CollectionUtils.listOf(new OrderAddressType());
        LoggerSettings settings = new LoggerSettings();
        settings.level = LogConfig.defaultLevel;
        settings.handlers = defaultSinks;
        instance = new DefaultLogConfig(settings);
    }

    public DefaultLogConfig(Object initialValue) {
        super(initialValue);
    }
}
