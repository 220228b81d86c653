/*
 * Shows a full-width dialog of campaign promos in a RecyclerView fed by CartPromoAdapter, with
 * this fragment given as its CampaignListener. onCreateView finds the views, fills the labels from
 * translations with English defaults, wires the close, skip, add and remove buttons, and picks the
 * starting buttons from the promo stored in AppPreferences. The adapter's selectedPosition is
 * shared state: onCampaignSelected reads and rewrites it, and together with the stored promo it
 * decides which button shows. onStart restyles the window each time, and logging and cart expiry
 * pass through to a BaseActivity host.
 */
package app.cart.ui;

import java.util.HashMap;
import com.ixravel.base.BaseActivity;

import app.campaigns.CampaignListener;
import app.core.AppPreferences;
import app.loyalty.ClickHandler;
import app.ui.ScreenView;
import ui.ViewUtils;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ixravel.R;
import com.ixravel.cart.adapters.CartPromoAdapter;
import com.ixravel.solosdk.api.models.objects.Campaign;

/**
 * Dialog listing campaign promos; selecting a row toggles which of the skip, add-to-bag and
 * remove-promo buttons is shown, so at most one is visible at a time.
 */
public class MenuPromosDialogFragment extends DialogFragment implements ScreenView, CampaignListener {

    /**
     * The header, buttons, list and empty container are fields so that onCampaignSelected can
     * change them after onCreateView. They stay null until onCreateView has run.
     */
    public TextView headerText;
    public MaterialButton skipButton;
    public MaterialButton addToBagButton;
    public MaterialButton removePromoButton;
    public boolean finished;
    public LinearLayout emptyContainer;
    public RecyclerView promoList;
    /**
     * Kept across view recreation. Its selectedPosition is -1 when no row is selected, and
     * otherwise the row's index.
     */
    public CartPromoAdapter adapter;

    @Override
    public void onCampaignSelected(Campaign campaign, int position) {
        // Tapping the already selected row clears the selection (-1) and falls back to the skip
        // button alone.
        if(adapter.selectedPosition == position){
            adapter.selectedPosition = -1;
            skipButton.setVisibility(View.VISIBLE);
            addToBagButton.setVisibility(View.GONE);
            removePromoButton.setVisibility(View.GONE);
        } else {
            // A different row is now selected. Skip is hidden, and exactly one of add or remove is
            // shown below.
            skipButton.setVisibility(View.GONE);
            // If the tapped campaign is the promo already stored in preferences, offer removal
            // instead of adding it again; ids compare case-insensitively.
            if(AppPreferences.getInstance().getCampaignPromo() != null &&
                    AppPreferences.getInstance().getCampaignPromo().getId().equalsIgnoreCase(campaign.getId()))
            {
                addToBagButton.setVisibility(View.GONE);
                removePromoButton.setVisibility(View.VISIBLE);
            } else {
                addToBagButton.setVisibility(View.VISIBLE);
                removePromoButton.setVisibility(View.GONE);
            }
            // Example: with a stored promo id "ABC", tapping row 2 whose campaign id is "abc"
            // shows remove and sets the selection to 2. Tapping row 2 again resets it to -1 and
            // brings back skip.
            adapter.selectedPosition = position;
        }
        // Full refresh so both the old and the new selected rows redraw.
        adapter.notifyDataSetChanged();
    }

