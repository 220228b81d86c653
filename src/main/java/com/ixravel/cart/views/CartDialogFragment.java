/*
 * Shows a full-screen confirmation dialog that lists cart items which can't be ordered, with yes
 * and no buttons. The host sets the cart field through setPresenter before the view is built.
 * setupViews then reads one of two sources: a cart presenter's unavailable and disabled item maps,
 * or an order-location presenter's request cache. From that source it picks a message and adds one
 * centred text row per item. onCreateView binds the views, and onViewCreated then runs views,
 * fonts and translations in that order. Logging and cart-expiry calls are passed to the hosting
 * activity when it is a BaseActivity.
 */
package com.ixravel.cart.views;

import com.ixravel.base.BaseActivity;

import com.ixravel.R;
import holders.AddressHolder;

import app.ui.DialogHostFragment;
import app.ui.ScreenView;

import app.menuitem.load.OrderLocationPresenter;

import app.cart.checkout.CartPresenter;
import app.cart.checkout.CartPresenterImpl;

import app.cart.ui.CartDialogClickListener;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;

import java.util.ArrayList;
import java.util.HashMap;

import app.data.AppFonts;

import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;

public class CartDialogFragment extends DialogHostFragment implements ScreenView {

    @BindView(R.id.disclaimer)
    TextView message;
    @BindView(R.id.disabled_items_container)
    LinearLayout menuItemsContainer;
    @BindView(R.id.no)
    MaterialButton no;
    @BindView(R.id.ok)
    MaterialButton yes;
    @BindView(R.id.layout)
    ConstraintLayout mainLayout;

    /**
     * Holds the presenter given to setPresenter. setupViews casts it to CartPresenterImpl or
     * OrderLocationPresenter, so it must be one of those or null, and it must be set before
     * onViewCreated runs.
     */
    public Object cart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.item_dialog_confirmation, container, false);
        // Binding must happen here, before onViewCreated, because setupViews and setupFonts use
        // the bound fields.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Without a dialog there is no window to size, so nothing is changed.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            Window window = dialog.getWindow();
            // MATCH_PARENT in both directions plus a transparent background makes the dialog
            // window cover the screen with no default frame colour.
            window.setLayout(width, height);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            TypedValue typedValue = new TypedValue();
            // typedValue is never resolved against a theme, so data keeps its default of 0, which
            // as an ARGB colour is fully transparent. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
            // for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        setupViews();
        setupFonts();
        setupTranslations();
    }

    @Override
    public void setupTranslations() {
        AddressHolder.setTranslation(no, "no_caps");
        AddressHolder.setTranslation(yes, "yes_caps");
    }

    @Override
    public void setupFonts() {
        message.setTypeface(AppFonts.instance.titleFont);
    }

    @Override
    public void setupViews() {
        // Existing rows are removed first, so calling setupViews again does not duplicate the
        // list.
        menuItemsContainer.removeAllViews();
        Object currentPresenter = cart;
        if (currentPresenter instanceof CartPresenter) {
            CartPresenterImpl cartPresenter = (CartPresenterImpl) currentPresenter;
            String deliveryMessage = AppPreferences.getInstance().translate("disabled_items_delivery");
            // Only DELIVERY uses the disabled_items_delivery text; any other order type, such as
            // pickup, gets disabled_items_pickup. The generic 'no longer available' text replaces
            // both whenever menuItemMap has any entry.
            String orderTypeMessage = AppPreferences.getInstance().getOrderType() != OrderType.DELIVERY
                    ? AppPreferences.getInstance().translate("disabled_items_pickup") : deliveryMessage;
            message.setText(cartPresenter.menuItemMap.size() > 0
                    ? AppPreferences.getInstance().translateOrDefault("disabled_items",
                    "Sorry, the items listed below are no longer available. Kindly remove them to proceed to checkout.")
                    : orderTypeMessage);
            // Unavailable items are listed first, otherwise the items disabled for the order type
            CartPresenterImpl currentCart = (CartPresenterImpl) cart;
            HashMap<?, MenuItem> unavailableItems = currentCart.menuItemMap;
            // If menuItemMap has, say, 2 entries, only those 2 are listed and modifierMap is
            // ignored; otherwise every modifierMap value is shown. The values are copied into a
            // new list before the loop.
            ArrayList<MenuItem> disabledItems = unavailableItems.size() > 0
                    ? new ArrayList<>(unavailableItems.values())
                    : new ArrayList<>(currentCart.modifierMap.values());
            for (MenuItem menuItem : disabledItems) {
                TextView name = new TextView(getActivity());
                name.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_text));
                name.setTypeface(AppFonts.instance.bodyFont);
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                name.setText("- " + menuItem.getName(AppHelper.getInstance().getSavedLanguageTag()));
                name.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                name.setGravity(4);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 16dp side margins are converted to pixels for the current screen density.
                layoutParams.setMargins(AppUtils.dpToPx(getActivity(), 16), 0, AppUtils.dpToPx(getActivity(), 16), 0);
                name.setLayoutParams(layoutParams);
                menuItemsContainer.addView(name);
            }
        } else if (currentPresenter != null) {
            // Any non-null presenter that isn't a CartPresenter is treated as an
            // OrderLocationPresenter; any other type throws ClassCastException here.
            OrderLocationPresenter locationPresenter = (OrderLocationPresenter) currentPresenter;
            String deliveryMessage = AppPreferences.getInstance().translate("disabled_items_delivery");
            String orderTypeMessage = AppPreferences.getInstance().getOrderType() != OrderType.DELIVERY
                    ? AppPreferences.getInstance().translate("disabled_items_pickup") : deliveryMessage;
            // Here requestCache drives both the message and the list. When it is non-empty, the
            // generic text and its items are shown; when it is empty, only the order-type message
            // appears, with no rows.
            message.setText(locationPresenter.requestCache.size() > 0
                    ? AppPreferences.getInstance().translateOrDefault("disabled_items",
                    "Sorry, the items listed below are no longer available. Kindly remove them to proceed to checkout.")
                    : orderTypeMessage);
            for (MenuItem menuItem : new ArrayList<>(((OrderLocationPresenter) cart).requestCache.values())) {
                TextView name = new TextView(getActivity());
                name.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_text));
                name.setTypeface(AppFonts.instance.bodyFont);
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                name.setText("- " + menuItem.getName(AppHelper.getInstance().getSavedLanguageTag()));
                name.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                name.setGravity(4);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(AppUtils.dpToPx(getActivity(), 16), 0, AppUtils.dpToPx(getActivity(), 16), 0);
                name.setLayoutParams(layoutParams);
                menuItemsContainer.addView(name);
            }
        }
        // The button listeners are attached on every setupViews call, even when cart is null and
        // no message or rows were set.
        no.setOnClickListener(new CartDialogClickListener(this, 0));
        yes.setOnClickListener(new CartDialogClickListener(this, 1));
    }

    @Override
    public void logEvent(String event, HashMap params, String callingClass, double timeTaken) {
        // Events are dropped when getActivity returns null or an activity that isn't a
        // BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).logEvent(event, params, callingClass, timeTaken);
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // Only the reference is stored and the view isn't rebuilt, so a presenter set after
        // onViewCreated takes effect only on the next setupViews call.
        this.cart = presenter;
    }

    @Override
    public void setCartExpiry() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setCartExpiry();
        }
    }
}
