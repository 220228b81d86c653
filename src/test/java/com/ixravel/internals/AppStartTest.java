/*
 * Starts BaseApplication as the manifest does and checks what its onCreate sets up. The session
 * store must keep the token out of readable text in Generic_SharedPreferences, the database must
 * open at version 8, the session API must get an answer from BackendServer, and install tracking
 * must send its jobs in order. The second test calls LoginPresenter's forgot-password with an
 * empty screen and waits until the refusal shows up in BackendServer's remote log. Both tests need
 * the key store and BackendServer from the class setup.
 */
package com.ixravel.internals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.api.ApiClient;
import app.core.AppPreferences;
import app.core.CustomerSession;
import app.job.JobState;
import app.tracker.InstallTracking;
import app.tracker.JobInstallTask;
import app.tracker.JobUpdateInstallTask;

import com.ixravel.api.ApiClientTest;
import com.ixravel.base.BaseApplication;
import com.ixravel.database.AppDatabase;
import com.ixravel.stub.attribution.AttributionStandIn;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The application as the manifest starts it; with it the install tracking it queues (the attribution service is a stand-in). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void host() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    @Test
    public void startOpensTheStoresReachesTheServerAndTracksTheInstall() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Earlier tests in this JVM leave their singletons behind, and the start only fills empty ones.
        CustomerSession.instance = null;
        AppPreferences.instance = null;
        AppDatabase.instance = null;
        // onCreate runs again on the Robolectric application after the singletons are cleared, so
        // the stores checked below are the ones this start built.
        app.onCreate();

        CustomerSession.getInstance().setToken("session-secret");
        assertEquals("session-secret", CustomerSession.getInstance().getToken());
        // Every stored value in the file is checked as text; none may contain the token as it was
        // given.
        for (Object stored : app.getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE).getAll().values())
            assertFalse(String.valueOf(stored).contains("session-secret"));
        assertEquals(8, AppDatabase.instance.getOpenHelper().getWritableDatabase().getVersion());
        // The first value that await hands back must be non-null, meaning fetchApplication got an
        // answer from the server.
        assertNotNull(ApiClientTest.await(cb -> ApiClient.createSessionApi().fetchApplication(cb))[0]);

        // Install tracking does not run on the test thread, so this polls every 20 ms for up to 10
        // s until JobUpdateInstallTask is Complete. The assertions below run even if the time runs
        // out.
        long end = System.currentTimeMillis() + 10_000;
        while (InstallTracking.queue.state(JobUpdateInstallTask.jobName) != JobState.Complete && System.currentTimeMillis() < end) Thread.sleep(20);
        List<String> sent = AttributionStandIn.INSTANCE.received();
        // The install job must be at least the fifth name the attribution service received (index
        // 4 or more), and the update job must come after it.
        assertTrue(sent.indexOf(JobInstallTask.jobName) >= 4);
        assertTrue(sent.indexOf(JobUpdateInstallTask.jobName) > sent.indexOf(JobInstallTask.jobName));
    }

    /** A refused request's error goes through the app's log (AppUtils.logError) and the sink the start set up to the backend's remote log. */
    @Test
    public void aRefusedRequestsErrorReachesTheRemoteLog() throws Exception {
        // The concept from stubs/backend/menu.json is stored first; the path is relative to the
        // test's working directory.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "backend", "menu.json")), StandardCharsets.UTF_8));
        AppPreferences.getInstance().setConcept(new com.ixravel.solosdk.api.models.objects.Concept().parse(data.getJSONObject("concept")));
        // A dynamic proxy implements LoginView and returns null from every method, so the
        // presenter can call its screen without any view being shown.
        app.login.LoginView screen = (app.login.LoginView) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {app.login.LoginView.class}, (proxy, method, args) -> null);
        new app.login.LoginPresenter(screen).forgotPassword(0, "501239997");
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to 10 s, idling the main looper each round so that callbacks posted to it
        // run, until some remote log line contains "No account".
        while (BackendServer.remoteLog().stream().noneMatch(l -> l.contains("No account")) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The assertion message is the whole log, so a failure shows which lines did arrive.
        assertTrue(String.valueOf(BackendServer.remoteLog()),
                BackendServer.remoteLog().stream().anyMatch(l -> l.startsWith("cloud: Error AppUtils: ") && l.contains("No account")));
    }
}
