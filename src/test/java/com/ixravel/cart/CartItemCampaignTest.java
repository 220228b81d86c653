package com.ixravel.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.cart.checkout.CartPresenterImpl;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An item campaign ("Fries for 1 SAR") chosen in the cart is priced by the backend, its item is in the cart's total and has its own row. */
@RunWith(RobolectricTestRunner.class)
public class CartItemCampaignTest {
    @BeforeClass
    public static void host() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    /** The cart, its campaign and the session go, for the next test. */
    @After
    public void leaveNothing() {
        app.core.AppPreferences.getInstance().clearCart();
        app.core.CustomerSession.getInstance().clear();
    }

    /** The cart of CartJobsTest, open: Chicken Burger 18.00 and Water 2.00 at store 11, signed in. */
    static CartFragment openedCart() throws Exception {
        CartJobsTest jobs = new CartJobsTest();
        jobs.openCart();
        java.lang.reflect.Field field = CartJobsTest.class.getDeclaredField("cart");
        field.setAccessible(true);
        CartFragment cart = (CartFragment) field.get(jobs);
        CartJobsTest.until(() -> cart.binding.c.totalText.getText().toString().contains("20.00"), 20000);
        return cart;
    }

    @Test
    public void itemCampaignIsInTheTotal() throws Exception {
        CartFragment cart = openedCart();
        CartPresenterImpl presenter = (CartPresenterImpl) cart.cartPresenter;
        // The home syncs the menu into the app's database, as at the app's start: CartPromoTask reads the campaign's item there.
        org.robolectric.Robolectric.buildActivity(com.ixravel.main.MainActivity.class, new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.ixravel.main.MainActivity.class).putExtra("home", true).putExtra("forceLocation", false)).setup();
        String appId = app.core.AppPreferences.getInstance().getApplication().getId();
        CartJobsTest.until(() -> com.ixravel.database.AppDatabase.getInstance().menuItemDao().findMenuItem(appId, "106") != null, 20000);

        // "Show promos" prices the cart and lists the running campaigns (the promos dialog shows only on MainActivity); the fries campaign is added.
        cart.binding.c.showPromosLayout.performClick();
        CartJobsTest.until(() -> presenter.campaigns.stream().anyMatch(c -> c.getId().equals("24")), 10000);
        int fries = -1;
        for (int i = 0; i < presenter.campaigns.size(); i++) if (presenter.campaigns.get(i).getId().equals("24")) fries = i;
        // What the promos dialog's "add to bag" hands the cart (PromoSelectionListener.closeCart).
        new requests.PromoSelectionListener(cart, 29).closeCart(fries, false);
        CartJobsTest.until(() -> cart.binding.c.totalText.getText().toString().contains("21.00"), 20000);
        assertTrue(cart.binding.c.totalText.getText().toString(), cart.binding.c.totalText.getText().toString().contains("21.00"));
        assertEquals(1.0, presenter.getUnitDiscount(), 0.001);
        assertEquals(1, presenter.getDiscountUnits());
        // The campaign's own rows (TaskRunnable 22 and 23): the promos row names it, the promotion item row shows its item.
        CartJobsTest.until(() -> cart.binding.c.showPromosBadge.getText().length() > 0, 10000);
        assertEquals("Fries for 1 SAR", cart.binding.c.showPromosBadge.getText().toString());
        assertEquals(android.view.View.VISIBLE, cart.binding.c.promoLayout.getVisibility());
        assertEquals("Fries", cart.binding.c.noteBar.noteSubtitle.getText().toString());
        assertTrue(cart.binding.c.noteBar.noteHint.getText().toString(), cart.binding.c.noteBar.noteHint.getText().toString().contains("1.00"));
    }

    /** A priced answer that lists the campaign's item before the cart's own lines keeps the item's price and units. */
    @Test
    public void promotionLineBeforeOtherLinesIsKept() throws Exception {
        CartFragment cart = openedCart();
        CartPresenterImpl presenter = (CartPresenterImpl) cart.cartPresenter;
        org.json.JSONObject answer = new org.json.JSONObject("{\"subtotal\":21.0,\"total\":21.0,\"items\":["
                + "{\"id\":\"106\",\"price\":1.0,\"quantity\":1,\"total\":1.0,\"is-promotion\":true},"
                + "{\"id\":\"102\",\"price\":18.0,\"quantity\":1,\"total\":18.0,\"is-promotion\":false},"
                + "{\"id\":\"104\",\"price\":2.0,\"quantity\":1,\"total\":2.0,\"is-promotion\":false}]}");
        new app.cart.checkout.CartItemsResponseHandler(presenter, presenter.items, app.core.AppPreferences.getInstance().getConcept(), false, null, null, false).accept(answer);
        assertEquals(1.0, presenter.getUnitDiscount(), 0.001);
        assertEquals(1, presenter.getDiscountUnits());
    }
}