    /**
     * Only runs the DialogFragment default, so cancelling leaves the stored promo and the
     * selection as they were.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the view is inflated, while the dialog window is not yet shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without attaching to the container; the dialog attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.dialog_promos_menu, container, false);

        AppCompatImageButton closeButton = v.findViewById(R.id.close_button);
        TextView promosLabel = v.findViewById(R.id.dialog_title);
        emptyContainer = v.findViewById(R.id.empty_container);
        TextView noPromoLabel = v.findViewById(R.id.no_promo_label);
        TextView promoMessage = v.findViewById(R.id.promo_message);
        headerText = v.findViewById(R.id.promos_listing_header_title);
        skipButton = v.findViewById(R.id.skip_cta);
        addToBagButton = v.findViewById(R.id.add_to_bag_cta);
        removePromoButton = v.findViewById(R.id.remove_promo_cta);

        // Only the title is upper-cased in code, so a lower-case translation still shows in
        // capitals. The other labels keep the case their translation gives.
        promosLabel.setText(AppPreferences.getInstance().translateOrDefault("promos", "PROMOS").toUpperCase());
        ViewUtils.setTranslatedButtonText("skip","SKIP",skipButton);
        ViewUtils.setTranslatedButtonText("add_to_bag", "ADD TO BAG", addToBagButton);
        removePromoButton.setText(AppPreferences.getInstance().translateOrDefault("remove_promo_caps","REMOVE PROMO"));
        noPromoLabel.setText(AppPreferences.getInstance().translateOrDefault("no_promo_is_available", "No promo is available"));
        promoMessage.setText(AppPreferences.getInstance().translateOrDefault("no_promo_available_message", "Sorry, there is no promo available right now, try checking next time."));
        headerText.setText(AppPreferences.getInstance().translateOrDefault("promo_header" , "You can choose one of the following items at a discounted price"));

        promoList = v.findViewById(R.id.promo_responses);
        // The adapter survives view recreation; only a fresh fragment creates one, with no items
        // and row 0 preselected.
        if(adapter == null){
            // The fragment is passed as the adapter's CampaignListener.
            adapter = new CartPromoAdapter(getActivity(),null, this);
            adapter.selectedPosition = 0;
        }
        promoList.setAdapter(adapter);

        // Close and add-to-bag share PromoMainClickListener, told apart by 0 and 1. Skip's handler
        // is also given the close button. Remove uses a different handler class with code 13.
        closeButton.setOnClickListener(new PromoMainClickListener(this,0));
        
        skipButton.setOnClickListener(new ClickHandler(6, this, closeButton));
        addToBagButton.setOnClickListener(new PromoMainClickListener(this,1));
        removePromoButton.setOnClickListener(new handlers.ClickHandler(this,13));

        // Initial buttons follow the stored promo, not the preselected row: no promo shows skip,
        // an existing promo shows remove.
        if(AppPreferences.getInstance().getCampaignPromo() == null)
        {
            skipButton.setVisibility(View.VISIBLE);
            addToBagButton.setVisibility(View.GONE);
            removePromoButton.setVisibility(View.GONE);
        } else {
            skipButton.setVisibility(View.GONE);
            addToBagButton.setVisibility(View.GONE);
            removePromoButton.setVisibility(View.VISIBLE);
        }

        // The empty state is always hidden here, even when the adapter has no items.
        emptyContainer.setVisibility(View.GONE);
        headerText.setVisibility(View.VISIBLE);
        promoList.setVisibility(View.VISIBLE);

        return v;
    }

    /**
     * Only the base dismissal runs. Nothing is reset, so if the same instance is shown again it
     * keeps its adapter and selection.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    /**
     * The ScreenView hooks do nothing. All setup happens in onCreateView and onStart.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupFonts() {

    }

    /**
     * This runs on every start, once the dialog exists, so the size, background and flags are
     * reapplied each time the dialog is shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog. In that case the window is
        // left unchanged.
        Dialog dialog = getDialog();
        if(dialog != null){
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Full width, content height; the transparent background lets the layout's own shape
            // show.
            ViewUtils.setWindowLayout(dialog, width, height).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With ADJUST_PAN, the window shifts instead of resizing when the keyboard opens.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            // The TypedValue is never filled, so its data is 0 and the status bar colour is fully
            // transparent.
            TypedValue typedValue = new TypedValue();
            // Integer.MIN_VALUE is the single high bit (0x80000000) passed as window flags.
            ViewUtils.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void logEvent(String event, HashMap params, String callingClass, double timeTaken) {
        // The event is passed on only when the host is a BaseActivity. Otherwise, including when
        // the fragment is detached and getActivity is null, the event is dropped.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).logEvent(event, params, callingClass, timeTaken);
        }
    }

    @Override
    public void setCartExpiry() {
        // Cart expiry is set by the host activity. Outside a BaseActivity this does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setCartExpiry();
        }
    }
}
