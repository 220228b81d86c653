/*
 * Log events are buffered as JSON text lines and posted in one request. log hands each event to a
 * coroutine on the sink's single thread. write appends an event's text to lines, and writePending
 * drains the queue into lines in arrival order. commit sends lines and resets the buffer only
 * after a successful answer, so lines survives failed posts.
 */
package app.logging4;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.api2.LogApi;
import events.LogEvent;
import events.LogMessage;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;

/**
 * The remote log sink. Each event goes through a LogEventHandler on the sink's own single thread,
 * so events keep their order: messages at or above flushLevel are written together with the
 * waiting events and sent at once; less severe messages and records wait in a queue of at most
 * maxPending events. Sending posts the written lines to the backend's remote-log endpoint
 * (LogApi, POST logs); lines whose post fails stay for the next send.
 */
public final class LogBuffer extends LogSink {
    public final LogMessage.Severity flushLevel;
    public final int maxPending;
    public final ArrayDeque<LogEvent> pending = new ArrayDeque<>();

    private final LogApi api;
    private final Map<String, String> headers;
    /**
     * All launches share this one thread, so two events are never handled at the same time.
     */
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(Executors.newSingleThreadExecutor()));
    private JsonArray lines = new JsonArray();

    public LogBuffer(String tag, LogApi api, Map<String, String> headers, LogMessage.Severity flushLevel, int maxPending) {
        super(tag, new LinkedHashMap());
        this.api = api;
        this.headers = headers;
        this.flushLevel = flushLevel;
        this.maxPending = maxPending;
    }

    @Override
    public void log(LogEvent event) {
        // launch returns at once; the network call in commit later runs on the sink thread, not
        // the caller's.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogEventHandler(event, this, null));
    }

    @Override
    public void flush(LinkedHashMap snapshot) {
    }

    public void write(LogEvent event) {
        lines.add(event.text());
    }

    public void writePending() {
        while (!pending.isEmpty()) {
            // remove takes the head, so queued events are written oldest first.
            write(pending.remove());
        }
    }

    public void commit() {
        if (lines.size() == 0) {
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("source", tag);
        // The same array object goes into the body. On failure it stays and later writes append to
        // it, so three unsent lines plus two new ones go out as five.
        body.add("lines", lines);
        try {
            // execute blocks the sink thread until the answer comes back; any non-success status
            // keeps the lines, just as an IOException does.
            if (api.postLogs(headers, body).execute().isSuccessful()) {
                lines = new JsonArray();
            }
        } catch (IOException e) {
            // Kept for the next send.
        }
    }
}
