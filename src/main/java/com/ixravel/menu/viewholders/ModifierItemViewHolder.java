/*
 * Binds one modifier of a modifier group into a RecyclerView row. bindModifier reads the
 * modifier's attributes to set the check icon, an optional image, the translated name, a red
 * "+price" label and the quantity stepper. It then attaches a ModifierItemClickListener to each of
 * four controls, each with its own control code. The view fields are filled by
 * ModifierItemViewHolder_ViewBinding, and activity is read whenever an image is loaded. The
 * MenuView methods have empty bodies, so calls through that interface leave the row unchanged.
 */
package com.ixravel.menu.viewholders;

import com.ixravel.R;
import android.text.BidiFormatter;
import android.text.Html;
import android.text.TextDirectionHeuristics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppHelper;
import app.core.AppUtils;
import app.menu.MenuView;

import butterknife.BindView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;


import listeners.ModifierItemClickListener;
import menu.listeners.ModifierSelectionListener;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows are recycled, so bindModifier sets both branches of every icon and visibility on each call;
 * otherwise a row could keep state from the modifier it showed before.
 */
public class ModifierItemViewHolder extends RecyclerView.ViewHolder implements MenuView {

    @BindView(R.id.modifier_container)
    ConstraintLayout container;

    /**
     * The check view shows modifier_check_on or modifier_check_off depending on the selected flag,
     * and checkLayout around it is the tap target registered with code 0.
     */
    @BindView(R.id.modifier_item_check)
    ImageView check;

    @BindView(R.id.modifier_item_check_layout)
    FrameLayout checkLayout;

    @BindView(R.id.modifier_item_image)
    ImageView image;

    @BindView(R.id.modifier_name)
    TextView modifierName;

    @BindView(R.id.modifier_item_price)
    TextView modifierPrice;

    @BindView(R.id.modify_item_quantity)
    TextView quantity;

    @BindView(R.id.modify_item_quantity_layout)
    ConstraintLayout quantityContainer;

    @BindView(R.id.modify_item_minus)
    ImageButton minus;

    @BindView(R.id.modify_item_plus)
    ImageButton plus;

    /**
     * The row-wide tap target, registered with code 1.
     */
    @BindView(R.id.clickable_layout)
    LinearLayout clickableLayout;

    /**
     * Public and not assigned anywhere in this class, so whoever creates the holder sets it.
     */
    public ModifierSelectionListener presenter;

    /**
     * Serves as the Glide context in bindModifier; it is read only on the branch that loads an
     * image.
     */
    public FragmentActivity activity;

    public ModifierItemViewHolder(View view){
        super(view);
    }


