package io.shipbook.shipbooksdk;

import android.app.Application;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.api2.LogApi;
import app.logging4.AndroidLogSink;
import app.logging4.LogBuffer;
import app.logging4.LogSink;
import events.LogMessage;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the ShipBook remote-logging SDK (not served). start() sets up the app's two log
 * sinks: the platform log, and the remote sink that sends lines to the backend's remote-log
 * endpoint (POST logs) at the app's server setting, the system property ixravel.server. Loggers
 * from getLogger() hand each line to both sinks.
 */
public final class ShipBook {
    private static final List<LogSink> sinks = new CopyOnWriteArrayList<>();

    private ShipBook() {
    }

    public static synchronized void start(Application application, String appId, String appKey) {
        if (!sinks.isEmpty()) {
            return;
        }
        LogApi api = new Retrofit.Builder()
                .baseUrl(System.getProperty("ixravel.server", "http://127.0.0.1:18080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LogApi.class);
        sinks.add(new AndroidLogSink("console", new LinkedHashMap()));
        sinks.add(new LogBuffer("cloud", api, Collections.<String, String>emptyMap(), LogMessage.Severity.Warning, 40));
    }

    public static Log getLogger(String tag) {
        return new Log(tag);
    }

    /** A logger for one tag. */
    public static final class Log {
        private final String tag;

        Log(String tag) {
            this.tag = tag;
        }

        public void e(String message) {
            send(LogMessage.Severity.Error, message);
        }

        public void w(String message) {
            send(LogMessage.Severity.Warning, message);
        }

        public void i(String message) {
            send(LogMessage.Severity.Info, message);
        }

        public void d(String message) {
            send(LogMessage.Severity.Debug, message);
        }

        public void v(String message) {
            send(LogMessage.Severity.Verbose, message);
        }

        private void send(LogMessage.Severity severity, String message) {
            LogMessage event = new LogMessage(tag, severity, message);
            for (LogSink sink : sinks) {
                sink.log(event);
            }
        }
    }
}
