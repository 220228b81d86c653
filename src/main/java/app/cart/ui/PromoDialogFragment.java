/*
 * Shows a full-width, untitled dialog listing discounted promo campaigns to pick from, with skip,
 * add-to-bag and remove-promo buttons. onCreateView inflates and translates the views, builds a
 * CartPromoAdapter over the campaigns field with this fragment as its CampaignListener, and then
 * calls updatePromoState to decide which button is shown and whether the list or the empty view
 * appears. Row taps come back through onCampaignSelected, which toggles the adapter's
 * selectedPosition and swaps the buttons to match. The close and add-to-bag buttons go through
 * PromoNavigationClickListener, which reads the adapter's selection and may set discountApplied;
 * onDismiss reads that flag to decide whether to also close the cart's coupon dialog.
 */
package app.cart.ui;

import com.ixravel.R;
import java.util.HashMap;
import com.ixravel.base.BaseActivity;

import app.loyalty.ClickHandler;

import android.app.Dialog;
import android.content.DialogInterface;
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

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ixravel.cart.adapters.CartPromoAdapter;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.List;

import app.campaigns.CampaignListener;
import app.core.AppPreferences;
import holders.AddressHolder;
import app.ui.ScreenView;
import requests.PromoSelectionListener;

public class PromoDialogFragment extends DialogFragment implements ScreenView, CampaignListener {
    public TextView headerText;
    public RecyclerView promoList;
    public MaterialButton skipButton, addToBagButton, removePromoButton;
    /**
     * discountApplied is set by PromoNavigationClickListener when a selected promo is applied, and
     * it stops onDismiss from closing the cart's coupon dialog. promoVisible drives the promo
     * container and is overwritten by each updatePromoState call.
     */
    public boolean discountApplied, promoVisible;
    /**
     * Campaigns handed to the adapter. An empty list shows the empty view, while null is treated
     * like a non-empty list.
     */
    public List campaigns;
    public CartPromoAdapter adapter;

    public ConstraintLayout promoContainer;
    public LinearLayout emptyView;

    /**
     * Link back to the cart. Every use checks it for null, so without it the dialog still works
     * but cannot apply a promo directly or close the coupon dialog.
     */
    public PromoSelectionListener cartCoordinator;
    /**
     * Initial selection copied into a newly built adapter. -1 means no row is selected, the value
     * onCampaignSelected and the click listeners work with.
     */
    public int selectedPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the content is attached, so the dialog has no title bar above the
        // inflated layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_coupons, container, false);
        AppCompatImageButton cartCloseButton = (AppCompatImageButton) view.findViewById(R.id.cartCloseButton);
        TextView titleText = (TextView) view.findViewById(R.id.titleText);

        promoContainer = view.findViewById(R.id.promoContainer);

        promoContainer.setVisibility(promoVisible ? View.VISIBLE : View.GONE);
        emptyView = view.findViewById(R.id.emptyView);

        TextView noCouponsTitle = (TextView) view.findViewById(R.id.noCouponsTitle),
                noCouponsText = (TextView) view.findViewById(R.id.noCouponsText);

        headerText = view.findViewById(R.id.headerMessage);
        skipButton = view.findViewById(R.id.skipButton);

        addToBagButton = view.findViewById(R.id.addToBagButton);
        removePromoButton = view.findViewById(R.id.removePromoButton);


        // Each label uses a translation key, with an English fallback when no translation is
        // stored.
        titleText.setText(AppPreferences.getInstance().translateOrDefault("promos", "PROMOS").toUpperCase());

        AddressHolder.setTranslatedText("skip", "SKIP", skipButton); //'SKIP' button
        AddressHolder.setTranslatedText("add_to_bag", "ADD TO BAG", addToBagButton); //'ADD TO BAG' button
        removePromoButton.setText(AppPreferences.getInstance().translateOrDefault("remove_promo_caps", "REMOVE PROMO"));

        noCouponsTitle.setText(AppPreferences.getInstance().translateOrDefault("no_promo_is_available", "No promo is available"));
        noCouponsText.setText(AppPreferences.getInstance().translateOrDefault("no_promo_available_message", "Sorry, there is no promo available right now, try checking next time."));

        headerText.setText(AppPreferences.getInstance().translateOrDefault("promo_header", "You can choose one of the following items at a discounted price"));

        promoList = view.findViewById(R.id.discountsList);

        // The adapter is built only once. When the view is recreated, the existing adapter keeps
        // its current selection instead of being reset to selectedPosition.
        if (adapter == null) {
            adapter = new CartPromoAdapter(getActivity(), campaigns, this);
            adapter.selectedPosition = selectedPosition;
        }

        promoList.setAdapter(adapter);

