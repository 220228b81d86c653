/*
 * Drives one order through the real screens against the backend stub: splash and home, an item
 * opened and added, the cart, a guest sign-in with the SMS code, pickup at store 11, the
 * promised-time dialog, an upsell item, cash payment, and the placed order's screen. Each step
 * acts on views or presenters, then polls with until, which fails with a dump of the current
 * activity, fragment and visible texts when a condition never holds. next consumes the started
 * intent and builds its activity, so each screen change must be awaited before calling it.
 */
package com.ixravel.whole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.core.CartCache;
import app.core.CustomerSession;
import com.ixravel.R;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.auth.views.GuestFragment;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.MenuHomeTest;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.payment.views.OrderDialogFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.payment.views.PaymentDialogFragment;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The whole app: an item opened on the home, added, the cart opened from the toolbar, a guest signs in, a branch, cash, the order placed and shown. */
@RunWith(RobolectricTestRunner.class)
public class OrderFromHomeTest {

    @BeforeClass
    public static void host() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    static void until(String what, BooleanSupplier done, Activity on) throws InterruptedException {
        // At most 200 rounds of MenuHomeTest.run(50); unlike CartSetup.until, a condition still
        // false afterwards fails the test, naming what was awaited.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) MenuHomeTest.run(50);
        assertTrue("no " + what + " on " + screen(on), done.getAsBoolean());
    }

