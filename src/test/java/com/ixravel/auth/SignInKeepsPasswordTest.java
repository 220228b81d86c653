package com.ixravel.auth;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import app.core.AppPreferences;
import app.core.SessionManager2;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A1: a verified sign-in keeps its password in the session, where the account screen reads it. */
@RunWith(RobolectricTestRunner.class)
public class SignInKeepsPasswordTest {
    private final AuthJobsTest.Screen screen = new AuthJobsTest.Screen();

    @BeforeClass
    public static void keyStore() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    @After
    public void signOut() {
        SessionManager2.getInstance().clear();
    }

    private String await(String prefix) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            String v = screen.last(prefix);
            if (v != null) return v;
            Thread.sleep(20);
        }
        throw new AssertionError("no " + prefix + " in " + screen.calls);
    }

    @Test
    public void signInStoresThePassword() throws Exception {
        String data = new String(Files.readAllBytes(Paths.get("stubs", "backend", "menu.json")), StandardCharsets.UTF_8);
        AppPreferences.getInstance().setConcept(new Concept().parse(new JSONObject(data).getJSONObject("concept")));
        AppPreferences.getInstance().setApplication(new Application().parse(new JSONObject(data).getJSONObject("application")));
        SessionManager2.getInstance().clear();
        String mobile = "5" + (10000000 + System.nanoTime() % 90000000L);
        app.login.LoginPresenter auth = new app.login.LoginPresenter(screen);
        auth.register("Sara Ali", mobile, 0, "", "secret123");
        String[] sent = await("codeSent:").split(",");
        new login.LoginPresenter(screen).verifyCode(sent[0], "", "secret123", sent[1], BackendServer.smsCode(mobile));
        await("showLoading:");
        SessionManager2.getInstance().clear();
        screen.calls.clear();

        auth.login(0, mobile, "secret123");
        await("hideLoading:");
        assertEquals("secret123", SessionManager2.getInstance().preferences.getString("password", ""));
    }
}
