/*
 * Shows a dialog that asks for a payment amount no lower than the checkout's gross total and
 * stores it on the shared CheckoutPresenter as extraCharge. ButterKnife binds the views in
 * onCreateView. onViewCreated then wires listeners, applies fonts and sets translated labels, in
 * that order. The presenter must be injected through setPresenter before the view is created for
 * the field to be prefilled. The class implements CheckoutView, but most of those view callbacks
 * have empty bodies here.
 */
package com.ixravel.payment.views;

import app.bridge.CheckoutPresenter;
import app.bridge.CheckoutView;
import app.data.AppFonts;
import app.analytics.AmountFormatter;
import app.core.AppPreferences;
import app.ui.DialogHostFragment;
import handlers.ClickHandler;
import androidx.activity.result.ActivityResultLauncher;
import ui.ViewUtils;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannedString;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.PrayerTime;

import java.util.ArrayList;
import java.util.HashMap;

public class PaymentDialogFragment extends DialogHostFragment
    implements CheckoutView {

    /**
     * Injected by setPresenter. The dialog reads getGrossTotal and extraCharge from it, and the
     * submit listener writes extraCharge. It must be set before either button is pressed, since
     * both button paths read it.
     */
    public CheckoutPresenter presenter;

    @BindView(2131362594)
    MaterialButton exact;

    @BindView(2131363803)
    MaterialButton submit;

    @BindView(2131362266)
    ImageButton close;

    @BindView(2131363894)
    TextView title;

    /**
     * Also watched by AmountTextWatcher, which rewrites its digits after every edit.
     */
    @BindView(2131361969)
    EditText amount;

    @Override
    public final void logEvent(String eventName, HashMap attributes, String metricName, double price) {
        // Reports through the hosting activity, so the host must be a BaseActivity. It always uses
        // the names "ItemPurchased" and "Price" with the given price, and logs nothing while the
        // fragment is detached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).logEventAttributesMetric("ItemPurchased", attributes, "Price", price);
        }
    }

    @Override
    public final ActivityResultLauncher getOrderController() {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the container. ButterKnife.bind must run here, before
        // onViewCreated, because setupViews and the other setup methods use the bound fields.
        View inflate = layoutInflater.inflate(2131558585, viewGroup, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Window changes apply only once the dialog exists. The window is sized -1 by -1 (match
        // parent in both directions) and given a transparent background.
        if (dialog != null) {
            ViewUtils.setWindowLayout(dialog, -1, -1).setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setSoftInputMode(32);
            TypedValue typedValue = new TypedValue();
            ViewUtils.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Order matters: listeners and the initial value come first, then fonts, then translated
        // labels.
        setupViews();
        setupFonts();
        setupTranslations();
    }

    @Override
    public final void setPresenter(Object obj) {
        this.presenter = (CheckoutPresenter) obj;
    }

    @Override
    public final void setupFonts() {
        this.title.setTypeface(AppFonts.instance.typeface);
        this.amount.setTypeface(AppFonts.instance.typeface);
        this.exact.setTypeface(AppFonts.instance.typeface);
        this.submit.setTypeface(AppFonts.instance.typeface);
    }

    @Override
    public final void setupViews() {
        this.close.setOnClickListener(new ClickHandler(this, 19));
        // The watcher is attached before the field is filled, so the prefilled value also passes
        // through it.
        this.amount.addTextChangedListener(new AmountTextWatcher(this));
        this.amount.setText("");
        // Without a presenter the field stays empty. An extraCharge of 0.0 means no amount has
        // been submitted yet, so the gross total is shown; otherwise the last submitted amount is
        // shown. For example, a gross total of 45 with 50 stored shows 50.
        if (this.presenter != null) {
            boolean hasCoupon = AppPreferences.getInstance().hasCoupon();
            CheckoutPresenter checkoutPresenter = this.presenter;
            double extraCharge = checkoutPresenter.extraCharge;
            if (extraCharge == 0.0d) {
                this.amount.append(AmountFormatter.formatDecimal(checkoutPresenter.getGrossTotal(), hasCoupon));
            } else {
                this.amount.append(AmountFormatter.formatDecimal(extraCharge, hasCoupon));
            }
        }
        // Digits-only input is set after prefilling. AmountDialogClickListener swaps it out
        // briefly when it refills the field.
        this.amount.setKeyListener(new DigitsKeyListener());
        // Action 0 fills in the exact total; action 1 validates and submits the entry.
        this.exact.setOnClickListener(new AmountDialogClickListener(this, 0));
        this.submit.setOnClickListener(new AmountDialogClickListener(this, 1));
    }

    @Override
    public final void setCartExpiry() {
    }

    @Override
    public final void clearCart2() {
    }

    @Override
    public final void setDeliveryFee(double fee) {
    }

    @Override
    public final void dismissDialogs() {
    }

    @Override
    public final void resetForm() {
    }

    @Override
    public final void setupTranslations() {
        ViewUtils.translateText(this.title, "amount_driver_message");
        ViewUtils.translateButton("exact_amount", this.exact);
        ViewUtils.translateButton("ok", this.submit);
    }

    @Override
    public final void showCardList(ArrayList arrayList) {
    }

    @Override
    public final void showCheckoutStep(String str) {
    }

    @Override
    public final void showDiscount(String code, double amount) {
    }

    @Override
    public final void showError(String str) {
    }

    @Override
    public final void showFieldError(String field, String message) {
    }

    @Override
    public final void showLoyaltyMessage(String str) {
    }

    @Override
    public final void showMessage(String str) {
    }

    @Override
    public final void showMessages(ArrayList arrayList) {
    }

    @Override
    public final void showNotice(String str) {
    }

    @Override
    public final void showOrderSuccess() {
    }

    @Override
    public final void showOrderSummary(String label, String detail, double amount, String note) {
    }

    @Override
    public final void showPrayerTimes(PrayerTime prayerTime) {
    }

    @Override
    public final void showProgress() {
    }

    @Override
    public final void showStoreName(String str) {
    }

    @Override
    public final void showTermsText(boolean visible, SpannedString spannedString) {
    }

    @Override
    public final void showTotals(double subtotal, double discount, double deliveryCharge, double tax, double total, int points, ArrayList arrayList) {
    }
}
