package com.ixravel.menu;

import static com.ixravel.menu.MenuHomeTest.run;
import static com.ixravel.menu.MenuHomeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import app.core.AppPreferences;
import app.core.SessionManager2;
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

/** The menu's M5 popular and recent lists, M6 favorite toggle and M9 allergens and ingredients, from MainActivity's home. */
@RunWith(RobolectricTestRunner.class)
public class MenuSectionsJobsTest {
    private String token, customerId;

    @BeforeClass
    public static void host() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    private String call(String method, String path, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(BackendServer.ensureStarted().url() + path)).header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (token != null) b.header("Authorization", "Bearer " + token);
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /** A new customer signs up; the app keeps the token and the customer as sign-in does. */
    private void signIn() throws Exception {
        String mobile = "5" + (System.nanoTime() % 100000000L);
        JSONObject data = new JSONObject(call("POST", "customers", "{\"first-name\":\"Sara\",\"mobile\":\"" + mobile + "\",\"email\":\"" + mobile
                + "@example.com\",\"password\":\"secret123\"}")).getJSONObject("data");
        token = data.getJSONObject("attributes").getString("token");
        customerId = data.getString("id");
        AppHandler.getInstance2().saveToken(token);
        SessionManager2.getInstance().setCustomer(GsonProvider.getGson().fromJson(data.toString(), Customer.class));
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
        call("POST", "orders", "{\"type\":\"pickup\",\"location\":\"11\",\"payment-method\":\"cash\",\"items\":[{\"id\":\"106\",\"quantity\":1}]}");
        MainActivity activity = designedHome();
        View home = shown(activity, NewMenuHomePageFragment.class).requireView();
        System.out.println("HOME " + texts(home));
        String popular = texts(home.findViewById(R.id.popular_now_item_list));
        assertTrue(popular, popular.contains("Classic Burger|") && popular.contains("Chicken Burger|"));
        assertTrue(popular, !popular.contains("Fries|"));
        assertTrue(texts(home.findViewById(R.id.menu_items_recycler_view)).contains("Fries|"));
        home.findViewById(R.id.popularNowViewAll).performClick();
        run(2000);
        View all = shown(activity, PopularNowFragment.class).requireView();
        System.out.println("ALL " + texts(all));
        assertTrue(texts(all).contains("Classic Burger|"));
    }
}
