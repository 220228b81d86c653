/*
 * Checks LogBuffer with the threshold Severity.Warning and a limit of 2. Lines below Warning are
 * held, and the next line at or above it sends the held lines with it in one POST, in order. A JDK
 * HttpServer on a free loopback port answers /logs; Retrofit builds LogApi against that server,
 * and the handler parses each request body into the posts queue for the test thread to take.
 */
package com.ixravel.internals;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.api2.LogApi;
import app.logging4.LogBuffer;
import events.LogMessage;
import events.LogMessage.Severity;
import events.LogRecord;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The remote sink's rule: less severe lines wait, the next warning sends them with it, in order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteLogSinkTest {
    private HttpServer server;
    /**
     * The handler runs on the server's threads; this blocking queue hands each parsed body to the
     * test thread.
     */
    private final LinkedBlockingQueue<JsonObject> posts = new LinkedBlockingQueue<>();
    private LogBuffer sink;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back with
        // getAddress().getPort() for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/logs", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                posts.add(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
            }
            // Length -1 sends the 200 status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        LogApi api = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(LogApi.class);
        // The last argument, 2, is how many waiting lines are kept, as the test below shows.
        sink = new LogBuffer("cloud", api, Collections.emptyMap(), Severity.Warning, 2);
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting for running exchanges.
        server.stop(0);
    }

    @Test
    public void waitingLinesGoOutWithTheNextWarningAndTheOldestIsDroppedPastTheCap() throws Exception {
        // Three lines below Warning wait. With room for 2, the oldest, "opened", is dropped, so
        // the Error post carries the record, then the Debug line, then the Error line.
        sink.log(new LogMessage("cart", Severity.Info, "opened"));
        sink.log(new LogRecord("tap add"));
        sink.log(new LogMessage("cart", Severity.Debug, "priced"));
        sink.log(new LogMessage("cart", Severity.Error, "order failed"));
        JsonObject post = posts.poll(10, TimeUnit.SECONDS);
        List<String> lines = new ArrayList<>();
        post.getAsJsonArray("lines").forEach(line -> lines.add(line.getAsString()));
        assertEquals(List.of("record tap add", "Debug cart: priced", "Error cart: order failed"), lines);
        // No second post arrives within 300 ms, so the lines were sent only once.
        assertEquals(null, posts.poll(300, TimeUnit.MILLISECONDS));
    }
}