    /**
     * position, modifierGroup and adapterPosition are not displayed; they are passed unchanged,
     * with this holder and the modifier, to each of the four listeners created here.
     */
    public final void bindModifier(final int position, final ModifierGroup modifierGroup, final int adapterPosition, final ModifierItem modifier){

        // The selected flag drives this icon and also gates the quantity stepper further down.
        if(modifier.getAttributes().isSelected()){

            check.setImageResource(R.drawable.modifier_check_on);

        }else{
            check.setImageResource(R.drawable.modifier_check_off);

        }

        // the last argument tells the listener which control was clicked
        checkLayout.setOnClickListener(new ModifierItemClickListener(this,modifier,position,modifierGroup, adapterPosition, 0));

        // Code 1 marks a tap on the row body, as opposed to code 0 for the check area.
        clickableLayout.setOnClickListener(new ModifierItemClickListener(this,modifier,position,modifierGroup, adapterPosition, 1));


        // The checks run left to right, so getImage() is known to be non-null before the other
        // calls use it; "null" in any case, an empty string, or any path containing
        // "default-image.png" hides the image instead of loading it.
        if(modifier.getAttributes().getImage() != null && !modifier.getAttributes().getImage().equalsIgnoreCase("null") && !modifier.getAttributes().getImage().isEmpty() && !modifier.getAttributes().getImage().toLowerCase().contains("default-image.png")) {
            com.bumptech.glide.Glide.with(activity)
                    .load(modifier.getAttributes().getImage())
                    .apply(new com.bumptech.glide.request.RequestOptions())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                    .into(image);
            // The view is made visible straight away, before Glide has finished loading.
            image.setVisibility(View.VISIBLE);
        }else{

            // GONE is needed here too, because a recycled row may still show the previous
            // modifier's image.
            image.setVisibility(View.GONE);
        }


        // Puts a plus sign in front of the formatted price, e.g. a price of 1.5 becomes "+"
        // followed by what formatPriceSpanned returns for 1.5.
        final String formatedPrice = "+" + AppUtils.formatPriceSpanned(modifier.getAttributes().getPrice());

        // unicodeWrap with the LTR heuristic isolates the price as left-to-right text, so in a
        // right-to-left layout the "+" stays in front of the amount; the font tag colors it red
        // once parsed as HTML.
        String textPrice = "<font color='#D62300'>" + BidiFormatter.getInstance().unicodeWrap(formatedPrice,
                TextDirectionHeuristics.LTR) + "</font>";

        // A price of zero or below clears the label, so 0.0 shows only the name with no "+0".
        if(modifier.getAttributes().getPrice() <= 0.0){
            textPrice = "";
        }

        // The name is looked up in the translated-name values with the language tag saved in
        // AppHelper.
        modifierName.setText(modifier.getAttributes().getTranslatedName().getValue(AppHelper.getInstance().getSavedLanguageTag()));
        modifierPrice.setText(Html.fromHtml(textPrice, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
        // The integer quantity becomes a string and goes through AppUtils.toWesternDigits before
        // display.
        quantity.setText(AppUtils.toWesternDigits(String.valueOf(modifier.getAttributes().getQuantity())));

        // The stepper shows only when all three conditions hold: the group maximum is above 1, the
        // modifier is selected, and its own maximum is above 1. For example, group maximum 3 with
        // modifier maximum 1 keeps it GONE.
        quantityContainer.setVisibility( (modifierGroup.getAttributes().getMaximum() > 1 && modifier.getAttributes().isSelected() && modifier.getAttributes().getMaximum() > 1 ) ? View.VISIBLE : View.GONE);

        // At quantity 1 the minus button is marked non-focusable and non-clickable and given the
        // faded icon; any other quantity restores the normal state, which recycled rows need.
        minus.setFocusable(!(modifier.getAttributes().getQuantity() == 1));
        minus.setClickable(!(modifier.getAttributes().getQuantity() == 1));
        if(!(modifier.getAttributes().getQuantity() == 1)){
            minus.setImageResource(R.drawable.modifier_minus);
        }else{
            minus.setImageResource(R.drawable.modifier_minus_fade);

        }
        // Code 2 identifies the minus button to the listener.
        minus.setOnClickListener(new ModifierItemClickListener(this,modifier,position,modifierGroup, adapterPosition, 2));

        // Plus stays in its normal state only while quantity is below the modifier's own maximum;
        // e.g. quantity 2 with maximum 2 gets the faded icon.
        plus.setFocusable(modifier.getAttributes().getQuantity() < modifier.getAttributes().getMaximum());
        plus.setClickable(modifier.getAttributes().getQuantity() < modifier.getAttributes().getMaximum());
        if(modifier.getAttributes().getQuantity() < modifier.getAttributes().getMaximum()){
            plus.setImageResource(R.drawable.modifier_plus);
        }else{
            plus.setImageResource(R.drawable.modifier_plus_fade);

        }
        // Code 3 identifies the plus button.
        plus.setOnClickListener(new ModifierItemClickListener(this,modifier,position,modifierGroup, adapterPosition, 3));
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
     * Ignores its argument; the public presenter field is not changed by this call.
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
