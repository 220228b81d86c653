/*
 * Runs the checkout flows of PaymentActivity end to end under Robolectric, against the backend
 * replacement that BackendServer serves. Before each test, a fresh customer is signed up over
 * HTTP, its loyalty record is loaded, and AppPreferences is filled with the concept, the
 * application, a pickup store and two Fries. Tests open the checkout, pick methods and place
 * orders, then check both the screen (dialogs, alerts, toasts, started activities) and the
 * backend's record, read back through http(). Gateways are switched by rewriting the stored
 * application record. Static paid flags on BackendServer, PaymentSheet and TapCheckout model what
 * providers answer, and tests reset the shared flags in finally blocks.
 */
package com.ixravel.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.PaymentSession;
import com.beldedor.android.sdk.PaymentSheet;
import com.ixravel.checkout.CheckoutActivity;
import com.ixravel.mukafaa_otp.MukafaaOTPActivity;
import com.ixravel.payment.views.BeldedorActivity;
import com.ixravel.stub.gateways.TapCheckout;
import com.peldalio.sdk.android.googlePay.GooglePayLauncher;
import com.peldalio.sdk.android.googlePay.GooglePayResultCallback;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import com.garvatro.frames.api.CardForm;
import payment.cards.CvvDialogFragment;
import payment.cards.DeleteCardDialogFragment;
import payment.cards.SaveCardDialogFragment;
import payment.cards.SavedCardsDialogFragment;

