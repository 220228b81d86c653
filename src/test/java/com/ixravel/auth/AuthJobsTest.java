/*
 * Runs sign-up, SMS code checks, sign-in, guest, social sign-in and forgot-password flows through
 * two presenters, app.login.LoginPresenter and login.LoginPresenter, against the backend server.
 * Screen implements every view interface these presenters need and records each call as
 * "name:argument". await pumps the main looper until a call with a given prefix appears. Before
 * each test, the concept and application from the backend's menu.json are stored in AppPreferences
 * and the customer session is cleared, so translations are available and every test starts signed
 * out. Codes and new passwords are read back with BackendServer.smsCode.
 */
package com.ixravel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import app.core.AppPreferences;
import app.core.CustomerSession;
import auth.AuthViewContract;
import com.ixravel.testing.KeyStoreStandIn;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.stub.backend.BackendServer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The sign-in jobs through the app's presenters against the backend replacement (BaseApplication of the manifest). */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {
    /** What the presenters told the screen, one "call:argument" a line. */
    static final class Screen implements app.login.LoginView, login.LoginView, AuthViewContract {
        /**
         * Records calls in arrival order; nothing clears them except the tests themselves.
         */
        final List<String> calls = new ArrayList<>();

        private void add(String s) { calls.add(s); }
        String last(String prefix) {
            // Searches from the end, so the latest matching call wins, and returns the text after
            // the prefix. For example, "codeSent:42,501230001" with prefix "codeSent:" gives
            // "42,501230001". It returns null when nothing matches, which await treats as not yet
            // answered.
            for (int i = calls.size() - 1; i >= 0; i--) if (calls.get(i).startsWith(prefix)) return calls.get(i).substring(prefix.length());
            return null;
        }
        public void showMessage(String m) { add("message:" + m); }
        public void showError(String e) { add("error:" + e); }
        public void hideLoading() { add("hideLoading:"); }
        public void showLoading() { add("showLoading:"); }
        public void showCodeError(String e) { add("codeError:" + e); }
        /**
         * Empty messages are not recorded, so last("nameError:") and the other field-error lookups
         * are non-null only when a real message arrived.
         */
        public void showNameError(String e) { if (!e.isEmpty()) add("nameError:" + e); }
        public void showEmailError(String e) { if (!e.isEmpty()) add("emailError:" + e); }
        public void showPhoneError(String e) { if (!e.isEmpty()) add("phoneError:" + e); }
        public void showPasswordError(String e) { if (!e.isEmpty()) add("passwordError:" + e); }
        public void showUsernameError(String e) { if (!e.isEmpty()) add("usernameError:" + e); }
        /**
         * Only the id and phone are kept, joined by a comma, because the tests split them apart to
         * pass to verifyCode.
         */
        public void onGuestLoggedIn(boolean social, String id, String email, String password, String phone) { add("codeSent:" + id + "," + phone); }
        public void setCustomerId(String id) { add("customer:" + id); }
        public void onNewGoogleUser(String id, String email, String name) { add("newUser:" + id + "," + email); }
        public void showSuccess(String s) { add("success:" + s); }
        public void showLoadingDialog() { }
        public void setPresenter(Object p) { }
        public void setupViews() { }
        public void setupFonts() { }
        public void setupTranslations() { }
        public void logEvent(String e, HashMap p, String c, double t) { }
        public void setCartExpiry() { }
    }

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own record.
     */
    private final Screen screen = new Screen();

    @BeforeClass
    public static void keyStore() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    @Before
    public void concept() throws Exception {
        // The concept the splash stores: and application are the backend's own (mobile sign-in, numbers 5XXXXXXXX).
        String data = new String(Files.readAllBytes(Paths.get("stubs", "backend", "menu.json")), StandardCharsets.UTF_8);
        // menu.json is read from a path relative to the working directory, so the tests must run
        // where stubs/backend exists.
        AppPreferences.getInstance().setConcept(new Concept().parse(new JSONObject(data).getJSONObject("concept")));
        AppPreferences.getInstance().setApplication(new Application().parse(new JSONObject(data).getJSONObject("application")));
        // Clearing the session here makes every isLoggedIn check start from false.
        CustomerSession.getInstance().clear();
    }

    /** Runs the main looper until the screen hears `prefix` (the answers come back on it). */
    private String await(String prefix) throws InterruptedException {
        // Allows 250 rounds with a 20 ms sleep each. If nothing matches, the failure message lists
        // every recorded call.
        for (int i = 0; i < 250; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            String v = screen.last(prefix);
            if (v != null) return v;
            Thread.sleep(20);
        }
        throw new AssertionError("no " + prefix + " in " + screen.calls);
    }

    /** Register, verify the SMS code, sign in; a wrong password and empty fields are refused. */
    @Test
    public void registerVerifyAndSignIn() throws Exception {
        app.login.LoginPresenter auth = new app.login.LoginPresenter(screen);
        auth.register("Sara Ali", "501230001", 0, "", "secret123");
        // Splits "id,phone" into sent[0] (the new customer id) and sent[1] (the phone).
        String[] sent = await("codeSent:").split(",");
        String code = BackendServer.smsCode("501230001");
        assertNotNull(code);

        login.LoginPresenter verify = new login.LoginPresenter(screen);
        // Sends a code that cannot match: "1111" if the real code is "0000", and "0000" otherwise.
        verify.verifyCode(sent[0], "", "secret123", sent[1], "0000".equals(code) ? "1111" : "0000");
        assertTrue(await("error:").contains("not correct"));
        verify.verifyCode(sent[0], "", "secret123", sent[1], code);
        await("showLoading:");
        assertTrue(CustomerSession.getInstance().isLoggedIn());

        // Clears the session and the record so the lookups that follow only see the sign-in
        // attempts.
        CustomerSession.getInstance().clear();
        screen.calls.clear();
        // The field errors are read immediately without await, so empty fields must be rejected
        // before any request is sent.
        auth.login(0, "", "");
        assertEquals(AppPreferences.getInstance().translate("phone_number_required"), screen.last("phoneError:"));
        assertEquals(AppPreferences.getInstance().translate("password_required"), screen.last("passwordError:"));
        // The password differs from the registered one by its last character.
        auth.login(0, "501230001", "secret124");
        assertTrue(await("error:").contains("Wrong mobile number"));
        assertFalse(CustomerSession.getInstance().isLoggedIn());
        auth.login(0, "501230001", "secret123");
        await("hideLoading:");
        assertTrue(CustomerSession.getInstance().isLoggedIn());
        // The signed-in user is the customer id from the registration's codeSent call.
        assertEquals(sent[0], CustomerSession.getInstance().getUserId());
        // A verified sign-in keeps its password (the account screen reads it).
        assertEquals("secret123", CustomerSession.getInstance().preferences.getString("password", ""));
    }

    /** A registration sends the number one code, and that code verifies. */
    @Test
    public void registrationSendsOneCode() throws Exception {
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        // Captures System.out so the test can count the SMS texts printed while registering.
        System.setOut(new java.io.PrintStream(printed, true));
        String[] sent;
        try {
            new app.login.LoginPresenter(screen).register("Nadia Karim", "501230004", 0, "", "secret123");
            sent = await("codeSent:").split(",");
        } finally {
            // Restored in finally so a failed await does not leave output redirected for later
            // tests.
            System.setOut(out);
        }
        // Counts occurrences of "your code is". One occurrence splits into 2 pieces, and minus 1
        // gives 1. Text after each occurrence keeps split from dropping a trailing empty piece.
        assertEquals(1, printed.toString().split("your code is").length - 1);
        new login.LoginPresenter(screen).verifyCode(sent[0], "", "secret123", sent[1], BackendServer.smsCode("501230004"));
        await("showLoading:");
        assertTrue(CustomerSession.getInstance().isLoggedIn());
    }

    /** A guest gets a code on the number and signs in with it; a name without a last name is refused first. */
    @Test
    public void guestGetsItsCode() throws Exception {
        app.login.LoginPresenter auth = new app.login.LoginPresenter(screen);
        auth.guestLogin(0, "Omar", "501230002");
        // A single-word name is rejected before any request, so no await is needed.
        assertNotNull(screen.last("nameError:"));
        auth.guestLogin(0, "Omar Saleh", "501230002");
        assertTrue(await("codeSent:").endsWith(",501230002"));
        assertNotNull(BackendServer.smsCode("501230002"));
        login.LoginPresenter verify = new login.LoginPresenter(screen);
        // An empty code gives the code_required translation as a field error.
        verify.verifyGuestCode("501230002", "");
        assertEquals(AppPreferences.getInstance().translate("code_required"), screen.last("codeError:"));
        verify.verifyGuestCode("501230002", BackendServer.smsCode("501230002"));
        await("showLoading:");
        assertTrue(CustomerSession.getInstance().isLoggedIn());
    }

    /**
     * Builds a three-part dot-separated token; only the middle part carries the claims,
     * base64url-encoded.
     */
    private static String providerToken(String claims) {
        return "h." + Base64.getUrlEncoder().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".s";
    }

    /** A provider's token makes a new account that still needs a number; a token that is none is refused. */
    @Test
    public void socialSignInMakesANewUser() throws Exception {
        app.login.LoginPresenter auth = new app.login.LoginPresenter(screen);
        auth.loginWithGoogle("lina@example.com", providerToken("{\"sub\":\"g-77\",\"email\":\"lina@example.com\",\"name\":\"Lina Odeh\"}"));
        // For a new Google user, the recorded entry ends with the email.
        assertTrue(await("newUser:").endsWith(",lina@example.com"));
        screen.calls.clear();
        // "not-a-token" has no dot-separated parts; the expected refusal says "not valid".
        auth.loginWithFacebook("fb-5", "not-a-token");
        assertTrue(await("error:").contains("not valid"));
        auth.loginWithFacebook("fb-5", providerToken("{\"sub\":\"f-5\",\"name\":\"Rami Haddad\"}"));
        // These claims carry no email, and the entry ends with "fb-5", the first argument to
        // loginWithFacebook.
        assertTrue(await("newUser:").endsWith(",fb-5"));
    }

    /** Forgot password by phone sends a new password to a known number; an unknown one shows the server's refusal. */
    @Test
    public void forgotPasswordIsSent() throws Exception {
        app.login.LoginPresenter auth = new app.login.LoginPresenter(screen);
        auth.register("Huda Nasser", "501230003", 0, "", "secret123");
        String[] sent = await("codeSent:").split(",");
        // Registers and verifies first so that forgot-password targets a known number.
        new login.LoginPresenter(screen).verifyCode(sent[0], "", "secret123", sent[1], BackendServer.smsCode("501230003"));
        await("showLoading:");
        CustomerSession.getInstance().clear();
        auth.forgotPassword(0, "501230003");
        assertEquals(AppPreferences.getInstance().translate("forgot_password_success"), await("message:"));
        // The new password sent to the number signs in; the old one no longer does.
        screen.calls.clear();
        auth.login(0, "501230003", "secret123");
        assertTrue(await("error:").contains("Wrong mobile number"));
        // After forgot-password, the latest SMS for the number holds the new password, so smsCode
        // returns it.
        auth.login(0, "501230003", BackendServer.smsCode("501230003"));
        await("hideLoading:");
        assertTrue(CustomerSession.getInstance().isLoggedIn());
        screen.calls.clear();
        // This number is never registered in these tests, so the server refuses it.
        auth.forgotPassword(0, "501239999");
        assertTrue(await("error:").contains("No account"));
    }
}