    /** The fragment shown in MainActivity's nav host, or the dialog on top of it. */
    static Fragment shown(FragmentActivity a) {
        Fragment host = a.getSupportFragmentManager().getPrimaryNavigationFragment();
        // A shown dialog wins over the nav destination: the first added DialogFragment is
        // returned, else the nav host's primary child, or null with no nav host.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof DialogFragment && f.isAdded()) return f;
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static String screen(Activity a) {
        Fragment f = a instanceof FragmentActivity ? shown((FragmentActivity) a) : null;
        // Gives, e.g., MainActivity/CartFragment followed by the window's texts, used only in
        // failure messages.
        return a.getClass().getSimpleName() + (f == null ? "" : "/" + f.getClass().getSimpleName()) + ": " + MenuHomeTest.texts(a.getWindow().getDecorView());
    }

    static <T extends Activity> T next(Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so a second call would see the
        // following one; with no intent, getComponent throws instead of the assertion failing.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void anItemFromTheHomeIsOrderedForCash() throws Exception {
        // Starts logged out, so placing the order below leads to AuthActivity and the guest flow.
        CustomerSession.getInstance().clear();
        MenuHomeTest.splash();
        MainActivity home = MenuHomeTest.main();
        // The home lists the menu's items once the menu is downloaded and stored.
        View menu = MenuHomeTest.menu(home).requireView();
        until("the menu's items", () -> menu.findViewById(R.id.menu_items_recycler_view) != null
                && ((ViewGroup) menu.findViewById(R.id.menu_items_recycler_view)).getChildCount() > 0, home);
        ((ViewGroup) menu.findViewById(R.id.menu_items_recycler_view)).getChildAt(0).findViewById(R.id.contentLayout).performClick();
        // The item is read from the app's database once its screen is open: its sizes show and its button listens then.
        until("the item", () -> home.findViewById(R.id.add) != null && home.findViewById(R.id.add).hasOnClickListeners()
                && home.findViewById(R.id.size_two).isShown(), home);
        // The Double size (28.00) goes with the item to the payment screen and the order.
        home.findViewById(R.id.size_two).performClick();
        home.findViewById(R.id.add).performClick();
        // The cart must hold exactly one before the cart screen is opened.
        until("the item in the cart", () -> CartCache.getCartQuantity() == 1, home);

        home.findViewById(R.id.cart).performClick();
        // Waits for place order to be enabled so its click is not lost.
        until("the cart", () -> shown(home) instanceof CartFragment && home.findViewById(R.id.place_order).isEnabled(), home);
        home.findViewById(R.id.place_order).performClick();
        // Gives the click time to start the next screen before next reads the intent.
        MenuHomeTest.run(1000);

        // A guest checks out: name and number, then the code the backend sent.
        AuthActivity auth = next(AuthActivity.class);
        ((TextView) auth.findViewById(R.id.first_name)).setText("Omar Saleh");
        ((TextView) auth.findViewById(R.id.phone_number)).setText("501239901");
        auth.findViewById(R.id.guest).performClick();
        // The guest screen is taken as the first child of the auth nav host.
        GuestFragment guest = (GuestFragment) auth.getSupportFragmentManager().findFragmentById(R.id.nav_activity_auth).getChildFragmentManager().getFragments().get(0);
        until("the code dialog", () -> guest.getCodeDialog() != null && guest.getCodeDialog().isAdded(), auth);
        // The code is looked up for the same number typed above, so the two must stay in step.
        guest.getCodeDialog().setCode(BackendServer.smsCode("501239901"));
        guest.getCodeDialog().requireView().findViewById(R.id.sendConfirm).performClick();
        // Waits for both the logged-in session and the auth screen closing, after which the home
        // is started again.
        until("the guest session", () -> CustomerSession.getInstance().isLoggedIn() && auth.isFinishing(), auth);
        // The home opens again; from its cart, checkout asks for the order type.
        MainActivity main = next(MainActivity.class);
        until("the home", () -> main.findViewById(R.id.cart) != null, main);
        main.findViewById(R.id.cart).performClick();
        until("the cart", () -> shown(main) instanceof CartFragment && main.findViewById(R.id.place_order).isEnabled(), main);
        main.findViewById(R.id.place_order).performClick();
        // Placing the order as a logged-in customer leads to the order type screen.
        until("the order type screen", () -> shown(main) instanceof OrderTypeFragment, main);
        // Pickup is chosen (a type left from an earlier order may be set), then the branch a row would pick.
        main.findViewById(R.id.order_type_pickup).performClick();
        // The branches are listed once the backend answers; the row is picked from that list.
        until("the branches", () -> ((RecyclerView) main.findViewById(R.id.store_list)).getAdapter() != null
                && ((RecyclerView) main.findViewById(R.id.store_list)).getAdapter().getItemCount() > 0, main);
        // The store record is fetched straight from the backend; the \A delimiter reads the whole
        // reply as one token.
        JSONObject store = new JSONObject(new java.util.Scanner(new java.net.URL(BackendServer.ensureStarted().url() + "locations/11").openStream()).useDelimiter("\\A").next());
        ((OrderTypeFragment) shown(main)).selectStore(0, Store.parseStore(store.getJSONObject("data")), false);
        // Choosing the branch returns to the cart, whose place order now goes on to the promised
        // time.
        until("the cart again", () -> shown(main) instanceof CartFragment, main);
        main.findViewById(R.id.place_order).performClick();
        until("the promised time", () -> shown(main) instanceof DialogFragment, main);
        // The dialog on top is the promised time; confirming it moves to the upsell screen.
        shown(main).requireView().findViewById(R.id.confirm_button).performClick();
        // The upsell screen offers more: one Cola (5.00) is added; its button goes on to the payment screen.
        until("the upsell screen", () -> shown(main) instanceof com.ixravel.upsell.UpsellFragment, main);
        // The offers are fetched once the screen is open; their rows show when they arrive.
        until("the offers", () -> ((RecyclerView) main.findViewById(R.id.upsell_list)).getAdapter() != null, main);
        ((com.ixravel.upsell.UpsellFragment) shown(main)).upsellPresenter.changeQuantity(0, true);
        // changeQuantity(0, true) above raised the first offer by one; this button goes on from
        // the upsell screen.
        main.findViewById(R.id.place_order).performClick();
        // peekNextStartedActivity leaves the intent queued, so next can still take it.
        until("the payment screen", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, main);

        PaymentActivity pay = next(PaymentActivity.class);
        // A gross total above zero shows the payment screen has loaded its totals.
        until("the totals", () -> pay.presenter.getGrossTotal() > 0, pay);
        pay.cashCard.performClick();
        MenuHomeTest.run(300);
        // Clicking cash opens a dialog on top, which shown returns.
        PaymentDialogFragment cash = (PaymentDialogFragment) shown(pay);
        ((TextView) cash.requireView().findViewById(R.id.amount)).setText("50");
        cash.requireView().findViewById(R.id.submit).performClick();
        MenuHomeTest.run(300);
        pay.placeOrder.performClick();
        until("the confirmation", () -> shown(pay) instanceof OrderDialogFragment, pay);
        // After the confirmation dialog the main screen is started again, which next then builds.
        until("the main screen", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, pay);
        MainActivity after = next(MainActivity.class);
        // The main screen opens the placed order as the backend keeps it: the branch, cash, the total with the Cola once.
        until("the order", () -> shown(after) instanceof com.ixravel.history.views.OrderFragment
                && MenuHomeTest.texts(after.getWindow().getDecorView()).contains("Pay on receipt"), after);
        String order = MenuHomeTest.texts(after.getWindow().getDecorView());
        // 33.00 is the Double size's 28.00 plus one 5.00 Cola; equal first and last index of Cola
        // x1, together with contains, means it appears exactly once.
        assertTrue(order, order.contains("Olaya Branch|") && order.contains("|Cash|") && order.contains("\u200fSAR \u200e33.00|")
                && order.indexOf("Cola x1") == order.lastIndexOf("Cola x1") && order.contains("Cola x1"));
        // The toolbar shows the placed order's number.
        assertTrue(order, java.util.regex.Pattern.compile("ORDER #\\d+\\|").matcher(order).find());
        // Placing the order leaves the cart empty.
        assertEquals(0, CartCache.getCartQuantity());
    }
}
