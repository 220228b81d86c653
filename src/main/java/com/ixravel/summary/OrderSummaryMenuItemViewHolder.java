/*
 * Row holder for the order-summary list; it only carries the bound TextViews and a presenter
 * reference. It implements the checkout view contract with empty bodies, so presenter callbacks
 * sent to it have no effect.
 */
package com.ixravel.summary;

import androidx.recyclerview.widget.RecyclerView;
import com.ixravel.R;
import app.bridge.CheckoutPresenter;

import android.text.SpannedString;
import android.view.View;
import android.widget.TextView;


import app.bridge.CheckoutView;

import butterknife.BindView;

import com.ixravel.solosdk.api.models.objects.PrayerTime;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements CheckoutView only to satisfy the type; every callback is a no-op apart from
 * getOrderController, which returns null.
 */
public class OrderSummaryMenuItemViewHolder extends RecyclerView.ViewHolder implements CheckoutView {


    /**
     * Assigned by the adapter, not through setPresenter, which ignores its argument.
     */
    public CheckoutPresenter presenter;


    /**
     * These package-private fields are filled by the matching ViewBinding class and written
     * directly by the adapter's bind method.
     */
    @BindView(R.id.name)
    TextView name;


    @BindView(R.id.quantity)
    TextView quantity;


    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.modifierItems)
    TextView modifierItems;

    @BindView(R.id.ingredients)
    TextView ingredients;


    public OrderSummaryMenuItemViewHolder(View item) {
        super(item);
    }


    /**
     * Does nothing; the adapter sets the public field instead.
     */
    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void setCartExpiry() {
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupFonts() {


    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissDialogs() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showNotice(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showLoyaltyMessage(String message) {

    }

    @Override
    public void showStoreName(String name) {

    }

    @Override
    public void setDeliveryFee(double amount) {

    }

    @Override
    public void showPrayerTimes(PrayerTime prayerTimes) {

    }

    @Override
    public void showTermsText(boolean isOnline, SpannedString checkoutText) {

    }

    @Override
    public void showTotals(double subtotal, double tax, double delivery, double tip, double minimumOrderFee, int discount, ArrayList fees) {

    }

    @Override
    public void resetForm() {

    }

    @Override
    public void showDiscount(String discount, double amount) {

    }

    @Override
    public void showMessages(ArrayList messages) {

    }

    @Override
    public void showFieldError(String field, String message) {

    }

    @Override
    public void showOrderSummary(String orderId, String orderTotal, double total, String paymentMean) {

    }

    @Override
    public void showOrderSuccess() {

    }

    @Override
    public void logEvent(String key, HashMap map, String currency, double price) {

    }

    /**
     * Always null, so callers must not rely on this holder to launch activity results.
     */
    @Override
    public ActivityResultLauncher getOrderController() {
        return null;
    }

    @Override
    public void showCardList(ArrayList cards) {

    }

    @Override
    public void clearCart2() {

    }

    @Override
    public void showCheckoutStep(String step) {

    }
}