        // The close button (action 0) dismisses the dialog, and add-to-bag (action 1) takes the
        // apply path; both are handled by PromoNavigationClickListener.
        cartCloseButton.setOnClickListener(new PromoNavigationClickListener(this, 0));

        skipButton.setOnClickListener(new ClickHandler(7, this, cartCloseButton));
        addToBagButton.setOnClickListener(new PromoNavigationClickListener(this, 1));

        removePromoButton.setOnClickListener(new handlers.ClickHandler(this, 14));

        // skip is true because the adapter was just given these same campaigns and this selection,
        // so no data refresh is needed here.
        updatePromoState(promoVisible, true, selectedPosition, campaigns);

        return view;
    }

    /**
     * Sets the buttons first from AppPreferences: with no stored promo only skip shows, and with
     * one stored only remove shows. An empty campaign list then overrides this with the empty view
     * and only skip, so a stored promo plus an empty list ends with skip visible. When skip is
     * false, the adapter also takes the new selection and list and redraws. promoVisible is always
     * stored and applied to the container.
     */
    public void updatePromoState(boolean promoVisible, boolean skip, int selectedPosition, List campaigns) {
        if (AppPreferences.getInstance().getCampaignPromo() == null) {
            skipButton.setVisibility(View.VISIBLE);
            addToBagButton.setVisibility(View.GONE);
            removePromoButton.setVisibility(View.GONE);
        } else {
            skipButton.setVisibility(View.GONE);
            addToBagButton.setVisibility(View.GONE);
            removePromoButton.setVisibility(View.VISIBLE);
        }

        // A null list fails this check and falls to the else branch, so the header and list stay
        // visible.
        if (campaigns != null && campaigns.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            headerText.setVisibility(View.GONE);
            promoList.setVisibility(View.GONE);

            skipButton.setVisibility(View.VISIBLE);
            addToBagButton.setVisibility(View.GONE);
            removePromoButton.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            headerText.setVisibility(View.VISIBLE);
            promoList.setVisibility(View.VISIBLE);
        }

        if (!skip) {
            adapter.selectedPosition = selectedPosition;
            adapter.campaigns = campaigns;
            adapter.notifyDataSetChanged();
        }

        this.promoVisible = promoVisible;
        promoContainer.setVisibility(promoVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCampaignSelected(Campaign campaign, int position) {
        if (adapter.selectedPosition == position) {
            adapter.selectedPosition = -1;
            skipButton.setVisibility(View.VISIBLE);
            addToBagButton.setVisibility(View.GONE);
            removePromoButton.setVisibility(View.GONE);
        } else {
            skipButton.setVisibility(View.GONE);
            if (AppPreferences.getInstance().getCampaignPromo() != null && AppPreferences.getInstance().getCampaignPromo().getId().equalsIgnoreCase(campaign.getId())) {
                addToBagButton.setVisibility(View.GONE);
                removePromoButton.setVisibility(View.VISIBLE);
            } else {
                addToBagButton.setVisibility(View.VISIBLE);
                removePromoButton.setVisibility(View.GONE);
            }

            adapter.selectedPosition = position;
        }

        // Redraws all rows so both the old and the new selection marks update.
        adapter.notifyDataSetChanged();
    }

    /**
     * ScreenView setup hooks are left empty; views and translations are set up in onCreateView
     * instead.
     */
    @Override
    public void setupFonts() {
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void setupTranslations() {
    }

    /**
     * This event is triggered when the dialog is cancelled.
     * Also dismisses the cart's coupon dialog, if one is shown.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // The cart fragment is reached only through the coordinator. A failing dismiss is printed
        // rather than thrown, so cancelling still completes.
        if (cartCoordinator != null) {
            CartFragment cartFragment = cartCoordinator.getTarget();
            if (cartFragment.digitalCouponsDialog != null) {
                try {
                    cartFragment.digitalCouponsDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } 
    }

    /**
     * This event is triggered when the dialog is dismissed.
     * Unless a discount was applied, the cart's coupon dialog is dismissed as well.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // While a promo is being applied, the coupon dialog is kept open and the rest of this
        // method is skipped.
        if (discountApplied)
            return;


        if (cartCoordinator != null) {
            CartFragment cartFragment = cartCoordinator.getTarget();
            if (cartFragment.digitalCouponsDialog != null) {
                try {
                    cartFragment.digitalCouponsDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window sizing is done here because the dialog window exists by onStart. Width fills the
        // screen, height wraps the content, and the window background is transparent.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(-1, -2);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window pans rather than resizes when the keyboard opens.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            TypedValue typedValue = new TypedValue();
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void logEvent(String event, HashMap params, String callingClass, double timeTaken) {
        // Forwarded only when the host is a BaseActivity; otherwise the call does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).logEvent(event, params, callingClass, timeTaken);
        }
    }

    @Override
    public void setCartExpiry() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setCartExpiry();
        }
    }
}
