/*
 * Draws one menu category tile: bindCategory applies the heading font, sets a click dispatcher,
 * loads either a thumbnail of the category image or a fixed fallback image, shows the name and
 * toggles a selection indicator. The view fields are assigned by
 * MenuCategoryViewHolder_ViewBinding. The public activity field must be set before binding,
 * because Glide is started from it on every call. Selection comes only from the isSelected
 * argument, so the caller decides which tile is marked.
 */
package com.ixravel.menu.viewholders;

import app.core.AppUtils;
import app.data.AppFonts;
import app.loyalty.ClickDispatcher;
import app.menu.MenuPresenterContract;
import app.menu.MenuView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no per-category state; everything visible is rewritten on each bindCategory call, as
 * recycled holders require.
 */
public class MenuCategoryViewHolder extends RecyclerView.ViewHolder implements MenuView {
    //views
    @BindView(2131362330)
    ConstraintLayout container;
    @BindView(2131362774)
    ImageView image;
    @BindView(2131363158)
    TextView name;
    @BindView(2131363677)
    ShimmerFrameLayout shimmer;
    @BindView(2131362804)
    View indicator;

    //fields
    public MenuPresenterContract presenter;
    /**
     * Glide context for the category image; a null value would make Glide.with fail during bind.
     */
    public FragmentActivity activity;

    /**
     * Views are not looked up here; they stay null until MenuCategoryViewHolder_ViewBinding
     * assigns them.
     */
    public MenuCategoryViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * isSelected affects only the indicator; the image, name and click target are set the same way
     * for selected and unselected tiles.
     */
    public final void bindCategory(MenuCategory category, boolean isSelected) {
        // The typeface is reapplied on each bind. setupFonts is the only place in this class that
        // sets it, and nothing here calls it earlier.
        setupFonts();
        // ClickDispatcher receives the code 2, this holder and the category; the action taken on a
        // tap is decided inside that class.
        container.setOnClickListener(new ClickDispatcher(2, this, category));
        String imageUrl = category.getAttributes().getImage();
        // A usable URL is converted by AppUtils.toThumbnailCdnUrl. A null, empty or "null" value,
        // or one already naming default-image.png, is replaced by the fixed fallback URL. The
        // image view is therefore never hidden here, unlike ingredient rows, and Glide runs on
        // every bind.
        if (imageUrl != null && !imageUrl.equalsIgnoreCase("null") && !imageUrl.isEmpty() && !imageUrl.toLowerCase().contains("default-image.png")) {
            imageUrl = AppUtils.toThumbnailCdnUrl(imageUrl);
        } else {
            imageUrl = "https://cdn.menu-assets.example/system/default-image.png";
        }
        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(activity).load(imageUrl)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                .apply(new com.bumptech.glide.request.RequestOptions());
        // ImageLoadListener gets this holder and the code 1, a different code from the ingredient
        // rows' 0.
        requestBuilder.listener(new ImageLoadListener(this, 1));
        requestBuilder.into(image);
        name.setText(category.getAttributes().getName());
        // INVISIBLE instead of GONE keeps the indicator's space in the layout, so the tile's
        // layout is the same whether or not it is selected.
        if (isSelected) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void setupViews() {

    }

    /**
     * Depends on AppFonts.instance already being set; a null instance would throw here and
     * therefore inside every bindCategory call.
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
    public final void showCategoryList(ArrayList menuCategories, boolean selectFirst) {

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
    public final void showNotice(String message, boolean error) {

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
    public final void showTitle(String tableName) {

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
    public final void saveMenuCache(String menu) {

    }

    @Override
    public final void showItemInCategory(MenuCategory category, MenuItem item) {

    }

    @Override
    public final void setCategoryEnabled(int childCount, boolean b) {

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
    public final void logEvent(String eventName, HashMap itemMap, String source, double value) {

    }

    @Override
    public final void showDialog(String title, String message) {

    }

    @Override
    public final void showItemOptions(MenuItem item) {

    }
}
