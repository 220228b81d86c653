/*
 * Drives the app's start by building SplashActivity and letting the main looper and the real clock
 * run until an activity is started. It then checks which screen comes next and what the splash
 * stored in AppPreferences. nextStarted is the shared poll, also used by other test classes.
 * navigate calls SplashActivity.navigateNext directly, so routing is tested apart from the network
 * bootstrap. AppPreferences persists across tests in the process, so the last test resets the
 * Language flag it may leave set.
 */
package com.ixravel.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import app.core.AppHelper;
import app.core.AppPreferences;
import com.ixravel.R;
import com.ixravel.main.MainActivity;
import com.ixravel.onboarding.views.OnboardingActivity;
import com.ixravel.language.LanguageActivity;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.testing.CartSetup;
import com.ixravel.testing.KeyStoreStandIn;
import com.ixravel.stub.backend.BackendServer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The start: the splash through the backend replacement, the language pick, the choice of the next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @BeforeClass
    public static void host() {
        // Runs once for the class, before any activity is built or any request is made.
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    /**
     * Runs the main looper with the real clock until the app starts one of its activities. The system's screens are
     * passed over: the splash asks for the notification permission when it is still up 1.5 s on.
     */
    public static Intent nextStarted(long ms) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Each step advances looper time by 50 ms and then sleeps 50 ms of real time. This lets
        // work on background threads, such as network replies, post back to the main thread. A
        // limit of 15000 gives about 300 steps.
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // getNextStartedActivity consumes the recorded start, so each started intent is seen
            // only once. Intents with no component, such as the system's permission request, are
            // skipped and polling continues.
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(50);
        }
        // Null means nothing started within the limit. Callers treat null either as a failure, or,
        // in the routing test, as proof that no second screen was started.
        return null;
    }

    @Test
    public void firstStartLoadsTheApplicationAndAsksForTheLanguage() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The whole splash bootstrap goes through the server, which is why the limit is long.
        Intent next = nextStarted(15000);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // The application record of the backend replacement is stored: its theme colour and menu.
        assertEquals("#C62828", AppPreferences.getInstance().getColorMain());
        assertEquals("7", AppPreferences.getInstance().getMenuId());
        // The translations come with the content, fetched beside the sliders the splash hands on after.
        CartSetup.until(() -> "OK".equals(AppPreferences.getInstance().translate("ok")), 5000);
        assertEquals("OK", AppPreferences.getInstance().translate("ok"));
    }

    @Test
    public void pickingEnglishSavesItAndGoesToOnboarding() {
        // forceLocation is passed in so the test can check that it is handed on to the onboarding.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LanguageActivity.class).putExtra("forceLocation", true);
        Activity language = Robolectric.buildActivity(LanguageActivity.class, start).setup().get();
        // The language is chosen first, because proceed saves the current choice and then starts
        // the next screen.
        language.findViewById(R.id.english).performClick();
        language.findViewById(R.id.proceed).performClick();
        Intent next = Shadows.shadowOf(language).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("forceLocation", false));
        assertTrue(AppPreferences.getInstance().getLanguageFlag());
        assertTrue(AppHelper.getInstance3().isEnglish());
        assertTrue(language.isFinishing());
    }

    private static Intent navigate(boolean languageSelected, boolean skipOnboarding, boolean location) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        splash.forceDelay = true;
        splash.navigateNext(languageSelected, skipOnboarding, location);
        // Only the first answer routes.
        splash.navigateNext(false, false, false);
        return nextStarted(2000);
    }

    @Test
    public void navigateNextPicksLanguageOnboardingOrMain() throws Exception {
        // With no language chosen, the language screen comes first even when onboarding is
        // skipped.
        Intent next = navigate(false, true, false);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // A further started screen here would mean that the second navigateNext call also routed.
        assertNull(nextStarted(1000));

        next = navigate(true, false, false);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());

        // With the language chosen and onboarding skipped, the route ends in main. The third
        // argument arrives there as the forceLocation extra.
        next = navigate(true, true, true);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("home", false));
        assertTrue(next.getBooleanExtra("forceLocation", false));
        assertFalse(next.hasExtra("concepts"));
    }

    /** A first start of a concept with one language on a device with no push token yet still leaves the splash. */
    @Test
    public void aOneLanguageFirstStartWithoutAPushTokenLeavesTheSplash() throws Exception {
        // Reads the menu.json fixture through a relative path, so the test must run from the
        // directory that contains stubs/backend.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "backend", "menu.json")), StandardCharsets.UTF_8));
        Concept concept = new Concept().parse(data.getJSONObject("concept"));
        // An empty secondary language makes this concept a one-language one.
        concept.setSecondaryLanguage("");
        AppPreferences.getInstance().setConcept(concept);
        AppPreferences.getInstance().setApplication(new com.ixravel.solosdk.api.models.objects.Application().parse(data.getJSONObject("application")));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        splash.forceDelay = true;
        // Calls proceed on the presenter directly, skipping the network bootstrap that the other
        // tests go through.
        splash.presenter.proceed();
        try {
            // Any started screen passes the test, since the point is only that the splash leaves.
            assertNotNull(nextStarted(2000));
        } finally {
            // The first start of the other cases asks for the language again.
            AppPreferences.getInstance().prefs.edit().putBoolean("Language", false).commit();
        }
    }
}
