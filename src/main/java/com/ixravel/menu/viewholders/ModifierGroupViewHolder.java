/*
 * Renders one modifier group of a menu item: its name, a selected-out-of-maximum counter, a
 * selection hint, a free-modifier note and a nested list of the group's modifiers.
 * bindModifierGroup uses the group's visibility config to decide whether the header and list show,
 * reads the selected count from the presenter, builds the hint texts from translations with digits
 * forced to Western form, and then attaches a fresh ModifierItemsAdapter wired to
 * modifierSelectionListener. activity, presenter and modifierSelectionListener are public fields
 * that the caller must set before binding.
 */
package com.ixravel.menu.viewholders;

import app.adapters.ModifierItemsAdapter;

import app.menu.MenuPresenter;
import app.menu.MenuPresenterContract;
import app.menu.MenuView;

import menu.listeners.ModifierSelectionListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;

/**
 * Extends RecyclerView.ViewHolder directly; every MenuView method here has an empty body except
 * getLocalizedText, so only bindModifierGroup does any work.
 */
public class ModifierGroupViewHolder extends RecyclerView.ViewHolder implements MenuView {
    public FragmentActivity activity;
    @BindView(2131362673)
    TextView free;
    /**
     * Handed to each new ModifierItemsAdapter as its selectionHandler; a null here is passed on
     * unchanged.
     */
    public ModifierSelectionListener modifierSelectionListener;
    @BindView(2131363095)
    TextView minimumMaximum;
    @BindView(2131363158)
    TextView name;
    @BindView(2131363163)
    ConstraintLayout nameContainer;
    /**
     * Cast to MenuPresenter to count selections whenever the counter is shown, and passed as is to
     * the item adapter.
     */
    public MenuPresenterContract presenter;
    @BindView(2131363525)
    RecyclerView recyclerView;
    @BindView(2131363647)
    TextView select;

    @Override // app.menu.MenuView
    public final void addItemToCart(MenuItem item, MenuCategory category, double quantity, int cartIndex) {
    }

    @Override // app.menu.MenuView
    public final String getLocalizedText(String key) {
        return "";
    }

    @Override // app.menu.MenuView
    public final void hideLoading() {
    }

    @Override // app.menu.MenuView
    public final void loadItemImage(MenuItem item, ImageView imageView) {
    }

    @Override // app.menu.MenuView
    public final void logEvent(String category, HashMap params, String event_name, double value) {
    }

    @Override // app.menu.MenuView
    public final void onMenuLoaded() {
    }

    @Override // app.menu.MenuView
    public final void openItem(MenuCategory category, MenuItem item) {
    }

    @Override // app.menu.MenuView
    public final void setCartExpiry() {
    }

    @Override // app.menu.MenuView
    public final void setCategoryEnabled(int pos, boolean enabled) {
    }

    @Override // app.menu.MenuView
    public final void setupFonts() {
    }

    @Override // app.menu.MenuView
    public final void setupTranslations() {
    }

    @Override // app.menu.MenuView
    public final void setupViews() {
    }

    @Override // app.menu.MenuView
    public final void showCampaign(Campaign campaign) {
    }

    @Override // app.menu.MenuView
    public final void showCartEmpty() {
    }

    @Override // app.menu.MenuView
    public final void showCartItems(ArrayList cartItems) {
    }

    @Override // app.menu.MenuView
    public final void showCategories(ArrayList categories, boolean isGridMode) {
    }

    @Override // app.menu.MenuView
    public final void showCategory(MenuCategory category) {
    }

    @Override // app.menu.MenuView
    public final void showCategoryItems(ArrayList items, int index, int len) {
    }

    @Override // app.menu.MenuView
    public final void showCategoryList(ArrayList categories, boolean isGridMode) {
    }

    @Override // app.menu.MenuView
    public final void showDialog(String message, String urlPath) {
    }

    @Override // app.menu.MenuView
    public final void showEmpty() {
    }

    @Override // app.menu.MenuView
    public final void showError(String message) {
    }

    @Override // app.menu.MenuView
    public final void showFacilities(ArrayList facilities) {
    }

    @Override // app.menu.MenuView
    public final void showItemDetail(MenuItem item) {
    }

    @Override // app.menu.MenuView
    public final void showItemInCategory(MenuCategory category, MenuItem item) {
    }

    @Override // app.menu.MenuView
    public final void showItemList(List items) {
    }

    @Override // app.menu.MenuView
    public final void showItemOptions(MenuItem item) {
    }

    @Override // app.menu.MenuView
    public final void showItemUnavailable(MenuItem item) {
    }

    @Override // app.menu.MenuView
    public final void showLink(String urlPath, String title) {
    }

    @Override // app.menu.MenuView
    public final void showMenuItems(ArrayList items) {
    }

    @Override // app.menu.MenuView
    public final void showNotice(String message, boolean isError) {
    }

    @Override // app.menu.MenuView
    public final void showPagedItems(int currentPage, ArrayList items, int perPage, int total) {
    }

    @Override // app.menu.MenuView
    public final void showProgress() {
    }

    @Override // app.menu.MenuView
    public final void showStore(Store store) {
    }

    @Override // app.menu.MenuView
    public final void showTitle(String title) {
    }

