/*
 * Runs the checkout screen: it shows the priced order, builds the payment-method tiles, handles
 * loyalty points and bank points, and starts the card payment once an order is placed. onCreate
 * reads the cart's extras, registers two result launchers and creates the CheckoutPresenter. It
 * then wires the views and asks the presenter for payment types and a first pricing, whose results
 * return through the CheckoutView callbacks such as showCardList and showTotals. A card order goes
 * from startCardPayment either to the saved-cards dialog or to retryPayment, which chooses a path
 * by the gateway name. Failures go through handlePaymentFailure; success goes through
 * showCheckoutStep. The presenter, the AppPreferences singleton and the tile flags are the state
 * these methods share.
 */
package com.ixravel.payment.views;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixravel.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Integration;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.PrayerTime;
import com.ixravel.summary.OrderSummaryMenuItemAdapter;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.peldalio.sdk.android.core.IntentContract;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.bridge.CheckoutPresenter;
import app.bridge.CheckoutView;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import app.data.AppFonts;
import app.loyalty.TaskDispatcher;
import app.payment.BeldedorLaunchTask;
import app.payment.DelayedNavigationTask;
import app.payment.PaymentButtonClickListener;
import app.payment.PaymentDialogController;
import app.payment.PaymentResultCallback;
import app.payment.PaymentSession;
import app.payment.CardAuthorizeCallback;
import app.payment.TapPaymentHandler;
import app.api.ApiClient;
import app.api2.ApiService;
import app.api2.OrderApi;
import app.bridge.CardListCallback;
import app.session.ApiConfig;
import com.ixravel.solosdk.api.models.kotlin.PeldaLioIntent;
import com.ixravel.solosdk.api.models.kotlin.PeldaLioRequestIntent;
import com.ixravel.solosdk.api.models.kotlin.SoloResponse;
import com.peldalio.sdk.android.core.IntentCreationParams;
import com.peldalio.sdk.android.common.IntentType;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import config.RemoteConfig;
import handlers.ClickHandler;
import io.reactivex.subjects.PublishSubject;
import listeners.TextChangeWatcher;
import payment.cards.SavedCardsDialogFragment;
import ui.ViewUtils;

/**
 * Checkout screen: the order's totals, the payment methods the application offers, loyalty points,
 * the bank points (Mukafaa), the schedule panel and the place-order button. The order is priced and
 * placed through CheckoutPresenter; a card order is then paid through the application's gateway.
 */
public class PaymentActivity extends BaseActivity implements CheckoutView {
    public static int defaultValue = 0;

    /**
     * Created in onCreate before setupViews, because the summary adapter receives it there. Its
     * cartItems, orderId and pointsToRedeem are read and written by this screen, and setPresenter
     * can replace it.
     */
    public CheckoutPresenter presenter;

