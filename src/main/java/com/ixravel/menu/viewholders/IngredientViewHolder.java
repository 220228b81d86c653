/*
 * Renders one ingredient row: bindIngredient fills the check box, image, name and signed price
 * from the ingredient's attributes, and attaches click handling to both the whole row and the
 * check box. The view fields are assigned by IngredientViewHolder_ViewBinding. The public activity
 * and listener fields are set from outside. activity must be non-null before binding a row whose
 * image URL passes the filter, because Glide is started from it. Every call to bindIngredient sets
 * each view again, because RecyclerView reuses a holder for different ingredients.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppHelper;
import app.core.AppUtils;
import app.menu.MenuView;
import butterknife.BindView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import menu.listeners.IngredientListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Besides its injected views, a holder carries only the two public fields, so all per-row data
 * arrives through bindIngredient.
 */
public class IngredientViewHolder extends RecyclerView.ViewHolder implements MenuView {
    //views
    @BindView(2131362330)
    ConstraintLayout container;
    @BindView(2131362233)
    CheckBox check;
    @BindView(2131362774)
    ImageView image;
    @BindView(2131363158)
    TextView name;
    @BindView(2131363457)
    TextView price;

    //fields
    public IngredientListener listener;
    /**
     * Passed to Glide.with, which ties the image request to this activity's lifecycle.
     */
    public FragmentActivity activity;

    /**
     * No view lookup happens here; container, check, image, name and price stay null until
     * IngredientViewHolder_ViewBinding assigns them.
     */
    public IngredientViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Reads every value from ingredient.getAttributes(), so that object must be non-null; the
     * check state, enabled flag, image, name and price are set on each call.
     */
    public final void bindIngredient(Ingredient ingredient) {
        check.setChecked(!ingredient.getAttributes().isSelected());
        // The row and the check box receive separate IngredientClickListener instances for the
        // same ingredient, told apart only by the last argument (0 for the row, 1 for the box).
        container.setOnClickListener(new IngredientClickListener(this, ingredient, 0));

        // A minimum of exactly 1 disables the box; any other minimum, 0 or 2 included, leaves it
        // enabled. The row's own click listener is attached in both cases.
        check.setEnabled(ingredient.getAttributes().getMinimum() != 1);
        check.setOnClickListener(new IngredientClickListener(this, ingredient, 1));

        String img_url = ingredient.getAttributes().getImage();
        // An image is skipped when the URL is null, empty, the text "null" in any letter case, or
        // contains default-image.png in any case; for example "NULL" or ".../Default-Image.PNG"
        // both take the else branch.
        if (img_url != null && !img_url.equalsIgnoreCase("null") && !img_url.isEmpty() && !img_url.toLowerCase().contains("default-image.png")) {
            com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(activity).load(img_url)
                    .apply(new com.bumptech.glide.request.RequestOptions())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);

            // ImageLoadListener receives this holder and the code 0; its handling of load success
            // or failure lives in that class.
            requestBuilder.listener(new ImageLoadListener(this, 0));
            requestBuilder.into(image);
        } else {
            // GONE removes the image view from layout, so the row has no empty image slot.
            image.setVisibility(View.GONE);
        }

        name.setText(ingredient.getAttributes().getName());

        // For Arabic the plus sign follows the formatted price, otherwise it precedes it; a
        // formatted price P shows as "P+" or "+P".
        if (AppHelper.getInstance3().isArabic()) {
            price.setText(AppUtils.formatPriceSpanned(ingredient.getAttributes().getPrice()) + "+");
        } else {
            price.setText("+" + AppUtils.formatPriceSpanned(ingredient.getAttributes().getPrice()));
        }
    }


    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupFonts() {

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
