package com.ixravel.loyalty;

import static com.ixravel.account.AccountJobsTest.layOut;
import static com.ixravel.account.AccountJobsTest.post;
import static com.ixravel.account.AccountJobsTest.signIn;
import static com.ixravel.account.AccountJobsTest.texts;
import static com.ixravel.account.AccountJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.core.AppPreferences;
import app.util.GsonProvider;
import com.ixravel.R;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.MenuHomeTest;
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
import org.robolectric.RobolectricTestRunner;

/** L6 from the home: the menu's coupon strip (MenuCouponViewHolder rows) opens a coupon, whose "avail now" redeems it for the cart. */
@RunWith(RobolectricTestRunner.class)
public class MenuCouponsTest {
    @BeforeClass
    public static void start() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    @Test
    public void aCouponOfTheHomeRedeemsForTheCart() throws Exception {
        MenuHomeTest.splash();
        signIn("5" + (10000000 + System.nanoTime() % 90000000L), "secret123");
        AppPreferences.getInstance().clearCart();
        AppPreferences.getInstance().setOrderStore(GsonProvider.getGson().fromJson(new JSONObject(post("locations/11", null)).getJSONObject("data").toString(), Store.class));
        AppPreferences.getInstance().setOrderType(OrderType.PICKUP);
        JSONArray burgers = new JSONObject(post("cdn/menus/7.json", null)).getJSONArray("data").getJSONObject(0).getJSONObject("attributes").getJSONArray("items");
        MenuItem item = GsonProvider.getGson().fromJson(burgers.getJSONObject(0).toString(), MenuItem.class);
        item.getAttributes().setQuantity(1);
        AppPreferences.getInstance().addToCart(item);

        MainActivity main = MenuHomeTest.main();
        RecyclerView strip = main.findViewById(R.id.coupons_item_list);
        until(() -> strip.getVisibility() == View.VISIBLE && strip.getAdapter().getItemCount() > 0);
        layOut(strip);
        assertTrue(texts(strip), texts(strip).startsWith("10% off your order | "));
        strip.getChildAt(0).findViewById(R.id.container).performClick();
        MenuHomeTest.run(1000);
        assertEquals(R.id.nav_digital_coupon, main.getNavController().getCurrentDestination().getId());
        main.findViewById(R.id.avail).performClick();
        until(() -> main.getNavController().getCurrentDestination().getId() == R.id.nav_cart);
        assertEquals("21", AppPreferences.getInstance().getCampaignPromo().getId());
        AppPreferences.getInstance().clearCart();
    }
}