    // views bound by PaymentActivity_ViewBinding
    public ConstraintLayout contentMain;
    public SlidingUpPanelLayout slidingPanel;
    public MaterialButton back;
    public ConstraintLayout cart;
    public TextView title;
    public AppCompatTextView orderTypeLabel;
    public AppCompatTextView orderTypeLocation;
    public AppCompatTextView chooseMethodLabel;
    public ConstraintLayout removeLayout;
    public AppCompatTextView removeLabel;
    public View spacingTop;
    public CardView withSchedLayout;
    public ImageView removeSched;
    public AppCompatTextView schedTime;
    public LinearLayout noSchedLayout;
    public AppCompatTextView schedOrderLabel;
    public MaterialButton placeOrder;
    public NestedScrollView mainNest;
    public MaterialCalendarView widget;
    public SingleDateAndTimePicker datePicker;
    public AppCompatTextView slidingTitle;
    public AppCompatTextView pickADayLabel;
    public AppCompatTextView pickATimeLabel;
    public AppCompatTextView cancelButton;
    public MaterialButton confirmButton;
    public ImageView stubImage;
    public RecyclerView menuItemsRecyclerView;
    public TextView itemsLabel;
    public TextView itemsQuantityLabel;
    public TextView priceLabel;
    public TextView subtotalLabel;
    public TextView subtotalText;
    public TextView discountLabel;
    public TextView discountText;
    public TextView deliveryLabel;
    public TextView deliveryText;
    public TextView totalLabel;
    public TextView total;
    public TextView branchLabel;
    public TextView branch;
    public TextView typeLabel;
    public TextView type;
    public CardView schedLayout;
    public TextView schedLabel;
    public TextView scheduleText;
    public LinearLayout vatLayout;
    public LinearLayout deliveryLayout;
    public LinearLayout discountLayout;
    public MaterialCardView financialCard;
    public ConstraintLayout financialContainer;
    public TextView financialLabel;
    public TextView financialValue;
    public AppCompatTextView useLoyaltyPointsLabel;
    public AppCompatTextView loyaltyPointsAdditionalInfo;
    public MaterialCardView loyaltyPointsPaymentContainer;
    public ConstraintLayout loyaltyPointsPayment;
    public ConstraintLayout pointsLayout;
    public TextView loyaltyLabel;
    public TextView howMuchLabel;
    public TextView availableLabel;
    public MaterialButton btnUseAll;
    public TextInputEditText etPointsInput;
    public ImageView loyaltyImageSelected;
    public LinearLayout redeemedPointsLayout;
    public TextView redeemedPointsBold;
    public TextView redeemedPointsLabel;
    public TextView redeemedPoints;
    public TextView tableNumberLabel;
    public TextView tableNumber;
    public MaterialCardView tableNumberLayout;
    /**
     * Its stroke shows whether the bank-points section is selected: the main colour when active,
     * transparent otherwise.
     */
    public MaterialCardView mukafaaPayment;
    public AppCompatTextView cardTvMukafaaBank;
    public AppCompatTextView cardTvMukafaaRewards;
    public AppCompatTextView disclaimer;
    public AppCompatTextView phoneNumberLbl;
    public EditText phoneNumber;
    public AppCompatTextView or;
    public AppCompatTextView loyaltyNumberLbl;
    public EditText loyaltyNumber;
    public ConstraintLayout mukafaaNumbers;
    public LinearLayout mukafaaLayout;
    public TextView mukafaaLabel;
    public TextView mukafaaRemove;
    public TextView mukafaaSar;
    /**
     * Visible only while the bank-points section is active, and then it takes the place of
     * placeOrder.
     */
    public MaterialButton requestOTP;
    public RecyclerView rvServiceCharge;
    public ImageView imgBranch;
    public TextView orderTypeLabel2;
    public TextView branchvalue2;
    public MaterialCardView branchImageContainer;
    public MaterialCardView branchContainer;
    public MaterialCardView orderTypeContainer;
    public ConstraintLayout cardMukafaaContainer;
    /**
     * Emptied and refilled with one tile per recognised payment type on each showCardList call.
     */
    public LinearLayout paymentTypeContainer;

    // payment method tiles, made from the application's payment types
    public MaterialCardView cashCard;
    public MaterialCardView cardCard;
    public MaterialCardView cardOnDeliveryCard;
    /**
     * Each flag is true only after showCardList has inflated the matching tile. Every stroke
     * change checks the flag first, because the tile field is null until that tile exists.
     */
    public boolean hasCash;
    public boolean hasCard;
    public boolean hasCardOnDelivery;

    // schedule: extras from the cart, then the panel's picker
    public boolean isScheduled;
    /**
     * Starts true, and onCreate sets it to the opposite of isScheduled. resetForm puts it back to
     * true.
     */
    public boolean isNowOrder = true;
    public String selectedDate;
    public String selectedDay;
    public Date scheduledDate;
    /**
     * Starts from the cart's "totalPrice" extra (0 when absent), then each showTotals overwrites
     * it with the gross total.
     */
    public double orderTotal;

    // points and the bank points
    public int loyalty_number;
    /**
     * Holds the state from the last updatePaymentSelection call.
     */
    public boolean mukafaaActive;
    /**
     * Remote-config singleton; setupViews waits for its fetchAndActivate to finish before the
     * loyalty check runs.
     */
    public RemoteConfig eventBus;
    public TextWatcher pointsWatcher;
    /**
     * setupViews subscribes it with a 700 ms debounce. Values pushed within 700 ms of each other
     * reach TaskDispatcher only as the last one.
     */
    public PublishSubject<String> publishSubject = PublishSubject.create();

