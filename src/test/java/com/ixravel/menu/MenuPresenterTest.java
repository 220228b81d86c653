/*
 * Tests MenuPresenter and CartTask without any UI, through a Proxy MenuView that records every
 * call. setUp replaces the AppPreferences, CartCache and AppHelper singletons with fresh ones on
 * the test application's SharedPreferences, and parses the ITEM JSON into presenter.currentItem.
 * @After restores the singletons. The tests use the recorded calls as signals: showItemOptions
 * marks a finished add, showToast a refusal, showMenuItems a search result and showCategories a
 * loaded menu. They cover size and extras pricing with a maximum, a combo's and a group's required
 * choice, stored-item search and a partly failed category load.
 */
package com.ixravel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.CartCache;
import app.menu.CartTask;
import app.menu.MenuItemsCallback;
import app.menu.MenuPresenter;
import app.menu.MenuView;
import androidx.room.Room;
import com.google.gson.Gson;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.MenuItemDb;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Customizing an item through MenuPresenter and putting it in the cart through CartTask. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuPresenterTest {
    /**
     * One entry per view call: the method name, plus ":" and the first argument when that argument
     * is a String, for example "showToast:" followed by the message. It is synchronized because
     * the presenter may call the view from a worker thread.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Released by showItemOptions, which addToCart treats as the end of an accepted add.
     */
    private final CountDownLatch shown = new CountDownLatch(1);
    private MenuPresenter presenter;
    /**
     * The last list passed to showMenuItems.
     */
    private List found;
    private AppDatabase appDatabase;
    private AppPreferences appPreferences;
    private AppHelper appHelper;

    /**
     * Base price 20. Sizes s1 (18) and s2 (23). One group g1 with minimum 1 and maximum 2, holding
     * Cheese 3, Bacon 2.5 and Onion 1.
     */
    private static final String ITEM = "{\"id\":\"101\",\"price\":20.0,\"attributes\":{\"quantity\":1},"
            + "\"sizes\":{\"id\":\"s\",\"modifier-items\":["
            + "{\"id\":\"s1\",\"attributes\":{\"price\":18.0,\"translated-name\":{\"en-us\":\"Regular\"}}},"
            + "{\"id\":\"s2\",\"attributes\":{\"price\":23.0,\"translated-name\":{\"en-us\":\"Large\"}}}]},"
            + "\"modifier-group-list\":[{\"id\":\"g1\",\"attributes\":{\"name\":\"Extras\",\"minimum\":1,\"maximum\":2},\"modifier-items\":["
            + "{\"id\":\"m1\",\"attributes\":{\"price\":3.0,\"translated-name\":{\"en-us\":\"Cheese\"}}},"
            + "{\"id\":\"m2\",\"attributes\":{\"price\":2.5,\"translated-name\":{\"en-us\":\"Bacon\"}}},"
            + "{\"id\":\"m3\",\"attributes\":{\"price\":1.0,\"translated-name\":{\"en-us\":\"Onion\"}}}]}]}";

    @Before
    public void setUp() {
        // The current singletons are kept so that @After can put them back.
        appDatabase = AppDatabase.instance;
        appPreferences = AppPreferences.instance;
        appHelper = AppHelper.instance;
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = new AppPreferences();
        // AppPreferences and CartCache share the CartCache.cacheName file, so a cart written
        // through one is read by the other, as getCartQuantity does later.
        prefs.prefs = app.getSharedPreferences(CartCache.cacheName, Context.MODE_PRIVATE);
        AppPreferences.instance = prefs;
        CartCache.preferences = app.getSharedPreferences(CartCache.cacheName, Context.MODE_PRIVATE);
        // A fresh AppHelper on the "LanguageStorage" file replaces the shared one for this test.
        AppHelper helper = new AppHelper();
        helper.setSharedPreferences(app.getSharedPreferences("LanguageStorage", Context.MODE_PRIVATE));
        AppHelper.instance = helper;
        // Every test starts with an empty cart.
        AppPreferences.getInstance().clearCart();
        MenuView view = (MenuView) Proxy.newProxyInstance(MenuView.class.getClassLoader(), new Class[]{MenuView.class},
                (proxy, method, args) -> {
                    synchronized (calls) {
                        calls.add(method.getName() + (args != null && args.length > 0 && args[0] instanceof String ? ":" + args[0] : ""));
                    }
                    if (method.getName().equals("showMenuItems")) {
                        found = (List) args[0];
                    }
                    if (method.getName().equals("showItemOptions")) {
                        shown.countDown();
                    }
                    // Any boolean query returns false, and every other method returns null.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        presenter = new MenuPresenter(view);
        // Parsed again for each test, so selections made in one test never carry into another.
        presenter.currentItem = new Gson().fromJson(ITEM, MenuItem.class);
    }

    /** The singletons go back to what they were, so the next class's start fills or keeps its own, not this test's rows. */
    @After
    public void putBackSingletons() {
        // Only a database that a test swapped in is closed. The shared one is left open.
        if (AppDatabase.instance != appDatabase) {
            AppDatabase.instance.close();
        }
        AppDatabase.instance = appDatabase;
        AppPreferences.instance = appPreferences;
        AppHelper.instance = appHelper;
    }

    private ModifierGroup extras() {
        // g1, the item's only modifier group.
        return presenter.currentItem.getModifierGroups().get(0);
    }

    @Test
    public void sizeAndTwoModifiersPriceTheItemAndItGoesIntoTheCart() throws Exception {
        // s2 is Large, at 23.
        presenter.selectSize("s2");
        // Cheese (index 0) and then Bacon (index 1) are picked. That is two picks, which meets the
        // minimum of 1 and reaches the maximum of 2.
        presenter.selectModifier(true, 0, extras(), 0, extras().getModifierItems().get(0));
        presenter.selectModifier(true, 0, extras(), 1, extras().getModifierItems().get(1));
        // The size replaces the base price: 23 + 3 + 2.5.
        assertEquals(28.5, presenter.calculatePrice(presenter.currentItem, -1), 0.001);

        // A third pick goes past the group's maximum of two and is refused.
        presenter.selectModifier(true, 0, extras(), 2, extras().getModifierItems().get(2));
        // The refusal shows the translated "modifier_maximum_limit" text, and the price stays at
        // 28.5.
        assertTrue(calls.contains("showToast:" + AppPreferences.getInstance().translate("modifier_maximum_limit")));
        assertEquals(28.5, presenter.calculatePrice(presenter.currentItem, -1), 0.001);

        addToCart();
        ArrayList<MenuItem> cart = AppPreferences.getInstance().getCartMenuItems();
        assertEquals(1, cart.size());
        assertEquals("101", cart.get(0).getId());
        // The cached cart quantity agrees with the single line.
        assertEquals(1, CartCache.getCartQuantity());
    }

    /** CartTask(1) checks the item and adds it; the cart is updated off the main thread and answers on it. */
    private void addToCart() throws Exception {
        // run() is called directly on the test thread. The wait then allows up to 200 × 100 ms =
        // 20 s, idling the main looper between waits so the answer posted to it can run. The
        // assertion's message lists the recorded calls if showItemOptions never came.
        new CartTask(presenter, 1).run();
        for (int i = 0; i < 200 && !shown.await(100, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(calls.toString(), 0, shown.getCount());
    }

    @Test
    public void aComboWaitsForItsComponentsRequiredChoiceThenGoesIntoTheCart() throws Exception {
        // A combo whose one drink, cola, has an Ice group with minimum 1 and none of its items
        // selected.
        presenter.currentItem = new Gson().fromJson("{\"id\":\"201\",\"price\":30.0,\"is-combo\":true,\"attributes\":{\"quantity\":1},"
                + "\"combo\":[{\"id\":\"c1\",\"components\":[{\"id\":\"drink\",\"items\":[{\"id\":\"cola\",\"selected\":true,"
                + "\"modifier-group\":[{\"id\":\"ice\",\"attributes\":{\"label\":\"Ice\",\"minimum\":1,\"maximum\":1},"
                + "\"modifier-items\":[{\"id\":\"i1\",\"attributes\":{\"translated-name\":{\"en-us\":\"Ice\"}}}]}]}]}]}]}", MenuItem.class);
        new CartTask(presenter, 1).run();
        // Without a selection the add is refused with a toast that names Ice, and nothing reaches
        // the cart.
        assertTrue(calls.stream().anyMatch(c -> c.startsWith("showToast:") && c.contains("Ice")));
        assertTrue(AppPreferences.getInstance().getCartMenuItems().isEmpty());

        // Selecting the group's only item meets its minimum, so the second add goes through.
        presenter.currentItem.combo.get(0).components.get(0).items.get(0).modifierGroups.get(0).getModifierItems().get(0)
                .getAttributes().setSelected(true);
        addToCart();
        assertEquals("201", AppPreferences.getInstance().getCartMenuItems().get(0).getId());
    }

    @Test
    public void aRequiredGroupLeftEmptyKeepsTheItemOutOfTheCart() throws Exception {
        // Only a size is chosen. g1's minimum of 1 is unmet, so the toast names "Extras".
        presenter.selectSize("s1");
        new CartTask(presenter, 1).run();
        assertTrue(calls.stream().anyMatch(c -> c.startsWith("showToast:") && c.contains("Extras")));
        assertTrue(AppPreferences.getInstance().getCartMenuItems().isEmpty());
    }

    /**
     * The row's JSON carries enabled as 1 or 0, the flag that search uses to leave an item out.
     */
    private static MenuItemDb row(String id, String name, int enabled) {
        MenuItemDb row = new MenuItemDb();
        row.id = id;
        row.applicationId = "1";
        row.name = name;
        row.data = "{\"id\":\"" + id + "\",\"attributes\":{\"enabled\":" + enabled + "}}";
        return row;
    }

    @Test
    public void searchFindsStoredItemsByNameAndLeavesOutDisabledOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty in-memory database that @After closes and replaces with the saved one.
        AppDatabase.instance = Room.inMemoryDatabaseBuilder(app, AppDatabase.class).build();
        // Insert and search run on a worker thread, because Room refuses queries on the main
        // thread by default. get waits up to 30 s and rethrows any failure from the task.
        Executors.newSingleThreadExecutor().submit(() -> {
            AppDatabase.getInstance().menuItemDbDao().insert(row("101", "Classic Burger", 1), row("102", "Cheese Burger", 0),
                    row("103", "Chicken Wrap", 1));
            presenter.searchForItem("burger");
        }).get(30, TimeUnit.SECONDS);
        // Only 101 remains: 102 matches "burger" but is disabled, and 103 doesn't match.
        assertEquals(1, found.size());
        assertEquals("101", ((MenuItem) found.get(0)).getId());
    }

    /** One category's items request fails: the menu is still shown with the other category, and the reload ends. */
    @Test
    public void aCategoryWhoseItemsFailToLoadLeavesTheOtherShown() {
        MenuCategory burgers = new MenuCategory();
        burgers.setId("1");
        MenuCategory drinks = new MenuCategory();
        drinks.setId("2");
        // The second argument of MenuItemsCallback is an index into pendingItems: 0 is burgers and
        // 1 is drinks. reloading is set to true as if a reload were in progress.
        presenter.pendingItems.add(burgers);
        presenter.pendingItems.add(drinks);
        presenter.reloading = true;
        new MenuItemsCallback(presenter, 0).onSuccess("{\"data\":[{\"id\":\"101\"}]}");
        new MenuItemsCallback(presenter, 1).onError("HTTP 500");
        assertTrue(calls.toString(), calls.contains("showCategories"));
        assertFalse(presenter.reloading);
        // Only the category whose items loaded is kept.
        assertEquals(1, presenter.categories.size());
        assertEquals("1", ((MenuCategory) presenter.categories.get(0)).getId());
    }
}
