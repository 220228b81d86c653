/*
 * Binds one size option of a modifier group into a RecyclerView row. bindSize ticks the CheckBox
 * from the selected flag and shows the translated name and the formatted price. It also attaches a
 * ModifierItemClickListener to the whole container with code 0 and to the checkbox itself with
 * code 1. Fields come from SizeViewHolder_ViewBinding, and the MenuView methods have empty bodies.
 */
package com.ixravel.menu.viewholders;

import com.ixravel.R;
import app.core.AppHelper;
import app.core.AppUtils;
import app.menu.MenuView;

import app.dispatch.AdapterCallback;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows are recycled, and bindSize sets every bound view on each call, so nothing from the previous
 * size carries over.
 */
public class SizeViewHolder extends RecyclerView.ViewHolder implements MenuView {

    @BindView(R.id.modifier_container)
    ConstraintLayout container;

    /**
     * A CheckBox rather than swapped icons, so selection is shown through its checked state.
     */
    @BindView(R.id.modifier_item_check)
    CheckBox check;

    @BindView(R.id.size_name)
    TextView name;

    @BindView(R.id.size_item_price)
    TextView price;

    /**
     * Typed as AdapterCallback, public and not assigned in this class; the holder's creator sets
     * it.
     */
    public AdapterCallback presenter;

    /**
     * Only passes the row view up; the fields are null until SizeViewHolder_ViewBinding runs
     * against this holder.
     */
    public SizeViewHolder(View view){
        super(view);
    }

    /**
     * The listeners receive only this holder, the modifier and a control code; the row's display
     * is built from the modifier alone.
     */
    public final void bindSize(final int position, final ModifierGroup modifierGroup, final int adapterPosition, final ModifierItem modifier){

        // Always set from the flag, so a recycled row drops the previous tick.
        check.setChecked(modifier.getAttributes().isSelected());

        // The container and the checkbox each receive their own taps, so both get a listener: code
        // 0 for the container and code 1 for the checkbox.
        container.setOnClickListener(new ModifierItemClickListener(this, modifier, 0));
        check.setOnClickListener(new ModifierItemClickListener(this, modifier, 1));


        // The name is looked up with the language tag saved in AppHelper.
        name.setText(modifier.getAttributes().getTranslatedName().getValue(AppHelper.getInstance().getSavedLanguageTag()));


        // Unlike the modifier rows, the price has no "+" prefix and no zero check, so a 0.0 size
        // still shows its formatted price.
        price.setText(AppUtils.formatPriceSpanned(modifier.getAttributes().getPrice()));


    }


    /**
     * From here on, every MenuView method has an empty body.
     */
    @Override
    public void setupViews() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void showFacilities(ArrayList facilities) {

    }

    @Override
    public void showMenuItems(ArrayList categories) {

    }

    /**
     * Ignores the key and returns an empty string.
     */
    @Override
    public String getLocalizedText(String key) {
        return "";
    }

    @Override
    public void updateItem(MenuItem menuItem) {

    }

    @Override
    public void showItemInCategory(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public void updateCategory(int position, MenuCategory menuCategory) {

    }

    @Override
    public void saveMenuCache(String menuCache) {

    }

    @Override
    public void logEvent(String source, HashMap params, String event, double value) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showCampaign(Campaign camp) {

    }

    @Override
    public void openItem(MenuCategory category, MenuItem item) {

    }

    @Override
    public void showNotice(String title, boolean loaded) {

    }

    @Override
    public void onMenuLoaded() {

    }

    @Override
    public void showStore(Store store){

    }

    @Override
    public void showItemList(List categories) {

    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void loadItemImage(MenuItem menuItem, ImageView imageView) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showPagedItems(int currentPage, ArrayList result, int i, int pages) {

    }

    @Override
    public void showItemOptions(MenuItem menuItem) {

    }

    @Override
    public void showDialog(String ok, String message) {

    }

    @Override
    public void showItemUnavailable(MenuItem menuItem) {

    }

    public void showItemDetail(MenuItem menuItem) {

    }

    @Override
    public void showCategories(ArrayList menu, boolean full) {

    }

    /**
     * Ignores its argument; the public presenter field is unaffected.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showTitle(String title){

    }

    @Override
    public void showCartItems(ArrayList cartItems) {

    }

    @Override
    public void showCategoryItems(ArrayList menu, int currentPage, int pages) {

    }

    @Override
    public void selectTab(int index){

    }

    @Override
    public void showTotal(double total) {

    }

    @Override
    public void addItemToCart(MenuItem item, MenuCategory category, double price, int quantity) {

    }

    @Override
    public void showCartEmpty() {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void showLink(String url, String title) {

    }

    @Override
    public void showToast(String title){

    }

    @Override
    public void showCategory(MenuCategory category) {

    }

    @Override
    public void setCategoryEnabled(int id, boolean enabled){

    }

    @Override
    public void showCategoryList(ArrayList facilities, boolean showAll) {

    }


}
