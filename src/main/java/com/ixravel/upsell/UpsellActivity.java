/*
 * Screen that offers recommended items before checkout. On each resume it sets up its views, shows
 * a loading dialog and asks the menu API for upsell items; a MenuResponseHandler passes the result
 * to the CartPresenter. When the list arrives, the main button reads SKIP if the cart is empty and
 * ADD AND CONTINUE otherwise. An empty list or a loading callback presses that button in code, so
 * the screen moves on without user input.
 */
package com.ixravel.upsell;

import ui.ViewUtils;

import com.ixravel.R;

import app.ui.ScreenView;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

import app.cart2.CartPresenter;
import app.cart2.MenuResponseHandler;
import app.cart2.MenuView;
import app.cart2.UpsellClickListener;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.MenuHelper;

import app.api.ApiClient;
import app.api2.MenuApi;
import app.session.ApiConfig;

import analytics.AnalyticsConstants;

/**
 * Acts as the MenuView that the CartPresenter reports to; the button listeners read skipEnabled
 * and the scheduling fields.
 */
public class UpsellActivity extends BaseActivity implements MenuView {

    /**
     * True until showMenuItems finds a non-empty cart; showEmptyState forces it back to true
     * before auto-clicking.
     */
    public boolean skipEnabled = true;
    public CartPresenter presenter;
    @BindView(R.id.back)
    MaterialButton back;
    @BindView(R.id.cart)
    ConstraintLayout cart;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.upsellTitle)
    AppCompatTextView upsellTitle;
    @BindView(R.id.upsellSubTitle)
    AppCompatTextView upsellSubTitle;
    @BindView(R.id.placeOrder)
    MaterialButton placeOrder;
    @BindView(R.id.totalLabel)
    TextView totalLabel;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.vat)
    TextView vat;
    /**
     * Filled from the intent only when the order is scheduled; otherwise the date and day stay
     * null.
     */
    public boolean isScheduled;
    public String selectedDate;
    public String selectedDay;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upsell);
        ButterKnife.bind(this);
        // A new presenter is made on each creation and handed this activity as its view.
        presenter = new CartPresenter(this);

        isScheduled = getIntent().getBooleanExtra("isScheduled", false);

        if (isScheduled) {
            selectedDate = getIntent().getStringExtra("goodSelectedDate");
            selectedDay = getIntent().getStringExtra("goodDaySelected");
        }


    }

    /**
     * Runs the whole setup and fetch on every resume, so returning to the screen reloads the
     * upsell list.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clears the upsell flag in preferences each time the screen is shown.
        AppPreferences.getInstance().setUpsell2(false);

        ((ScreenView) presenter.view).setupViews();
        ((ScreenView) presenter.view).setupFonts();
        ((ScreenView) presenter.view).setupTranslations();

        // The dialog is dismissed in showMenuItems or setLoading once the response is handled.
        this.showLoadingDialog();

        // load the items for this screen
        String query = MenuHelper.getMenuId();
        ApiClient apiClient = ApiClient.getInstance();
        MenuResponseHandler handler = new MenuResponseHandler(presenter);
        HashMap headers = ApiConfig.instance.getHeaders();
        // The request carries the shared API headers and the current menu id; the handler routes
        // the response back through the presenter.
        apiClient.enqueue(((MenuApi) apiClient.service).fetchUpsellItems(headers, query), handler);

    }

    @Override
    public void showMenuItems(ArrayList menuItems) {

        // The button label depends on whether the cart is empty at the moment the items arrive.
        skipEnabled = presenter.isCartEmpty();

        if (skipEnabled) {
            placeOrder.setText(AppPreferences.getInstance().translateOrDefault("skip", "SKIP").toUpperCase());
        } else {
            placeOrder.setText(AppPreferences.getInstance().translateOrDefault("add_and_continue", "ADD AND CONTINUE").toUpperCase());

        }

        this.dismissDialogs();


        // With nothing to recommend, the button is clicked in code, so its listener takes the
        // usual skip or continue path.
        if (menuItems == null || menuItems.isEmpty()) {
            placeOrder.performClick();
            return;
        }

        // The adapter gets only the presenter and reads the items from it, not from menuItems.
        UpsellAdapter adapter = new UpsellAdapter(presenter);


        recyclerView.setAdapter(adapter);


    }

    /**
     * Any loading callback, whatever the flag says, closes dialogs and falls through to the
     * empty-state auto-skip.
     */
    @Override
    public void setLoading(boolean isLoading) {
        this.dismissDialogs();
        this.showEmptyState();
    }

    @Override
    public void showTotal(double total) {
        this.total.setText(AppUtils.formatPriceSpanned(total));
    }


    @Override
    public void logEvent(String eventName, HashMap items, String currency, double price) {
        this.logEventAttributesMetric("Upsell", items, "Price", price);
    }

    @Override
    public void showError(String error) {

    }

    /**
     * Sets skipEnabled before clicking, so the listener acts as a skip.
     */
    @Override
    public void showEmptyState() {
        skipEnabled = true;
        placeOrder.performClick();
    }

    /**
     * Sends the add-to-cart event to Firebase Analytics only when parameters were stored earlier.
     */
    @Override
    public void hideProgress() {
        if (AnalyticsConstants.addToCartParams != null)
            FirebaseAnalytics.getInstance(UpsellActivity.this).logEvent("add_to_cart_event", AnalyticsConstants.addToCartParams);

    }


    @Override
    public void showItemDetail(MenuItem menuItem) {

    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (CartPresenter) presenter;
    }

    /**
     * Hides the cart panel and shows the back button. The VAT note appears only when the concept's
     * VAT type is "inclusive", compared without regard to case.
     */
    @Override
    public void setupViews() {

        this.cart.setVisibility(View.GONE);
        this.back.setVisibility(View.VISIBLE);

        if (AppPreferences.getInstance().getConcept().getVatType().equalsIgnoreCase("inclusive")) {

            vat.setVisibility(View.VISIBLE);

        } else {

            vat.setVisibility(View.GONE);

        }

        // The int argument tells the shared listener which button fired: 0 for back, 1 for the
        // main button.
        back.setOnClickListener(new UpsellClickListener(this, 0));
        placeOrder.setOnClickListener(new UpsellClickListener(this, 1));

        // 1 = vertical orientation
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));


    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

        ViewUtils.setTranslatedButtonText("back", "Back", this.back);
        ViewUtils.setTranslatedText("total_label", "Total:", this.totalLabel);
        ViewUtils.setTranslatedText("total_inclusive_vat", "(Total is inclusive of VAT)", this.vat);

        // Starts as SKIP; showMenuItems may change it once the cart state is known.
        placeOrder.setText(AppPreferences.getInstance().translateOrDefault("skip", "SKIP").toUpperCase());

        title.setText(AppPreferences.getInstance().translateOrDefault("recommended", "RECOMMENDED").toUpperCase());
        upsellTitle.setText(AppPreferences.getInstance().translateOrDefault("would_you_like_to_add_these", "Would you like to add these?").toUpperCase());
        upsellSubTitle.setText(AppPreferences.getInstance().translateOrDefault("tap_on_a_mennu_item_if_you_want_to_add_it_to_your_cart", "Tap on a menu item if you want to add it to your cart").toUpperCase());

    }


    /**
     * Closes the screen directly instead of using the default back handling.
     */
    public void onBackPressed() {
        this.finish();
    }
}