    @Override // app.menu.MenuView
    public final void showToast(String message) {
    }

    @Override // app.menu.MenuView
    public final void showTotal(double amount) {
    }

    @Override // app.menu.MenuView
    public final void updateCategory(int pos, MenuCategory category) {
    }

    @Override // app.menu.MenuView
    public final void updateItem(MenuItem item) {
    }

    @Override // app.menu.MenuView
    public final void saveMenuCache(String menu_json) {
    }

    @Override // app.menu.MenuView
    public final void selectTab(int pos) {
    }

    @Override // app.menu.MenuView
    public final void setPresenter(Object o) {
    }

    public final void bindModifierGroup(int pos, ModifierGroup group, boolean isReadOnly) {
        // group.getAttributes() is called before any null check, so the group must carry
        // attributes; a null config counts as visible.
        VisibilityConfig config = group.getAttributes().getVisibilityConfig();
        // a group whose config has no initial value, or "hidden", is hidden
        if (config == null || (config.getInitialValue() != null && !config.getInitialValue().equalsIgnoreCase("hidden"))) {
            // Each path below sets the visibility of every view this branch controls, so a reused
            // holder never keeps state from an earlier group.
            this.nameContainer.setVisibility(0);
            this.recyclerView.setVisibility(0);
            this.name.setText(group.getAttributes().getName());
            int min_selection = group.getAttributes().getMinimum();
            int max_selection = group.getAttributes().getMaximum();
            // A negative minimum hides both the select hint and minimumMaximum.
            if (min_selection >= 0) {
                if (AppHelper.getInstance().isArabic()) {
                    // Arabic puts a backslash between the two numbers and other languages a slash;
                    // with 2 selected and a maximum of 3, the text is 2\3 or 2/3.
                    this.minimumMaximum.setText("(x)\\(y)".replace("(x)", AppUtils.toWesternDigits(String.valueOf(((MenuPresenter) this.presenter).countSelectedModifiers(group)))).replace("(y)", AppUtils.toWesternDigits(String.valueOf(max_selection))));
                } else {
                    this.minimumMaximum.setText("(x)/(y)".replace("(x)", AppUtils.toWesternDigits(String.valueOf(((MenuPresenter) this.presenter).countSelectedModifiers(group)))).replace("(y)", AppUtils.toWesternDigits(String.valueOf(max_selection))));
                }
                this.minimumMaximum.setVisibility(0);
                // This test comes before max > 0, so an exact count wins: minimum 2 and maximum 2
                // gives (Select 2) with the default text, and minimum 0 with maximum 0 also lands
                // here and shows (Select 0).
                if (max_selection == min_selection) {
                    this.select.setText(AppPreferences.getInstance().translateOrDefault("select_atleast", "(Select (x))").replace("(x)", AppUtils.toWesternDigits(String.valueOf(max_selection))));
                    this.select.setVisibility(0);
                } else if (max_selection > 0) {
                    this.select.setText(AppPreferences.getInstance().translateOrDefault("select_up_to_x", "(Select up to (x))").replace("(x)", AppUtils.toWesternDigits(String.valueOf(max_selection))));
                    this.select.setVisibility(0);
                } else {
                    // Reached when the maximum is zero or below and differs from the minimum, e.g.
                    // minimum 2 and maximum 0; the hint is hidden but the counter stays visible.
                    this.select.setVisibility(8);
                }
            } else {
                this.minimumMaximum.setVisibility(8);
                this.select.setVisibility(8);
            }
            // Does not depend on the minimum or maximum: a free count of 2 gives Select 2
            // modifiers for free with the default text, and zero or below hides the note.
            if (group.getAttributes().getFreeModifiersCount() > 0) {
                this.free.setText(AppPreferences.getInstance().translateOrDefault("select_modifiers_for_free", "Select (x) modifiers for free").replace("(x)", AppUtils.toWesternDigits(String.valueOf(group.getAttributes().getFreeModifiersCount()))));
                this.free.setVisibility(0);
            } else {
                this.free.setVisibility(8);
            }
        } else {
            // This branch leaves minimumMaximum and select alone, so they keep whatever visibility
            // they already had.
            this.nameContainer.setVisibility(8);
            this.free.setVisibility(8);
            this.recyclerView.setVisibility(8);
        }
        // These steps run for hidden groups as well, so the adapter is built even while its list
        // is gone; the layout manager is vertical, not reversed, and is replaced on every bind.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), 1, false));
        // The inner list takes no part in nested scrolling with its parent.
        this.recyclerView.setNestedScrollingEnabled(false);
        // A new adapter is built on each bind from the group, its position and isReadOnly; the
        // handler is set before setAdapter so that it is in place before any row is bound.
        ModifierItemsAdapter adapter = new ModifierItemsAdapter(this.activity, this.presenter, pos, group, isReadOnly);
        adapter.selectionHandler = this.modifierSelectionListener;
        this.recyclerView.setAdapter(adapter);
    }

    /**
     * Only passes itemView up; ModifierGroupViewHolder_ViewBinding fills the annotated views and
     * the caller sets the public fields.
     */
    public ModifierGroupViewHolder(View itemView) {
        super(itemView);
    }
}
