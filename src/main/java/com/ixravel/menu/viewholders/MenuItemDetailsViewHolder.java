/*
 * Builds the detail card for one MenuItem. bind fills in the name, calories, allergen chips and
 * description, then the size selector, modifier groups and ingredient list, makes the card
 * visible, and 200 ms later posts a scroll runnable. setupViews must have run first, because a
 * RecyclerView without a layout manager lays out nothing. presenter must be a MenuPresenter with
 * currentItem set. The modifier and ingredient sections are shown or hidden from
 * presenter.currentItem, while the collapsed states come from the bound item, so the two should
 * describe the same item.
 */
package com.ixravel.menu.viewholders;

import com.ixravel.R;
import utils.ViewUtils;

import app.adapters.BindableViewHolder;
import app.adapters.MenuItemsAdapter;
import app.adapters.ModifierAdapter;
import app.adapters.SizeTimelineCartCouponAdapter;
import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.data.AppFonts;
import app.menu.MenuPresenter;
import app.menu.MenuPresenterContract;
import app.menu.MenuView;
import callbacks.CallbackRouter;
import app.allergens.AllergenImageListener;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.nex3z.flowlayout.FlowLayout;
import com.ixravel.menu.views.MenuItemActivity;
import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Unlike the other holders, data arrives through BindableViewHolder's bind(Object), so the caller
 * passes an untyped object.
 */
