/*
 * Drives the promotion and digital-coupon screens of the nav_main graph under Robolectric, each
 * test starting from a fresh signed-in customer whose pickup cart is filled by CartSetup. open()
 * hosts a NavHostFragment in a bare BaseActivity and starts the graph at the wanted destination,
 * so each screen is reached without MainActivity itself. shown() and settled() pump the main
 * looper with real sleeps so that backend answers and navigation can land. The tests then tap rows
 * and buttons and check the controller's current destination, the campaign that AppPreferences
 * stores and the cart's totals.
 */
package com.ixravel.loyalty;

import static com.ixravel.account.AccountJobsTest.layOut;
import static com.ixravel.account.AccountJobsTest.signIn;
import static com.ixravel.account.AccountJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.core.AppPreferences;
import com.ixravel.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.testing.CartSetup;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Promotions and digital coupons on MainActivity's nav_main graph, for a signed-in customer with a pickup cart of 20.00 (Chicken Burger, Water). */
@RunWith(RobolectricTestRunner.class)
public class PromotionsAndCouponsTest extends CartSetup {
    /**
     * The host made by the latest open(); shown() and the assertions read its controller and child
     * fragments, so open() must run first.
     */
    private NavHostFragment nav;

    /**
     * Polls for up to 300 rounds, each running the main-looper tasks due within 20 ms and then
     * sleeping 20 ms of real time. The sleep lets answers from other threads arrive. It returns
     * the condition's final value instead of throwing, so callers wrap it in assertTrue.
     */
    static boolean settled(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so one that already holds costs no waiting.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Checked once more, so a condition that became true during the last round still counts.
        return done.getAsBoolean();
    }

    @Before
    public void cart() throws Exception {
        // Fresh preferences come first, so an earlier test's cart or campaign cannot leak into
        // this one.
        CartSetup.freshPreferences();
        // A mobile unique per run: 10000000 plus a non-negative nanoTime remainder below 90000000
        // gives eight digits (remainder 12345678 → "522345678").
        signIn("5" + (10000000 + System.nanoTime() % 90000000L), "secret123");
        CartSetup.pickupAtStore11();
        CartSetup.addToCart("102", "104");
    }

