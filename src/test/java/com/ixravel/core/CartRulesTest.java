/*
 * Checks the cart that AppPreferences stores in the preferences named by CartCache.cacheName. It
 * tests which lines merge, that a second AppPreferences on the same preferences reads them back,
 * and that CartCache's count follows. setUp wires the AppPreferences singleton, CartCache and
 * AppHelper to Robolectric preferences, using the plain Application from the config.
 */
package com.ixravel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.CartCache;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The cart kept in the "Cache" preferences, set up the way BaseApplication sets it up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CartRulesTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = new AppPreferences();
        // AppPreferences and CartCache point at the same preferences file, so a write through one
        // shows in the other's count.
        prefs.prefs = app.getSharedPreferences(CartCache.cacheName, Context.MODE_PRIVATE);
        AppPreferences.instance = prefs;
        CartCache.preferences = app.getSharedPreferences(CartCache.cacheName, Context.MODE_PRIVATE);
        AppHelper helper = new AppHelper();
        // AppHelper gets its own language preferences, separate from the cart.
        helper.setSharedPreferences(app.getSharedPreferences("LanguageStorage", Context.MODE_PRIVATE));
        AppHelper.instance = helper;
    }

    private static MenuItem item(String id, int quantity) {
        // A minimal line with only type, id and quantity.
        return new Gson().fromJson("{\"type\":\"menu-items\",\"id\":\"" + id + "\",\"attributes\":{\"quantity\":" + quantity + "}}", MenuItem.class);
    }

    @Test
    public void sameItemsMergeAndTheCartOutlivesTheScreen() {
        AppPreferences.getInstance().addToCart(item("10", 1));
        // Same id and no other fields, so this merges into the first line: 1 + 2 = 3.
        AppPreferences.getInstance().addToCart(item("10", 2));
        AppPreferences.getInstance().addToCart(item("11", 1));

        // A separate instance reading the same file shows the cart was written out, not only held
        // in memory.
        AppPreferences reopened = new AppPreferences();
        reopened.prefs = app.getSharedPreferences(CartCache.cacheName, Context.MODE_PRIVATE);
        ArrayList<MenuItem> lines = reopened.getCartMenuItems();
        assertEquals(2, lines.size());
        assertEquals(3, lines.get(0).getAttributes().getQuantity());
        // 3 + 1 = 4 units over two lines, and CartCache counts the same 4.
        assertEquals(4, reopened.getCartQuantity());
        assertEquals(4, CartCache.getCartQuantity());

        // Clearing through the second instance empties what the singleton and CartCache read.
        reopened.clearCart();
        assertTrue(AppPreferences.getInstance().getCartMenuItems().isEmpty());
        assertEquals(0, CartCache.getCartQuantity());
    }

    private static MenuItem meal(String burgerId) {
        // Meal 105 with burger burgerId and drink 903, whose modifier 305 is selected; only the
        // burger differs between calls.
        return new Gson().fromJson("{\"type\":\"menu-items\",\"id\":\"105\",\"is-combo\":true,\"attributes\":{\"quantity\":1},"
                + "\"combo\":[{\"id\":\"307\",\"components\":["
                + "{\"id\":\"951\",\"items\":[{\"id\":\"" + burgerId + "\",\"selected\":true}]},"
                + "{\"id\":\"952\",\"items\":[{\"id\":\"903\",\"selected\":true,\"modifier-group\":[{\"id\":\"203\","
                + "\"modifier-items\":[{\"id\":\"305\",\"attributes\":{\"selected\":true,\"quantity\":1}}]}]}]}]}]}", MenuItem.class);
    }

    @Test
    public void mealsWithAnotherBurgerStayTwoLines() {
        AppPreferences.getInstance().addToCart(meal("901"));
        // Same drink with the same size, another burger: not the same meal.
        AppPreferences.getInstance().addToCart(meal("902"));

        ArrayList<MenuItem> lines = AppPreferences.getInstance().getCartMenuItems();
        assertEquals(2, lines.size());
        // Neither line was merged, so each keeps a quantity of 1.
        assertEquals(1, lines.get(0).getAttributes().getQuantity());
        assertEquals(1, lines.get(1).getAttributes().getQuantity());
    }
}