import app.core.AppPreferences;
import app.core.CustomerSession;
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
    /**
     * The bearer token from this test's sign-up; http() sends it for calls that need the customer.
     */
    private String token;

    /**
     * Runs once per class; http() calls ensureStarted again each time to get the server's URL.
     */
    @BeforeClass
    public static void host() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    /**
     * Builds a JSON request to the server's URL plus the path, with an empty body when none is
     * given. The Authorization header is added only for a non-null token. A new client is made per
     * call.
     */
    static JSONObject http(String method, String path, String token, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(BackendServer.ensureStarted().url() + path)).header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (token != null) b.header("Authorization", "Bearer " + token);
        String r = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
        // An empty response body is read as {}, so callers always get an object; a body that is
        // not JSON throws JSONException.
        return new JSONObject(r.isEmpty() ? "{}" : r);
    }

    /** What the splash and sign-in store, a pickup store and two Fries in the cart (2 x 7.0). */
    @Before
    public void cart() throws Exception {
        // menu.json is read from the working directory, the same data the backend replacement
        // serves.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "backend", "menu.json")), StandardCharsets.UTF_8));
        // BaseApplication keeps the first test's AppPreferences; this test's application has its own "Cache"
        AppPreferences prefs = new AppPreferences();
        prefs.prefs = app.core.CartCache.preferences;
        // Installed as the singleton, so every AppPreferences.getInstance() in the app and in
        // these tests reads this object.
        AppPreferences.instance = prefs;
        prefs.setConcept(new Concept().parse(data.getJSONObject("concept")));
        prefs.setApplication(new Application().parse(data.getJSONObject("application")));
        // Unique per run: "5" followed by eight digits, because 10000000 plus a remainder below
        // 90000000 stays between 10000000 and 99999999 for a non-negative nanoTime.
        String mobile = "5" + (10000000 + System.nanoTime() % 90000000L);
        JSONObject c = http("POST", "customers", null, "{\"first-name\":\"Sara\",\"mobile\":\"" + mobile + "\",\"email\":\"" + mobile
                + "@example.com\",\"password\":\"secret123\"}").getJSONObject("data");
        // The backend returns the token inside the new customer's attributes.
        token = c.getJSONObject("attributes").getString("token");
        AppHandler.getInstance2().saveToken(token);
        CustomerSession.getInstance().setCustomer(new Gson().fromJson(c.toString(), Customer.class));
        // the loyalty record that the splash loads for a signed-in customer
        Object[] loyalty = new Object[1];
        // Either outcome, value or error, fills the slot, so the wait ends either way; the value
        // itself is not checked.
        io.reactivex.Single.create(new app.loyalty.LoyaltyCallback(null, 1)).subscribe(v -> loyalty[0] = v, e -> loyalty[0] = e);
        until("the loyalty record", () -> loyalty[0] != null);
        prefs.setOrderType(OrderType.PICKUP);
        prefs.setOrderStore(Store.parseStore(http("GET", "locations/11", null, null).getJSONObject("data")));
        // No payment method is chosen yet, so each test picks its own.
        prefs.setOrderPayment(PaymentType.NONE);
        // The menu item at index 5, with its whole attributes object replaced by one that holds
        // only quantity 2.
        JSONObject fries = data.getJSONObject("menu").getJSONArray("items").getJSONObject(5).put("attributes", new JSONObject().put("quantity", 2));
        prefs.addToCart(new Gson().fromJson(fries.toString(), MenuItem.class));
    }

    /** Runs the main looper with the real clock until the condition holds. */
    static void until(String what, BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds, each running the main-looper tasks due within 50 ms and sleeping 50 ms
        // of real time, which is at least 20 s in all. The condition is checked after each round's
        // idle, and the method throws AssertionError naming what never happened.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("no " + what);
    }

    /**
     * Searches only the activity's top-level fragments and returns the first instance of the
     * class, or null when there is none.
     */
    static <T extends Fragment> T dialog(PaymentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    /**
     * Kept so a test can drive the lifecycle later, as the sheet test does with pause and resume;
     * checkout() sets it.
     */
    ActivityController<PaymentActivity> screen;

    /**
     * The 14.0 extra matches the cart from setup (2 × 7.00).
     */
    PaymentActivity checkout() throws InterruptedException {
        screen = Robolectric.buildActivity(PaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("totalPrice", 14.0)).setup();
        PaymentActivity a = screen.get();
        // Pricing finishes asynchronously, so the wait is for both the total's text and a positive
        // gross total; otherwise a test could read zeros.
        until("totals", () -> a.total.getText().length() > 0 && a.presenter.getGrossTotal() > 0);
        return a;
    }

    /** 2.00 of bank points redeemed by OTP at the checkout and handed back to it; the provider's transaction id. */
    static String redeemTwoOfBankPoints(PaymentActivity a) throws Exception {
        // The number must be typed before the OTP is requested. The OTP screen that the checkout
        // starts for a result is built from that same intent.
        tap(a.cardMukafaaContainer);
        String number = "5" + (10000000 + System.nanoTime() % 90000000L);
        a.phoneNumber.setText(number);
        tap(a.requestOTP);
        Intent started = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        MukafaaOTPActivity otp = Robolectric.buildActivity(MukafaaOTPActivity.class, started).setup().get();
        // The code exists at the backend only once it is sent, and the loading dialog must close
        // before submitting.
        until("the OTP", () -> BackendServer.smsCode(number) != null && !otp.loadingDialog.isShowing());
        // Marked as paid at the provider before submitting; without this the points are refused.
        BackendServer.setPointsPaid(number);
        ((TextView) otp.findViewById(com.ixravel.R.id.otp)).setText(BackendServer.smsCode(number));
        ((TextView) otp.findViewById(com.ixravel.R.id.amount)).setText("2");
        tap(otp.findViewById(com.ixravel.R.id.submit));
        until("the points redeemed", otp::isFinishing);
        // The id is read once the OTP screen has finished, before its result is handed back.
        String transaction = AppPreferences.getInstance().getMukafaaTransactionId();
        Shadows.shadowOf(a).receiveResult(started, android.app.Activity.RESULT_OK, Shadows.shadowOf(otp).getResultIntent());
        // 14.00 less the 2 typed gives 12.00 once the checkout has taken the result.
        until("the total less the bank points", () -> Math.abs(a.presenter.getGrossTotal() - 12.0) < 0.001);
        return transaction;
    }

    /**
     * Clicks, then runs only the main-looper tasks already due, without moving the clock on;
     * returns the view.
     */
    static View tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
        return v;
    }

    /** The checkout lists the cart's lines (name and quantity, price) and their count. */
    @Test
    public void checkoutListsTheCartsLines() throws Exception {
        PaymentActivity a = checkout();
        RecyclerView list = a.menuItemsRecyclerView;
        // Measured and laid out so that the list creates its row views.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // One row, since the cart holds a single line of quantity 2; its price is 2 × 7.00 =
        // 14.00.
        assertEquals(1, list.getChildCount());
        assertEquals("Fries x2", ((TextView) list.getChildAt(0).findViewById(com.ixravel.R.id.name)).getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(com.ixravel.R.id.price)).getText().toString().endsWith("14.00"));
        assertEquals("2", a.itemsQuantityLabel.getText().toString());
    }

    /** Cash with an amount handed over; the order is placed, the confirmation shows and the main screen opens it. */
    @Test
    public void cashOrderIsPlacedAndOpened() throws Exception {
        PaymentActivity a = checkout();
        assertEquals(14.0, a.presenter.getGrossTotal(), 0.001);
        assertTrue(a.hasCash && a.hasCard);
        // Placing with no method chosen leaves the payment type NONE.
        tap(a.placeOrder);
        assertEquals(PaymentType.NONE, AppPreferences.getInstance().getOrderPayment());

        tap(a.cashCard);
        PaymentDialogFragment cash = dialog(a, PaymentDialogFragment.class);
        assertNotNull(cash);
        TextView amount = cash.getView().findViewById(com.ixravel.R.id.amount);
        // 10 is less than the 14.00 total, so extraCharge stays 0.0; 20 covers it and is kept as
        // 20.0.
        amount.setText("10");
        tap(cash.getView().findViewById(com.ixravel.R.id.submit));
        assertEquals(0.0, a.presenter.extraCharge, 0.001);
        amount.setText("20");
        tap(cash.getView().findViewById(com.ixravel.R.id.submit));
        assertEquals(20.0, a.presenter.extraCharge, 0.001);

        tap(a.placeOrder);
        until("the confirmation", () -> dialog(a, OrderDialogFragment.class) != null);
        String id = a.presenter.orderId;
        // The order is read back from the backend with the customer's token.
        JSONObject order = http("GET", "orders/" + id, token, null).getJSONObject("data").getJSONObject("attributes");
        assertEquals("cash", order.getString("payment-method"));
        // The total is still 14.00; the 20 handed over does not change it.
        assertEquals(14.0, order.getDouble("total"), 0.001);
        assertTrue(AppPreferences.getInstance().getCartMenuItems().isEmpty());
        // The main screen is started after the confirmation, so the wait is for a started activity
        // before it is taken.
        until("the main screen", () -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent main = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(id, main.getStringExtra("order_id"));
    }

    /** Card chosen, order placed: the order goes on to its card payment. */
    static void placeCardOrder(PaymentActivity a) throws InterruptedException {
        // Choosing the card stores CARD in AppPreferences at once, before anything is placed.
        tap(a.cardCard);
        assertEquals(PaymentType.CARD, AppPreferences.getInstance().getOrderPayment());
        tap(a.placeOrder);
        // The order id is set once the backend has created the order.
        until("the order", () -> a.presenter.orderId != null);
    }

    static void typeCard(PaymentActivity a, String number) throws InterruptedException {
        // The card form is a dialog fragment whose view is the SDK's CardForm; it is waited for
        // until that view exists.
        until("the card form", () -> dialog(a, PaymentSession.class) != null && dialog(a, PaymentSession.class).getView() != null);
        CardForm form = (CardForm) dialog(a, PaymentSession.class).getView();
        form.getNumber().setText(number);
        form.getExpiry().setText("12/39");
        form.getCvv().setText("123");
        tap(form.getPay());
    }

    static String alertText(PaymentActivity a) {
        // Returns the message only while the alert is showing, and null otherwise, so until() can
        // poll it.
        AlertDialog d = PaymentActivity.getPaymentAlertDialog(a);
        return d != null && d.isShowing() ? ((TextView) d.findViewById(android.R.id.message)).getText().toString() : null;
    }

    /** A new card is tokenized by the card form and kept on request; unpaid, the app offers cash; paid, the order completes and the card is saved. */
    @Test
    public void newCardUnpaidOffersCashAndPaidCompletesAndSavesTheCard() throws Exception {
        PaymentActivity a = checkout();
        placeCardOrder(a);
        String order = a.presenter.orderId;
        typeCard(a, "4242424242424242");
        until("the save-card offer", () -> dialog(a, SaveCardDialogFragment.class) != null);
        tap(dialog(a, SaveCardDialogFragment.class).getView().findViewById(com.ixravel.R.id.tv_save));
        // The backend has not marked this order paid, so after the card is tokenized and the save
        // is accepted, the payment fails with the cash offer.
        until("the card failure", () -> alertText(a) != null);
        assertTrue(alertText(a).contains("Pay with Cash"));
        // Accepting the offer switches the method to CASH and opens the cash dialog.
        PaymentActivity.getPaymentAlertDialog(a).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PaymentType.CASH, AppPreferences.getInstance().getOrderPayment());
        assertNotNull(dialog(a, PaymentDialogFragment.class));
        // No card is kept at the backend for an unpaid payment.
        assertEquals(0, http("GET", "customers/" + CustomerSession.getInstance().getUserId() + "/cards", token, null).getJSONArray("data").length());

        // Marked paid, then retried on the same order; the card is typed and saved again.
        BackendServer.setPaid(order);
        a.retryPayment(order);
        typeCard(a, "4242424242424242");
        until("the save-card offer", () -> dialog(a, SaveCardDialogFragment.class) != null && dialog(a, SaveCardDialogFragment.class).getView() != null);
        tap(dialog(a, SaveCardDialogFragment.class).getView().findViewById(com.ixravel.R.id.tv_save));
        until("the confirmation", () -> dialog(a, OrderDialogFragment.class) != null);
        // The saved card's last four digits come from the typed number.
        assertEquals("4242", http("GET", "customers/" + CustomerSession.getInstance().getUserId() + "/cards", token, null)
                .getJSONArray("data").getJSONObject(0).getJSONObject("attributes").getString("last-4-digits"));
    }

    /** A card saved at the backend (a paid order with save-card) and loaded the way the account screen keeps it. */
    String saveCard() throws Exception {
        // A card order for item 104 is created over HTTP, marked paid, then authorized with
        // save-card set, so the backend keeps the card.
        JSONObject o = http("POST", "orders", token, "{\"type\":\"pickup\",\"location\":\"11\",\"payment-method\":\"card\",\"items\":[{\"id\":\"104\",\"quantity\":1}]}");
        String id = o.getJSONObject("data").getString("id");
        BackendServer.setPaid(id);
        http("POST", "payments/providers/checkout/authorize", token, "{\"order-id\":\"" + id + "\",\"token\":\"tok_1111_ab\",\"save-card\":true}");
        // The cards list is stored as a JSON string in AppPreferences, where the saved cards
        // dialog reads it.
        AppPreferences.getInstance().setCustomerCards(http("GET", "customers/" + CustomerSession.getInstance().getUserId() + "/cards", token, null).getJSONArray("data").toString());
        return id;
    }

    static SavedCardsDialogFragment savedCards(PaymentActivity a) throws InterruptedException {
        // The dialog's view is waited for, then its list is laid out so that card rows exist.
        until("the saved cards", () -> dialog(a, SavedCardsDialogFragment.class) != null && dialog(a, SavedCardsDialogFragment.class).dialogView != null);
        SavedCardsDialogFragment cards = dialog(a, SavedCardsDialogFragment.class);
        RecyclerView list = cards.dialogView.findViewById(com.ixravel.R.id.rv_cards);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return cards;
    }

    /** A saved card is listed; it pays only with its CVV (an empty one is refused), and unpaid the app's card failure shows. */
    @Test
    public void savedCardPaysWithItsCvv() throws Exception {
        saveCard();
        PaymentActivity a = checkout();
        placeCardOrder(a);
        SavedCardsDialogFragment cards = savedCards(a);
        RecyclerView list = cards.dialogView.findViewById(com.ixravel.R.id.rv_cards);
        // Exactly the one card made by saveCard(); its row shows 1111.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("1111", ((TextView) row.findViewById(com.ixravel.R.id.tv_number)).getText().toString());
        // Selecting the row and proceeding asks for the CVV in its own dialog.
        tap(row.findViewById(com.ixravel.R.id.main));
        tap(cards.proceedView);
        until("the CVV dialog", () -> dialog(a, CvvDialogFragment.class) != null && dialog(a, CvvDialogFragment.class).getView() != null);
        View cvv = dialog(a, CvvDialogFragment.class).getView();
        tap(cvv.findViewById(com.ixravel.R.id.btn_confirm));
        // Confirming with an empty CVV leaves the dialog open.
        assertTrue(dialog(a, CvvDialogFragment.class).isAdded());
        ((TextView) cvv.findViewById(com.ixravel.R.id.et_cvv)).setText("123");
        tap(cvv.findViewById(com.ixravel.R.id.btn_confirm));
        // This order is not marked paid, so even with a CVV the card failure shows and no
        // confirmation does.
        until("the card failure", () -> alertText(a) != null);
        assertNull(dialog(a, OrderDialogFragment.class));
    }

    /** In the saved cards' edit mode a card is deleted at the backend and leaves the list. */
    @Test
    public void savedCardIsDeleted() throws Exception {
        saveCard();
        PaymentActivity a = checkout();
        placeCardOrder(a);
        SavedCardsDialogFragment cards = savedCards(a);
        // Edit mode changes the rows, so the list is laid out again before its delete button is
        // read.
        tap(cards.editView);
        RecyclerView list = cards.dialogView.findViewById(com.ixravel.R.id.rv_cards);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        tap(list.getChildAt(0).findViewById(com.ixravel.R.id.btn_delete));
        until("the delete dialog", () -> dialog(a, DeleteCardDialogFragment.class) != null && dialog(a, DeleteCardDialogFragment.class).getView() != null);
        tap(dialog(a, DeleteCardDialogFragment.class).getView().findViewById(com.ixravel.R.id.tv_delete));
        // The card leaves the adapter once the backend has deleted it.
        until("the card gone", () -> cards.adapter.getItemCount() == 0);
        assertEquals(0, http("GET", "customers/" + CustomerSession.getInstance().getUserId() + "/cards", token, null).getJSONArray("data").length());
        // The stored cards in AppPreferences are emptied too, not only the backend's list.
        assertTrue(AppPreferences.getInstance().getCustomerCards().isEmpty());
    }

    /** The application's card gateway, as the splash stores the application record. */
    static void gateway(String name) {
        // Read, changed and written back, so a checkout opened afterwards sees the gateway; it
        // must be called before checkout().
        com.ixravel.solosdk.api.models.objects.Application app = AppPreferences.getInstance().getApplication();
        app.getAttributes().setPaymentGateway(name);
        AppPreferences.getInstance().setApplication(app);
    }

    /** Starts the activity the payment screen launched for a result, and hands its result back. */
    static Activity runForResult(PaymentActivity a, Intent started) throws InterruptedException {
        // The launched activity is built from the intent itself, runs until it finishes on its
        // own, and its result code and intent are passed back to the payment screen.
        Activity sheet = Robolectric.buildActivity(classOf(started), started).setup().get();
        until("the sheet's result", sheet::isFinishing);
        ShadowActivity shadow = Shadows.shadowOf(sheet);
        Shadows.shadowOf(a).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        ShadowLooper.idleMainLooper();
        return sheet;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent i) {
        try {
            // A class missing from the classpath becomes an AssertionError, so the test fails
            // instead of throwing a checked exception.
            return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The beldedor sheet answers unpaid and the screen offers cash on return; paid, the order is read back paid and completes. */
    @Test
    public void beldedorSheetUnpaidThenPaid() throws Exception {
        gateway("beldedor");
        PaymentActivity a = checkout();
        placeCardOrder(a);
        until("the sheet", () -> Shadows.shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent started = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        // The sheet started is the gateway's activity, and it carries the order's id.
        assertEquals(BeldedorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(a.presenter.orderId, started.getStringExtra("order_id"));
        // By default the sheet answers unpaid.
        runForResult(a, started);
        // The failure shows only after the screen is paused and resumed, as it would be on
        // returning from the sheet.
        screen.pause().resume();
        until("the card failure", () -> alertText(a) != null);

        // The backend and the sheet are both set to paid before the retry.
        BackendServer.setPaid(a.presenter.orderId);
        PaymentSheet.setPaid(true);
        try {
            a.retryPayment(a.presenter.orderId);
            until("the sheet", () -> Shadows.shadowOf(a).peekNextStartedActivityForResult() != null);
            runForResult(a, Shadows.shadowOf(a).getNextStartedActivityForResult().intent);
            until("the confirmation", () -> dialog(a, OrderDialogFragment.class) != null);
        } finally {
            // The sheet's paid flag is static, so it is reset here even if the test fails.
            PaymentSheet.setPaid(false);
        }
    }

    /** The sheet is asked for the whole amount in cents: 19.99 is 1999 (19.99 * 100 is 1998.99... in binary). */
    @Test
    public void beldedorSheetIsAskedForTheWholeAmount() {
        Intent sheet = new Intent(RuntimeEnvironment.getApplication(), BeldedorActivity.class).putExtra("order_id", "1")
                .putExtra("order_amount", 19.99).putExtra("menu_items", "[]").putExtra("api_key", "key");
        // 19.99 × 100 in binary is just under 1999, so plain truncation would give 1998; 1999 is
        // expected.
        assertEquals(1999, Robolectric.buildActivity(BeldedorActivity.class, sheet).setup().get().getAmountInCents());
    }

    /** The payment SDK's intent, opened by the server for the order, is launched from the payment screen; its unpaid result is the card failure. */
    @Test
    public void peldalioIntentIsLaunchedAndItsResultHandled() throws Exception {
        gateway("peldalio");
        PaymentActivity a = checkout();
        placeCardOrder(a);
        // With this gateway, placing the order launches the SDK's payment screen for a result.
        until("the SDK screen", () -> Shadows.shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent started = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(com.peldalio.sdk.android.payment.PaymentActivity.class.getName(), started.getComponent().getClassName());
        JSONObject order = http("GET", "orders/" + a.presenter.orderId + "?include=payments", token, null);
        String paymentId = null;
        // The payment id is taken from the "included" entries of type payments; with several, the
        // last one wins.
        for (int i = 0; i < order.getJSONArray("included").length(); i++)
            if ("payments".equals(order.getJSONArray("included").getJSONObject(i).getString("type"))) paymentId = order.getJSONArray("included").getJSONObject(i).getString("id");
        // The SDK screen is launched with that backend payment's id as its INTENT_ID.
        assertEquals(paymentId, started.getStringExtra("INTENT_ID"));
        Activity sdk = Robolectric.buildActivity(classOf(started), started).setup().get();
        ShadowLooper.idleMainLooper();
        android.webkit.WebView web = webView(sdk.getWindow().getDecorView());
        // Reporting a page start on the last loaded URL with "&status=done" added makes the SDK
        // screen finish with its result.
        Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, Shadows.shadowOf(web).getLastLoadedUrl() + "&status=done", null);
        until("the SDK's result", sdk::isFinishing);
        Shadows.shadowOf(a).receiveResult(started, Shadows.shadowOf(sdk).getResultCode(), Shadows.shadowOf(sdk).getResultIntent());
        // The backend has not marked the order paid, so the forwarded result ends in the card
        // failure.
        until("the card failure", () -> alertText(a) != null);
    }

    /**
     * Depth-first search of the view tree; returns the first WebView found, or null when there is
     * none.
     */
    static android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = webView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }

    /** Google Pay through the SDK's launcher on the payment screen: no wallet is ready, and a payment asked for ends in its error. */
    @Test
    public void googlePayIsNotReadyAndEndsUnpaid() throws Throwable {
        PaymentActivity a = checkout();
        Object[] result = new Object[1];
        // Each callback stores its outcome in the same slot, so the assertion can tell which one
        // fired.
        GooglePayLauncher pay = new GooglePayLauncher(a, new GooglePayResultCallback() {
            @Override public void onResult(com.peldalio.sdk.android.model.IntentDetails r) { result[0] = r; }
            @Override public void onResult(com.peldalio.sdk.android.model.receipt.NativePayReceipt r) { result[0] = r; }
            @Override public void onError(Throwable t) { result[0] = t; }
            @Override public void onCancel() { result[0] = "cancel"; }
        });
        // The suspend isReady is called from Java through runBlocking; the runtime has no wallet,
        // so it answers false.
        assertFalse(kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, c) -> pay.isReady(c)));
        pay.presentForPaymentIntent("intent-1", "SAR", "SA", 14.0, "peldalio", "merchant", "m-1", "Demo Kitchen");
        // The error is expected synchronously, since the slot is checked without pumping the
        // looper.
        assertTrue(result[0] instanceof Throwable);
    }

    /** Tap declines and the screen offers cash; a captured charge is verified with the server and, paid there, completes the order. */
    @Test
    public void tapChargeDeclinedThenCapturedAndVerified() throws Exception {
        gateway("tap");
        PaymentActivity a = checkout();
        placeCardOrder(a);
        // With the stub not paid, the charge is declined as soon as the order is placed.
        until("the card failure", () -> alertText(a) != null);
        BackendServer.setPaid(a.presenter.orderId);
        TapCheckout.setPaid(true);
        try {
            a.retryPayment(a.presenter.orderId);
            until("the confirmation", () -> dialog(a, OrderDialogFragment.class) != null);
        } finally {
            // The static stub flag is reset even on failure, so later tests see a declined charge.
            TapCheckout.setPaid(false);
        }
    }

    /** A captured tap charge that the server does not verify as paid is the card failure, not a success. */
    @Test
    public void tapChargeCapturedButNotVerifiedIsTheCardFailure() throws Exception {
        gateway("tap");
        PaymentActivity a = checkout();
        // The charge reports captured, but the backend has not marked the order paid, so the
        // server's check fails it.
        TapCheckout.setPaid(true);
        try {
            placeCardOrder(a);
            until("the card failure", () -> alertText(a) != null);
        } finally {
            TapCheckout.setPaid(false);
        }
        // Checked after the finally block; a confirmation here would mean the capture alone had
        // completed the order.
        assertNull(dialog(a, OrderDialogFragment.class));
    }

    /** The bank points need a number; the OTP sent to it is checked, the points are redeemed once the provider says so, and they lower the total. */
    @Test
    public void bankPointsByOtpPayPartOfTheTotal() throws Exception {
        PaymentActivity a = checkout();
        tap(a.cardMukafaaContainer);
        // Opening bank points shows the number entry and hides the place-order button until the
        // points are settled.
        assertEquals(View.VISIBLE, a.mukafaaNumbers.getVisibility());
        assertEquals(View.GONE, a.placeOrder.getVisibility());
        tap(a.requestOTP);
        // Without a number, requesting the OTP starts nothing.
        assertNull(Shadows.shadowOf(a).peekNextStartedActivityForResult());
        String number = "5" + (10000000 + System.nanoTime() % 90000000L);
        a.phoneNumber.setText(number);
        tap(a.requestOTP);
        Intent started = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MukafaaOTPActivity.class.getName(), started.getComponent().getClassName());
        MukafaaOTPActivity otp = Robolectric.buildActivity(MukafaaOTPActivity.class, started).setup().get();
        until("the OTP", () -> BackendServer.smsCode(number) != null && !otp.loadingDialog.isShowing());
        assertNull(otp.messageDialog);
        TextView code = otp.findViewById(com.ixravel.R.id.otp);
        View submit = otp.findViewById(com.ixravel.R.id.submit);
        // The real code with a "9" appended is wrong.
        code.setText(BackendServer.smsCode(number) + "9");
        ((TextView) otp.findViewById(com.ixravel.R.id.amount)).setText("5");
        tap(submit);
        until("the wrong OTP refused", () -> otp.messageDialog != null);
        assertTrue(otp.messageDialog.message, otp.messageDialog.message.contains("Invalid OTP"));
        // The refusal's dialog is kept, so a new dialog can be detected by identity rather than by
        // text.
        dialogs.ErrorDialog refused = otp.messageDialog;
        code.setText(BackendServer.smsCode(number));
        tap(submit);
        // The correct code is accepted, but the provider has not reported the points paid, so they
        // are refused and the screen stays.
        until("the unpaid points refused", () -> otp.messageDialog != refused);
        assertEquals("The points could not be redeemed", otp.messageDialog.message);
        assertFalse(otp.isFinishing());

        // an order's payment read paid under the same reference redeems no points: the two are kept apart
        BackendServer.setPaid(number);
        dialogs.ErrorDialog unpaid = otp.messageDialog;
        tap(submit);
        until("the points refused again", () -> otp.messageDialog != unpaid);
        assertEquals("The points could not be redeemed", otp.messageDialog.message);

        // Only the points-paid flag lets the redemption through; the screen then finishes with
        // RESULT_OK and a stored transaction id.
        BackendServer.setPointsPaid(number);
        tap(submit);
        until("the points redeemed", otp::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(otp).getResultCode());
        assertFalse(AppPreferences.getInstance().getMukafaaTransactionId().isEmpty());
        Shadows.shadowOf(a).receiveResult(started, android.app.Activity.RESULT_OK, Shadows.shadowOf(otp).getResultIntent());
        // 14.00 less the 5 typed gives 9.00.
        until("the total less the points", () -> Math.abs(a.presenter.getGrossTotal() - 9.0) < 0.001);
        assertEquals(View.VISIBLE, a.mukafaaLayout.getVisibility());
        // the redemption's success, not the card failure
        assertEquals("Success", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(alertText(a));
    }

    /** 1050 points earned on an earlier cash order (150 Fries) once it went to the kitchen; the app reads its loyalty record. */
    private void earnPointsOnAnEarlierOrder() throws Exception {
        // 150 Fries at 7.00 make a 1050.00 cash order; it is read once, and then the loyalty
        // record is fetched into CustomerSession.
        String earlier = http("POST", "orders", token, "{\"type\":\"pickup\",\"location\":\"11\",\"payment-method\":\"cash\",\"items\":[{\"id\":\"106\",\"quantity\":150}]}")
                .getJSONObject("data").getString("id");
        http("GET", "orders/" + earlier, token, null);
        Object[] loyalty = new Object[1];
        io.reactivex.Single.create(new app.loyalty.LoyaltyCallback(null, 1)).subscribe(v -> loyalty[0] = v, e -> loyalty[0] = e);
        until("the loyalty record", () -> loyalty[0] != null);
    }

    /** Points typed at checkout are priced by the server and cover part of the total (more than is left, only what pays it); the order keeps them. */
    @Test
    public void loyaltyPointsPayPartOfTheTotal() throws Exception {
        earnPointsOnAnEarlierOrder();
        assertEquals(1050, CustomerSession.getInstance().getLoyalty().getAttributes().getCurrentBalance());

        PaymentActivity a = checkout();
        assertEquals(View.VISIBLE, a.loyaltyPointsPaymentContainer.getVisibility());
        tap(a.loyaltyPointsPayment);
        assertEquals(View.VISIBLE, a.pointsLayout.getVisibility());
        // More than the 14.00 left: the points that pay it are the ones taken.
        a.etPointsInput.setText("20");
        // 20 points against 14.00 bring the total to 0 and only 14 are taken; the label shows 14.
        until("all points priced", () -> a.presenter.getGrossTotal() < 0.001);
        assertEquals("14", a.redeemedPoints.getText().toString());
        a.etPointsInput.setText("10");
        until("the points priced", () -> a.presenter.getGrossTotal() > 0.001);
        // 10 points take 10.00 off 14.00, which leaves 4.00.
        assertEquals(4.0, a.presenter.getGrossTotal(), 0.001);
        assertEquals("10", a.redeemedPoints.getText().toString());
        tap(a.cashCard);
        // The cash dialog is submitted with no amount typed.
        tap(dialog(a, PaymentDialogFragment.class).getView().findViewById(com.ixravel.R.id.submit));
        tap(a.placeOrder);
        until("the confirmation", () -> dialog(a, OrderDialogFragment.class) != null);
        // The backend's order total is also 4.00, so the points went with the order.
        assertEquals(4.0, http("GET", "orders/" + a.presenter.orderId, token, null).getJSONObject("data").getJSONObject("attributes").getDouble("total"), 0.001);
    }

    /** USE ALL fills in the points that pay the whole order (the balance covers it), and the server takes them. */
    @Test
    public void useAllPointsPayTheWholeOrder() throws Exception {
        earnPointsOnAnEarlierOrder();

        PaymentActivity a = checkout();
        tap(a.loyaltyPointsPayment);
        tap(a.btnUseAll);
        // USE ALL fills 14, the points for the whole 14.00, because the 1050 balance covers it.
        assertEquals("14", a.etPointsInput.getText().toString());
        until("the points priced", () -> a.presenter.getGrossTotal() < 14.0);
        assertEquals(0.0, a.presenter.getGrossTotal(), 0.001);
        assertEquals("14", a.redeemedPoints.getText().toString());
    }

    /** USE ALL after points are priced in fills in the points for the whole order, not the rest less the discount again. */
    @Test
    public void useAllAfterTypedPointsPaysTheWholeOrder() throws Exception {
        earnPointsOnAnEarlierOrder();

        PaymentActivity a = checkout();
        tap(a.loyaltyPointsPayment);
        a.etPointsInput.setText("10");
        until("the points priced", () -> a.presenter.getGrossTotal() < 14.0);
        tap(a.btnUseAll);
        // After 10 points were priced in (total 4.00), USE ALL still fills 14, not 4.
        assertEquals("14", a.etPointsInput.getText().toString());
        until("all points priced", () -> a.presenter.getGrossTotal() < 0.001);
    }

    /** Points used together with bank points come off the balance (1050, less 10, plus 2 earned on the 2.00 paid); the order's screen shows the bank points in their row. */
    @Test
    public void pointsWithBankPointsComeOffTheBalance() throws Exception {
        earnPointsOnAnEarlierOrder();
        PaymentActivity a = checkout();
        redeemTwoOfBankPoints(a);
        tap(a.loyaltyPointsPayment);
        a.etPointsInput.setText("10");
        // The bank points leave 12.00; 10 points leave 2.00, which is paid in cash.
        until("the points priced", () -> a.presenter.getGrossTotal() < 12.0);
        tap(a.cashCard);
        tap(dialog(a, PaymentDialogFragment.class).getView().findViewById(com.ixravel.R.id.submit));
        tap(a.placeOrder);
        until("the confirmation", () -> dialog(a, OrderDialogFragment.class) != null);
        Object[] loyalty = new Object[1];
        io.reactivex.Single.create(new app.loyalty.LoyaltyCallback(null, 1)).subscribe(v -> loyalty[0] = v, e -> loyalty[0] = e);
        until("the loyalty record", () -> loyalty[0] != null);
        // 1050 − 10 + 2 earned on the 2.00 paid = 1042.
        assertEquals(1042, CustomerSession.getInstance().getLoyalty().getAttributes().getCurrentBalance());
        // The placed order's screen: the bank points in their own row with their amount, no Promo Discount (no promo used).
        android.os.Bundle args = new android.os.Bundle();
        args.putString("order_id", a.presenter.orderId);
        com.ixravel.history.views.OrderFragment order = new com.ixravel.history.views.OrderFragment();
        order.setArguments(args);
        Robolectric.buildActivity(com.ixravel.base.BaseActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, order).commitNow();
        // The row text is set once the order has been read; the wait is for a label on the same
        // screen.
        until("the order's total", () -> order.getBinding().timerLabelText.length() > 0);
        assertEquals(View.VISIBLE, order.getBinding().contactLayout.getVisibility());
        // The row shows the 2.00 that the bank points paid.
        assertTrue(order.getBinding().driverPhoneText.getText().toString(), order.getBinding().driverPhoneText.getText().toString().endsWith("2.00"));
        assertEquals(View.GONE, order.getBinding().discountText.getVisibility());
    }

    /** A priced answer that lists the promotion's item before the cart's line keeps the item's price and units at the checkout. */
    @Test
    public void promotionLineBeforeOtherLinesIsKept() throws Exception {
        PaymentActivity a = checkout();
        JSONObject answer = new JSONObject("{\"subtotal\":15.0,\"total\":15.0,\"items\":["
                + "{\"id\":\"106\",\"price\":1.0,\"quantity\":1,\"total\":1.0,\"is-promotion\":true},"
                + "{\"id\":\"106\",\"price\":7.0,\"quantity\":2,\"total\":14.0,\"is-promotion\":false}]}");
        Store store = AppPreferences.getInstance().getOrderStore();
        // The update task runs synchronously on the test thread, with a callback that feeds the
        // checkout's presenter; the other arguments are passed as they stand.
        new app.bridge.OrderUpdateTask(new app.menuitem.load.AddressDeleteCallback(0, a.presenter, store, null, false, false), answer, 0, false, store, null, false).run();
        // The unit price and quantity come from the promotion line listed first (1.0 and 1), not
        // from the later cart line.
        assertEquals(1.0, a.presenter.unitDiscount, 0.001);
        assertEquals(1, a.presenter.quantity);
    }

    /** A priced answer without its lines is answered on the checkout with the error, not left without totals or a word. */
    @Test
    public void pricedAnswerWithoutLinesShowsTheError() throws Exception {
        PaymentActivity a = checkout();
        JSONObject answer = new JSONObject("{\"subtotal\":14.0,\"total\":14.0}");
        Store store = AppPreferences.getInstance().getOrderStore();
        // With no "items" in the answer, the task shows the translated error message in an alert
        // dialog.
        new app.bridge.OrderUpdateTask(new app.menuitem.load.AddressDeleteCallback(0, a.presenter, store, null, true, false), answer, 0, true, store, null, false).run();
        AlertDialog shown = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(shown);
        assertEquals(AppPreferences.getInstance().translate("an_error_occurred"), String.valueOf(Shadows.shadowOf(shown).getMessage()));
    }

    /** The card gateway's answer that the payment is still pending is the card failure path: the order isn't completed. */
    @Test
    public void cardPaymentAnsweredPendingIsTheCardFailure() throws Exception {
        PaymentActivity a = checkout();
        placeCardOrder(a);
        String order = a.presenter.orderId;
        // The authorize callback is fed a payment whose status is pending, directly, without any
        // gateway.
        new app.payment.CardAuthorizeCallback(a, order).onSuccess(new JSONObject("{\"data\":{\"type\":\"payments\",\"id\":\"" + order
                + "\",\"attributes\":{\"order-id\":\"" + order + "\",\"status\":\"pending\"}}}"));
        until("the card failure", () -> alertText(a) != null);
        assertNull(dialog(a, OrderDialogFragment.class));
    }

    /** Bank points that paid part of a placed order stay redeemed at the provider: placing the order doesn't cancel them. */
    @Test
    public void placedOrderKeepsItsBankPointsRedeemed() throws Exception {
        PaymentActivity a = checkout();
        String transaction = redeemTwoOfBankPoints(a);
        tap(a.cashCard);
        tap(dialog(a, PaymentDialogFragment.class).getView().findViewById(com.ixravel.R.id.submit));
        tap(a.placeOrder);
        until("the confirmation", () -> dialog(a, OrderDialogFragment.class) != null);
        // Real time passes, so any cancellation started by placing the order would reach the
        // backend before the check.
        Thread.sleep(1500);
        // the provider still prices the transaction as redeemed: 14.00 less its 2.00
        String priced = "{\"type\":\"pickup\",\"location\":\"11\",\"items\":[{\"id\":\"106\",\"quantity\":2}],\"loyalty\":{\"provider\":\"alrajhi\",\"transaction-id\":\"" + transaction + "\"}}";
        // Pricing the same items again with the transaction still takes 2.00 off: 14.00 − 2.00 =
        // 12.00.
        assertEquals(12.0, http("POST", "orders/calculate", token, priced).getDouble("total"), 0.001);
    }

    /** A card order with points and WELCOME10 left unpaid keeps neither; placed again with cash, the points come off once and the code prices. */
    @Test
    public void unpaidCardOrderKeepsNeitherPointsNorOncePerCustomerPromo() throws Exception {
        earnPointsOnAnEarlierOrder();
        // The cart's first line is added again before the code and the points are set.
        AppPreferences.getInstance().addToCart(AppPreferences.getInstance().getCartMenuItems().get(0));
        AppPreferences.getInstance().setCouponCode("WELCOME10");
        PaymentActivity a = checkout();
        tap(a.loyaltyPointsPayment);
        a.etPointsInput.setText("10");
        // 15.20 is the priced total that both the checkout and the backend's second order are
        // expected to show.
        until("the points priced", () -> Math.abs(a.presenter.getGrossTotal() - 15.2) < 0.001);
        placeCardOrder(a);
        String unpaid = a.presenter.orderId;
        typeCard(a, "4242424242424242");
        until("the save-card offer", () -> dialog(a, SaveCardDialogFragment.class) != null && dialog(a, SaveCardDialogFragment.class).getView() != null);
        // The card is not saved; since the order is unpaid, the failure offers cash.
        tap(dialog(a, SaveCardDialogFragment.class).getView().findViewById(com.ixravel.R.id.tv_no_thanks));
        until("the card failure", () -> alertText(a) != null);
        PaymentActivity.getPaymentAlertDialog(a).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The cash dialog opened by accepting the offer is submitted, then the order is placed
        // again.
        tap(dialog(a, PaymentDialogFragment.class).getView().findViewById(com.ixravel.R.id.submit));
        tap(a.placeOrder);
        until("the confirmation", () -> dialog(a, OrderDialogFragment.class) != null);
        // A new order is created; the unpaid card order is not reused.
        assertFalse(unpaid.equals(a.presenter.orderId));
        // The new order is priced with both the points and the code.
        assertEquals(15.2, http("GET", "orders/" + a.presenter.orderId, token, null).getJSONObject("data").getJSONObject("attributes").getDouble("total"), 0.001);
        // 1050, less the 10 used once, plus 15 earned on the 15.20 paid
        Object[] loyalty = new Object[1];
        io.reactivex.Single.create(new app.loyalty.LoyaltyCallback(null, 1)).subscribe(v -> loyalty[0] = v, e -> loyalty[0] = e);
        until("the loyalty record", () -> loyalty[0] != null);
        assertEquals(1055, CustomerSession.getInstance().getLoyalty().getAttributes().getCurrentBalance());
    }

    /** The order-placed screen, opened after a payment, goes back to the main screen. */
    @Test
    public void orderPlacedScreenReturnsToMain() {
        // The screen is opened as it is after a payment, with an order id.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class).putExtra("payment", true).putExtra("order", "7");
        CheckoutActivity done = Robolectric.buildActivity(CheckoutActivity.class, start).setup().get();
        done.onBackPressed();
        // Back starts the main screen and finishes this one.
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done.isFinishing());
    }

    /** The method rules: a cash limit below the total hides cash, the method used last comes first, and placing needs a method. */
    @Test
    public void methodRules() throws Exception {
        Concept concept = AppPreferences.getInstance().getConcept();
        // A 10.00 cash limit below the 14.00 total hides cash.
        concept.setMaximumOrderAmountCash(10.0);
        AppPreferences.getInstance().setConcept(concept);
        // CARD_ON_PICKUP is stored as the method used last, so its card is placed first in the
        // container.
        AppPreferences.getInstance().setOrderPayment(PaymentType.CARD_ON_PICKUP);
        gateway("checkout");
        com.ixravel.solosdk.api.models.objects.Application app = AppPreferences.getInstance().getApplication();
        // card-on-pickup must be in the pickup methods allowed, or its card would not be shown.
        app.getAttributes().setAllowedPaymentsPickup("cash,card,card-on-pickup");
        AppPreferences.getInstance().setApplication(app);
        PaymentActivity a = checkout();
        assertFalse(a.hasCash);
        assertTrue(a.hasCard);
        assertTrue(a.paymentTypeContainer.getChildAt(0) == a.cardOnDeliveryCard);

        AppPreferences.getInstance().setOrderPayment(PaymentType.NONE);
        tap(a.placeOrder);
        // With no method chosen, placing creates no order and only shows the translated toast.
        assertNull(a.presenter.orderId);
        assertEquals(AppPreferences.getInstance().translate("select_payment_method"), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
