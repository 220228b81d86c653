/*
 * Drives the combo path end to end on the main activity. The menu's search finds the meal, and its
 * add opens the combo screen. The combo's steps are walked with ComboJobsTest's helpers, and then
 * the home's cart bar is read back. The cart kept by AppPreferences is shared between tests, so it
 * is cleared before the test starts and again after it ends.
 */
package com.ixravel.combo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.core.AppPreferences;
import com.ixravel.R;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.MenuHomeTest;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The combo meal reached from the menu: the home's search finds the Burger Meal, a combo; its Add to Bag opens the combo screen on it, whose add lands in the cart bar. */
@RunWith(RobolectricTestRunner.class)
public class ComboFromMenuTest {

    @BeforeClass
    public static void host() {
        // Installed once for the whole class, before any activity is built, together with the
        // backend stub.
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    @Test
    public void aComboOfTheMenuOpensTheComboScreen() throws Exception {
        // MenuHomeTest.splash runs first, so the main activity is built on what it prepares.
        MenuHomeTest.splash();
        // A cart left over from another test would change the count and the price read at the end.
        AppPreferences.getInstance().clearCart();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("home", true).putExtra("forceLocation", false)).setup();
        MenuHomeTest.run(2000);
        MainActivity activity = main.get();
        View menu = MenuHomeTest.menu(activity).requireView();
        menu.findViewById(R.id.card_search).performClick();
        MenuHomeTest.run(500);
        ((TextView) menu.findViewById(R.id.search_text)).setText("meal");
        MenuHomeTest.run(2000);
        // Only the first search result is checked; the assertion message shows all of its texts.
        View row = ((ViewGroup) menu.findViewById(R.id.menu_items_search_list)).getChildAt(0);
        assertTrue(MenuHomeTest.texts(row), MenuHomeTest.texts(row).startsWith("Burger Meal|"));
        row.findViewById(R.id.add_to_bag).performClick();
        Intent next = null;
        // Polls at most 100 times, with 50 between tries, because the started intent may be
        // recorded only after work queued by the click. If none shows up, next stays null and the
        // class-name assertion below fails on it.
        for (int i = 0; i < 100 && next == null; i++) {
            MenuHomeTest.run(50);
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(ComboMealActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("105", next.getStringExtra("menu_item_id"));
        // The combo screen loads the meal: its size, burger, drink and side steps and the summary.
        ComboMealActivity combo = Robolectric.buildActivity(ComboMealActivity.class, next).setup().get();
        // until does not fail by itself, so the assertion after it reports a queue that never
        // reached five entries.
        ComboJobsTest.until(() -> combo.getItemQueue().size() == 5, 10000);
        assertEquals(5, combo.getItemQueue().size());
        // Its first choices taken step by step, it goes into the cart; back on the menu, the cart bar shows it.
        for (int page = 1; page <= 4; page++) ComboJobsTest.next(combo, page);
        combo.getBinding().btnAddToBag.performClick();
        ComboJobsTest.until(combo::isFinishing, 10000);
        assertEquals("105", ((MenuItem) AppPreferences.getInstance().getCartMenuItems().get(0)).getId());
        // The combo screen was built apart from the main activity. Pausing and resuming the main
        // activity is how the home is brought back in front of the new cart.
        main.pause().resume();
        MenuHomeTest.run(2000);
        NewMenuFragment home = MenuHomeTest.menu(activity);
        // The cart bar should show one line of quantity one, and its hint should carry the same
        // 27.00 the combo screen priced.
        assertEquals("1", home.binding.getLabel().getText().toString());
        assertTrue(home.binding.getHintText().getText().toString(), home.binding.getHintText().getText().toString().contains("27.00"));
    }

    @After
    public void emptyCart() {
        // Runs even when an assertion fails, so a half-finished cart never reaches the next test.
        AppPreferences.getInstance().clearCart();
    }
}
