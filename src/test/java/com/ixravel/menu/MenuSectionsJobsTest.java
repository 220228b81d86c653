/*
 * Tests the designed home's popular-now and recently-ordered lists, favorites for a guest and for
 * a customer, an item's calories, allergens and ingredients, quantity pricing into the cart, and
 * two MenuPresenter rules, all against the local BackendServer. call talks to the backend directly
 * over java.net.http. It is used to sign up a fresh customer, place an order and read favorites
 * back. signIn hands the token and customer to the app's session, so screens built afterwards act
 * for that customer. shown, designedHome, openFirstItem and presenter are shared setup for the
 * tests.
 */
package com.ixravel.menu;

import static com.ixravel.menu.MenuHomeTest.run;
import static com.ixravel.menu.MenuHomeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import app.menu.MenuPresenter;
import app.menu.MenuView;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import app.core.AppPreferences;
import app.core.CustomerSession;
import app.session.AppHandler;
import app.util.GsonProvider;
import com.ixravel.R;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.newmenu.views.PopularNowFragment;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu's popular and recent lists, favorite toggle and allergens and ingredients, from MainActivity's home. */
@RunWith(RobolectricTestRunner.class)
public class MenuSectionsJobsTest {
    /**
     * Set by signIn. call sends the token once it is set, and customerId builds the favorites
     * path.
     */
    private String token, customerId;

    @BeforeClass
    public static void host() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    /**
     * The path is appended to the server's URL, and a null body sends no body. The response body
     * is returned whatever the status, so callers parse or search it themselves.
     */
    private String call(String method, String path, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(BackendServer.ensureStarted().url() + path)).header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (token != null) b.header("Authorization", "Bearer " + token);
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /** A new customer signs up; the app keeps the token and the customer as sign-in does. */
    private void signIn() throws Exception {
        // An eight-digit number from nanoTime after a leading 5, so each sign-up in a run gets a
        // different mobile and email. For example, a remainder of 12345 gives "510012345".
        String mobile = "5" + (10000000 + System.nanoTime() % 90000000L);
        JSONObject data = new JSONObject(call("POST", "customers", "{\"first-name\":\"Sara\",\"mobile\":\"" + mobile + "\",\"email\":\"" + mobile
                + "@example.com\",\"password\":\"secret123\"}")).getJSONObject("data");
        token = data.getJSONObject("attributes").getString("token");
        customerId = data.getString("id");
        // The token and the customer are stored where the app's sign-in puts them, so the app
        // treats the session as signed in.
        AppHandler.getInstance2().saveToken(token);
        CustomerSession.getInstance().setCustomer(GsonProvider.getGson().fromJson(data.toString(), Customer.class));
    }

    @SuppressWarnings("unchecked")
    static <T> T shown(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments())
            if (type.isInstance(f)) return (T) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The home of the other designs (nav_home): popular now and recently ordered under the category tiles. */
    private MainActivity designedHome() throws Exception {
        Application app = AppPreferences.getInstance().getApplication();
        // The design has to be stored before main() builds the activity that picks the home.
        app.getAttributes().setHomeScreenDesign("option-1");
        AppPreferences.getInstance().setApplication(app);
        MainActivity activity = MenuHomeTest.main();
        run(2000);
        return activity;
    }

    @Test
    public void popularNowAndRecentlyOrderedFill() throws Exception {
        MenuHomeTest.splash();
        signIn();
        // The order (item 106, Fries) is placed before the home loads, so recently ordered shows
        // it.
        call("POST", "orders", "{\"type\":\"pickup\",\"location\":\"11\",\"payment-method\":\"cash\",\"items\":[{\"id\":\"106\",\"quantity\":1}]}");
        MainActivity activity = designedHome();
        View home = shown(activity, NewMenuHomePageFragment.class).requireView();
        // The menu's top items (Fries is not one), and the item of the customer's order.
        String popular = texts(home.findViewById(R.id.popular_now_item_list));
        assertTrue(popular, popular.startsWith("Classic Burger|\u200fSAR \u200e20.00|Chicken Burger|\u200fSAR \u200e18.00|") && !popular.contains("Fries"));
        // Recently ordered lists only the ordered item.
        assertEquals("Fries|\u200fSAR \u200e7.00|", texts(home.findViewById(R.id.menu_items_recycler_view)));
        home.findViewById(R.id.popularNowViewAll).performClick();
        run(2000);
        // View all lists three items, each with its Add.
        assertEquals("Classic Burger|\u200fSAR \u200e20.00|Add|Chicken Burger|\u200fSAR \u200e18.00|Add|Burger Meal|\u200fSAR \u200e27.00|Add|",
                texts(shown(activity, PopularNowFragment.class).requireView()));
        // A card's Add finds the item in the stored menu and puts it in the cart.
        AppPreferences.getInstance().clearCart();
        ((ViewGroup) shown(activity, PopularNowFragment.class).requireView().findViewById(R.id.rv_item_list)).getChildAt(0).findViewById(R.id.add).performClick();
        run(2000);
        // The card's Add resolves id 101 from the stored menu.
        assertEquals("101", AppPreferences.getInstance().getCartMenuItems().get(0).getId());
    }

