/*
 * Drives the loyalty screens, and some subscription screens, through Robolectric for customers who
 * earned points at the backend server. customerWithPoints signs in through the app, waits for the
 * sign-in's loyalty record, then posts paid pickup orders straight to the backend with a token
 * from a separate login. Each test then builds LoyaltyActivity and polls the rendered text until
 * the expected balance appears. settle, until and dialogView let background replies and dialogs
 * land before a screen's text is read. Each test uses its own fixed mobile number, so points from
 * one test never show in another. The last three tests cover the pre-made plan's branch pick, the
 * subscriptions home and the main screen's drawer in subscriptions mode.
 */
package com.ixravel.loyalty;

import static com.ixravel.account.AccountJobsTest.post;
import static com.ixravel.account.AccountJobsTest.signIn;
import static com.ixravel.account.AccountJobsTest.texts;
import static com.ixravel.account.AccountJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment;
import com.ixravel.subscription.subhome.views.SubscriptionHomeFragment;
import com.ixravel.subscription.branch.PickupBranchActivity;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import android.view.View;
import android.widget.TextView;
import app.core.AppPreferences;
import app.core.CustomerSession;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowDialog;
import static com.ixravel.account.AccountJobsTest.layOut;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.ixravel.R;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The loyalty jobs through the app's screens, for a customer whose paid orders earned points at the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyJobsTest {
    @BeforeClass
    public static void start() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    /** Signs in and places a pickup order paid in cash for each item given, else two (each earns points when the kitchen gets it). */
    static void customerWithPoints(String mobile, String... items) throws Exception {
        // Signing in through the app sets the session that LoyaltyActivity later reads.
        signIn(mobile, "secret123");
        // The sign-in loads the loyalty record as well; waiting for it keeps its reply (the points before these orders) from landing over the loyalty screen's own.
        until(() -> CustomerSession.getInstance().getLoyalty() != null);
        // A second, direct login provides the bearer token the raw order requests need.
        String token = new JSONObject(post("customers/login", "{\"username\":\"" + mobile + "\",\"password\":\"secret123\"}")).getJSONObject("data").getJSONObject("attributes").getString("token");
        // With no items given, two default orders are placed, one item each. The default pair
        // yields the 145-point balance and the 5 and 140 point collections the tests below expect.
        for (String item : items.length > 0 ? items : new String[]{"{\"id\":\"106\",\"quantity\":20}", "{\"id\":\"103\"}"}) {
            HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(BackendServer.ensureStarted().url() + "orders"))
                    .header("Content-Type", "application/json").header("Authorization", "Bearer " + token)
                    .POST(HttpRequest.BodyPublishers.ofString("{\"type\":\"pickup\",\"location\":\"11\",\"items\":[" + item + "]}")).build(), HttpResponse.BodyHandlers.ofString());
            // The reply body is the failure message, so a refused order shows why it was refused.
            assertEquals(r.body(), 201, r.statusCode());
        }
    }

    /**
     * Flattens every text on the window, which is the string the card and history assertions match
     * against.
     */
    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Runs 60 rounds of 20 ms of looper time plus a 20 ms sleep, about 1.2 seconds of wall time.
     * This gives replies from other threads time to post and be handled.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /**
     * Fails unless the latest dialog exists and is still showing, so a closed dialog cannot be
     * read by mistake.
     */
    static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** The card shows the customer, the balance the orders earned, the tier and the points to the next. */
    @Test
    public void theCardShowsBalanceAndTier() throws Exception {
        customerWithPoints("501250001");
        Activity a = Robolectric.buildActivity(LoyaltyActivity.class).setup().get();
        // The card first reads the record kept at sign-in, from before these orders.
        until(() -> screen(a).contains("Bronze") && screen(a).contains("Total number of points | 145 |"));
        String card = screen(a);
        assertTrue(card, card.contains("Sara Ali | Total number of points | 145 |"));
        // Together with the balance, this puts the next tier at 145 + 355 = 500 points.
        assertTrue(card, card.contains("355 points till you reach Silver Tier"));
    }

    /** The history lists the two orders' collections, newest first. */
    @Test
    public void theHistoryListsTheTwoCollections() throws Exception {
        customerWithPoints("501250002");
        Activity a = Robolectric.buildActivity(LoyaltyActivity.class).setup().get();
        until(() -> screen(a).contains("Bronze"));
        a.findViewById(R.id.btn_history).performClick();
        // The history screen is built from the intent the button click started, so it gets
        // whatever extras the card passed.
        Activity h = Robolectric.buildActivity(LoyaltyPointsHistory.class, Shadows.shadowOf(a).getNextStartedActivity()).setup().get();
        settle();
        // Lays out the window so the history's recycler rows exist before their texts are read.
        layOut(h.getWindow().getDecorView());
        String history = screen(h);
        // The 5-point collection must come before the 140-point one, matching the newest-first
        // order.
        assertTrue(history, history.matches(".*Collected 5 pts \\| AMOUNT SPENT \\| 5 SAR .*Collected 140 pts \\| AMOUNT SPENT \\| 140 SAR .*"));
    }

    /** How to earn names the expiry of the points. */
    @Test
    public void howToEarnShowsTheRules() throws Exception {
        customerWithPoints("501250003");
        Activity a = Robolectric.buildActivity(LoyaltyActivity.class).setup().get();
        until(() -> screen(a).contains("Bronze"));
        a.findViewById(R.id.btn_learn_more).performClick();
        // One looper pass is enough to show the dialog the button opens.
        ShadowLooper.idleMainLooper();
        assertTrue(texts(dialogView()).contains("The points expire in 365 day(s)."));
    }

    /** Redeeming 100 points in store opens the QR code and lowers the balance; more than the balance is refused. */
    @Test
    public void aRedemptionOpensTheQrAndLowersTheBalance() throws Exception {
        customerWithPoints("501250004");
        LoyaltyActivity a = Robolectric.buildActivity(LoyaltyActivity.class).setup().get();
        // The button shows, with its listener, once the screen's own record is in; the card first reads the one kept at sign-in.
        until(() -> screen(a).contains("Bronze") && a.findViewById(R.id.btn_redeem).getVisibility() == View.VISIBLE);
        // 500 comes first because it exceeds the 145-point balance, so the error dialog must
        // appear. That dialog is dismissed, and the second pass, 100 points, must succeed.
        for (String points : new String[]{"500", "100"}) {
            a.findViewById(R.id.btn_redeem).performClick();
            ShadowLooper.idleMainLooper();
            View dialog = dialogView();
            ((TextView) dialog.findViewById(R.id.points_input)).setText(points);
            dialog.findViewById(R.id.apply_button).performClick();
            settle();
            if (points.equals("500")) {
                assertTrue(texts(dialogView()).contains(AppPreferences.getInstance().translate("an_error_occurred")));
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
        // Only the successful redemption starts an activity, so the next started intent is the QR
        // screen.
        Intent qr = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(LoyaltyQrActivity.class.getName(), qr.getComponent().getClassName());
        Activity q = Robolectric.buildActivity(LoyaltyQrActivity.class, qr).setup().get();
        // The code is drawn (QrOptionsCoroutine with the screen's QrStyleLambda options).
        until(() -> ((android.widget.ImageView) q.findViewById(R.id.qr_image)).getDrawable() != null);
        // The screen must show the code it was started with.
        assertTrue(screen(q), screen(q).contains(qr.getStringExtra("code")));
        Activity again = Robolectric.buildActivity(LoyaltyActivity.class).setup().get();
        // A new card must show the lowered balance: 145 - 100 = 45.
        until(() -> screen(again).contains("Total number of points | 45 |"));
    }

    /** The card after a redemption in store: the card's tier and its line to the next tier both follow the balance a redemption lowers. */
    @Test
    public void theTierAndItsLineAgreeAfterARedemption() throws Exception {
        // A single order of 75 of item 106 replaces the default two orders.
        customerWithPoints("501250005", "{\"id\":\"106\",\"quantity\":75}");
        LoyaltyActivity a = Robolectric.buildActivity(LoyaltyActivity.class).setup().get();
        // 975 short of Gold while in Silver: with Silver at 500, as the first test implies, the
        // balance is 500 + 25 = 525, and Gold starts at 1500.
        until(() -> screen(a).contains("975 points till you reach Gold Tier") && a.findViewById(R.id.btn_redeem).getVisibility() == View.VISIBLE);
        assertTrue(screen(a), screen(a).contains("| Silver |"));
        a.findViewById(R.id.btn_redeem).performClick();
        ShadowLooper.idleMainLooper();
        ((TextView) dialogView().findViewById(R.id.points_input)).setText("100");
        dialogView().findViewById(R.id.apply_button).performClick();
        settle();
        Activity again = Robolectric.buildActivity(LoyaltyActivity.class).setup().get();
        // After redeeming 100, the balance is 525 - 100 = 425. That is below Silver's 500, so the
        // card must fall back to Bronze and show 500 - 425 = 75 points to Silver.
        until(() -> screen(again).contains("75 points till you reach Silver Tier"));
        assertTrue(screen(again), screen(again).contains("| Bronze |"));
    }

    /** The pre-made plan's first step lists the meals; a pickup meal takes the branch picked on the branch screen. */
    @Test
    public void aPlansFirstStepTakesABranch() throws Exception {
        signIn("501250008", "secret123");
        PreMadeStep1Activity plan = Robolectric.buildActivity(PreMadeStep1Activity.class).setup().get();
        settle();
        // The plan screen must have loaded exactly two meals from the backend.
        assertEquals(2, plan.planItems.size());
        // The first meal, at position 0, asks for a branch, which must start PickupBranchActivity.
        plan.openAddressSelection(plan.planItems.get(0), 0);
        Intent pick = Shadows.shadowOf(plan).getNextStartedActivity();
        assertEquals(PickupBranchActivity.class.getName(), pick.getComponent().getClassName());
        PickupBranchActivity branches = Robolectric.buildActivity(PickupBranchActivity.class, pick).setup().get();
        // The stores read back are listed (nearest first); a row's tap picks its branch.
        androidx.recyclerview.widget.RecyclerView stores = branches.findViewById(com.ixravel.R.id.storesList);
        until(() -> stores.getChildCount() > 0);
        stores.getChildAt(0).performClick();
        branches.confirm();
        // The branch screen's result intent is handed back to the plan as its activity result. The
        // plan's first meal must then hold a non-empty branch.
        Shadows.shadowOf(plan).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(branches).getResultIntent());
        settle();
        assertTrue(plan.planItems.get(0).pickupBranch, !plan.planItems.get(0).pickupBranch.isEmpty());
    }

    /** The subscriptions home lists its plans after loading, and its filter opens the filter options. */
    @Test
    public void theSubscriptionsHomeOpens() throws Exception {
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // The theme is set on the host before the fragment is added, so the fragment's views
        // inflate with it.
        host.setTheme(R.style.AppTheme);
        SubscriptionHomeFragment home = new SubscriptionHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Settling twice gives the home about 2.4 seconds to load its plans.
        settle();
        settle();
        androidx.recyclerview.widget.RecyclerView list = home.requireView().findViewById(R.id.list_subs);
        assertTrue(list.getAdapter().getItemCount() > 0);
        home.filter();
        ShadowLooper.idleMainLooper();
        // filter() must add the options dialog to the child fragment manager, tagged with its
        // class's simple name.
        assertNotNull(home.getChildFragmentManager().findFragmentByTag(FilterOptionsDialogFragment.class.getSimpleName()));
    }

    /** In the subscriptions mode the main screen opens on the subscriptions home; a signed-in customer's drawer offers the active subscription, which closes the drawer onto it. */
    @Test
    public void theDrawerOffersTheActiveSubscription() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // BaseApplication keeps an AppPreferences of an earlier test's application; the main screen's cache reads this one's.
        AppPreferences prefs = new AppPreferences();
        prefs.prefs = app.getSharedPreferences("Cache", android.content.Context.MODE_PRIVATE);
        // The fresh AppPreferences reads this application's Cache file and is installed as the
        // shared instance before any screen reads it.
        AppPreferences.instance = prefs;
        Robolectric.buildActivity(com.ixravel.splash.SplashActivity.class).setup();
        // The app's next screen; the system's notification permission request may come first.
        Activity language = Robolectric.buildActivity(com.ixravel.language.LanguageActivity.class, com.ixravel.splash.StartFlowTest.nextStarted(15000)).setup().get();
        language.findViewById(R.id.english).performClick();
        language.findViewById(R.id.proceed).performClick();
        signIn("501250009", "secret123");
        // The mode set here, before MainActivity is built, decides the start destination asserted
        // below.
        AppPreferences.getInstance().setMode(2);
        com.ixravel.main.MainActivity main = Robolectric.buildActivity(com.ixravel.main.MainActivity.class).setup().get();
        settle();
        assertEquals(R.id.nav_subscriptions, main.getNavController().getCurrentDestination().getId());
        View entry = main.findViewById(R.id.active_subscription);
        assertEquals(View.VISIBLE, entry.getVisibility());
        androidx.drawerlayout.widget.DrawerLayout drawer = main.getBinding().getDrawerLayout();
        // The drawer is opened without animation before the listener is added, so the recorded
        // state can only come from the click.
        drawer.openDrawer(androidx.core.view.GravityCompat.START, false);
        // -1 marks "no state change seen"; the listener overwrites it with each new drawer state.
        int[] state = {-1};
        drawer.addDrawerListener(new androidx.drawerlayout.widget.DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                state[0] = newState;
            }
        });
        entry.performClick();
        // The drawer starts closing (Robolectric draws no frames, so it stays settling).
        assertEquals(androidx.drawerlayout.widget.DrawerLayout.STATE_SETTLING, state[0]);
        // The click must leave the main screen on the subscriptions destination.
        assertEquals(R.id.nav_subscriptions, main.getNavController().getCurrentDestination().getId());
    }
}
