/*
 * Checks the home that MainActivity shows after a real splash bootstrap: the campaign popup, the
 * banner slider, the category-tile design, the drawer's entries and the brand switch with a full
 * cart. Each test first runs bootstrap, so the application, content and menu are stored. It may
 * then rewrite the application record through storeApplication, builds the home, and polls with
 * until while background loads land. AppPreferences and CustomerSession are process-wide, so the
 * @Before points the preferences at this test's application, and the @After removes the popup,
 * session and cart a test leaves behind.
 */
package com.ixravel.start;

import static com.ixravel.splash.StartFlowTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.core.AppPreferences;
import app.core.CustomerSession;
import app.splash.SplashCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.R;
import com.ixravel.account.AccountJobsTest;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.country.ConfirmConceptSelectionDialog;
import com.ixravel.country.CountriesActivity;
import com.ixravel.country.SupportedCountry;
import com.ixravel.feedback.FeedbackActivity;
import com.ixravel.loyalty.LoyaltyActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.MenuHomeTest;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.popup.PopupFragment;
import com.ixravel.solosdk.api.models.objects.Slide;
import com.ixravel.splash.SplashActivity;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The home's content (banner slider, campaign popup), the drawer's entries and the brand switch's menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @BeforeClass
    public static void host() {
        // Runs once for the class, before any activity is built.
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    /** BaseApplication keeps the AppPreferences of an earlier test's application; the cart's cache reads this one's (as CartJobsTest). */
    @Before
    public void ownPreferences() {
        // A new AppPreferences on this application's "Cache" file replaces the shared instance.
        // Reads and writes then go to the current application's storage and not to an earlier
        // test's.
        AppPreferences prefs = new AppPreferences();
        prefs.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Cache", android.content.Context.MODE_PRIVATE);
        AppPreferences.instance = prefs;
    }

    /** AppPreferences outlives a test's application: no popup, session or cart is left for the next test. */
    @After
    public void clear() {
        // Removes the keys this class writes: the stored popup, its last-shown record and the
        // support switch.
        AppPreferences.getInstance().prefs.edit().remove("POPUP").remove("LAST_POPUP").remove("isContactUsEnabled").apply();
        CustomerSession.getInstance().clear();
        AppPreferences.getInstance().clearCart();
    }

    private static void bootstrap() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Any started screen marks the end of the bootstrap; which screen it is does not matter
        // here.
        assertNotNull(nextStarted(15000));
    }

    private static MainActivity home() {
        // The home extra is the same one the splash and the gateway pass. The 1500 ms of looper
        // time lets the first destination, and any dialog over it, settle.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("home", true)).setup().get();
        idle(1500);
        return main;
    }

    private static void idle(long ms) {
        // Advances only looper time. Work on other threads gets no real time here, which is why
        // until also sleeps.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static void until(BooleanSupplier done, long ms) throws InterruptedException {
        // Polls every 100 ms of both looper time and real time. The final assert fails the test if
        // the condition never held within ms.
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 100) {
            idle(100);
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The backend's application answer, changed as its console would, stored through the splash's own step. */
    private static void storeApplication(java.util.function.Consumer<JsonObject> change) throws Exception {
        JsonObject reply;
        // Fetches the same application reply that the splash receives, from the server's
        // "application" path.
        try (InputStream in = new URL(BackendServer.ensureStarted().url() + "application").openStream()) {
            reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // The caller's change edits the parsed JSON in place before it is stored.
        change.accept(reply);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // Feeds the edited reply into the splash's success callback, so the app stores it by its
        // own parsing, as if the server had sent it.
        new SplashCallback(splash.presenter, 0).onSuccess(reply.toString());
    }

    /** The first fragment of that class among the manager's fragments and theirs. */
    private static <T extends Fragment> T find(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        // Searches depth first. A direct match wins; otherwise each fragment's child manager is
        // searched in order. The result is null when nothing matches.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private static int destination(MainActivity main) {
        // The id of the navigation destination shown now.
        return main.navController.getCurrentDestination().getId();
    }

    /** A popup of the application answer is stored by the splash, shown over the home once, and its button puts its item (Classic Burger) into the cart. */
    @Test
    public void theApplicationsPopupShowsOnceOverTheHome() throws Exception {
        bootstrap();
        // Appends a popup to the reply's included list, with an item action pointing at menu item
        // 101 and an empty image.
        storeApplication(reply -> reply.getAsJsonArray("included").add(JsonParser.parseString("{\"type\":\"popup\",\"id\":\"1\",\"attributes\":{"
                + "\"label\":\"Burger week\",\"button-label\":\"Order now\",\"action-type\":\"item\",\"action-value\":\"101\",\"image-uri\":\"\"}}")));

        MainActivity main = home();
        // With a popup stored, the home opens on the popup dialog destination rather than on the
        // menu.
        assertEquals(R.id.nav_dialog_popup, destination(main));
        View shown = find(main.getSupportFragmentManager(), PopupFragment.class).requireView();
        assertEquals("Burger week", ((android.widget.TextView) shown.findViewById(R.id.popupLabel)).getText().toString());
        // The button's item is read from the stored menu, downloaded beside the popup: a click before that finds no item.
        until(() -> MenuHomeTest.menu(main).binding.getTabLayout().getTabCount() > 0, 5000);
        shown.findViewById(R.id.popupButton).performClick();
        // The item is added asynchronously, so the cart count is polled until it reaches one.
        until(() -> AppPreferences.getInstance().getCartQuantity() == 1, 5000);
        // After its action, the popup is cleared from storage and its label is recorded under
        // LAST_POPUP. That record is what keeps the next home from showing the popup again.
        assertNull(AppPreferences.getInstance().getPopup());
        assertTrue(AppPreferences.getInstance().prefs.getString("LAST_POPUP", "").contains("Burger week"));

        // The next home shows no popup.
        assertEquals(R.id.nav_menu, destination(home()));
    }

    /** The popup outlives a rotation of the home: it stays stored and shows again over the recreated screen. */
    @Test
    public void theApplicationsPopupOutlivesARotation() throws Exception {
        bootstrap();
        storeApplication(reply -> reply.getAsJsonArray("included").add(JsonParser.parseString("{\"type\":\"popup\",\"id\":\"1\",\"attributes\":{"
                + "\"label\":\"Burger week\",\"button-label\":\"Order now\",\"action-type\":\"item\",\"action-value\":\"101\",\"image-uri\":\"\"}}")));
        org.robolectric.android.controller.ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("home", true)).setup();
        idle(1500);
        assertEquals(R.id.nav_dialog_popup, destination(home.get()));
        // recreate destroys and rebuilds the activity, as a configuration change does.
        home.recreate();
        idle(1500);
        // The popup was never acted on, so it is still stored and the rebuilt home shows it again.
        assertNotNull(AppPreferences.getInstance().getPopup());
        View shown = find(home.get().getSupportFragmentManager(), PopupFragment.class).requireView();
        assertEquals("Burger week", ((android.widget.TextView) shown.findViewById(R.id.popupLabel)).getText().toString());
    }

    /** The home's banner shows the application's slider (SliderId) with its slides from the backend. */
    @Test
    public void theHomeBannerShowsTheBackendsSlides() throws Exception {
        bootstrap();
        MainActivity main = home();
        NewMenuFragment menu = MenuHomeTest.menu(main);
        // Waits until the pager's adapter exists and holds exactly one slide.
        until(() -> menu.binding.getBannerPager().getAdapter() != null && menu.binding.getBannerPager().getAdapter().getItemCount() == 1, 5000);
        // The slide is read from the presenter rather than from the views, since the pager need
        // not have bound a page yet.
        Slide slide = (Slide) menu.sliderPresenter.getSliders().get(0);
        assertEquals("Burger Meal", slide.getTitle());
        assertEquals("105", slide.getLinkValue());
    }

    /** With another home design the home page shows the menu's categories as tiles; a tile opens the menu on its category. */
    @Test
    public void anotherHomeDesignShowsTheCategoryTiles() throws Exception {
        bootstrap();
        // Only home_screen_design changes. The value "tiles" makes main start on nav_home instead
        // of the menu.
        storeApplication(reply -> reply.getAsJsonObject("data").getAsJsonObject("attributes").addProperty("home_screen_design", "tiles"));
        MainActivity main = home();
        assertEquals(R.id.nav_home, destination(main));
        // Waits for the last category, so the list is complete before its order is checked.
        until(() -> MenuHomeTest.texts(main.findViewById(R.id.menu_categories_recycler_view)).contains("Sides & Meals"), 5000);
        assertTrue(MenuHomeTest.texts(main.findViewById(R.id.menu_categories_recycler_view)).startsWith("Burgers|Drinks|"));
        // The Drinks tile opens the menu on Drinks: its tab chosen, the list scrolled to it.
        ((RecyclerView) main.findViewById(R.id.menu_categories_recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The menu fragment is created by the navigation itself, so both its presence and its
        // selected tab are polled.
        until(() -> find(main.getSupportFragmentManager(), NewMenuFragment.class) != null
                && find(main.getSupportFragmentManager(), NewMenuFragment.class).binding.getTabLayout().getSelectedTabPosition() == 1, 5000);
        NewMenuFragment menu = find(main.getSupportFragmentManager(), NewMenuFragment.class);
        // A first visible position of 1 matches the selected tab index, showing the list was
        // scrolled as well as the tab chosen.
        assertEquals(1, ((androidx.recyclerview.widget.LinearLayoutManager) menu.binding.getRecyclerTwo().getLayoutManager()).findFirstVisibleItemPosition());
    }

    /** Each entry of a customer's drawer opens its screen. */
    @Test
    public void eachDrawerEntryOpensItsScreen() throws Exception {
        // The clock gives a new number on each run, so the sign-up does not meet an account left
        // by an earlier run. The remainder plus 10000000 is always eight digits: a remainder of
        // 1234 gives "510001234".
        AccountJobsTest.signIn("5" + (10000000 + System.nanoTime() % 90000000L), "secret123");
        bootstrap();
        // Contact support shows when the remote config enables it (its stand-in enables nothing).
        AppPreferences.getInstance().prefs.edit().putBoolean("isContactUsEnabled", true).apply();
        MainActivity main = home();
        // Pairs of a drawer view id and the destination inside main that it must navigate to.
        int[][] destinations = {{R.id.clNotification, R.id.nav_notifications}, {R.id.promotions, R.id.nav_promotions},
                {R.id.history, R.id.nav_orders}, {R.id.favorites, R.id.nav_favorites}};
        for (int[] entry : destinations) {
            main.findViewById(entry[0]).performClick();
            idle(500);
            // The entry's resource name is the failure message, so a failing row can be
            // identified.
            assertEquals(main.getResources().getResourceEntryName(entry[0]), entry[1], destination(main));
            // Popping back after each entry means every click starts from the same place.
            main.navController.popBackStack();
            idle(300);
        }
        // These entries start other activities, so they are checked by the started intent rather
        // than by the destination.
        Object[][] screens = {{R.id.account, AccountActivity.class}, {R.id.loyalty, LoyaltyActivity.class},
                {R.id.feedback, FeedbackActivity.class}, {R.id.register, AuthActivity.class}};
        for (Object[] entry : screens) {
            main.findViewById((Integer) entry[0]).performClick();
            idle(300);
            // Consumes the start, so each row sees only its own intent.
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
        }
        main.findViewById(R.id.contactSupportLabel).performClick();
        idle(300);
        // Support opens a dialog fragment tagged with MenuDialogFragment's class name, not a new
        // screen.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(app.dialogs.MenuDialogFragment.class.getName()));
    }

    /** The brand switch with items in the cart: the switch is confirmed, the cart emptied, and the brand's menu file stored under the picked country. */
    @Test
    public void aConfirmedBrandSwitchStoresItsMenu() throws Exception {
        bootstrap();
        // Stores the other brand's key as the current one, so that picking row 0 is a real change
        // of brand.
        AppPreferences.getInstance().prefs.edit().putString("Application_Key", "ixravel-kw").apply();
        // One item in the cart is what makes the switch ask for confirmation first.
        AppPreferences.getInstance().prefs.edit().putString("CartMenuItems", "[{\"id\":\"101\",\"type\":\"menu-item\",\"attributes\":{\"quantity\":1}}]").apply();
        Activity countries = Robolectric.buildActivity(CountriesActivity.class).setup().get();
        RecyclerView list = countries.findViewById(R.id.item_list);
        // The list is measured and laid out by hand so that the first row's view holder exists and
        // can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_container).performClick();
        // Submits the picked row; the confirm dialog follows because the cart is not empty.
        countries.findViewById(R.id.retry_button).performClick();
        idle(300);
        // Yes accepts the switch and the emptying of the cart.
        find(((androidx.fragment.app.FragmentActivity) countries).getSupportFragmentManager(), ConfirmConceptSelectionDialog.class).requireView().findViewById(R.id.yes).performClick();
        SupportedCountry country = AppPreferences.getInstance().getCountry();
        assertEquals("ixravel-app", country.applicationKey);
        // The cache keys are the application id with dots replaced by underscores. An id "a.b.c"
        // gives "a_b_c_cached_time" and "a_b_c_menu".
        String cached = country.applicationId.replace(".", "_") + "_cached_time";
        // The cached time is polled because it signals that the new brand's menu download has been
        // stored.
        until(() -> AppPreferences.getInstance().prefs.getLong(cached, 0L) > 0, 15000);
        assertEquals(0, AppPreferences.getInstance().getCartQuantity());
        assertTrue(AppPreferences.getInstance().prefs.getString(country.applicationId.replace(".", "_") + "_menu", "").contains("Classic Burger"));
    }
}