    // dialogs and launchers of the payment flow
    public SavedCardsDialogFragment paymentTypesDialog;
    public DialogFragment confirmDialog;
    public DialogFragment paymentDialog;
    public PaymentSession processingDialog;
    public DialogFragment progressDialog;
    /**
     * Registered with StartActivityForResult, and its result goes to PaymentResultCallback with
     * selector 1. getOrderController hands this launcher out.
     */
    public ActivityResultLauncher<Intent> datePickerLauncher;
    /**
     * Takes IntentCreationParams through IntentContract. requestPeldaLioIntent launches it, and
     * the result goes to PaymentResultCallback with selector 0.
     */
    public ActivityResultLauncher<IntentCreationParams> intentLauncher;
    /**
     * Handles the "tap" gateway in retryPayment.
     */
    public TapPaymentHandler paymentHandler;
    /**
     * When true, the next onResume clears it and runs the failure path once.
     */
    public boolean refreshRequested;
    /** The id of the order just placed; the main screen opens it after the confirmation. */
    public String pendingMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_new);
        // Must run after setContentView so the views exist, and before setupViews, which
        // dereferences every bound field.
        new PaymentActivity_ViewBinding(this, getWindow().getDecorView());
        // With no extras, isScheduled stays false and orderTotal stays 0, so the order is treated
        // as an unscheduled one.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isScheduled = extras.getBoolean("isScheduled", false);
            selectedDate = extras.getString("goodSelectedDate");
            selectedDay = extras.getString("goodDaySelected");
            orderTotal = extras.getDouble("totalPrice", 0.0);
        }
        isNowOrder = !isScheduled;
        // Both launchers are registered in onCreate, because AndroidX requires registration before
        // the activity reaches STARTED.
        datePickerLauncher = registerForActivityResult((ActivityResultContract) new ActivityResultContracts.StartActivityForResult(), new PaymentResultCallback(this, 1));
        intentLauncher = registerForActivityResult((ActivityResultContract) new IntentContract(), new PaymentResultCallback(this, 0));
        paymentHandler = new TapPaymentHandler(this);
        eventBus = RemoteConfig.getInstance();
        // The presenter must exist before setupViews, which passes it to the summary adapter.
        presenter = new CheckoutPresenter(this);
        setupViews();
        setupFonts();
        setupTranslations();
        // Asks for the application's payment types; the tiles themselves are built in showCardList
        // from the list it receives.
        presenter.loadPaymentTypes();
        // First pricing, with 0 points to redeem. onActivityResult repeats this call with the
        // current pointsToRedeem and the last flag set to true.
        presenter.prepareCheckout(false, AppPreferences.getInstance().getOrderStore(), null, 0, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A payment sheet that came back cancelled or failed leaves the order unpaid: the card
        // failure path offers the other methods again.
        if (refreshRequested) {
            refreshRequested = false;
            // handlePaymentFailure posts the failure navigation to the UI thread.
            handlePaymentFailure();
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException for anything that is not a CheckoutPresenter.
        this.presenter = (CheckoutPresenter) presenter;
    }

    @Override
    public void setupViews() {
        // Each listener receives the activity and a selector; the activity method it calls depends
        // on that selector.
        back.setOnClickListener(new ClickHandler(this, 18));
        placeOrder.setOnClickListener(new PaymentButtonClickListener(this, 0));
        noSchedLayout.setOnClickListener(new PaymentButtonClickListener(this, 1));
        withSchedLayout.setOnClickListener(new PaymentButtonClickListener(this, 2));
        cardMukafaaContainer.setOnClickListener(new PaymentButtonClickListener(this, 3));
        removeSched.setOnClickListener(new OrderActionClickListener(this, 0));
        requestOTP.setOnClickListener(new OrderActionClickListener(this, 1));
        loyaltyPointsPayment.setOnClickListener(new PaymentMethodClickListener(this, 0));
        mukafaaRemove.setOnClickListener(new PaymentMethodClickListener(this, 1));
        cancelButton.setOnClickListener(new HidePanelClickListener(this));
        confirmButton.setOnClickListener(new ScheduleOrderClickListener(this));
        datePicker.addOnDateChangedListener(new DateSelectionListener(this));
        etPointsInput.setOnFocusChangeListener(new ScrollOnFocusListener(this));
        // The schedule panel stays hidden until showSchedulePicker expands it.
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        // The points input, the bank-points numbers, the OTP button and the redeemed-points row
        // all start hidden. updatePaymentSelection and showTotals reveal them later.
        pointsLayout.setVisibility(View.GONE);
        mukafaaNumbers.setVisibility(View.GONE);
        requestOTP.setVisibility(View.GONE);
        redeemedPointsLayout.setVisibility(View.GONE);
        menuItemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // showTotals calls notifyDataSetChanged on this adapter after every pricing.
        menuItemsRecyclerView.setAdapter(new OrderSummaryMenuItemAdapter(presenter));

        OrderType orderType = AppPreferences.getInstance().getOrderType();
        // DELIVERY, DINE_IN and ELVETRO get their own keys, with ELVETRO shown as "Curbside".
        // Every other value, null included, falls through to "Pickup".
        type.setText(orderType == OrderType.DELIVERY ? AppPreferences.getInstance().translateOrDefault("delivery", "Delivery")
                : orderType == OrderType.DINE_IN ? AppPreferences.getInstance().translateOrDefault("dine_in", "Dine-in")
                : orderType == OrderType.ELVETRO ? AppPreferences.getInstance().translateOrDefault("curbside", "Curbside")
                : AppPreferences.getInstance().translateOrDefault("pickup", "Pickup"));
        // Without a store, branch keeps its layout text.
        if (AppPreferences.getInstance().getOrderStore() != null) {
            branch.setText(AppPreferences.getInstance().getOrderStore().getAttributes().getName());
        }
        // Where the order goes, as the cart's line names it: the delivery address, else the branch.
        orderTypeLocation.setText(orderType != OrderType.DELIVERY ? branch.getText()
                : AppPreferences.getInstance().getOrderAddress() != null ? AppPreferences.getInstance().getOrderAddress().getAttributes().getLine1()
                : AppPreferences.getInstance().getOrderDeliveryAddress());
        // A day "Friday" and date "10:30" show as "Friday 10:30". A scheduled order without a day
        // takes the else branch, and noSchedLayout stays visible.
        if (isScheduled && selectedDay != null) {
            schedTime.setText(selectedDay + " " + selectedDate);
            noSchedLayout.setVisibility(View.GONE);
            withSchedLayout.setVisibility(View.VISIBLE);
        } else {
            withSchedLayout.setVisibility(View.GONE);
        }

        // Points as payment: shown for a signed-in customer with a balance; typed points are
        // applied once the typing stops.
        Loyalty loyalty = CustomerSession.getInstance().getLoyalty();
        if (loyalty != null && CustomerSession.getInstance().isLoggedIn()) {
            // Shows, for example, "Available: 120" from the customer's current balance.
            availableLabel.setText(AppPreferences.getInstance().translateOrDefault("available_points", "Available") + ": "
                    + loyalty.getAttributes().getCurrentBalance());
            pointsWatcher = new TextChangeWatcher(this, 9);
            etPointsInput.addTextChangedListener(pointsWatcher);
            publishSubject.debounce(700, TimeUnit.MILLISECONDS).subscribe(new TaskDispatcher(5, this, loyalty));
            // The balance check runs only after the asynchronous remote-config fetch completes,
            // whether it succeeded or failed.
            eventBus.fetchAndActivate().addOnCompleteListener(new LoyaltyBalanceCheckListener(this, loyalty));
        } else {
            loyaltyPointsPaymentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupFonts() {
        // All three views share the one typeface from the AppFonts singleton.
        Typeface typeface = AppFonts.instance.typeface;
        title.setTypeface(typeface);
        placeOrder.setTypeface(typeface);
        total.setTypeface(typeface);
    }

    @Override
    public void setupTranslations() {
        ViewUtils.translateText(title, "checkout");
        ViewUtils.translateText(chooseMethodLabel, "choose_method");
        ViewUtils.translateText(subtotalLabel, "subtotal");
        ViewUtils.translateText(discountLabel, "discount");
        ViewUtils.translateText(deliveryLabel, "delivery_charge");
        ViewUtils.translateText(totalLabel, "total");
        ViewUtils.translateText(useLoyaltyPointsLabel, "use_loyalty_points");
        // These two calls fall back to the given English text when no translation exists.
        ViewUtils.translateButtonOrDefault("place_order_now", "PLACE ORDER NOW", placeOrder);
        ViewUtils.translateButtonOrDefault("use_all", "USE ALL", btnUseAll);
    }

    /** The panel button opens the schedule panel. */
    public void panel() {
        showSchedulePicker();
    }

    public void showSchedulePicker() {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /** Cash: the tile is marked and the amount the customer hands over is asked. */
    public void selectCashPayment() {
        // The choice is stored before any view changes, so later code reads CASH even if no dialog
        // opens.
        AppPreferences.getInstance().setOrderPayment(PaymentType.CASH);
        // Color.parseColor throws IllegalArgumentException when the stored main colour cannot be
        // parsed.
        int main = Color.parseColor(AppPreferences.getInstance().getColorMain());
        if (hasCash) {
            cashCard.setStrokeColor(main);
        }
        if (hasCard) {
            cardCard.setStrokeColor(0);
        }
        if (hasCardOnDelivery) {
            cardOnDeliveryCard.setStrokeColor(0);
        }
        // Switches the bank-points section off and brings back placeOrder, since cash and bank
        // points are not shown as selected together.
        updatePaymentSelection(false, false);
        // The amount dialog opens only when the fragment-transaction check passes. Otherwise cash
        // stays selected without it.
        if (isCanProceedFragmentTransaction(getSupportFragmentManager())) {
            PaymentDialogFragment dialog = new PaymentDialogFragment();
            dialog.setPresenter(presenter);
            dialog.show(getSupportFragmentManager(), PaymentDialogFragment.class.toString());
        }
    }

    /**
     * The bank points (Mukafaa) section: active shows the numbers and the OTP request in place of
     * the place-order button.
     */
    public void updatePaymentSelection(boolean active, boolean fromUser) {
        mukafaaActive = active;
        int main = Color.parseColor(AppPreferences.getInstance().getColorMain());
        // A stroke colour of 0 is fully transparent, so the tile looks unselected.
        mukafaaPayment.setStrokeColor(active ? main : 0);
        mukafaaNumbers.setVisibility(active ? View.VISIBLE : View.GONE);
        requestOTP.setVisibility(active ? View.VISIBLE : View.GONE);
        placeOrder.setVisibility(active ? View.GONE : View.VISIBLE);
        // Only a user activation clears the other tiles. Activating from code, or deactivating,
        // leaves their strokes as they were.
        if (active && fromUser) {
            if (hasCash) {
                cashCard.setStrokeColor(0);
            }
            if (hasCard) {
                cardCard.setStrokeColor(0);
            }
            if (hasCardOnDelivery) {
                cardOnDeliveryCard.setStrokeColor(0);
            }
        }
    }

    /**
     * Pays a placed card order: the saved cards first when the customer has any, else a new card
     * through the gateway.
     */
    public void startCardPayment(String orderId) {
        List cards = AppPreferences.getInstance().getCustomerCards();
        // With no cached cards, or when fragment transactions are not allowed, the flow goes
        // straight to a new card through retryPayment, even if cards exist.
        if (cards != null && !cards.isEmpty() && isCanProceedFragmentTransaction(getSupportFragmentManager())) {
            dismissDialogs();
            SavedCardsDialogFragment dialog = new SavedCardsDialogFragment();
            // The dialog gets its own copy, so later changes to the cached list do not reach it.
            dialog.cards = new ArrayList(cards);
            dialog.listener = new PaymentDialogController(this, orderId);
            paymentTypesDialog = dialog;
            // Not cancelable, so the dialog can only be left through its controller.
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), SavedCardsDialogFragment.class.toString());
            return;
        }
        retryPayment(orderId);
    }

    /** A new card for the order, through the gateway the application names. */
    public void retryPayment(String orderId) {
        // The order id is stored on the presenter before any gateway path starts, so every path
        // sees the same order.
        presenter.orderId = orderId;
        String gateway = AppPreferences.getInstance().getApplication().getAttributes().getPaymentGateway();
        // A null name becomes "", because a switch on a null String throws NullPointerException.
        // The empty name then goes to default.
        if (gateway == null) {
            gateway = "";
        }
        switch (gateway) {
            case "beldedor":
                // The sheet's key is the publishable key of the gateway's integration settings.
                Integration integration = AppPreferences.getInstance().getIntegration();
                // The key is "" when there is no integration or it has no "publishable-key".
                String key = integration != null && integration.getAttributes().has("publishable-key")
                        ? integration.getAttributes().get("publishable-key").getAsString() : "";
                // The cart lines are serialised to JSON with Gson and handed to the launch task
                // together with the gross total, and the task runs on the UI thread.
                runOnUiThread(new BeldedorLaunchTask(this, orderId, presenter.getGrossTotal(), new Gson().toJson(presenter.cartItems), key));
                return;
            // "money-hash" and "peldalio" share the server-intent path.
            case "money-hash":
            case "peldalio":
                requestPeldaLioIntent(orderId);
                return;
            case "tap":
                paymentHandler.start(orderId);
                return;
            // Any other name, the empty one included, opens the non-cancelable PaymentSession
            // dialog, provided fragment transactions are allowed.
            default:
                if (isCanProceedFragmentTransaction(getSupportFragmentManager())) {
                    dismissDialogs();
                    PaymentSession session = new PaymentSession();
                    session.session = new PaymentSession.Session(this, orderId, getSupportFragmentManager());
                    processingDialog = session;
                    session.setCancelable(false);
                    session.show(getSupportFragmentManager(), PaymentSession.class.toString());
                }
        }
    }

    /** The server opens the payment SDK's intent for the order; the SDK's screen then takes the payment. */
    private void requestPeldaLioIntent(String orderId) {
        ApiClient client = ApiClient.getInstance();
        PeldaLioRequestIntent body = new PeldaLioRequestIntent(orderId, presenter.getGrossTotal());
        ((OrderApi) client.service).requestPeldaLioIntent(ApiConfig.instance.getHeaders(), body).enqueue(new Callback<SoloResponse<PeldaLioIntent>>() {
            @Override
            public void onResponse(Call<SoloResponse<PeldaLioIntent>> call, Response<SoloResponse<PeldaLioIntent>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The returned intent id is launched as a Payment intent, and its result goes
                    // to PaymentResultCallback with selector 0.
                    intentLauncher.launch(new IntentCreationParams(response.body().getData().getId(), IntentType.Payment, null, null, false));
                } else {
                    handlePaymentFailure();
                }
            }

            @Override
            public void onFailure(Call<SoloResponse<PeldaLioIntent>> call, Throwable t) {
                handlePaymentFailure();
            }
        });
    }

    /** Pays the order with a card token (a saved card with its CVV, or a new card). */
    public static void submitPayment(PaymentActivity activity, String token, String cvv, boolean saveCard, String orderId) {
        // For order "A1" and a new card the body is
        // {"order-id":"A1","token":"tok","save-card":false}. "cvv" is added only when it is
        // non-null, as it is for a saved card.
        JsonObject body = new JsonObject();
        body.addProperty("order-id", orderId);
        body.addProperty("token", token);
        if (cvv != null) {
            body.addProperty("cvv", cvv);
        }
        body.addProperty("save-card", saveCard);
        ApiClient client = ApiClient.getInstance();
        // CardAuthorizeCallback receives the order id, so the outcome can be tied to this order.
        client.enqueue(((OrderApi) client.service).authorizeCheckoutPayment(ApiConfig.instance.getHeaders(), body), new CardAuthorizeCallback(activity, orderId));
    }

    /** Pays the order with a wallet token (Google Pay). */
    public static void completePayment(PaymentActivity activity, String token, String cvv, boolean saveCard, String paymentReference) {
        // The reference goes into the body's "order-id".
        submitPayment(activity, token, cvv, saveCard, paymentReference);
    }

    /** The gateway refused or the payment is still unpaid. */
    public void onPaymentFailed() {
        // runOnUiThread lets network callbacks call this from any thread.
        runOnUiThread(new DelayedNavigationTask(this, 0));
    }

    public void handlePaymentFailure() {
        onPaymentFailed();
    }

    // ---- CheckoutView ----

    @Override
    public void clearCart2() {
    }

    @Override
    public androidx.activity.result.ActivityResultLauncher getOrderController() {
        return datePickerLauncher;
    }

    @Override
    public void resetForm() {
        // Restores the unscheduled state of the schedule views; isScheduled itself stays as the
        // extras set it.
        isNowOrder = true;
        schedTime.setText("");
        withSchedLayout.setVisibility(View.GONE);
        noSchedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDeliveryFee(double amount) {
    }

    @Override
    public void showCardList(ArrayList cards) {
        // Clearing the views and the flags first means a repeated call rebuilds the tiles instead
        // of adding duplicates.
        paymentTypeContainer.removeAllViews();
        hasCash = hasCard = hasCardOnDelivery = false;
        // The stored choice decides which new tile gets the main-colour stroke.
        PaymentType selected = AppPreferences.getInstance().getOrderPayment();
        int main = Color.parseColor(AppPreferences.getInstance().getColorMain());
        LayoutInflater inflater = getLayoutInflater();
        for (Object o : cards) {
            PaymentType paymentType = (PaymentType) o;
            MaterialCardView tile;
            if (paymentType == PaymentType.CASH) {
                tile = (MaterialCardView) inflater.inflate(R.layout.item_payment_type_cash, paymentTypeContainer, false);
                ((TextView) tile.findViewById(R.id.payment_type_name)).setText(AppPreferences.getInstance().translateOrDefault("cash", "Cash"));
                tile.setOnClickListener(new PaymentButtonClickListener(this, 4));
                cashCard = tile;
                hasCash = true;
            } else if (paymentType == PaymentType.CARD) {
                tile = (MaterialCardView) inflater.inflate(R.layout.item_payment_type_card, paymentTypeContainer, false);
                ((TextView) tile.findViewById(R.id.payment_type_name)).setText(AppPreferences.getInstance().translateOrDefault("card", "Card"));
                tile.setOnClickListener(new PaymentMethodClickListener(this, 2));
                cardCard = tile;
                hasCard = true;
                // The customer's saved cards, cached for the card payment (startCardPayment lists them).
                ApiClient api = ApiClient.createCustomerApi();
                api.enqueue(((ApiService) api.service).getCards(ApiConfig.instance.getHeaders(), ViewUtils.getCustomerId()), new CardListCallback());
            } else if (paymentType == PaymentType.CARD_ON_DELIVERY || paymentType == PaymentType.CARD_ON_PICKUP) {
                tile = (MaterialCardView) inflater.inflate(R.layout.item_payment_type_cod_cop, paymentTypeContainer, false);
                ((TextView) tile.findViewById(R.id.payment_type_name)).setText(AppPreferences.getInstance().translateOrDefault("card_on_delivery", "Card on delivery"));
                tile.setOnClickListener(new PaymentMethodClickListener(this, 3));
                cardOnDeliveryCard = tile;
                hasCardOnDelivery = true;
            } else {
                // An unrecognised type gets no tile and skips the stroke and addView below.
                continue;
            }
            // If CARD is stored, only the card tile gets the main colour, and the others stay
            // transparent.
            tile.setStrokeColor(paymentType == selected ? main : 0);
            paymentTypeContainer.addView(tile);
        }
    }

    /** The order is placed (and paid): the confirmation shows, then the main screen opens it. */
    @Override
    public void showCheckoutStep(String orderId) {
        dismissDialogs();
        // Kept so the navigation task can open this order on the main screen.
        pendingMessage = orderId;
        if (isCanProceedFragmentTransaction(getSupportFragmentManager())) {
            OrderDialogFragment dialog = new OrderDialogFragment();
            // The confirmation receives the scheduled flag from the cart's extras.
            dialog.scheduled = isScheduled;
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), OrderDialogFragment.class.toString());
        }
        // A one-shot executor runs the navigation task after 2500 ms on a background thread,
        // whether or not the confirmation dialog could be shown.
        Executors.newSingleThreadScheduledExecutor().schedule(new DelayedNavigationTask(this, 1), 2500, TimeUnit.MILLISECONDS);
    }

    @Override
    public void showDiscount(String code, double amount) {
        // Shows the amount whatever its value, unlike showTotals, which hides a zero discount.
        discountText.setText(AppUtils.formatPrice(amount));
        discountLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        // Open dialogs are dismissed before the alert, so only the alert remains open.
        dismissDialogs();
        showAlertDialog("", message);
    }

    @Override
    public void showFieldError(String code, String name) {
        discountLayout.setVisibility(View.VISIBLE);
        // A name "Summer" replaces the discount label. With a null name the code is shown instead.
        discountLabel.setText(name != null ? name : code);
    }

    @Override
    public void showLoyaltyMessage(String amount) {
    }

    @Override
    public void showMessage(String message) {
        dismissDialogs();
        showAlertDialog("", message);
    }

    @Override
    public void showMessages(ArrayList messages) {
        // Joins the messages one per line with String.valueOf, so ["a","b"] gives "a\nb". An empty
        // list shows an empty message.
        StringBuilder text = new StringBuilder();
        for (Object message : messages) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(message);
        }
        showMessage(text.toString());
    }

    @Override
    public void showNotice(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** The order priced again after a redemption (the bank points, OrderUpdateTask's notify): its success. */
    @Override
    public void showOrderSuccess() {
        showNotice(AppPreferences.getInstance().translateOrDefault("success", "Success"));
    }

    @Override
    public void showOrderSummary(String orderNumber, String orderType, double total, String store) {
    }

    @Override
    public void showPrayerTimes(PrayerTime prayerTimes) {
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void showStoreName(String storeName) {
        // Updates the branch label only; orderTypeLocation keeps the text copied in setupViews.
        branch.setText(storeName);
    }

    @Override
    public void showTermsText(boolean vatInclusive, SpannedString vatAmount) {
    }

    /**
     * Totals of the priced order, in the order OrderUpdateTask passes them: subtotal, discount,
     * total, delivery charge, the points value and the points used.
     */
    @Override
    public void showTotals(double subtotal, double discount, double grossTotal, double deliveryCharge, double pointsValue, int points, ArrayList charges) {
        // The cart's lines, as priced, and their count.
        menuItemsRecyclerView.getAdapter().notifyDataSetChanged();
        // The quantity is the sum over the presenter's lines: quantities 2 and 1 give 3.
        int quantity = 0;
        for (MenuItem item : presenter.cartItems) {
            quantity += item.getQuantity();
        }
        itemsQuantityLabel.setText(String.valueOf(quantity));
        subtotalText.setText(AppUtils.formatPrice(subtotal));
        discountText.setText(AppUtils.formatPrice(discount));
        // The discount and delivery rows are shown only for amounts above 0.
        discountLayout.setVisibility(discount > 0 ? View.VISIBLE : View.GONE);
        deliveryText.setText(AppUtils.formatPrice(deliveryCharge));
        deliveryLayout.setVisibility(deliveryCharge > 0 ? View.VISIBLE : View.GONE);
        total.setText(AppUtils.formatPrice(grossTotal));
        orderTotal = grossTotal;
        // The redeemed row follows the presenter's pointsToRedeem, not the points argument.
        if (presenter.pointsToRedeem > 0) {
            redeemedPointsLayout.setVisibility(View.VISIBLE);
            redeemedPoints.setText(String.valueOf(presenter.pointsToRedeem));
        } else {
            redeemedPointsLayout.setVisibility(View.GONE);
        }
        // The bank points redeemed by OTP, priced into the total.
        mukafaaLayout.setVisibility(presenter.isMukafaaApplied() ? View.VISIBLE : View.GONE);
        // The amount comes from the stored bank-points transaction amount, and is 0 when none is
        // stored.
        mukafaaSar.setText(AppUtils.formatPrice(AppPreferences.getInstance().prefs.getFloat("MukafaaTransactionAmount", 0f)));
        Loyalty loyalty = CustomerSession.getInstance().getLoyalty();
        // Without loyalty, USE ALL keeps whatever listener it had before.
        if (loyalty != null) {
            // The listener takes its deduction off the total before the discount; the points priced in (within the
            // discount, none when refused) are what USE ALL replaces, so they are not deducted.
            btnUseAll.setOnClickListener(new UseAllPointsClickListener(this, loyalty, grossTotal + discount, discount - Math.min(pointsValue, discount), deliveryCharge, subtotal));
        }
    }

    /** The bank points screen (request 100, OrderActionClickListener) redeemed points: the order is priced again with them. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than OK, is ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // First hides the OTP section and brings back placeOrder, then marks the bank-points
            // tile as the applied method before the order is priced again.
            updatePaymentSelection(false, false);
            mukafaaPayment.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
            // Prices the order again with the current points and the last flag true, and
            // showTotals then shows the bank points.
            presenter.prepareCheckout(false, AppPreferences.getInstance().getOrderStore(), null, presenter.pointsToRedeem, true);
        }
    }

    @Override
    public void logEvent(String event, HashMap params, String callingClass, double value) {
        // Forwards the event and its parameters unchanged to BaseActivity's metric logger.
        logEventAttributesMetric(event, params, callingClass, value);
    }
}
