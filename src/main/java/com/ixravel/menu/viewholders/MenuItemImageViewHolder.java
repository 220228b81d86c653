/*
 * Shows the current menu item's picture as the zoomable header of a pull-to-zoom list. bind
 * ignores its argument and reads the image reference from the presenter's currentItem, loads it
 * with Glide into the image view, then hands the image and its container to the
 * PullZoomRecyclerView as zoom view and header. The caller must set activity, presenter and
 * pullZoomRecyclerView, and MenuItemImageViewHolder_ViewBinding must fill the annotated views,
 * before bind runs.
 */
package com.ixravel.menu.viewholders;

import app.adapters.BindableViewHolder;

import app.menu.MenuPresenter;
import app.menu.MenuPresenterContract;
import app.menu.MenuView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixravel.menu.views.MenuItemActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements MenuView, but every MenuView method here has an empty body except getLocalizedText,
 * so calls made through that interface change nothing on screen; bind is the only method that
 * touches the views.
 */
public class MenuItemImageViewHolder extends BindableViewHolder implements MenuView {
    /**
     * Used as the Glide request context in bind; the constructor leaves it null.
     */
    public MenuItemActivity activity;
    @BindView(2131362330)
    RelativeLayout container;
    @BindView(2131362774)
    ImageView image;
    /**
     * Gets image as its zoom view and container as its header on every bind; if it is null, bind
     * throws after the image load has already been started.
     */
    public PullZoomRecyclerView pullZoomRecyclerView;
    /**
     * Must be a MenuPresenter at runtime, because bind casts it to read currentItem; any other
     * implementation fails with a ClassCastException.
     */
    public MenuPresenterContract presenter;
    @BindView(2131363677)
    ShimmerFrameLayout shimmer;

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

    @Override // app.adapters.BindableViewHolder
    public final void bind(Object item) {
        // Starts from the presenter's currentItem rather than from the bound item; the AUTOMATIC
        // disk strategy lets Glide choose what to keep on disk for this source.
        com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.activity).load(((MenuPresenter) this.presenter).currentItem.getAttributes().getImage()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
        // The listener is attached before into, which starts the load, so it is in place for the
        // result.
        request.listener(new ImageLoadListener(this, 2));
        request.into(this.image);
        // Both the zoom view and the header container are set again on every bind, so a reused
        // holder registers its own views with the list.
        this.pullZoomRecyclerView.setZoomView(this.image);
        this.pullZoomRecyclerView.setHeaderContainer(this.container);
        this.pullZoomRecyclerView.scrollBy(0, 0);
        this.image.requestFocus();
    }

    /**
     * Only passes itemView to the superclass; the annotated views and the public fields stay unset
     * until the binding class and the caller assign them.
     */
    public MenuItemImageViewHolder(View itemView) {
        super(itemView);
    }

    @Override // app.menu.MenuView
    public final void setPresenter(Object o) {
    }
}
