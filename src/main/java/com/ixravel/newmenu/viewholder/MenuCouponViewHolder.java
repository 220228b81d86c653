/*
 * Row holder for a campaign in the menu list. bindCampaign fills the name and description and
 * attaches a click handler to the card. The holder also implements MenuView, but every MenuView
 * method here has an empty body except getLocalizedText, which returns an empty string, so
 * presenter calls routed to this holder have no effect on it.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuPresenterContract;
import app.menu.MenuView;

import butterknife.BindView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import handlers.ClickHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuCouponViewHolder extends RecyclerView.ViewHolder implements MenuView {
    /**
     * These fields are filled by the MenuCouponViewHolder_ViewBinding constructor, which looks
     * them up by the same ids. They are null until that binding has run, so bindCampaign must come
     * after it.
     */
    @BindView(2131362470)
    TextView name;
    @BindView(2131362468)
    TextView desc;
    @BindView(2131362330)
    ConstraintLayout container;

    /**
     * Public, and not assigned by setPresenter, which ignores its argument. Code that needs the
     * presenter must set this field directly.
     */
    public MenuPresenterContract presenter;

    public MenuCouponViewHolder(View itemView) {
        super(itemView);
    }

    public final void bindCampaign(Campaign campaign) {
        // setOnClickListener replaces any earlier listener, so binding a recycled holder again
        // does not stack handlers.
        container.setOnClickListener(new ClickHandler(this, 7));
        name.setText(campaign.getAttributes().getName());
        // Null and empty descriptions are both treated as absent. INVISIBLE keeps the view's space
        // in the layout. When hidden, the view keeps whatever text an earlier bind gave it.
        if (campaign.getAttributes().getDescription() == null) {
            desc.setVisibility(View.INVISIBLE);
        } else {
            if (campaign.getAttributes().getDescription().isEmpty()) {
                desc.setVisibility(View.INVISIBLE);
            } else {
                // VISIBLE must be set explicitly because a recycled holder may have hidden this
                // view for an earlier campaign.
                desc.setText(campaign.getAttributes().getDescription());
                desc.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public final void showItemOptions(MenuItem item) {

    }
    @Override
    public final void showCategoryItems(ArrayList items, int categoryId, int page) {

    }

    @Override
    public final void showPagedItems(int categoryId, ArrayList items, int page, int lastPage) {

    }

    @Override
    public final void showItemList(List items) {
    }

    @Override
    public final void showCategories(ArrayList categories, boolean clean) {
    }

    @Override
    public final void showCategory(MenuCategory category) {

    }

    @Override
    public final void showCategoryList(ArrayList categories, boolean clean) {

    }

    @Override
    public final void showMenuItems(ArrayList items) {

    }

    @Override
    public final void updateCategory(int position, MenuCategory category) {


    }

    @Override
    public final void showStore(Store store) {


    }

    @Override
    public final void selectTab(int categoryId) {

    }

    @Override
    public final void showItemUnavailable(MenuItem item) {

    }

    @Override
    public final void showItemDetail(MenuItem item) {
    }

    /**
     * Not part of MenuView. Like openItem below, it has an empty body.
     */
    public final void updateItem(MenuItem item) {
    }

    @Override
    public final void loadItemImage(MenuItem item, ImageView imageView) {

    }

    @Override
    public final void showToast(String text) {

    }

    @Override
    public final void showLink(String link, String action) {

    }

    @Override
    public final void showFacilities(ArrayList facilities) {

    }

    @Override
    public final void showNotice(String text, boolean ordering) {


    }

    @Override
    public final void addItemToCart(MenuItem item, MenuCategory category, double price, int quantity) {
    }

    @Override
    public final void showCartItems(ArrayList cartItems) {


    }

    @Override
    public final void showTotal(double totalPrice) {


    }

    @Override
    public final void saveMenuCache(String cache) {


    }

    @Override
    public final void logEvent(String key, HashMap params, String bannerType, double value) {

    }

    @Override
    public final void onMenuLoaded() {

    }

    @Override
    public final void showDialog(String title, String text) {

    }

    @Override
    public final void showItemInCategory(MenuCategory category, MenuItem item) {


    }

    public final void openItem(MenuCategory category, MenuItem item) {

    }

    @Override
    public final void setupTranslations() {

    }

    @Override
    public final void setCategoryEnabled(int id, boolean enabled) {

    }

    @Override
    public final void hideLoading() {

    }

    @Override
    public final void showTitle(String layoutTitle) {

    }

    @Override
    public final void setCartExpiry() {

    }

    @Override
    public final void showEmpty() {


    }

    @Override
    public final void setPresenter(Object presenter) {

    }

    @Override
    public final void showError(String text) {

    }

    @Override
    public final void showCartEmpty() {

    }

    /**
     * Returns an empty string for any input, so callers get no text from this holder.
     */
    @Override
    public final String getLocalizedText(String value) {
        return "";
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupFonts() {

    }

    @Override
    public final void showProgress() {

    }

    @Override
    public final void showCampaign(Campaign campaign) {

    }
}
