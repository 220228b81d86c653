/*
 * Checks, under Robolectric, that a CustomerSession keeps its login state in a SharedPreferences
 * file and that AppPreferences translates keys by the language AppHelper stores. Before each test,
 * setUp puts fresh singletons into the static instance fields, each over the Cache or
 * LanguageStorage file of the Robolectric application, so no test sees another's objects. The key
 * store is installed once for the class, ahead of any setUp. The session test builds several
 * CustomerSession objects over one file and treats each new one as a fresh start of the app.
 */
package com.ixravel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.CustomerSession;
import app.session.AppHandler;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Customer;
import org.json.JSONObject;
import com.ixravel.testing.KeyStoreStandIn;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The session store and the translation lookup, set up the way BaseApplication sets them up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionAndTranslationTest {
    private Application app;

    @BeforeClass
    public static void keyStore() {
        // Runs once, before the setUp of any test, so the key store is in place before any session
        // is created.
        KeyStoreStandIn.install();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CustomerSession.appContext = app;
        // Drops any handler an earlier test left in this JVM, so each test starts without one.
        AppHandler.instance = null;
        AppPreferences prefs = new AppPreferences();
        // The translation test writes its table into this same Cache file, under the key
        // "Translations".
        prefs.prefs = app.getSharedPreferences("Cache", Context.MODE_PRIVATE);
        AppPreferences.instance = prefs;
        AppHelper helper = new AppHelper();
        // saveLanguageSetting writes the language into this file, and the translations read it
        // from here.
        helper.setSharedPreferences(app.getSharedPreferences("LanguageStorage", Context.MODE_PRIVATE));
        AppHelper.instance = helper;
    }

    /**
     * Each call makes a new CustomerSession over the given file, so whatever a later session
     * reports must have come from the file and not from an earlier object.
     */
    private static CustomerSession session(SharedPreferences file) {
        CustomerSession session = new CustomerSession();
        session.encryptedSharedPreferences = file;
        return session;
    }

    @Test
    public void sessionIsKeptAcrossStartsAndSignOutKeepsOnlyTheDevice() {
        SharedPreferences file = app.getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE);
        CustomerSession first = session(file);
        assertFalse(first.isLoggedIn());
        first.setDeviceId("device-1");
        first.setCustomer(new Gson().fromJson("{\"id\":\"42\",\"type\":\"customers\"}", Customer.class));
        first.setAuthToken("token-1");

        // A second session over the same file acts as the next start: it reports logged in, the id
        // "42" parsed from the customer JSON, and the token.
        CustomerSession next = session(file);
        assertTrue(next.isLoggedIn());
        assertEquals("42", next.getUserId());
        assertEquals("token-1", next.getAuthToken());

        // clear() signs out. The next session over the file has no customer and an empty token
        // rather than null, yet it still has device-1, so the device id outlives sign-out.
        next.clear();
        CustomerSession afterSignOut = session(file);
        assertFalse(afterSignOut.isLoggedIn());
        assertNull(afterSignOut.getCustomer());
        assertEquals("", afterSignOut.getAuthToken());
        assertEquals("device-1", afterSignOut.getDeviceId());
    }

    @Test
    public void translationFollowsTheLanguageAndFallsBack() throws Exception {
        JSONObject translations = new JSONObject()
                .put("checkout", new JSONObject().put("en_US", "Checkout").put("ar_SA", "الدفع"))
                .put("only_english", new JSONObject().put("en_US", "Only English"));
        // commit() writes at once, so the table is in the file before translate reads it; each key
        // maps to an object of locale to text, such as en_US.
        AppPreferences.getInstance().prefs.edit().putString("Translations", translations.toString()).commit();

        // With "en" saved, the en_US entry is used. For an unknown key, translate returns the key
        // itself and translateOrDefault returns the given default.
        AppHelper.getInstance().saveLanguageSetting("en");
        assertEquals("Checkout", AppPreferences.getInstance().translate("checkout"));
        assertEquals("missing_key", AppPreferences.getInstance().translate("missing_key"));
        assertEquals("Default", AppPreferences.getInstance().translateOrDefault("missing_key", "Default"));

        // With "ar" saved, checkout gives its ar_SA text. only_english has no ar_SA entry and does
        // not fall back to English: translate gives the key and translateOrDefault gives the
        // default.
        AppHelper.getInstance().saveLanguageSetting("ar");
        assertEquals("الدفع", AppPreferences.getInstance().translate("checkout"));
        assertEquals("a missing language entry gives the key", "only_english",
                AppPreferences.getInstance().translate("only_english"));
        assertEquals("Default", AppPreferences.getInstance().translateOrDefault("only_english", "Default"));
    }
}