    /**
     * Each call makes a new activity and host; commitNow attaches the host at once, so its nav
     * controller exists when the graph is set.
     */
    private Fragment open(int destination) throws InterruptedException {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        nav = new NavHostFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, nav).commitNow();
        NavGraph graph = nav.getNavController().getNavInflater().inflate(R.navigation.nav_main);
        // The start destination is changed on the inflated graph before setGraph, which then opens
        // straight at it.
        graph.setStartDestination(destination);
        nav.getNavController().setGraph(graph, null);
        return shown();
    }

    /**
     * A fixed wait of 50 rounds (about a second) with no condition. It then returns the fragment
     * the NavHostFragment made primary, which is the current destination's.
     */
    private Fragment shown() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return nav.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps the list's row whose texts hold the name. */
    private static void tapRow(RecyclerView list, String name, int target) {
        // Rows exist only once laid out, and only laid-out rows are searched. Every matching row
        // is clicked; if none matches, nothing happens and the caller's next check fails.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(name)) list.getChildAt(i).findViewById(target).performClick();
    }

    /** The promotions list the priced cart gets; a campaign's page redeems it for the cart, which opens priced with it. */
    @Test
    public void aPromotionIsRedeemedForTheCart() throws Exception {
        Fragment promotions = open(R.id.nav_promotions);
        RecyclerView list = promotions.requireView().findViewById(R.id.recycler_view);
        // The list fills only after the backend answers, so the test waits before tapping.
        assertTrue(settled(() -> list.getAdapter().getItemCount() > 0));
        tapRow(list, "5 SAR off", R.id.card);
        Fragment promotion = shown();
        assertEquals(R.id.nav_promotion, nav.getNavController().getCurrentDestination().getId());
        promotion.requireView().findViewById(R.id.action_button).performClick();
        assertTrue(settled(() -> nav.getNavController().getCurrentDestination().getId() == R.id.nav_cart));
        // Redeeming stores the campaign in AppPreferences, which is where the cart reads it from.
        assertEquals("22", AppPreferences.getInstance().getCampaignPromo().getId());
        // The cart prices the order with the campaign: 20.00 less 5.
        com.ixravel.cart.views.CartFragment cart = (com.ixravel.cart.views.CartFragment) nav.getChildFragmentManager().getPrimaryNavigationFragment();
        // The cart's binding is null until its view exists, so it is checked before the total is
        // read.
        assertTrue(settled(() -> cart.binding != null && cart.binding.c.totalText.getText().toString().contains("15.00")));
        // The cart priced with the campaign settles: no re-pricing loop re-binds its rows (each bind saves the cart).
        int[] rebinds = {0};
        // Counts each full change notice of the cart's adapter from this point on.
        cart.getCartAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { rebinds[0]++; }
        });
        shown();
        // Over about a second of pumping, fewer than five re-binds are allowed; a loop that
        // re-prices on every bind would exceed that.
        assertTrue("re-bound " + rebinds[0] + " times", rebinds[0] < 5);
    }

    /** An item campaign: its REDEEM fetches the campaign's item, which joins the cart at the campaign's price and quantity. */
    @Test
    public void aPromotionsItemLandsInTheCart() throws Exception {
        AppPreferences.getInstance().setMenuId("7"); // the menu the app synced
        Fragment promotions = open(R.id.nav_promotions);
        RecyclerView list = promotions.requireView().findViewById(R.id.recycler_view);
        assertTrue(settled(() -> list.getAdapter().getItemCount() > 0));
        tapRow(list, "Fries for 1 SAR", R.id.card);
        // The campaign page that the card opens is used directly; its action button redeems it.
        shown().requireView().findViewById(R.id.action_button).performClick();
        assertTrue(settled(() -> nav.getNavController().getCurrentDestination().getId() == R.id.nav_cart));
        MenuItem fries = AppPreferences.getInstance().getCampaignPromotionMenuItem();
        assertEquals("106", fries.getId());
        assertEquals(1.0, fries.getAttributes().getPrice(), 0.001);
        assertTrue(fries.isPromo());
        // The cart's quantity includes the campaign's item as well as the lines added in setup.
        assertEquals(3, AppPreferences.getInstance().getCartQuantity());
    }

    /** A coupon of the list is redeemed for the cart; back on its page, the second time the backend refuses it. */
    @Test
    public void aCouponRedeemsOnce() throws Exception {
        Fragment coupons = open(R.id.nav_digital_coupons);
        RecyclerView list = coupons.requireView().findViewById(R.id.recycler_view);
        // The coupons' adapter may not be set yet, so it is null-checked before being counted.
        assertTrue(settled(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        layOut(list);
        list.getChildAt(0).findViewById(R.id.container).performClick();
        Fragment coupon = shown();
        // The page's texts are the failure message, so a mismatch shows what the page held.
        assertTrue(texts(coupon.requireView()), texts(coupon.requireView()).contains("10% off your order"));
        coupon.requireView().findViewById(R.id.avail).performClick();
        assertTrue(settled(() -> nav.getNavController().getCurrentDestination().getId() == R.id.nav_cart));
        assertEquals("21", AppPreferences.getInstance().getCampaignPromo().getId());
        // Back to the coupon's page, where the same coupon is redeemed a second time.
        nav.getNavController().popBackStack();
        shown().requireView().findViewById(R.id.avail).performClick();
        assertTrue(settled(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        // The refusal keeps the app on the coupon page rather than going on to the cart.
        assertEquals(R.id.nav_digital_coupon, nav.getNavController().getCurrentDestination().getId());
    }

    /** A promo link's campaigns answer that includes no promotions (no "included") still opens the campaign the code names. */
    @Test
    public void aCampaignsAnswerWithoutPromotionsOpensTheNamedCampaign() throws Exception {
        com.ixravel.notification.views.NotificationsFragment center = (com.ixravel.notification.views.NotificationsFragment) open(R.id.nav_notifications);
        // The lookup callback is fed a campaigns answer directly; it has a "data" array but no
        // "included" member.
        new coupon.CouponLookupCallback(center.presenter, "21").onSuccess("{\"data\":[{\"id\":\"21\",\"type\":\"campaign\","
                + "\"attributes\":{\"name\":\"10% off your order\",\"promotion-id\":\"21\"}}]}");
        assertTrue(settled(() -> nav.getNavController().getCurrentDestination().getId() == R.id.nav_digital_coupon));
        assertTrue(texts(shown().requireView()), texts(shown().requireView()).contains("10% off your order"));
    }
}
