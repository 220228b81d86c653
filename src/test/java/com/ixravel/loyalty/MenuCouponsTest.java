/*
 * Follows a digital coupon from the menu home and from a promotions link through to the cart.
 * signedInWithABurger gets the splash out of the way, signs in a new customer, and fills the
 * shared AppPreferences with a pickup store, the pickup order type and one burger from menu 7.
 * Each test then reaches MainActivity through MenuHomeTest.main and checks the stored campaign or
 * the cart total. The cart is cleared at the end of each test because it lives in the shared
 * preferences.
 */
package com.ixravel.loyalty;

import static com.ixravel.account.AccountJobsTest.layOut;
import static com.ixravel.account.AccountJobsTest.post;
import static com.ixravel.account.AccountJobsTest.signIn;
import static com.ixravel.account.AccountJobsTest.texts;
import static com.ixravel.account.AccountJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.core.AppPreferences;
import app.util.GsonProvider;
import com.ixravel.R;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.MenuHomeTest;
import com.ixravel.router.RouterActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A digital coupon from the home: the menu's coupon strip (MenuCouponViewHolder rows) opens a coupon, whose "avail now" redeems it for the cart. */
@RunWith(RobolectricTestRunner.class)
public class MenuCouponsTest {
    @BeforeClass
    public static void start() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    /** A signed-in customer with a Classic Burger (20.00) in the cart, picking it up at store 11. */
    private static void signedInWithABurger() throws Exception {
        MenuHomeTest.splash();
        // The same nine-digit scheme as elsewhere gives each run its own customer.
        signIn("5" + (10000000 + System.nanoTime() % 90000000L), "secret123");
        // Clearing first means the cart holds only the one burger added below, so the expected
        // totals hold.
        AppPreferences.getInstance().clearCart();
        // The store is read from the backend's reply data and converted with the app's own Gson,
        // as the app would store it.
        AppPreferences.getInstance().setOrderStore(GsonProvider.getGson().fromJson(new JSONObject(post("locations/11", null)).getJSONObject("data").toString(), Store.class));
        AppPreferences.getInstance().setOrderType(OrderType.PICKUP);
        // Takes the first category's items from menu 7; the first of them is the burger, priced
        // 20.00.
        JSONArray burgers = new JSONObject(post("cdn/menus/7.json", null)).getJSONArray("data").getJSONObject(0).getJSONObject("attributes").getJSONArray("items");
        MenuItem item = GsonProvider.getGson().fromJson(burgers.getJSONObject(0).toString(), MenuItem.class);
        item.getAttributes().setQuantity(1);
        AppPreferences.getInstance().addToCart(item);
    }

    @Test
    public void aCouponOfTheHomeRedeemsForTheCart() throws Exception {
        signedInWithABurger();
        MainActivity main = MenuHomeTest.main();
        RecyclerView strip = main.findViewById(R.id.coupons_item_list);
        // The strip is filled after a reply, so the test polls until it is visible and has rows.
        until(() -> strip.getVisibility() == View.VISIBLE && strip.getAdapter().getItemCount() > 0);
        // Laying out the strip creates its row views, so child 0 exists.
        layOut(strip);
        assertTrue(texts(strip), texts(strip).startsWith("10% off your order | "));
        strip.getChildAt(0).findViewById(R.id.container).performClick();
        MenuHomeTest.run(1000);
        assertEquals(R.id.nav_digital_coupon, main.getNavController().getCurrentDestination().getId());
        main.findViewById(R.id.avail).performClick();
        until(() -> main.getNavController().getCurrentDestination().getId() == R.id.nav_cart);
        // The campaign promo saved by "avail now" must be the coupon with id 21.
        assertEquals("21", AppPreferences.getInstance().getCampaignPromo().getId());
        AppPreferences.getInstance().clearCart();
    }

    /** A promotions link opens its campaign with the promotion, so "avail now" takes the 10% off the cart's 20.00. */
    @Test
    public void aPromotionsLinkRedeemsWithItsDiscount() throws Exception {
        signedInWithABurger();
        // The host comes from the app's website_url resource, so RouterActivity must accept a link
        // to its own site.
        Uri link = Uri.parse("https://" + RuntimeEnvironment.getApplication().getString(R.string.website_url) + "/promotions/21");
        Robolectric.buildActivity(RouterActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        MainActivity main = MenuHomeTest.main();
        until(() -> main.findViewById(R.id.avail) != null);
        main.findViewById(R.id.avail).performClick();
        until(() -> main.getNavController().getCurrentDestination().getId() == R.id.nav_cart);
        MenuHomeTest.run(1000);
        String total = texts(main.findViewById(R.id.total_label));
        // 10% off the 20.00 burger leaves 18.00.
        assertTrue(total, total.contains("18.00"));
        AppPreferences.getInstance().clearCart();
    }
}