    /** The first item of the default home (Classic Burger) opened on the item screen. */
    static View openFirstItem(MainActivity activity) throws InterruptedException {
        ((ViewGroup) MenuHomeTest.menu(activity).requireView().findViewById(R.id.menu_items_recycler_view)).getChildAt(0)
                .findViewById(R.id.contentLayout).performClick();
        run(2000);
        return activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0).requireView();
    }

    @Test
    public void aFavoriteTogglesForACustomerAndAGuestIsSentToSignIn() throws Exception {
        MenuHomeTest.splash();
        CustomerSession.getInstance().clear(); // a guest: the session outlives an earlier test's sign-in
        // A guest's tap on favorite starts AuthActivity, which the shadow application records as
        // the next started activity.
        openFirstItem(MenuHomeTest.main()).findViewById(R.id.favorite).performClick();
        assertEquals(AuthActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        signIn();
        // main() builds a new activity after the sign-in, so the home reads the signed-in session.
        View menu = MenuHomeTest.menu(MenuHomeTest.main()).requireView();
        menu.findViewById(R.id.card_search).performClick();
        run(500);
        ((TextView) menu.findViewById(R.id.search_text)).setText("classic");
        run(2000);
        View row = ((ViewGroup) menu.findViewById(R.id.menu_items_search_list)).getChildAt(0);
        // The favorite control on a search row shows for a customer.
        assertEquals(View.VISIBLE, row.findViewById(R.id.favorite_card).getVisibility());
        row.findViewById(R.id.favorite_container).performClick();
        run(2000);
        // The first tap must reach both the server's favorites and the local set. The second tap
        // must remove the item from both.
        assertTrue(call("GET", "customers/" + customerId + "/favorites", null).contains("\"item-id\":\"101\""));
        assertTrue(AppPreferences.getInstance().getFavorites().contains("101"));
        row.findViewById(R.id.favorite_container).performClick();
        run(2000);
        assertEquals(0, new JSONObject(call("GET", "customers/" + customerId + "/favorites", null)).getJSONArray("data").length());
        assertTrue(AppPreferences.getInstance().getFavorites().isEmpty());
    }

    @Test
    public void anItemShowsItsCaloriesAllergensAndIngredientsAndARowTogglesItsIngredient() throws Exception {
        View item = openFirstItem(MenuHomeTest.home());
        // Name, description, calories and allergens appear in that order at the top of the item
        // screen.
        assertTrue(texts(item), texts(item).startsWith("Classic Burger|Beef patty, lettuce, tomato|550 Cal|Gluten|Dairy|"));
        ViewGroup rows = item.findViewById(R.id.ingredients_list);
        // Each row starts with "|" because its CheckBox is a TextView with empty text, and each
        // row's price adds a leading "+".
        assertEquals("|Lettuce|+\u200fSAR \u200e0.00||Tomato|+\u200fSAR \u200e0.00|", texts(rows));
        CheckBox lettuce = rows.getChildAt(0).findViewById(R.id.check);
        // The starting state is read instead of assumed, and the test expects a tap to flip it.
        boolean before = lettuce.isChecked();
        rows.getChildAt(0).findViewById(R.id.container).performClick();
        run(300);
        assertEquals(!before, ((CheckBox) rows.getChildAt(0).findViewById(R.id.check)).isChecked());
    }

    /** An ingredient the item requires (minimum 1) has a locked box, and a tap on its row leaves it in. */
    @Test
    public void aRequiredIngredientStaysInWhenItsRowIsTapped() throws Exception {
        MainActivity activity = MenuHomeTest.home();
        ViewGroup rows = openFirstItem(activity).findViewById(R.id.ingredients_list);
        com.ixravel.menu.views.MenuItemFragment screen = (com.ixravel.menu.views.MenuItemFragment) activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        // The screen's presenter is cast to reach currentItem, so the first ingredient's minimum
        // can be raised.
        com.ixravel.solosdk.api.models.objects.Ingredient lettuce = ((MenuPresenter) screen.menuPresenter).currentItem.getIngredients().get(0);
        lettuce.getAttributes().setMinimum(1);
        ((androidx.recyclerview.widget.RecyclerView) rows).getAdapter().notifyDataSetChanged();
        run(300);
        // The model flag and the box are recorded before the tap, and both must be unchanged after
        // it.
        boolean selected = lettuce.getAttributes().isSelected();
        boolean checked = ((CheckBox) rows.getChildAt(0).findViewById(R.id.check)).isChecked();
        rows.getChildAt(0).findViewById(R.id.container).performClick();
        run(300);
        assertEquals(selected, lettuce.getAttributes().isSelected());
        assertEquals(checked, ((CheckBox) rows.getChildAt(0).findViewById(R.id.check)).isChecked());
    }

    @Test
    public void twoOfAnItemWithAnIngredientTakenOutShowTwiceTheUnitPriceAndTheCartGetsIt() throws Exception {
        MainActivity activity = MenuHomeTest.home();
        View item = openFirstItem(activity);
        // plus raises the quantity to 2. With Tomato out the total is 2 × 20.00 = 40.00.
        item.findViewById(R.id.plus).performClick();
        // Tomato out: Classic Burger stays 20.00 a piece.
        ((ViewGroup) item.findViewById(R.id.ingredients_list)).getChildAt(1).findViewById(R.id.container).performClick();
        run(300);
        assertEquals("\u200fSAR \u200e40.00", ((TextView) item.findViewById(R.id.total)).getText().toString());
        AppPreferences.getInstance().clearCart();
        item.findViewById(R.id.add).performClick();
        run(2000);
        // The cart screen's row shows the removed ingredient, the quantity 2 and the line total.
        activity.findViewById(R.id.cart).performClick();
        run(2000);
        String cart = texts(activity.getSupportFragmentManager().getFragments().get(0).requireView());
        assertTrue(cart, cart.contains("Remove Tomato|\u2212|2|+|\u200fSAR \u200e40.00|"));
        AppPreferences.getInstance().clearCart();
    }

    /**
     * Records view calls the same way as MenuPresenterTest's calls list.
     */
    private final List<String> shownToView = new ArrayList<>();

    private MenuPresenter presenter() {
        return new MenuPresenter((MenuView) Proxy.newProxyInstance(MenuView.class.getClassLoader(), new Class[]{MenuView.class}, (proxy, method, args) -> {
            synchronized (shownToView) {
                shownToView.add(method.getName() + (args != null && args.length > 0 && args[0] instanceof String ? ":" + args[0] : ""));
            }
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    @Test
    public void aFavoriteTheServerRefusesLeavesTheSavedFavoritesAsTheyWere() throws Exception {
        signIn();
        // The saved set holds only 998, so toggling 999 is an add and toggling 998 is a removal.
        AppPreferences.getInstance().setFavorites(new HashSet<>(Collections.singleton("998")));
        MenuPresenter presenter = presenter();
        // Not a favorite yet: an add, which the server refuses for an item it doesn't have.
        presenter.currentItem = GsonProvider.getGson().fromJson("{\"id\":\"999\",\"attributes\":{\"quantity\":1}}", MenuItem.class);
        presenter.toggleFavorite(false);
        // Saved as a favorite: a removal, which the server refuses for a favorite it doesn't have.
        presenter.currentItem = GsonProvider.getGson().fromJson("{\"id\":\"998\",\"attributes\":{\"quantity\":1}}", MenuItem.class);
        presenter.toggleFavorite(false);
        // Waits up to 100 × 50 ms for two toasts, one for each refused toggle.
        for (int i = 0; i < 100 && shownToView.stream().filter(c -> c.startsWith("showToast:")).count() < 2; i++) run(50);
        assertTrue(shownToView.toString(), shownToView.contains("showToast:No item 999") && shownToView.contains("showToast:No favorite 998"));
        // After both refusals the saved favorites are still exactly {"998"}.
        assertEquals(Collections.singleton("998"), AppPreferences.getInstance().getFavorites());
    }

    @Test
    public void popularNowForAStoreLeavesOutItemsTheStoreDoesNotServe() throws Exception {
        // home() runs the splash and opens the home first, so the application and menu are loaded
        // before the presenter is used.
        MenuHomeTest.home();
        MenuPresenter presenter = presenter();
        // Water (104) is excluded at store 12.
        for (String id : new String[]{"101", "104"})
            presenter.recentItems.add(GsonProvider.getGson().fromJson("{\"id\":\"" + id + "\"}", MenuItem.class));
        // Store 11 keeps both items. Store 12 then drops 104 and keeps 101.
        AppPreferences.getInstance().setOrderStore(GsonProvider.getGson().fromJson("{\"id\":\"11\"}", Store.class));
        assertEquals(2, presenter.popularItemsForStore().size());
        AppPreferences.getInstance().setOrderStore(GsonProvider.getGson().fromJson("{\"id\":\"12\"}", Store.class));
        ArrayList popular = presenter.popularItemsForStore();
        assertEquals(1, popular.size());
        assertEquals("101", ((MenuItem) popular.get(0)).getId());
    }
}
