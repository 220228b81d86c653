/*
 * Gives screen tests the in-memory key store and a started backend once per class, then saves and
 * applies English after every test so each one starts in English.
 */
package com.ixravel.testing;

import app.core.AppHelper;
import com.ixravel.stub.backend.BackendServer;
import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

/** The screen tests' start on the backend replacement, and English again after each test (AppHelper outlives a test's application; a test may turn the app to Arabic). */
public abstract class BackendInEnglish {

    @BeforeClass
    public static void host() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    @After
    public void backToEnglish() {
        AppHelper.getInstance().saveLanguageSetting("en");
        AppHelper.getInstance().applyLanguage(RuntimeEnvironment.getApplication());
    }
}
