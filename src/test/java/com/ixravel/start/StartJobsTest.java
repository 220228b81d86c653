package com.ixravel.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.CustomerSession;
import app.session.ApiConfig;
import android.net.ConnectivityManager;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import com.ixravel.account.AccountJobsTest;
import com.ixravel.language.LanguageActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.order.views.OrderTypeFragment;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.json.JSONObject;
import app.splash.SplashCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.R;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.concepts.views.ConceptsActivity;
import com.ixravel.country.CountriesActivity;
import com.ixravel.main.GatewayActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.router.RouterActivity;
import com.ixravel.splash.SplashActivity;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.BackendInEnglish;
import deeplinks.CampaignPromotionHolder;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static com.ixravel.splash.StartFlowTest.nextStarted;

/** The start part's screens and the main shell with its drawer, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends BackendInEnglish {

    /** The splash's bootstrap: application, settings and content from the backend stored. */
    private static void bootstrap() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull(nextStarted(15000));
    }

    private static MainActivity main(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return main;
    }

    private static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** A rooted device gets the block and nothing is loaded; an older version than the server's must update. */
    @Test
    public void rootedDeviceIsBlockedAndAnOlderVersionMustUpdate() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        String tags = Build.TAGS;
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "release-keys,test-keys");
        try {
            splash.verifyDeviceAndSync();
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "TAGS", tags);
        }
        AlertDialog blocked = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Shadows.shadowOf(blocked).getMessage().toString().contains("rooted"));
        assertFalse(splash.presenter.dataLoaded);

        // The server's application record, with an Android version above this build's 4.1.8.
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.ensureStarted().url() + "application").openConnection();
        JsonObject reply;
        try (InputStream in = c.getInputStream()) {
            reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonObject forceUpdate = reply.getAsJsonObject("data").getAsJsonObject("attributes").getAsJsonObject("force-update").getAsJsonObject("android");
        forceUpdate.addProperty("need-update", true);
        forceUpdate.addProperty("version", "4.1.9");
        forceUpdate.addProperty("url", "https://example.invalid/store");
        forceUpdate.addProperty("message-en", "Please update");
        forceUpdate.addProperty("message-ar", "Please update");
        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).create().get();
        new SplashCallback(next.presenter, 0).onSuccess(reply.toString());
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please update", Shadows.shadowOf(update).getMessage().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent store = Shadows.shadowOf(next).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.invalid/store"), store.getData());
    }

    /** Picking the other brand stores its key, loads that brand's application from the server (its own label and home design) and restarts on main; back again the same way. */
    @Test
    public void switchingTheBrandRestartsOnItsApplication() throws Exception {
        bootstrap();
        Intent main = switchBrand(1);
        assertTrue(main.getBooleanExtra("reload", false));
        assertEquals("ixravel-kw", AppPreferences.getInstance().prefs.getString("Application_Key", ""));
        assertEquals("Demo Kitchen Kuwait", AppPreferences.getInstance().getApplication().getAttributes().getLabel());
        assertEquals(R.id.nav_home, main(main).navController.getCurrentDestination().getId());
        switchBrand(0);
        assertEquals("ixravel-app", AppPreferences.getInstance().getCountry().applicationKey);
        assertEquals("Demo Kitchen", AppPreferences.getInstance().getApplication().getAttributes().getLabel());
    }

    /** With no saved country and none of the app's key, the brand dialog's confirm with no tile picked closes it unchanged. */
    @Test
    public void brandDialogConfirmedWithoutAPickClosesUnchanged() throws Exception {
        bootstrap();
        com.ixravel.solosdk.api.models.objects.Application app = AppPreferences.getInstance().getApplication();
        String key = app.getAttributes().getKey();
        app.getAttributes().setKey("another-app");
        AppPreferences.getInstance().setApplication(app);
        AppPreferences.getInstance().setCountry(null);
        boolean[] restart = {true};
        com.ixravel.country.CountriesDialogFragment dialog = com.ixravel.country.CountriesDialogFragment.newInstance(new com.ixravel.country.CountriesDialogFragment.OnAction() {
            public void onConfirm(com.ixravel.country.SupportedCountry result, boolean onRestart) { restart[0] = onRestart; }
            public void showLoading() { }
            public void onClose() { }
        }, 300);
        com.ixravel.base.BaseActivity host = Robolectric.buildActivity(com.ixravel.base.BaseActivity.class).setup().get();
        try {
            dialog.show(host.getSupportFragmentManager(), "countries");
            host.getSupportFragmentManager().executePendingTransactions();
            dialog.requireView().findViewById(R.id.confirm).performClick();
            assertFalse(restart[0]);
        } finally {
            app.getAttributes().setKey(key);
            AppPreferences.getInstance().setApplication(app);
        }
    }

    /** A screen's part that opens the brand dialog and takes its answers, as the system makes it again after a rotation. */
    public static class BrandDialogHost extends androidx.fragment.app.Fragment implements com.ixravel.country.CountriesDialogFragment.OnAction {
        Boolean restart;
        public void onConfirm(com.ixravel.country.SupportedCountry result, boolean onRestart) { restart = onRestart; }
        public void showLoading() { }
        public void onClose() { }
    }

    /** The brand dialog made again by the system after a rotation keeps its tiles' size and, dismissed, answers its host. */
    @Test
    public void brandDialogRecreatedAfterARotationKeepsItsSizeAndHost() throws Exception {
        bootstrap();
        org.robolectric.android.controller.ActivityController<com.ixravel.base.BaseActivity> screen = Robolectric.buildActivity(com.ixravel.base.BaseActivity.class).setup();
        BrandDialogHost host = new BrandDialogHost();
        screen.get().getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        com.ixravel.country.CountriesDialogFragment.newInstance(host, 300).show(host.getChildFragmentManager(), "countries");
        host.getChildFragmentManager().executePendingTransactions();
        screen.recreate();
        BrandDialogHost again = (BrandDialogHost) screen.get().getSupportFragmentManager().findFragmentByTag("host");
        com.ixravel.country.CountriesDialogFragment dialog = (com.ixravel.country.CountriesDialogFragment) again.getChildFragmentManager().findFragmentByTag("countries");
        RecyclerView tiles = dialog.requireView().findViewById(R.id.countries);
        lay(tiles);
        assertEquals(300, tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_container).getLayoutParams().width);
        dialog.dismiss();
        assertEquals(Boolean.FALSE, again.restart);
    }

    /** Picks a row of the brand list with an empty cart (no confirm dialog) and returns main's restart. */
    private Intent switchBrand(int row) throws Exception {
        AppPreferences.getInstance().clearCart();
        Activity countries = Robolectric.buildActivity(CountriesActivity.class).setup().get();
        RecyclerView list = countries.findViewById(R.id.item_list);
        lay(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // The title is the destination's label (it printed the destination's id).
        assertEquals("Countries", ((android.widget.TextView) countries.findViewById(R.id.title)).getText().toString());
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.main_container).performClick();
        countries.findViewById(R.id.retry_button).performClick();
        Intent main = nextStarted(15000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The restart comes before the new application's sliders and menu load; they end in main started again. Waited for, so none lands in the next step.
        assertEquals(MainActivity.class.getName(), nextStarted(15000).getComponent().getClassName());
        return main;
    }

    /** The bundled concepts are listed; saving another one stores its key and restarts through the splash. */
    @Test
    public void pickingAConceptRestartsTheApp() throws Exception {
        ConceptsActivity concepts = Robolectric.buildActivity(ConceptsActivity.class).setup().get();
        RecyclerView list = concepts.findViewById(R.id.stores);
        lay(list);
        assertEquals(2, list.getAdapter().getItemCount());
        View save = concepts.findViewById(R.id.save);
        assertFalse(save.isEnabled());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        assertTrue(save.isEnabled());
        save.performClick();
        Intent next = Shadows.shadowOf(concepts).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("concepts", false));
        assertEquals("demo-kw", AppPreferences.getInstance().getConceptKey());
    }

    /** The gateway forwards to the home screen with the application's force-location flag. */
    @Test
    public void gatewayOpensHome() throws Exception {
        bootstrap();
        Activity gateway = Robolectric.buildActivity(GatewayActivity.class).setup().get();
        Intent main = Shadows.shadowOf(gateway).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("home", false));
        assertFalse(main.getBooleanExtra("forceLocation", true));
        assertTrue(gateway.isFinishing());
    }

    /** A site link is kept for the main screen and the app starts through the splash; main opens the cart for it. */
    @Test
    public void deepLinkToTheCartReachesIt() throws Exception {
        bootstrap();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + RuntimeEnvironment.getApplication().getString(R.string.website_url) + "/shoppingcart/"));
        Activity router = Robolectric.buildActivity(RouterActivity.class, link).setup().get();
        Intent splash = nextStarted(2000);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("router", false));
        assertEquals("cart", CampaignPromotionHolder.sDeepLink);
        assertTrue(router.isFinishing());
        MainActivity main = main(new Intent().putExtra("home", true));
        assertEquals("", CampaignPromotionHolder.sDeepLink);
        assertEquals(R.id.nav_cart, main.navController.getCurrentDestination().getId());
    }

    /** The main shell starts on the home graph, lists the server's pages in the drawer, and the drawer's entries open their screens. */
    @Test
    public void mainShellAndDrawer() throws Exception {
        bootstrap();
        app.core.CustomerSession.getInstance().clear(); // a guest: the session outlives an earlier test's sign-in
        MainActivity main = main(new Intent().putExtra("home", true));
        assertEquals(R.id.nav_main, main.navController.getGraph().getId());
        assertNotNull(main.navController.getCurrentDestination());

        View signIn = main.findViewById(R.id.signin);
        assertEquals(View.VISIBLE, signIn.getVisibility());
        signIn.performClick();
        Intent auth = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        assertTrue(auth.getBooleanExtra("sign_in", false));
        main.findViewById(R.id.guest).performClick();
        assertTrue(Shadows.shadowOf(main).getNextStartedActivity().getBooleanExtra("guest", false));
    }

    /** Subscriptions in the drawer stores that mode and restarts through the splash into main on the subscriptions graph; quick order switches back. */
    @Test
    public void drawerSwitchesQuickOrderAndSubscriptions() throws Exception {
        bootstrap();
        // What the language pick and the onboarding store, so the splash goes on to main.
        AppPreferences.getInstance().prefs.edit().putBoolean("Language", true).putBoolean("Onboarding", true).apply();
        MainActivity main = main(new Intent().putExtra("home", true));
        main.findViewById(R.id.subscriptions).performClick();
        assertEquals(2, AppPreferences.getInstance().prefs.getInt("MODE_KEY", 0));
        Intent splash = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(main.isFinishing());
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        Intent next = nextStarted(15000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity subscriptions = main(next);
        assertTrue(subscriptions.isAltMode());
        assertEquals(R.id.nav_subscriptions, subscriptions.navController.getCurrentDestination().getId());
        subscriptions.findViewById(R.id.quick_order).performClick();
        assertEquals(1, AppPreferences.getInstance().prefs.getInt("MODE_KEY", 0));
        assertEquals(SplashActivity.class.getName(), Shadows.shadowOf(subscriptions).getNextStartedActivity().getComponent().getClassName());
    }

    /** Arabic in the drawer's language selector saves it and restarts through the splash. */
    @Test
    public void drawerLanguageRestartsInArabic() throws Exception {
        bootstrap();
        // AppHelper outlives the test's application (BaseApplication makes it once a process): start in English.
        AppHelper.getInstance().saveLanguageSetting("en");
        AppHelper.getInstance().applyLanguage(RuntimeEnvironment.getApplication());
        MainActivity main = main(new Intent().putExtra("home", true));
        main.findViewById(R.id.language_arabic).performClick();
        Intent splash = nextStarted(3000);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("fromChangeLanguage", false));
        assertTrue(AppHelper.getInstance().isArabic());
    }

    /** The drawer's social icons, WhatsApp and share open the concept's links and the share sheet. */
    @Test
    public void drawerOpensSocialLinksWhatsAppAndShare() throws Exception {
        bootstrap();
        MainActivity main = main(new Intent().putExtra("home", true));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_instagram).getVisibility());
        main.findViewById(R.id.iv_instagram).performClick();
        assertEquals(Uri.parse(AppPreferences.getInstance().getConcept().getInstagramLink()), Shadows.shadowOf(main).getNextStartedActivity().getData());
        main.findViewById(R.id.liveChatLayout).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=" + AppPreferences.getInstance().getConcept().getWhatsappNumber(),
                Shadows.shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.ic_share).performClick();
        Intent share = Shadows.shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
    }

    /** Change store opens NavigationActivity on the store picker of nav_graph with the extras of the home's listener. */
    @Test
    public void changeStoreOpensTheStorePicker() throws Exception {
        bootstrap();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("navigation", R.id.selectStoreFragment)
                .putExtra("fromCart", false).putExtra("checkout", false).putExtra("storeId", "");
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        androidx.navigation.NavController controller = androidx.navigation.Navigation.findNavController(nav, R.id.nav_fragment);
        assertEquals(R.id.selectStoreFragment, controller.getCurrentDestination().getId());
        Bundle args = controller.getCurrentBackStackEntry().getArguments();
        assertEquals("", args.getString("storeId"));
        assertFalse(args.getBoolean("checkout"));
        assertTrue(nav.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0) instanceof OrderTypeFragment);
    }

    /** Losing the network shows the offline notice, getting it back shows "restored". */
    @Test
    public void offlineNoticeFollowsTheNetwork() throws Exception {
        bootstrap();
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback cb : Shadows.shadowOf(cm).getNetworkCallbacks()) cb.onLost(cm.getActiveNetwork());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        DialogFragment notice = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("network_connectivity");
        assertTrue(AccountJobsTest.texts(notice.requireView()).contains("No network connection"));
        for (ConnectivityManager.NetworkCallback cb : Shadows.shadowOf(cm).getNetworkCallbacks()) cb.onAvailable(cm.getActiveNetwork());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        notice = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("network_connectivity");
        assertTrue(AccountJobsTest.texts(notice.requireView()).contains("Connection Restored"));
    }

    /** A signed-in customer's session is refreshed at the start (with the app's language) and the app's token still holds after it. */
    @Test
    public void sessionIsRefreshedAtStart() throws Exception {
        String id = AccountJobsTest.signIn("5" + (10000000 + System.nanoTime() % 90000000L), "secret123");
        bootstrap();
        HttpRequest.Builder get = HttpRequest.newBuilder(URI.create(BackendServer.ensureStarted().url() + "customers/" + id));
        ApiConfig.instance.getHeaders().forEach(get::header);
        HttpResponse<String> reply = HttpClient.newHttpClient().send(get.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(reply.body(), 200, reply.statusCode());
        assertEquals(AppHelper.getInstance().getSavedLanguageTag(),
                new JSONObject(reply.body()).getJSONObject("data").getJSONObject("attributes").getString("language"));
        assertTrue(CustomerSession.getInstance().isLoggedIn());
    }
}
