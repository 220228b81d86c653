/*
 * Robolectric tests of the default home (NewMenuFragment) after the splash, plus helpers that the
 * other menu test classes import. run advances the main looper while also sleeping, so background
 * network and database work gets real time. texts flattens the visible text of a view tree into
 * one string. splash, main and home bring the app to the home screen, and menu finds the
 * NewMenuFragment inside it. The tests check the category tabs and prices, search (including after
 * the home's view is rebuilt), pricing an item's size and extras, and an item whose required group
 * blocks the add.
 */
package com.ixravel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.ixravel.R;
import com.ixravel.language.LanguageActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.splash.SplashActivity;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The menu jobs on MainActivity's home (NewMenuFragment) after the splash: browse, search, an item opened and priced (the cart rules: MenuPresenterTest). */
@RunWith(RobolectricTestRunner.class)
public class MenuHomeTest {

    @BeforeClass
    public static void host() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    /**
     * Each step idles the main looper for 50 ms of virtual time and sleeps 50 ms of real time.
     * Posted UI work runs, and off-main-thread work gets time to finish. Durations round up to
     * whole steps: run(75) takes two steps and run(0) takes none.
     */
    public static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * Walks the tree depth first. A view that isn't VISIBLE is skipped along with its whole
     * subtree. Each TextView adds its text followed by '|', so two visible tabs give
     * "Burgers|Drinks|".
     */
    static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }

    /** Runs the splash until it hands on (the application stored), then opens the home as onboarding does. */
    static MainActivity home() throws InterruptedException {
        splash();
        return main();
    }

    /**
     * A new AppPreferences on the "Cache" file is installed as the singleton before SplashActivity
     * is built, so the splash writes into it.
     */
    public static void splash() throws InterruptedException {
        // BaseApplication keeps an AppPreferences of an earlier test's application; the cart's cache reads this one's.
        app.core.AppPreferences prefs = new app.core.AppPreferences();
        prefs.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Cache", android.content.Context.MODE_PRIVATE);
        app.core.AppPreferences.instance = prefs;
        // setup() takes the splash through create, start and resume.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The app's next screen; the system's notification permission request may come first.
        Intent next = com.ixravel.splash.StartFlowTest.nextStarted(15000);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
    }

    public static MainActivity main() throws InterruptedException {
        // The intent carries the extras the onboarding flow uses when it opens the home.
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("home", true).putExtra("forceLocation", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Two seconds for the home to load and bind its menu.
        run(2000);
        return activity;
    }

    /**
     * Looks among the children of the activity's first fragment. An AssertionError makes a missing
     * home fail the test instead of returning null.
     */
    public static NewMenuFragment menu(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments())
            if (f instanceof NewMenuFragment) return (NewMenuFragment) f;
        throw new AssertionError("no NewMenuFragment");
    }

    @Test
    public void theHomeListsCategoriesAndItemsWithPrices() throws Exception {
        MainActivity activity = home();
        NewMenuFragment menu = menu(activity);
        StringBuilder tabs = new StringBuilder();
        texts(menu.binding.getTabLayout(), tabs);
        // The exact string pins both the tabs and their order.
        assertEquals("Burgers|Drinks|Sides & Meals|", tabs.toString());
        StringBuilder list = new StringBuilder();
        texts(menu.requireView().findViewById(R.id.menu_recycler_view), list);
        assertTrue(list.toString(), list.toString().contains("Classic Burger|"));
        // The price text has a left-to-right mark before the digits, so the check includes it.
        assertTrue(list.toString(), list.toString().contains("SAR \u200e20.00|"));
        // Back from another screen the home is shown again from the presenter, in the same order.
        activity.findViewById(R.id.promotions).performClick();
        run(500);
        activity.navController.popBackStack();
        run(1000);
        assertEquals("Burgers|Drinks|Sides & Meals|", texts(menu(activity).binding.getTabLayout()));
        // The coupons list must also come back visible after the return.
        assertEquals(View.VISIBLE, menu(activity).requireView().findViewById(R.id.coupons_item_list).getVisibility());
    }

    /** The menu's search opened and a word typed in it. */
    static void search(View menu, String word) throws InterruptedException {
        // The search field only appears after the search card is tapped, so the card has to be
        // tapped first.
        menu.findViewById(R.id.card_search).performClick();
        run(500);
        ((TextView) menu.findViewById(R.id.search_text)).setText(word);
        // Two seconds for the typed word to produce results.
        run(2000);
    }

    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        texts(v, sb);
        return sb.toString();
    }

    @Test
    public void searchFindsAnItemAndAnUnknownWordShowsTheEmptyState() throws Exception {
        View menu = menu(home()).requireView();
        search(menu, "classic");
        // startsWith is used because other rows may follow the first match.
        assertTrue(texts(menu.findViewById(R.id.menu_items_search_list)).startsWith("Classic Burger|"));
        ((TextView) menu.findViewById(R.id.search_text)).setText("zzzz");
        run(2000);
        // An unknown word leaves only the empty state's count text visible.
        assertEquals("0 results|", texts(menu.findViewById(R.id.search_empty_layout)));
    }

    @Test
    public void searchListsItemsOnceTheHomesViewIsMadeAgain() throws Exception {
        MainActivity activity = home();
        View first = menu(activity).requireView();
        // A first search on the original view, before the view is rebuilt.
        search(first, "water");
        activity.findViewById(R.id.promotions).performClick();
        run(500);
        activity.navController.popBackStack();
        run(1000);
        // The view after the return is a new one, so the second search runs on it and not on the
        // first.
        View menu = menu(activity).requireView();
        search(menu, "cola");
        assertTrue(texts(menu.findViewById(R.id.search_empty_layout)).startsWith("Cola|"));
    }

    @Test
    public void anItemOpensFromTheHomeAndItsExtrasPriceIt() throws Exception {
        MainActivity activity = home();
        ((ViewGroup) menu(activity).requireView().findViewById(R.id.menu_items_recycler_view)).getChildAt(0).findViewById(R.id.contentLayout).performClick();
        run(2000);
        // The item screen is the first child fragment of the activity's first fragment, the same
        // place menu() searches.
        View item = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0).requireView();
        // The second size (Double, 28.00) replaces the base price.
        item.findViewById(R.id.size_two).performClick();
        run(300);
        ViewGroup rows = item.findViewById(R.id.menuCategoryItems).findViewById(R.id.recycler_view);
        // The first two extras rows are tapped one after the other, each followed by a pause for
        // the total to update.
        rows.getChildAt(0).findViewById(R.id.clickable_layout).performClick();
        run(300);
        rows.getChildAt(1).findViewById(R.id.clickable_layout).performClick();
        run(300);
        // One of the extras is free: the cheaper one (Cheese), so 28 + 3.
        assertEquals("\u200fSAR \u200e31.00", ((TextView) item.findViewById(R.id.total)).getText().toString());
        // The cart is emptied just before the add, so a size of 1 counts only this add.
        app.core.AppPreferences.getInstance().clearCart();
        item.findViewById(R.id.add).performClick();
        run(2000);
        assertEquals(1, app.core.AppPreferences.getInstance().getCartMenuItems().size());
    }

    @Test
    public void aRequiredGroupWithoutADefaultRefusesTheAddUntilChosen() throws Exception {
        MainActivity activity = home();
        View menu = menu(activity).requireView();
        search(menu, "juice");
        // Fresh Juice asks for two fruits and has no default: its Add opens the item screen with none chosen.
        ((ViewGroup) menu.findViewById(R.id.menu_items_search_list)).getChildAt(0).findViewById(R.id.add_to_bag).performClick();
        run(2000);
        View item = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0).requireView();
        app.core.AppPreferences.getInstance().clearCart();
        item.findViewById(R.id.add).performClick();
        run(1000);
        // The refused add shows the group's minimum and name in a toast, and leaves the cart
        // empty.
        assertEquals("Minimum number of extras 2 not reached for Fruits", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(app.core.AppPreferences.getInstance().getCartMenuItems().isEmpty());
        ViewGroup rows = item.findViewById(R.id.menuCategoryItems).findViewById(R.id.recycler_view);
        // Tapping the first two rows meets the minimum of two.
        rows.getChildAt(0).findViewById(R.id.clickable_layout).performClick();
        rows.getChildAt(1).findViewById(R.id.clickable_layout).performClick();
        run(300);
        // Orange and Mango (+1.00).
        assertEquals("\u200fSAR \u200e10.00", ((TextView) item.findViewById(R.id.total)).getText().toString());
        item.findViewById(R.id.add).performClick();
        run(2000);
        assertEquals(1, app.core.AppPreferences.getInstance().getCartMenuItems().size());
        // Emptied again so the stored cart doesn't carry into the next test.
        app.core.AppPreferences.getInstance().clearCart();
    }
}
