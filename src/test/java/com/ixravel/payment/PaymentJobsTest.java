package com.ixravel.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.PaymentSession;
import com.garvatro.frames.api.CardForm;
import payment.cards.CvvDialogFragment;
import payment.cards.DeleteCardDialogFragment;
import payment.cards.SaveCardDialogFragment;
import payment.cards.SavedCardsDialogFragment;

import app.core.AppPreferences;
import app.core.SessionManager2;
import app.session.AppHandler;

import com.google.gson.Gson;
import com.ixravel.main.MainActivity;
import com.ixravel.payment.views.OrderDialogFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.payment.views.PaymentDialogFragment;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The payment jobs: a signed-in customer's cart at the checkout screen, placed and paid at the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {
    private String token;

    @BeforeClass
    public static void host() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    static JSONObject http(String method, String path, String token, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(BackendServer.ensureStarted().url() + path)).header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (token != null) b.header("Authorization", "Bearer " + token);
        String r = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
        return new JSONObject(r.isEmpty() ? "{}" : r);
    }

    /** What the splash and sign-in store, a pickup store and two Fries in the cart (2 x 7.0). */
    @Before
    public void cart() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "backend", "menu.json")), StandardCharsets.UTF_8));
        // BaseApplication keeps the first test's AppPreferences; this test's application has its own "Cache"
        AppPreferences prefs = new AppPreferences();
        prefs.prefs = app.core.CartCache.preferences;
        AppPreferences.instance = prefs;
        prefs.setConcept(new Concept().parse(data.getJSONObject("concept")));
        prefs.setApplication(new Application().parse(data.getJSONObject("application")));
        String mobile = "5" + (System.nanoTime() % 100000000L);
        JSONObject c = http("POST", "customers", null, "{\"first-name\":\"Sara\",\"mobile\":\"" + mobile + "\",\"email\":\"" + mobile
                + "@example.com\",\"password\":\"secret123\"}").getJSONObject("data");
        token = c.getJSONObject("attributes").getString("token");
        AppHandler.getInstance2().saveToken(token);
        SessionManager2.getInstance().setCustomer(new Gson().fromJson(c.toString(), Customer.class));
        // the loyalty record that the splash loads for a signed-in customer
        Object[] loyalty = new Object[1];
        io.reactivex.Single.create(new app.loyalty.LoyaltyCallback(null, 1)).subscribe(v -> loyalty[0] = v, e -> loyalty[0] = e);
        until("the loyalty record", () -> loyalty[0] != null);
        prefs.setOrderType(OrderType.PICKUP);
        prefs.setOrderStore(Store.parseStore(http("GET", "locations/11", null, null).getJSONObject("data")));
        prefs.setOrderPayment(PaymentType.NONE);
        JSONObject fries = data.getJSONObject("menu").getJSONArray("items").getJSONObject(5).put("attributes", new JSONObject().put("quantity", 2));
        prefs.addToCart(new Gson().fromJson(fries.toString(), MenuItem.class));
    }

    /** Runs the main looper with the real clock until the condition holds. */
    static void until(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("no " + what);
    }

    static <T extends Fragment> T dialog(PaymentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    PaymentActivity checkout() throws InterruptedException {
        PaymentActivity a = Robolectric.buildActivity(PaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("totalPrice", 14.0)).setup().get();
        until("totals", () -> a.total.getText().length() > 0 && a.presenter.getGrossTotal() > 0);
        return a;
    }

    static View tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
        return v;
    }

    /** P1 + P2 + P12: cash with an amount handed over; the order is placed, the confirmation shows and the main screen opens it. */
    @Test
    public void cashOrderIsPlacedAndOpened() throws Exception {
        PaymentActivity a = checkout();
        assertEquals(14.0, a.presenter.getGrossTotal(), 0.001);
        assertTrue(a.hasCash && a.hasCard);
        tap(a.placeOrder);
        assertEquals(PaymentType.NONE, AppPreferences.getInstance().getOrderPayment());

        tap(a.cashCard);
        PaymentDialogFragment cash = dialog(a, PaymentDialogFragment.class);
        assertNotNull(cash);
        TextView amount = cash.getView().findViewById(com.ixravel.R.id.amount);
        amount.setText("10");
        tap(cash.getView().findViewById(com.ixravel.R.id.submit));
        assertEquals(0.0, a.presenter.extraCharge, 0.001);
        amount.setText("20");
        tap(cash.getView().findViewById(com.ixravel.R.id.submit));
        assertEquals(20.0, a.presenter.extraCharge, 0.001);

        tap(a.placeOrder);
        until("the confirmation", () -> dialog(a, OrderDialogFragment.class) != null);
        String id = a.presenter.orderId;
        JSONObject order = http("GET", "orders/" + id, token, null).getJSONObject("data").getJSONObject("attributes");
        assertEquals("cash", order.getString("payment-method"));
        assertEquals(14.0, order.getDouble("total"), 0.001);
        assertTrue(AppPreferences.getInstance().getCartMenuItems().isEmpty());
        until("the main screen", () -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent main = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(id, main.getStringExtra("order_id"));
    }

    /** Card chosen, order placed: the order goes on to its card payment. */
    static void placeCardOrder(PaymentActivity a) throws InterruptedException {
        tap(a.cardCard);
        assertEquals(PaymentType.CARD, AppPreferences.getInstance().getOrderPayment());
        tap(a.placeOrder);
        until("the order", () -> a.presenter.orderId != null);
    }

    static void typeCard(PaymentActivity a, String number) throws InterruptedException {
        until("the card form", () -> dialog(a, PaymentSession.class) != null && dialog(a, PaymentSession.class).getView() != null);
        CardForm form = (CardForm) dialog(a, PaymentSession.class).getView();
        form.getNumber().setText(number);
        form.getExpiry().setText("12/39");
        form.getCvv().setText("123");
        tap(form.getPay());
    }

    static String alertText(PaymentActivity a) {
        AlertDialog d = PaymentActivity.getPaymentAlertDialog(a);
        return d != null && d.isShowing() ? ((TextView) d.findViewById(android.R.id.message)).getText().toString() : null;
    }

    /** P4: a new card is tokenized by the card form and kept on request; unpaid, the app offers cash; paid, the order completes and the card is saved. */
    @Test
    public void newCardUnpaidOffersCashAndPaidCompletesAndSavesTheCard() throws Exception {
        PaymentActivity a = checkout();
        placeCardOrder(a);
        String order = a.presenter.orderId;
        typeCard(a, "4242424242424242");
        until("the save-card offer", () -> dialog(a, SaveCardDialogFragment.class) != null);
        tap(dialog(a, SaveCardDialogFragment.class).getView().findViewById(com.ixravel.R.id.tv_save));
        until("the card failure", () -> alertText(a) != null);
        assertTrue(alertText(a).contains("Pay with Cash"));
        PaymentActivity.getPaymentAlertDialog(a).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PaymentType.CASH, AppPreferences.getInstance().getOrderPayment());
        assertNotNull(dialog(a, PaymentDialogFragment.class));
        assertEquals(0, http("GET", "customers/" + SessionManager2.getInstance().getUserId() + "/cards", token, null).getJSONArray("data").length());

        BackendServer.setPaid(order);
        a.retryPayment(order);
        typeCard(a, "4242424242424242");
        until("the save-card offer", () -> dialog(a, SaveCardDialogFragment.class) != null && dialog(a, SaveCardDialogFragment.class).getView() != null);
        tap(dialog(a, SaveCardDialogFragment.class).getView().findViewById(com.ixravel.R.id.tv_save));
        until("the confirmation", () -> dialog(a, OrderDialogFragment.class) != null);
        assertEquals("4242", http("GET", "customers/" + SessionManager2.getInstance().getUserId() + "/cards", token, null)
                .getJSONArray("data").getJSONObject(0).getJSONObject("attributes").getString("last-4-digits"));
    }

    /** A card saved at the backend (a paid order with save-card) and loaded the way the account screen keeps it. */
    String saveCard() throws Exception {
        JSONObject o = http("POST", "orders", token, "{\"type\":\"pickup\",\"location\":\"11\",\"payment-method\":\"card\",\"items\":[{\"id\":\"104\",\"quantity\":1}]}");
        String id = o.getJSONObject("data").getString("id");
        BackendServer.setPaid(id);
        http("POST", "payments/providers/checkout/authorize", token, "{\"order-id\":\"" + id + "\",\"token\":\"tok_1111_ab\",\"save-card\":true}");
        AppPreferences.getInstance().setCustomerCards(http("GET", "customers/" + SessionManager2.getInstance().getUserId() + "/cards", token, null).getJSONArray("data").toString());
        return id;
    }

    static SavedCardsDialogFragment savedCards(PaymentActivity a) throws InterruptedException {
        until("the saved cards", () -> dialog(a, SavedCardsDialogFragment.class) != null && dialog(a, SavedCardsDialogFragment.class).dialogView != null);
        SavedCardsDialogFragment cards = dialog(a, SavedCardsDialogFragment.class);
        RecyclerView list = cards.dialogView.findViewById(com.ixravel.R.id.rv_cards);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return cards;
    }

    /** P3: a saved card is listed; it pays only with its CVV (an empty one is refused), and unpaid the app's card failure shows. */
    @Test
    public void savedCardPaysWithItsCvv() throws Exception {
        saveCard();
        PaymentActivity a = checkout();
        placeCardOrder(a);
        SavedCardsDialogFragment cards = savedCards(a);
        RecyclerView list = cards.dialogView.findViewById(com.ixravel.R.id.rv_cards);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("1111", ((TextView) row.findViewById(com.ixravel.R.id.tv_number)).getText().toString());
        tap(row.findViewById(com.ixravel.R.id.main));
        tap(cards.proceedView);
        until("the CVV dialog", () -> dialog(a, CvvDialogFragment.class) != null && dialog(a, CvvDialogFragment.class).getView() != null);
        View cvv = dialog(a, CvvDialogFragment.class).getView();
        tap(cvv.findViewById(com.ixravel.R.id.btn_confirm));
        assertTrue(dialog(a, CvvDialogFragment.class).isAdded());
        ((TextView) cvv.findViewById(com.ixravel.R.id.et_cvv)).setText("123");
        tap(cvv.findViewById(com.ixravel.R.id.btn_confirm));
        until("the card failure", () -> alertText(a) != null);
        assertNull(dialog(a, OrderDialogFragment.class));
    }

    /** P5: in the saved cards' edit mode a card is deleted at the backend and leaves the list. */
    @Test
    public void savedCardIsDeleted() throws Exception {
        saveCard();
        PaymentActivity a = checkout();
        placeCardOrder(a);
        SavedCardsDialogFragment cards = savedCards(a);
        tap(cards.editView);
        RecyclerView list = cards.dialogView.findViewById(com.ixravel.R.id.rv_cards);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        tap(list.getChildAt(0).findViewById(com.ixravel.R.id.btn_delete));
        until("the delete dialog", () -> dialog(a, DeleteCardDialogFragment.class) != null && dialog(a, DeleteCardDialogFragment.class).getView() != null);
        tap(dialog(a, DeleteCardDialogFragment.class).getView().findViewById(com.ixravel.R.id.tv_delete));
        until("the card gone", () -> cards.adapter.getItemCount() == 0);
        assertEquals(0, http("GET", "customers/" + SessionManager2.getInstance().getUserId() + "/cards", token, null).getJSONArray("data").length());
        assertTrue(AppPreferences.getInstance().getCustomerCards().isEmpty());
    }
}
