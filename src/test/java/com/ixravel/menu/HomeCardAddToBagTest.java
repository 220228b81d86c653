/*
 * Checks that Add to Bag on the designed home's popular-now cards puts one item in the cart. The
 * test runs the splash, switches the stored application's home design to "option-1" and builds
 * MainActivity. It then taps Add on the first popular-now card, and after that on the first card
 * of the PopularNowFragment that View all opens. The cart and the application live in the
 * AppPreferences singleton, which outlives a test, so @After empties the cart and puts the design
 * back to "default" for later classes. Each wait polls the main looper in 50 ms steps.
 */
package com.ixravel.menu;

import static com.ixravel.menu.MenuHomeTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import app.core.AppPreferences;
import com.ixravel.R;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.newmenu.views.PopularNowFragment;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A popular-now card's Add to Bag on the home of the other designs (nav_home) puts its item in the cart once and the cart bar shows it. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardAddToBagTest {

    /**
     * Runs once for the class: KeyStoreStandIn is installed and the backend is started before any
     * activity is built.
     */
    @BeforeClass
    public static void host() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    /**
     * Runs after each test, so a later class starts with an empty cart and the default home. The
     * design is changed in the same get, edit, setApplication order the test uses.
     */
    @After
    public void emptyCartAndDefaultHome() {
        AppPreferences.getInstance().clearCart();
        Application app = AppPreferences.getInstance().getApplication();
        app.getAttributes().setHomeScreenDesign("default");
        AppPreferences.getInstance().setApplication(app);
    }

    @Test
    public void aPopularCardsAddToBagPutsItsItemInTheCart() throws Exception {
        // The splash installs a fresh AppPreferences and stores this run's application, so the
        // getApplication call below reads that application.
        MenuHomeTest.splash();
        Application app = AppPreferences.getInstance().getApplication();
        // The design has to be stored before main() builds MainActivity, which then shows
        // NewMenuHomePageFragment instead of the default NewMenuFragment.
        app.getAttributes().setHomeScreenDesign("option-1");
        AppPreferences.getInstance().setApplication(app);
        MainActivity activity = MenuHomeTest.main();
        // The cart is emptied after the start, so the size check further down counts only the tap.
        AppPreferences.getInstance().clearCart();
        NewMenuHomePageFragment home = MenuSectionsJobsTest.shown(activity, NewMenuHomePageFragment.class);
        ViewGroup popular = home.requireView().findViewById(R.id.popular_now_item_list);
        // The popular list fills asynchronously. This waits up to 100 × 50 ms = 5 s and stops as
        // soon as one card is bound.
        for (int i = 0; i < 100 && popular.getChildCount() == 0; i++) run(50);
        // The first card is the Classic Burger (20.00), which needs no choice.
        popular.getChildAt(0).findViewById(R.id.add).performClick();
        for (int i = 0; i < 400 && AppPreferences.getInstance().getCartMenuItems().isEmpty(); i++) run(50); // up to 20 s on a loaded machine
        // After the first line appears, one more second passes so that a second add from the same
        // tap would also land before the size check.
        run(1000);
        // Exactly one line proves that the tap added the item once, not twice.
        assertEquals(1, AppPreferences.getInstance().getCartMenuItems().size());
        MenuItem line = (MenuItem) AppPreferences.getInstance().getCartMenuItems().get(0);
        assertEquals("101", line.getId());
        assertEquals(1, line.getAttributes().getQuantity());
        // The cart bar shows the count and the total.
        assertEquals("1", home.binding.getStatusText().getText().toString());
        // The failure message is the checkout bar's flattened text, so a mismatch shows what the
        // bar read.
        assertTrue(MenuHomeTest.texts(home.binding.getCheckoutLayout()), MenuHomeTest.texts(home.binding.getCheckoutLayout()).contains("20.00"));
        // Popular now's own Add (PopularNowFragment) puts it in once too.
        AppPreferences.getInstance().clearCart();
        // View all navigates to PopularNowFragment. The two seconds let it bind its list before
        // its first card is tapped.
        home.requireView().findViewById(R.id.popularNowViewAll).performClick();
        run(2000);
        ((ViewGroup) MenuSectionsJobsTest.shown(activity, PopularNowFragment.class).requireView().findViewById(R.id.rv_item_list)).getChildAt(0).findViewById(R.id.add).performClick();
        // This is the same wait-then-settle pattern as the first add.
        for (int i = 0; i < 400 && AppPreferences.getInstance().getCartMenuItems().isEmpty(); i++) run(50);
        run(1000);
        assertEquals(1, AppPreferences.getInstance().getCartMenuItems().size());
    }
}
