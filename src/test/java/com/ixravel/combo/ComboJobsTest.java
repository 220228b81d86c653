package com.ixravel.combo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.api.ApiClient;
import app.callbacks.ComboSelectionManager;
import app.combo.ComboComponentPage;
import app.core.AppPreferences;
import app.core.CustomerSession;
import app.session.ApiConfig;
import com.ixravel.R;
import com.ixravel.api.ApiClientTest;
import com.ixravel.base.BaseActivity;
import com.ixravel.country.CountriesContract;
import com.ixravel.country.CountriesPresenter;
import com.ixravel.favorites.FavoritesFragment;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.testing.CartSetup;
import java.lang.reflect.Proxy;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The combo meal (ComboMealActivity on the synced menu) and the favorites list (FavoritesFragment), signed in, pickup at store 11. */
@RunWith(RobolectricTestRunner.class)
public class ComboJobsTest extends CartSetup {

    /** The splash loads the application, English is picked, a customer signs up, pickup at store 11, the menu file is synced into Room. */
    @Before
    public void signedInWithTheMenu() throws Exception {
        CartSetup.signedUpInEnglish("Omar");
        CartSetup.pickupAtStore11();

        // The menu file the splash's country step downloads, parsed into Room by CountriesPresenter.parseMenu.
        String file = CartSetup.send("cdn/menus/7.json", null);
        CountriesContract.View quiet = (CountriesContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CountriesContract.View.class}, (o, m, a) -> null);
        AppPreferences.getInstance().setMenuCached(0L);
        new CountriesPresenter(quiet).parseMenu(new JSONObject(file));
        until(() -> AppPreferences.getInstance().prefs.getLong("MenuCached", 0L) > 0, 10000);
    }

    /** MainActivity's nav_main graph started at the given screen, in the app's base activity. */
    static androidx.fragment.app.Fragment open(int destination) throws InterruptedException {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        NavHostFragment nav = new NavHostFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, nav).commitNow();
        NavGraph graph = nav.getNavController().getNavInflater().inflate(R.navigation.nav_main);
        graph.setStartDestination(destination);
        nav.getNavController().setGraph(graph, null);
        until(() -> false, 2000);
        return nav.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps a row of the combo step on screen. */
    static void tapRow(ComboMealActivity combo, int row) throws InterruptedException {
        View root = combo.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        until(() -> false, 200);
        RecyclerView list = ((ComboComponentPage) combo.getItemQueue().get(combo.getBinding().pager.getCurrentItem()).getFragment()).binding.getList();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        until(() -> false, 200);
    }

    static void next(ComboMealActivity combo, int page) throws InterruptedException {
        combo.getBinding().btnNext.performClick();
        until(() -> combo.getBinding().pager.getCurrentItem() == page, 2000);
        assertEquals(page, combo.getBinding().pager.getCurrentItem());
        ComboSelectionManager manager = combo.getPresenter();
        // A step's items are read from Room when it shows (its first item picked); a later main-thread callback shows the pick and enables Next.
        until(() -> page > 3 || manager.getComponentsByIndex().containsKey(page - 1)
                && manager.getComponentsByIndex().get(page - 1).items.stream().anyMatch(i -> i.selected) && combo.getBinding().btnNext.isEnabled(), 5000);
        assertTrue(page > 3 || combo.getBinding().btnNext.isEnabled());
    }

    /** The Burger Meal's burger and drink are chosen step by step; a burger left without its required extra is refused; the combo lands in the cart at 27.00. */
    @Test
    public void aComboChosenStepByStepLandsInTheCartWithItsPrice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComboMealActivity.class)
                .putExtra("menu_category_id", "").putExtra("menu_item_id", "105");
        ComboMealActivity combo = Robolectric.buildActivity(ComboMealActivity.class, intent).setup().get();
        ComboSelectionManager manager = combo.getPresenter();
        until(() -> combo.getItemQueue().size() == 5, 10000);
        // Its size (regular meal, chosen by default), burger, drink, side, summary.
        assertEquals(5, combo.getItemQueue().size());
        next(combo, 1);

        // The meal's Classic Burger comes with its extra (Cheese); without one it is refused and the step stays.
        MenuItemComponents burger = manager.getComponentsByIndex().get(0);
        assertEquals("Cheese", burger.items.get(0).modifierGroups.get(0).getModifierItems().get(0).getName());
        burger.items.get(0).modifierGroups.get(0).getModifierItems().forEach(m -> m.getAttributes().setSelected(false));
        combo.getBinding().btnNext.performClick();
        until(() -> ShadowToast.getLatestToast() != null, 1000);
        assertEquals(1, combo.getBinding().pager.getCurrentItem());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("not reached for Extras"));

        tapRow(combo, 1);   // Chicken Burger
        next(combo, 2);
        tapRow(combo, 1);   // Water
        next(combo, 3);
        next(combo, 4);
        assertTrue(combo.getBinding().pager.getCurrentItem() == 4);
        assertEquals(27.0, combo.getTotalPrice(), 0.001);

        combo.getBinding().btnAddToBag.performClick();
        until(() -> combo.isFinishing(), 5000);
        assertTrue(combo.isFinishing());
        MenuItem line = (MenuItem) AppPreferences.getInstance().getCartMenuItems().get(0);
        assertEquals("105", line.getId());
        assertEquals("902", line.combo.get(0).components.get(0).items.stream().filter(i -> i.selected).findFirst().get().id);
        assertEquals("904", line.combo.get(0).components.get(1).items.stream().filter(i -> i.selected).findFirst().get().id);
        // The cart prices the line as the combo screen did.
        com.ixravel.cart.views.CartFragment cart = (com.ixravel.cart.views.CartFragment) open(R.id.nav_cart);
        assertEquals(27.0, ((app.cart.checkout.CartPresenterImpl) cart.cartPresenter).calculateItemPrice(line, -1), 0.001);

        // The line's edit in the cart (CartItemClickListener) opens the combo screen on it; the drink changed, the line is replaced.
        until(() -> cart.getView().findViewById(R.id.edit) != null, 5000);
        cart.getView().findViewById(R.id.edit).performClick();
        Intent edit = Shadows.shadowOf(cart.requireActivity()).getNextStartedActivity();
        assertTrue(edit.getBooleanExtra("is_edit", false));
        ComboMealActivity again = Robolectric.buildActivity(ComboMealActivity.class, edit).setup().get();
        until(() -> again.getItemQueue().size() == 5, 5000);
        next(again, 1);
        next(again, 2);
        tapRow(again, 0);   // Cola
        next(again, 3);
        next(again, 4);
        again.getBinding().btnAddToBag.performClick();
        until(again::isFinishing, 5000);
        assertEquals(1, AppPreferences.getInstance().getCartMenuItems().size());
        line = (MenuItem) AppPreferences.getInstance().getCartMenuItems().get(0);
        assertEquals("903", line.combo.get(0).components.get(1).items.stream().filter(i -> i.selected).findFirst().get().id);
    }

    /** The meal's burger step (two burgers) is read from the stored menu and handed on once, both burgers built. */
    @Test
    public void aComboStepOfTwoItemsIsHandedOnOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComboMealActivity.class)
                .putExtra("menu_category_id", "").putExtra("menu_item_id", "105");
        ComboMealActivity combo = Robolectric.buildActivity(ComboMealActivity.class, intent).setup().get();
        until(() -> combo.getItemQueue().size() == 5, 10000);
        MenuItemComponents burgers = combo.getPresenter().getMenuItem().combo.get(0).components.get(0);
        java.util.List<Integer> handed = new java.util.concurrent.CopyOnWriteArrayList<>();
        app.combo.ComboComponentsLoader loader = new app.combo.ComboComponentsLoader(combo.getPresenter(), 7, burgers,
                c -> { handed.add(c.items.size()); return kotlin.Unit.INSTANCE; });
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, cont) -> loader.invoke(cont));
        until(() -> handed.size() > 1, 2000);
        assertEquals(java.util.List.of(2), handed);
    }

    /** The favorites list shows the customer's favorite; its add puts the item in the cart, its heart removes it. */
    @Test
    public void aFavoriteIsAddedToTheCartAndRemoved() throws Exception {
        com.google.gson.JsonObject favorite = new com.google.gson.JsonObject();
        favorite.addProperty("item-id", "102");
        ApiClient client = ApiClient.getInstance();
        assertNotNull(ApiClientTest.await(cb -> client.enqueue(((app.api2.ApiService) client.service).addFavorite(ApiConfig.instance.getHeaders(),
                CustomerSession.getInstance().getUserId(), favorite), cb))[0]);
        FavoritesFragment favorites = (FavoritesFragment) open(R.id.nav_favorites);
        // The row binds once its item is found in the stored menu (its add and heart get their listeners).
        until(() -> favorites.getView() != null && favorites.getView().findViewById(R.id.add_to_bag) != null
                && favorites.getView().findViewById(R.id.add_to_bag).hasOnClickListeners(), 8000);
        assertEquals(1, favorites.favoritesPresenter.favorites.size());

        favorites.getView().findViewById(R.id.add_to_bag).performClick();
        until(() -> !AppPreferences.getInstance().getCartMenuItems().isEmpty(), 8000);
        assertEquals("102", ((MenuItem) AppPreferences.getInstance().getCartMenuItems().get(0)).getId());

        favorites.getView().findViewById(R.id.favorite_container).performClick();
        until(() -> favorites.favoritesPresenter.favorites.isEmpty(), 8000);
        assertTrue(favorites.favoritesPresenter.favorites.isEmpty());
        assertFalse(ApiClientTest.await(cb -> client.enqueue(((app.api2.ApiService) client.service).getFavorites(ApiConfig.instance.getHeaders(),
                CustomerSession.getInstance().getUserId(), "1"), cb))[0].toString().contains("\"item-id\":\"102\""));
    }

    /** A favorite saved with its second size (Cola, Large) lands in the cart with that size alone. */
    @Test
    public void aFavoriteWithItsSecondSizeLandsInTheCartWithThatSizeOnly() throws Exception {
        com.google.gson.JsonObject favorite = new com.google.gson.JsonObject();
        favorite.addProperty("item-id", "103");
        com.google.gson.JsonObject large = new com.google.gson.JsonObject();
        large.addProperty("id", "306");
        com.google.gson.JsonArray modifiers = new com.google.gson.JsonArray();
        modifiers.add(large);
        favorite.add("modifiers", modifiers);
        ApiClient client = ApiClient.getInstance();
        assertNotNull(ApiClientTest.await(cb -> client.enqueue(((app.api2.ApiService) client.service).addFavorite(ApiConfig.instance.getHeaders(),
                CustomerSession.getInstance().getUserId(), favorite), cb))[0]);
        FavoritesFragment favorites = (FavoritesFragment) open(R.id.nav_favorites);
        until(() -> favorites.getView() != null && favorites.getView().findViewById(R.id.add_to_bag) != null
                && favorites.getView().findViewById(R.id.add_to_bag).hasOnClickListeners(), 8000);

        favorites.getView().findViewById(R.id.add_to_bag).performClick();
        until(() -> !AppPreferences.getInstance().getCartMenuItems().isEmpty(), 8000);
        MenuItem line = (MenuItem) AppPreferences.getInstance().getCartMenuItems().get(0);
        assertEquals("103", line.getId());
        assertEquals(java.util.Collections.singletonList("306"), line.getSizes().getModifierItems().stream()
                .filter(m -> m.getAttributes().isSelected()).map(m -> m.getId()).collect(java.util.stream.Collectors.toList()));
    }
}