public class MenuItemDetailsViewHolder extends BindableViewHolder implements MenuView {
    //views
    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.calories)
    TextView calories;
    @BindView(R.id.allergens)
    FlowLayout allergensContainer;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.sizesContainer)
    LinearLayout sizesContainer;
    @BindView(R.id.sizesRecyclerView)
    RecyclerView sizesRecyclerView;
    @BindView(R.id.modifierGroupsRecyclerView)
    RecyclerView modifierGroupsRecyclerView;
    @BindView(R.id.ingredientsLabel)
    TextView ingredientsLabel;
    @BindView(R.id.ingredientsRecyclerView)
    RecyclerView ingredientsRecyclerView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;

    //fields
    public MenuPresenterContract presenter;
    /**
     * Used as the Glide context, the inflater context for size buttons and the context handed to
     * each adapter.
     */
    public MenuItemActivity activity;
    /**
     * The three adapter fields are replaced on every bind or setupSizes call, so any outside
     * reference to an older adapter goes stale.
     */
    public SizeTimelineCartCouponAdapter sizesAdapter;
    public ModifierAdapter modifierGroupsAdapter;
    public MenuItemsAdapter ingredientsAdapter;

    public MenuItemDetailsViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * object must be a MenuItem; any other type throws ClassCastException on the first line.
     */
    @Override
    public final void bind(Object object) {
        MenuItem item = (MenuItem) object;

        // The loading placeholder is hidden first and is never shown again by bind.
        shimmer.setVisibility(View.GONE);

        // The name is chosen by the saved language tag, the same tag used for allergen names and
        // size names below.
        name.setText(item.getName(AppHelper.getInstance3().getSavedLanguageTag()));

        String caloriesRange = item.getCalories();
        int calorieCount = item.getCalorieCount();
        // The calories text is preferred when it is non-empty and its trimmed value is neither
        // "null" nor "0". Otherwise any non-zero calorieCount is shown. For example, caloriesRange
        // " 0 " with calorieCount 250 shows the translated label followed by " 250", and both
        // empty gives GONE.
        if (caloriesRange != null && !caloriesRange.isEmpty() && !caloriesRange.trim().equals("null") && !caloriesRange.trim().equals("0")) {
            calories.setText(AppPreferences.getInstance().translate("calories") + " " + caloriesRange);
            calories.setVisibility(View.VISIBLE);
        } else if (calorieCount != 0) {
            calories.setText(AppPreferences.getInstance().translate("calories") + " " + calorieCount);
            calories.setVisibility(View.VISIBLE);
        } else {
            calories.setVisibility(View.GONE);
        }

        // Chips are cleared before re-adding; without removeAllViews, a reused holder would pile
        // up the previous item's allergens.
        allergensContainer.setRtl(AppHelper.getInstance3().isArabic());
        allergensContainer.removeAllViews();
        // getAllergens() must return a non-null list; an empty list leaves the container with no
        // chips.
        for (Allergen allergen : item.getAllergens()) {
            // Inflated without attaching, so each chip is filled in first and then added once at
            // the end of the loop.
            View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.allergen_layout, allergensContainer, false);
            ImageView icon = view.findViewById(R.id.icon);
            String iconUrl = allergen.getAttributes().getIcon(AppHelper.getInstance3().getSavedLanguageTag());
            // A missing icon gets ic_food and is then hidden, so the chip shows only its label;
            // the URL filter is the same one used by the ingredient rows.
            if (iconUrl != null && !iconUrl.equalsIgnoreCase("null") && !iconUrl.isEmpty() && !iconUrl.toLowerCase().contains("default-image.png")) {
                com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(activity).load(iconUrl)
                        .apply(new com.bumptech.glide.request.RequestOptions())
                        .skipMemoryCache(false)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
                // AllergenImageListener receives the icon view itself and the code 0, not this
                // holder.
                requestBuilder.listener(new AllergenImageListener(icon, 0));
                requestBuilder.into(icon);
            } else {
                icon.setImageResource(R.drawable.ic_food);
                icon.setVisibility(View.GONE);
            }
            TextView label = view.findViewById(R.id.label);
            label.setTypeface(AppFonts.instance.bodyFont);
            label.setText(allergen.getAttributes().getName().getValue(AppHelper.getInstance3().getSavedLanguageTag()));
            allergensContainer.addView(view);
        }

        String desc = item.getAttributes().getDescription();
        // Unlike the URL checks, the "null" comparison here is case-sensitive and untrimmed, so
        // "NULL" or " null" would be displayed as text.
        if (desc != null && !desc.isEmpty() && !desc.equals("null")) {
            description.setText(desc);
            description.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
        }

        // Sizes are set up before the presenter cast below, so setupSizes runs even when that cast
        // then throws.
        setupSizes(item);

        // This cast fails at runtime if presenter is any other MenuPresenterContract type.
        MenuPresenter menuPresenter = (MenuPresenter) presenter;
        // Visibility follows presenter.currentItem, not the bound item, even though the
        // collapsed-state loop reads item.
        if (menuPresenter.currentItem.getModifierGroups().size() > 0) {
            HashMap<Integer, Boolean> collapsedStatesMap = new HashMap<>();
            for (ModifierGroup modifierGroup : item.getModifierGroups()) {
                // indexOf uses equals, so two equal groups both map to the first one's index; for
                // distinct groups this is the loop position.
                int index = item.getModifierGroups().indexOf(modifierGroup);
                // A group is collapsed when it has zero free modifiers; groups A (0 free) and B (2
                // free) give {0=true, 1=false}.
                collapsedStatesMap.put(index, modifierGroup.getAttributes().getFreeModifiersCount() == 0);
            }
            // A fresh adapter is built on every bind, so modifier expand and collapse state does
            // not carry over between binds.
            modifierGroupsAdapter = new ModifierAdapter(activity, presenter, collapsedStatesMap);
            // Modifier taps go to the presenter, then the group rows redraw (as on the item screen).
            modifierGroupsAdapter.listener = new menu.listeners.ModifierSelectionListener() {
                @Override
                public void onModifierToggled(boolean checked, int groupPosition, ModifierGroup group, int itemPosition, ModifierItem modifier) {
                    ((MenuPresenter) presenter).selectModifier(checked, groupPosition, group, itemPosition, modifier);
                    // A toggle redraws only the touched group's row.
                    modifierGroupsAdapter.notifyItemChanged(groupPosition);
                }

                @Override
                public void onModifierQuantityChanged(boolean added, int groupPosition, ModifierGroup group, int itemPosition, ModifierItem modifier) {
                    ((MenuPresenter) presenter).changeModifierItemQuantity(added, groupPosition, group, itemPosition, modifier);
                    // A quantity change redraws every row, not just groupPosition.
                    modifierGroupsAdapter.notifyDataSetChanged();
                }
            };
            modifierGroupsRecyclerView.setAdapter(modifierGroupsAdapter);
            modifierGroupsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            modifierGroupsRecyclerView.setVisibility(View.GONE);
        }

        // Like the modifier section, this test reads presenter.currentItem; the adapter gets only
        // activity and presenter, no item list.
        if (menuPresenter.currentItem.getIngredients().size() > 0) {
            ingredientsLabel.setText(AppPreferences.getInstance().translate("ingredients"));
            ingredientsAdapter = new MenuItemsAdapter(activity, presenter);
            // The adapter's payload is a CallbackRouter holding this holder and the code 6; what
            // that code selects is defined in CallbackRouter.
            ingredientsAdapter.payload = new CallbackRouter(this, 6);
            ingredientsRecyclerView.setAdapter(ingredientsAdapter);
            ingredientsLabel.setVisibility(View.VISIBLE);
            ingredientsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            ingredientsLabel.setVisibility(View.GONE);
            ingredientsRecyclerView.setVisibility(View.GONE);
        }

        // The card becomes visible only after every section has been filled in, so partly bound
        // content is never shown.
        card.setVisibility(View.VISIBLE);

        // new Handler() binds to the calling thread's Looper, so bind must run on a thread that
        // has one. Each bind posts another ScrollToModifiersRunnable, which runs 200 ms after this
        // method returns.
        new Handler().postDelayed(new ScrollToModifiersRunnable(this), 200);
    }

    @Override
    public final void setupViews() {
        // 0 and 1 are LinearLayoutManager's HORIZONTAL and VERTICAL: sizes scroll sideways, and
        // modifier groups and ingredients stack vertically.
        sizesRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), 0, false));
        modifierGroupsRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), 1, false));
        ingredientsRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), 1, false));
    }

    /**
     * Chooses between inline size buttons and the horizontal sizes list. item.getSizes() and its
     * attributes must be non-null.
     */
    public final void setupSizes(MenuItem item) {
        VisibilityConfig sizesConfig = item.getSizes().getAttributes().getVisibilityConfig();
        // A missing config or missing initial value counts as visible; only "hidden", in any
        // letter case, suppresses sizes.
        if (sizesConfig == null || sizesConfig.getInitialValue() == null || !sizesConfig.getInitialValue().equalsIgnoreCase("hidden")) {
            // The adapter is created and attached even when only one size exists, although then
            // nothing about sizes is shown.
            sizesAdapter = new SizeTimelineCartCouponAdapter(activity, presenter);
            sizesRecyclerView.setAdapter(sizesAdapter);
            sizesContainer.removeAllViews();
            // Zero or one size means there is nothing to pick, so no selector is shown.
            if (item.getSizes().getModifierItems().size() > 1) {
                // Up to three sizes, as counted by ViewUtils.getSizeCount, become inline buttons,
                // and more use the list: 3 gives buttons, 4 gives the RecyclerView.
                if (ViewUtils.getSizeCount(item) <= 3) {
                    Iterator iterator = ViewUtils.sizesIterator(item);
                    while (iterator.hasNext()) {
                        ModifierItem modifierItem = (ModifierItem) iterator.next();
                        View view = LayoutInflater.from(activity).inflate(R.layout.size_detail_button, sizesContainer, false);
                        // The size id is tagged on both the button root and its container, so the
                        // id can be read from whichever view is clicked.
                        view.setTag(modifierItem.getId());
                        // The locals card, container and name shadow the holder's fields of the
                        // same names, so inside this loop they refer to the inflated button's
                        // views.
                        MaterialCardView card = view.findViewById(R.id.card);
                        if (modifierItem.getAttributes().isSelected()) {
                            // The selected size gets a 2 dp stroke in the primary colour; others
                            // get a transparent stroke of width 0, which resets a reused look.
                            card.setStrokeColor(AppUtils.getPrimaryColor(activity));
                            card.setStrokeWidth(AppUtils.dpToPx(activity, 2));
                        } else {
                            card.setStrokeColor(ContextCompat.getColor(activity, android.R.color.transparent));
                            card.setStrokeWidth(0);
                        }
                        ConstraintLayout container = view.findViewById(R.id.container);
                        container.setTag(modifierItem.getId());
                        // Each button gets its own SizeSelectionListener, all holding this same
                        // holder.
                        container.setOnClickListener(new SizeSelectionListener(this));
                        TextView name = view.findViewById(R.id.name);
                        name.setTypeface(AppFonts.instance.headingFont);
                        name.setText(modifierItem.getAttributes().getTranslatedName().getValue(AppHelper.getInstance3().getSavedLanguageTag()));
                        sizesContainer.addView(view);
                    }
                    sizesContainer.setVisibility(View.VISIBLE);
                    sizesRecyclerView.setVisibility(View.GONE);
                } else {
                    // Refreshes the adapter that was just attached, so the list shows the current
                    // sizes.
                    sizesAdapter.notifyDataSetChanged();
                    sizesContainer.setVisibility(View.GONE);
                    sizesRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                sizesContainer.setVisibility(View.GONE);
            }
        } else {
            sizesContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only the item name gets the heading font; allergen labels get the body font and size names
     * the heading font where they are built.
     */
    @Override
    public final void setupFonts() {
        name.setTypeface(AppFonts.instance.headingFont);
    }

    @Override
    public final void setupTranslations() {

    }

    @Override
    public final String getLocalizedText(String key) {
        return "";
    }

    @Override
    public final void setPresenter(Object presenter) {

    }

    @Override
    public final void showToast(String message) {

    }

    @Override
    public final void showProgress() {

    }

    @Override
    public final void hideLoading() {

    }

    @Override
    public final void showError(String error) {

    }

    @Override
    public final void showCategories(ArrayList menuCategories, boolean useCampaign) {

    }

    @Override
    public final void showCategoryList(ArrayList menuCategories, boolean useCampaign) {

    }

    @Override
    public final void showItemList(List menuItems) {

    }

    @Override
    public final void showCategoryItems(ArrayList menuItems, int index, int offset) {

    }

    @Override
    public final void showEmpty() {

    }

    @Override
    public final void showItemDetail(MenuItem item) {

    }

    @Override
    public final void addItemToCart(MenuItem item, MenuCategory category, double grandTotal, int totalCount) {

    }

    @Override
    public final void showNotice(String s, boolean error) {

    }

    @Override
    public final void updateCategory(int position, MenuCategory category) {

    }

    @Override
    public final void showCampaign(Campaign campaign) {

    }

    @Override
    public final void showStore(Store store) {

    }

    @Override
    public final void openItem(MenuCategory category, MenuItem item) {

    }

    @Override
    public final void selectTab(int index) {

    }

    @Override
    public final void showMenuItems(ArrayList menuItems) {

    }

    @Override
    public final void showCategory(MenuCategory category) {

    }

    @Override
    public final void showCartItems(ArrayList menuItems) {

    }

    @Override
    public final void showTitle(String title) {

    }

    @Override
    public final void setCartExpiry() {

    }

    @Override
    public final void showPagedItems(int categoryIndex, ArrayList menuItems, int currentNumber, int totalResults) {

    }

    @Override
    public final void showFacilities(ArrayList facilities) {

    }

    @Override
    public final void updateItem(MenuItem item) {

    }

    @Override
    public final void showCartEmpty() {

    }

    @Override
    public final void saveMenuCache(String data) {

    }

    @Override
    public final void showItemInCategory(MenuCategory category, MenuItem item) {

    }

    @Override
    public final void setCategoryEnabled(int categoryIndex, boolean enabled) {

    }

    @Override
    public final void onMenuLoaded() {

    }

    @Override
    public final void showItemUnavailable(MenuItem item) {

    }

    @Override
    public final void loadItemImage(MenuItem item, ImageView image) {

    }

    @Override
    public final void showTotal(double total) {

    }

    @Override
    public final void showLink(String url, String title) {

    }

    @Override
    public final void logEvent(String event, HashMap itemMap, String eventType, double amount) {

    }

    @Override
    public final void showDialog(String title, String msg) {

    }

    @Override
    public final void showItemOptions(MenuItem item) {

    }
}
