/*
 * Each test signs in a new customer through signIn. The concept and application are loaded from
 * the stubs' menu.json, the customer is created and verified at BackendServer over plain HTTP, and
 * LoginPresenter.login runs the app's sign-in while until waits for the session. Screens are then
 * built with Robolectric and driven by clicks: started checks and launches the activity the
 * previous screen fired, and layOut plus texts let tests read RecyclerView rows. Results are
 * checked on screen and also by asking the backend directly through post. Every test uses its own
 * mobile number, so customers made by other tests in the one backend don't collide.
 */
package com.ixravel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.account.ui.DeleteAccountDialogFragment;
import com.ixravel.R;
import com.ixravel.account.views.AccountDialogFragment;
import com.ixravel.account.views.ChangePasswordActivity;
import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.api.ApiClientTest;
import app.api.ApiClient;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.main.MainActivity;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.core.AppPreferences;
import app.core.CustomerSession;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The account jobs through the app's screens, signed in with the app's own sign-in against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Runs once before the tests: KeyStoreStandIn is installed first, then the backend is started;
     * post calls ensureStarted again only to get its url.
     */
    @BeforeClass
    public static void start() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    /** Runs the main looper (and the real clock, for the server's answers) until the condition holds. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round. There are at most 300 rounds, each 20 ms of
        // looper time plus a 20 ms real sleep, so backend answers arriving on other threads get
        // about six seconds.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a timeout fails here.
        assertTrue(done.getAsBoolean());
    }

    public static String post(String path, String body) throws Exception {
        // An empty token sends "Bearer " with nothing after it, the form used for calls made
        // without a customer.
        return post(path, body, "");
    }

    /** A request of the customer whose session token is given; a null body reads (GET). */
    public static String post(String path, String body, String token) throws Exception {
        // Every request, GET or POST, carries the JSON content type and the bearer header.
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(BackendServer.ensureStarted().url() + path)).header("Content-Type", "application/json")
                .header("Authorization", "Bearer " + token);
        // The body is returned whatever the HTTP status, so a failed call only shows up when the
        // caller parses the body or searches it, as theDeletedAccountCanNotSignIn does.
        return HttpClient.newHttpClient().send(body == null ? b.GET().build() : b.POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /** A verified customer made at the backend, signed in through the app's sign-in screen presenter; its id. */
    public static String signIn(String mobile, String password) throws Exception {
        return signIn(mobile, password, true);
    }

    /**
     * With create false the backend calls are skipped: an existing customer is signed in and null
     * is returned.
     */
    public static String signIn(String mobile, String password, boolean create) throws Exception {
        // A relative path, resolved against the working directory of the test run.
        String data = new String(Files.readAllBytes(Paths.get("stubs", "backend", "menu.json")), StandardCharsets.UTF_8);
        AppPreferences.getInstance().setConcept(new Concept().parse(new JSONObject(data).getJSONObject("concept")));
        AppPreferences.getInstance().setApplication(new Application().parse(new JSONObject(data).getJSONObject("application")));
        // Clearing first keeps the wait below from being satisfied by the previous test's session.
        CustomerSession.getInstance().clear();
        // The id is data.id of the create answer; the email is built from the mobile, so it is
        // unique whenever the mobile is.
        String id = !create ? null : new JSONObject(post("customers", "{\"first-name\":\"Sara\",\"last-name\":\"Ali\",\"mobile\":\"" + mobile
                + "\",\"email\":\"" + mobile + "@example.com\",\"password\":\"" + password + "\"}")).getJSONObject("data").getString("id");
        // Verifies with the code BackendServer holds for this mobile.
        if (create) post("customers/" + id + "/verify", "{\"code\":\"" + BackendServer.smsCode(mobile) + "\"}");
        // A dynamic proxy whose every method returns null, so the presenter's view callbacks have
        // no effect and the test watches CustomerSession instead.
        app.login.LoginView view = (app.login.LoginView) Proxy.newProxyInstance(AccountJobsTest.class.getClassLoader(), new Class<?>[]{app.login.LoginView.class}, (p, m, a) -> null);
        new app.login.LoginPresenter(view).login(0, mobile, password);
        // Waits for the signed-in flag and a loaded customer together.
        until(() -> CustomerSession.getInstance().isLoggedIn() && CustomerSession.getInstance().getCustomer() != null);
        return id;
    }

    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that isn't VISIBLE is skipped along with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Each non-empty text is followed by " | "; for example, labels A then B give "A | B | ".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
        // Children are walked depth-first in child order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    private static View find(Activity a, int id) {
        View v = a.findViewById(id);
        // Fails with the id in the message when the activity's layout has no such view.
        assertNotNull("view " + id, v);
        return v;
    }

    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls see launches
        // in order.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The new screen is built from that intent, extras included, and setup takes it through
        // create, start and resume.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    public static void layOut(View v) {
        // Width exactly 1080 px and height at most 1920 px, then laid out at the measured height.
        // RecyclerView adds its row views during layout, so this pass gives getChildAt and texts
        // rows to read.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    private static String name(Activity a) {
        return ((TextView) find(a, R.id.fullName)).getText().toString();
    }

    /** The signed-in customer's details and points. */
    @Test
    public void theAccountShowsTheCustomer() throws Exception {
        signIn("501240001", "secret123");
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Waits for the points field, then reads the name and email; a new customer has 0.0
        // points.
        until(() -> ((TextView) find(a, R.id.revelRewardsPoint)).getText().length() > 0);
        assertEquals("Sara Ali", name(a));
        assertEquals("501240001@example.com", ((TextView) find(a, R.id.emailTv)).getText().toString());
        assertEquals("0.0", ((TextView) find(a, R.id.revelRewardsPoint)).getText().toString());
    }

    /** The edited name is kept at the backend and shown again after a restart; a name with digits is refused. */
    @Test
    public void anEditedNameIsKept() throws Exception {
        String id = signIn("501240002", "secret123");
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The action button opens the edit screen, which started then checks and builds.
        find(a, R.id.action).performClick();
        Activity edit = started(a, EditProfileActivity.class);
        ((TextView) find(edit, R.id.firstName)).setText("Mona1");
        find(edit, R.id.update).performClick();
        // Asserted with no looper run after the click, so the digit check fills the error during
        // the click itself.
        assertTrue(((TextView) find(edit, R.id.firstNameError)).getText().length() > 0);
        ((TextView) find(edit, R.id.firstName)).setText("Mona");
        find(edit, R.id.update).performClick();
        // The valid update ends with the edit screen finishing; the assertion below then reads the
        // session's customer.
        until(edit::isFinishing);
        assertEquals("Mona", CustomerSession.getInstance().getCustomer().getAttributes().getFirstName());
        // Clearing the session and signing in again with create false loads the customer from the
        // backend, so the full name below comes from what the backend stored, not from the local
        // customer.
        CustomerSession.getInstance().clear();
        signIn("501240002", "secret123", false);
        AccountActivity again = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The full name is the first and last name joined by one space.
        assertEquals("Mona Ali", name(again));
    }

    /** A new password on the edit screen that its confirmation doesn't match is refused; the old one still signs in. */
    @Test
    public void anUnconfirmedNewPasswordIsRefused() throws Exception {
        signIn("501240008", "secret123");
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class).setup().get();
        find(a, R.id.action).performClick();
        Activity edit = started(a, EditProfileActivity.class);
        ((TextView) find(edit, R.id.newPassword)).setText("newsecret1");
        ((TextView) find(edit, R.id.confirmPassword)).setText("newsecret2");
        find(edit, R.id.update).performClick();
        // The mismatch fills the confirmation error during the click.
        assertTrue(((TextView) find(edit, R.id.confirmPasswordError)).getText().length() > 0);
        // A further second of looper time shows that no delayed step finishes the screen after the
        // refusal.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(edit.isFinishing());
        // Signing in with the old password must succeed, or until fails.
        signIn("501240008", "secret123", false);
    }

    /** A wrong old password is refused by the server, the right one changes it; the new one signs in. */
    @Test
    public void thePasswordChanges() throws Exception {
        signIn("501240003", "secret123");
        // The button shows only for a stored password, as the app's start keeps it for a password sign-in.
        CustomerSession.getInstance().setPassword("secret123");
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Visible here only because the password was stored just above.
        assertEquals(View.VISIBLE, find(a, R.id.changePassword).getVisibility());
        find(a, R.id.changePassword).performClick();
        Activity change = started(a, ChangePasswordActivity.class);
        ((TextView) find(change, R.id.currentPassword)).setText("wrong1234");
        ((TextView) find(change, R.id.newPassword)).setText("newsecret1");
        ((TextView) find(change, R.id.confirmNewPassword)).setText("newsecret2");
        find(change, R.id.confirm).performClick();
        // First refusal: the two new passwords differ.
        assertTrue(((TextView) find(change, R.id.confirmNewPasswordError)).getText().length() > 0);
        ((TextView) find(change, R.id.confirmNewPassword)).setText("newsecret1");
        find(change, R.id.confirm).performClick();
        // Second refusal: with the confirmation fixed, the wrong current password comes back as an
        // alert dialog and the screen stays open.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(change.isFinishing());
        ((TextView) find(change, R.id.currentPassword)).setText("secret123");
        find(change, R.id.confirm).performClick();
        // With the right current password, the screen finishes.
        until(change::isFinishing);
        // The new password must sign in, or until fails.
        signIn("501240003", "newsecret1", false);
    }

    /** Log out ends the session and goes back to the main screen with the log-out flag. */
    @Test
    public void logOutEndsTheSession() throws Exception {
        signIn("501240004", "secret123");
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class).setup().get();
        find(a, R.id.logOut).performClick();
        // Asserted right after the click, so the session ends during the click itself.
        assertFalse(CustomerSession.getInstance().isLoggedIn());
        Intent main = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is started with isFromLogOut set to true.
        assertTrue(main.getBooleanExtra("isFromLogOut", false));
    }

    /** The account is deleted at the backend after the dialog's confirmation; signing in again fails. */
    @Test
    public void theDeletedAccountCanNotSignIn() throws Exception {
        signIn("501240005", "secret123");
        // Android starts the provider of facebook-core's manifest with the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "com.ixravel.FacebookInitProvider");
        // The controller is kept so the screen can be paused and resumed at the end.
        org.robolectric.android.controller.ActivityController<AccountActivity> screen = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity a = screen.get();
        find(a, R.id.action).performClick();
        FragmentActivity edit = started(a, EditProfileActivity.class);
        find(edit, R.id.delete).performClick();
        ShadowLooper.idleMainLooper();
        // The confirmation dialog is looked up after the looper has run the transaction that adds
        // it; its tag is the class object's toString, not its simple name.
        DialogFragment dialog = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag(DeleteAccountDialogFragment.class.toString());
        dialog.requireView().findViewById(R.id.delete).performClick();
        // The AccountDialogFragment, tagged with its simple class name, appears once the delete is
        // answered.
        until(() -> edit.getSupportFragmentManager().findFragmentByTag(AccountDialogFragment.class.getSimpleName()) != null);
        // Three more seconds of looper time pass before the session is checked, so posted or
        // delayed steps after that dialog get to run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(CustomerSession.getInstance().isLoggedIn());
        // A direct sign-in call at the backend answers invalid_credentials.
        assertTrue(post("customers/login", "{\"username\":\"501240005\",\"password\":\"secret123\"}").contains("invalid_credentials"));
        // Back from the sign-in screen resumes the account screen: with nobody signed in it goes home as a log out does.
        while (Shadows.shadowOf(a).getNextStartedActivity() != null) { }
        // The loop above drains every launch recorded so far, so the read below sees only what
        // this pause and resume start.
        screen.pause().resume();
        Intent home = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The account screen also finishes itself.
        assertTrue(home.getBooleanExtra("isFromLogOut", false) && a.isFinishing());
    }

    /** The account screen lists the addresses added with the app's add call and deletes one after its prompt. */
    @Test
    public void addressesAreAddedAndOneDeleted() throws Exception {
        String id = signIn("501240006", "secret123");
        for (String street : new String[]{"King Road 1", "Palm Street 2"}) {
            // added[0] must be non-null, and added[1] goes into the failure message.
            Object[] added = ApiClientTest.await(cb -> ApiClient.getInstance().addCustomerAddress(new CreateCustomerAddressBody("", street, "", "", "", "", "",
                    street, 24.7, 46.6, "home", "", ""), id, cb));
            assertNotNull("added " + added[1], added[0]);
        }
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // ADD AN ADDRESS opens the delivery pin screen for the account.
        find(a, R.id.addAddress).performClick();
        // The intent is only read, not started; its fromAccount extra must be true.
        assertTrue(Shadows.shadowOf(a).getNextStartedActivity().getBooleanExtra("fromAccount", false));
        RecyclerView list = (RecyclerView) find(a, R.id.addressesRv);
        // Two rows, one per address added above.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layOut(list);
        // After layout, the first row's delete button is clicked, and the prompt's positive button
        // confirms it.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        // Only the second street remains, so the first row was the first address added.
        assertTrue(texts(list).contains("Palm Street 2") && !texts(list).contains("King Road 1"));
    }

    /** A card kept by a paid order shows on the account screen; the edit screen deletes it at the backend. */
    @Test
    public void aSavedCardIsShownAndDeleted() throws Exception {
        String id = signIn("501240007", "secret123");
        // The token comes from a direct backend sign-in and is used for the order, the payment and
        // the card read.
        String token = new JSONObject(post("customers/login", "{\"username\":\"501240007\",\"password\":\"secret123\"}")).getJSONObject("data").getJSONObject("attributes").getString("token");
        String order = new JSONObject(post("orders", "{\"type\":\"pickup\",\"location\":\"11\",\"items\":[{\"id\":\"103\"}]}", token)).getJSONObject("data").getString("id");
        // The order is marked paid at the backend before the authorize call.
        BackendServer.setPaid(order);
        // save-card true asks the backend to keep the card with the customer.
        post("payments/providers/checkout/authorize", "{\"order-id\":\"" + order + "\",\"token\":\"tok_4242_r1\",\"save-card\":true}", token);
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class).setup().get();
        RecyclerView cards = (RecyclerView) find(a, R.id.savedCardsRv);
        until(() -> cards.getAdapter().getItemCount() == 1);
        layOut(cards);
        // The row texts serve as the failure message and must contain 4242, the digits also
        // present in the authorize call's token.
        assertTrue(texts(cards), texts(cards).contains("4242"));
        find(a, R.id.action).performClick();
        FragmentActivity edit = started(a, EditProfileActivity.class);
        RecyclerView list = (RecyclerView) find(edit, R.id.rvSavedCards);
        layOut(list);
        // Deletes from the edit screen's own card list, after its layout pass.
        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        // The delete click shows a confirmation dialog once the looper runs; it is found by its
        // class object's toString tag, like the account deletion dialog.
        ShadowLooper.idleMainLooper();
        ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag(payment.cards.DeleteCardDialogFragment.class.toString())).requireView().findViewById(R.id.tv_delete).performClick();
        // The row goes once the delete is answered.
        until(() -> list.getAdapter().getItemCount() == 0);
        // A GET (null body) of the customer's cards at the backend returns an empty data array.
        assertEquals(0, new JSONObject(post("customers/" + id + "/cards", null, token)).getJSONArray("data").length());
    }
}
