/*
 * Robolectric tests that drive the sign-in, registration, guest, social and language flows on
 * AuthActivity against the stub backend, then check the shared CustomerSession and whether the
 * activity finishes. Before each test, the concept and application from the stub menu JSON are
 * loaded into the AppPreferences singleton and the session is cleared. The start and open helpers
 * pass intent extras to AuthActivity, which uses them to choose nav_auth's first destination. The
 * until helper drives the main looper and waits for conditions that depend on work done on other
 * threads.
 */
package com.ixravel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import app.auth.SignInFragment;
import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.CustomerSession;
import app.data.FacebookLoginCallback;
import androidx.credentials.GetCredentialResponse;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.ixravel.verification.views.VerifyCodeDialogFragment;
import java.util.Base64;
import com.facebook.internal.FacebookInitProvider;
import com.ixravel.R;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.auth.views.AuthFragment;
import com.ixravel.auth.views.GuestFragment;
import com.ixravel.auth.views.RegisterFragment;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.BackendInEnglish;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The auth screens as a user drives them (AuthActivity on nav_auth), against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AuthScreensTest extends BackendInEnglish {

    @Before
    public void concept() throws Exception {
        // What the splash stores from the backend replacement (mobile sign-in, Saudi numbers).
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "backend", "menu.json")), StandardCharsets.UTF_8));
        AppPreferences.getInstance().setConcept(new Concept().parse(data.getJSONObject("concept")));
        AppPreferences.getInstance().setApplication(new Application().parse(data.getJSONObject("application")));
        // Every test's isLoggedIn checks assume a signed-out start, so the singleton session is
        // cleared before each one.
        CustomerSession.getInstance().clear();
        // What the device does at the app's start for the manifest's providers (Robolectric starts none).
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.ixravel.FacebookInitProvider");
    }

    /**
     * Checks the condition up to 300 times with a 20 ms sleep between checks, so a condition gets
     * roughly six seconds plus idle time. On failure, the message shows the latest showing
     * dialog's text and the latest toast, which tells what the screen showed instead.
     */
    private static void until(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            // Idling first runs main-thread work that background replies have posted, so the
            // condition reads the state after those callbacks.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("no " + what + "; on screen: " + alertText() + " / " + ShadowToast.getTextOfLatestToast());
    }

    /** The start destination of nav_auth that AuthActivity picked from the extras. */
    private static Fragment start(Intent extras) {
        // setup() takes the activity through create, start and resume, and the idle that follows
        // lets the nav host commit its start fragment before it is read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class).putExtras(extras);
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_activity_auth);
        // Only the first child fragment is returned, so this relies on the nav host holding just
        // its start destination at this point.
        return host.getChildFragmentManager().getFragments().get(0);
    }

    private static AuthFragment open(Intent extras) {
        // Throws ClassCastException when the extras lead to another destination, for example the
        // guest screen.
        return (AuthFragment) start(extras);
    }

    private static String alertText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when there is no dialog, the dialog is not showing or it has no
        // message view, so contains checks keep polling instead of throwing.
        TextView m = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    /** Register on the second tab, the SMS code dialog verifies the number, then sign in again on the first tab. */
    @Test
    public void registerVerifyAndSignInOnTheScreens() throws Exception {
        AuthFragment auth = open(new Intent().putExtra("sign_in", false));
        // sign_in set to false makes the register tab the one in use; the register page is pager
        // item 1 and the sign-in page is item 0.
        RegisterFragment register = (RegisterFragment) auth.getPagerAdapter().getItem(1);
        ((EditText) register.requireView().findViewById(R.id.firstName)).setText("Sara Ali");
        ((EditText) register.requireView().findViewById(R.id.phoneNumber)).setText("501230101");
        ((EditText) register.requireView().findViewById(R.id.password)).setText("secret123");
        register.requireView().findViewById(R.id.register).performClick();
        until("code dialog", () -> auth.getVerifyCodeDialog() != null && auth.getVerifyCodeDialog().isAdded());

        // A wrong code is refused: the dialog stays, signed out.
        String code = BackendServer.smsCode("501230101");
        // The wrong code always differs from the real one: a real code of 0000 is answered with
        // 1111, and any other code, such as 4821, with 0000.
        auth.getVerifyCodeDialog().setCode("0000".equals(code) ? "1111" : "0000");
        until("refusal", () -> alertText().contains("not correct"));
        // The OR makes this fail if the wrong code either started a session or closed the screen.
        assertFalse(CustomerSession.getInstance().isLoggedIn() || auth.requireActivity().isFinishing());
        auth.getVerifyCodeDialog().setCode(code);
        // The session is awaited before the screen closes, matching the order in which the correct
        // code takes effect.
        until("session", () -> CustomerSession.getInstance().isLoggedIn());
        until("screen closed", () -> auth.requireActivity().isFinishing());

        // Clearing the session lets the second half prove that signing in with the password works
        // on its own, without relying on the session from registration.
        CustomerSession.getInstance().clear();
        AuthFragment again = open(new Intent().putExtra("sign_in", true));
        SignInFragment signIn = (SignInFragment) again.getPagerAdapter().getItem(0);
        ((EditText) signIn.requireView().findViewById(R.id.phone_number)).setText("501230101");
        ((EditText) signIn.requireView().findViewById(R.id.password)).setText("secret124");
        signIn.requireView().findViewById(R.id.sign_in).performClick();
        // The password here differs by one character from the registered one, so the backend's
        // refusal shows up as an alert.
        until("refusal", () -> alertText().contains("Wrong mobile number"));
        ((EditText) signIn.requireView().findViewById(R.id.password)).setText("secret123");
        signIn.requireView().findViewById(R.id.sign_in).performClick();
        until("signed in", () -> CustomerSession.getInstance().isLoggedIn() && again.requireActivity().isFinishing());
    }

    /** The guest screen sends a code to the number; the code dialog signs the guest in. */
    @Test
    public void guestGetsACodeAndSignsIn() throws Exception {
        // The guest extra makes GuestFragment the start destination, so start() is used directly
        // rather than open().
        GuestFragment guest = (GuestFragment) start(new Intent().putExtra("guest", true));
        ((EditText) guest.binding.cardView).setText("Omar Saleh");
        ((EditText) guest.binding.imageView).setText("501230102");
        // The binding fields cast to EditText take the name and number, and clicking contentLayout
        // is what leads to the code dialog the next step waits for.
        guest.binding.contentLayout.performClick();
        until("code dialog", () -> guest.getCodeDialog() != null && guest.getCodeDialog().isAdded());
        guest.getCodeDialog().setCode(BackendServer.smsCode("501230102"));
        // In this dialog, setting the code is followed by an explicit sendConfirm click before a
        // session is awaited.
        guest.getCodeDialog().requireView().findViewById(R.id.sendConfirm).performClick();
        until("guest session", () -> CustomerSession.getInstance().isLoggedIn());
    }

    /** A new Google user's answer that reaches the guest screen while the app is in the background brings the code dialog once the screen is back. */
    @Test
    public void guestGoogleAnswerInTheBackgroundShowsTheCodeDialogOnReturn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class).putExtra("guest", true);
        // The activity is built here instead of through start(), because the controller is needed
        // to pause, stop and restart it.
        ActivityController<AuthActivity> screen = Robolectric.buildActivity(AuthActivity.class, intent).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.nav_activity_auth);
        GuestFragment guest = (GuestFragment) host.getChildFragmentManager().getFragments().get(0);
        // Pausing and stopping put the screen in the background before the Google answer arrives.
        screen.pause().stop();
        // The answer is delivered while the activity is stopped, and the idle lets any work it
        // posts run before the screen comes back.
        guest.onNewGoogleUser("c-905", "lina@example.com", "secret123");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        screen.start().resume();
        // The wait requires the dialog's window to be showing, not just the fragment being added,
        // because showing is what has to happen after the return.
        until("code dialog", () -> guest.getCodeDialog() != null && guest.getCodeDialog().getDialog() != null && guest.getCodeDialog().getDialog().isShowing());
    }

    /** Forgot password from the sign-in tab sends a new password to a registered number. */
    @Test
    public void forgotPasswordSends() throws Exception {
        // The account is created straight through the presenter, and a stored SMS code for the
        // number is what signals that the backend holds the account.
        new app.login.LoginPresenter(new AuthJobsTest.Screen()).register("Huda Nasser", "501230103", 0, "", "secret123");
        until("account", () -> BackendServer.smsCode("501230103") != null);
        AuthFragment auth = open(new Intent().putExtra("sign_in", true));
        SignInFragment signIn = (SignInFragment) auth.getPagerAdapter().getItem(0);
        signIn.requireView().findViewById(R.id.forgot_password).performClick();
        until("dialog", () -> signIn.getForgotPasswordDialog() != null && signIn.getForgotPasswordDialog().isAdded());
        ((EditText) signIn.getForgotPasswordDialog().requireView().findViewById(R.id.phone_number)).setText("501230103");
        signIn.getForgotPasswordDialog().requireView().findViewById(R.id.submit).performClick();
        // The alert must equal the translated success text exactly, so any other alert text keeps
        // the wait going until it fails.
        until("sent", () -> alertText().equals(AppPreferences.getInstance().translate("forgot_password_success")));
    }

    private static String providerToken(String claims) {
        // Only the middle segment carries data, as URL-safe Base64 of the claims; for claims {}
        // this gives h.e30=.s.
        return "h." + Base64.getUrlEncoder().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".s";
    }

    /** The Google button asks Credential Manager; the account's ID token, handed in as it answers, makes a new customer; the code dialog takes a number and verifies it. */
    @Test
    public void googleSignInNewUserVerifiesANumber() throws Exception {
        AuthFragment auth = open(new Intent().putExtra("sign_in", true));
        // The sign-in tab's Google button builds the Credential Manager request (no provider answers on this host).
        ((SignInFragment) auth.getPagerAdapter().getItem(0)).requireView().findViewById(R.id.google).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // No credential provider answers on this host, so the test hands the response in directly,
        // as the button's request would.
        auth.handleGoogleCredentialResult(new GetCredentialResponse(new GoogleIdTokenCredential.Builder().setId("rana@example.com")
                .setIdToken(providerToken("{\"sub\":\"g-901\",\"email\":\"rana@example.com\",\"name\":\"Rana Aziz\"}")).build()));
        until("number dialog", () -> auth.getVerifyCodeDialog() != null && auth.getVerifyCodeDialog().isAdded());
        VerifyCodeDialogFragment dialog = auth.getVerifyCodeDialog();
        ((EditText) dialog.requireView().findViewById(R.id.phoneNumber)).setText("501230104");
        dialog.requireView().findViewById(R.id.sendCode).performClick();
        // Both conditions are needed: the backend must have issued the code and the dialog must
        // have recorded the number before the code is entered.
        until("code sent", () -> BackendServer.smsCode("501230104") != null && dialog.hasPhoneNumber);
        dialog.setCode(BackendServer.smsCode("501230104"));
        until("signed in", () -> CustomerSession.getInstance().isLoggedIn());
    }

    /** Facebook's me answer (its email) with the access token signs in through the backend; a new customer is asked for a number,
     *  and the dialog's receiver takes Play services' SMS broadcast from that other app, with the SMS Retriever's permission. */
    @Test
    public void facebookSignInAsksANewUserForANumber() throws Exception {
        AuthFragment auth = open(new Intent().putExtra("sign_in", true));
        // The callback is given the email in the JSON answer and no error, and the claims token
        // carries the subject and name.
        new FacebookLoginCallback(18, auth, false, providerToken("{\"sub\":\"f-902\",\"name\":\"Rami Haddad\"}"))
                .onCompleted(new JSONObject().put("email", "rami@example.com"), null);
        until("number dialog", () -> auth.getVerifyCodeDialog() != null && auth.getVerifyCodeDialog().isAdded());
        ShadowApplication.Wrapper sms = null;
        for (ShadowApplication.Wrapper w : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
            if (w.broadcastReceiver == auth.getSmsReceiver() && w.intentFilter.hasAction(SmsRetriever.SMS_RETRIEVED_ACTION)) sms = w;
        assertEquals(SmsRetriever.SEND_PERMISSION, sms.broadcastPermission);
        // Masking with both export bits isolates the export choice, so this passes only if
        // RECEIVER_EXPORTED is set and RECEIVER_NOT_EXPORTED is not.
        assertEquals(ContextCompat.RECEIVER_EXPORTED, sms.flags & (ContextCompat.RECEIVER_EXPORTED | ContextCompat.RECEIVER_NOT_EXPORTED));
    }

    /** Arabic on the sign-in tab saves the language and opens the auth screen again. */
    @Test
    public void languageOnTheAuthScreenRestartsIt() throws Exception {
        AuthFragment auth = open(new Intent().putExtra("sign_in", true));
        SignInFragment signIn = (SignInFragment) auth.getPagerAdapter().getItem(0);
        signIn.requireView().findViewById(R.id.language_arabic).performClick();
        assertTrue(AppHelper.getInstance().isArabic());
        // The restart shows up as the next started activity, and it must target AuthActivity again
        // while the current one finishes.
        Intent again = Shadows.shadowOf(auth.requireActivity()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(auth.requireActivity().isFinishing());
    }
}
