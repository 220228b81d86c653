/*
 * Binds one modifier of a modifier group into a RecyclerView row, joining the translated name and
 * a red price into one HTML-parsed text. bindModifier also sets the check icon, an optional image
 * and the quantity stepper from the modifier's attributes. It attaches a
 * NewModifierItemClickListener to four controls: three with control codes (0 check area, 1 row, 3
 * plus), and the minus button through the four-argument constructor, which takes the group before
 * the modifier and no code. Views are filled by ModifierItemViewHolderNew_ViewBinding, and the
 * MenuView methods have empty bodies.
 */
package com.ixravel.menu.viewholders;

import com.ixravel.R;
import menu.listeners.NewModifierItemClickListener;

import android.text.Html;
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
import dialogs.DialogBuilder;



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
 * Rows are recycled, so bindModifier sets both branches of every icon and visibility on each call.
 */
public class ModifierItemViewHolderNew extends RecyclerView.ViewHolder implements MenuView {

    @BindView(R.id.modifier_container)
    ConstraintLayout container;

    @BindView(R.id.modifier_item_check)
    ImageView check;

    @BindView(R.id.modifier_item_check_layout)
    FrameLayout checkLayout;

    @BindView(R.id.modifier_item_image)
    ImageView image;

    /**
     * A single TextView holds name and price, so the price markup is parsed inside the same string
     * as the name.
     */
    @BindView(R.id.modifierTextAndPrice)
    TextView modifierNameAndPrice;

    @BindView(R.id.modify_item_quantity)
    TextView quantity;

    @BindView(R.id.modify_item_quantity_layout)
    ConstraintLayout quantityContainer;

    @BindView(R.id.modify_item_minus)
    ImageButton quantityDown;

    @BindView(R.id.modify_item_plus)
    ImageButton quantityUp;

    @BindView(R.id.clickable_layout)
    LinearLayout clickableLayout;

    /**
     * Typed as DialogBuilder, public and not assigned in this class; the holder's creator sets it.
     */
    public DialogBuilder presenter;

    /**
     * Serves as the Glide context, read only when an image is loaded.
     */
    public FragmentActivity activity;

    /**
     * Only passes the row view up; the bound fields stay null until
     * ModifierItemViewHolderNew_ViewBinding runs against this holder.
     */
    public ModifierItemViewHolderNew(View view){
        super(view);
    }


    /**
     * Takes no list position; the group, modifier and adapter position go unchanged into the
     * listeners built below.
     */
    public final void bindModifier(final ModifierGroup modifierGroup, final ModifierItem modifier,final int adapterPosition){

        // The selected flag picks the check icon and also gates the quantity stepper.
        if(modifier.getAttributes().isSelected()){

            check.setImageResource(R.drawable.modifier_check_on);

        }else{
            check.setImageResource(R.drawable.modifier_check_off);

        }

        // the last argument tells the listener which control was clicked
        checkLayout.setOnClickListener(new NewModifierItemClickListener(this,modifier,modifierGroup, adapterPosition, 0));

        // Code 1 marks a tap on the row body, separate from code 0 for the check area.
        clickableLayout.setOnClickListener(new NewModifierItemClickListener(this,modifier,modifierGroup, adapterPosition, 1));


        // Evaluated left to right, so getImage() is non-null before it is compared; "null" in any
        // case, an empty string, or a path containing "default-image.png" hides the image.
        if(modifier.getAttributes().getImage() != null && !modifier.getAttributes().getImage().equalsIgnoreCase("null") && !modifier.getAttributes().getImage().isEmpty() && !modifier.getAttributes().getImage().toLowerCase().contains("default-image.png")) {
            com.bumptech.glide.Glide.with(activity)
                    .load(modifier.getAttributes().getImage())
                    .apply(new com.bumptech.glide.request.RequestOptions())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                    .into(image);
            image.setVisibility(View.VISIBLE);
        }else{

            // Needed on recycled rows that previously showed an image.
            image.setVisibility(View.GONE);
        }


        // Starts empty and takes one of two forms depending on the language.
        String formatedPrice = "";

        // With Arabic the sign follows the formatted amount, and otherwise it precedes it; the
        // sign's place is chosen here because no bidi wrapping is applied.
        if(AppHelper.getInstance().isArabic()){
            formatedPrice = AppUtils.formatPriceSpanned(modifier.getAttributes().getPrice()) + "+";
        }else {
             formatedPrice = "+" + AppUtils.formatPriceSpanned(modifier.getAttributes().getPrice());
        }

        // The font tag colors the price red once parsed as HTML.
        String textPrice = "<font color='#D62300'>" + formatedPrice + "</font>";

        // Zero or negative prices drop the price entirely, e.g. 0.0 leaves only the name.
        if(modifier.getAttributes().getPrice() <= 0.0){
            textPrice = "";
        }

        // Name, one space and the price markup are parsed together; with an empty price the text
        // ends in that space.
        modifierNameAndPrice.setText(Html.fromHtml(modifier.getAttributes().getTranslatedName().getValue(AppHelper.getInstance().getSavedLanguageTag()) + " " + textPrice),TextView.BufferType.SPANNABLE);
        // The quantity goes through AppUtils.toWesternDigits before display.
        quantity.setText(AppUtils.toWesternDigits(String.valueOf(modifier.getAttributes().getQuantity())));

        // Visible only if the group maximum is above 1, the modifier is selected and its own
        // maximum is above 1; e.g. group maximum 2 with modifier maximum 1 stays GONE.
        quantityContainer.setVisibility( (modifierGroup.getAttributes().getMaximum() > 1 && modifier.getAttributes().isSelected() && modifier.getAttributes().getMaximum() > 1 ) ? View.VISIBLE : View.GONE);

        // At quantity 1 the minus button is marked non-clickable and faded; its focusable state is
        // not set here.
        quantityDown.setClickable(!(modifier.getAttributes().getQuantity() == 1));

        if(!(modifier.getAttributes().getQuantity() == 1)){
            quantityDown.setImageResource(R.drawable.modifier_minus);
        }else{
            quantityDown.setImageResource(R.drawable.modifier_minus_fade);

        }
        // Built from holder, group, modifier and adapter position only, with no control code.
        quantityDown.setOnClickListener(new NewModifierItemClickListener(this,modifierGroup,modifier,adapterPosition));

        // Plus keeps its normal icon only while quantity is below the modifier's maximum; quantity
        // 3 with maximum 3 shows the faded icon.
        quantityUp.setClickable(modifier.getAttributes().getQuantity() < modifier.getAttributes().getMaximum());
        if(modifier.getAttributes().getQuantity() < modifier.getAttributes().getMaximum()){
            quantityUp.setImageResource(R.drawable.modifier_plus);
        }else{
            quantityUp.setImageResource(R.drawable.modifier_plus_fade);

        }
        // Code 3 identifies the plus button.
        quantityUp.setOnClickListener(new NewModifierItemClickListener(this,modifier,modifierGroup, adapterPosition, 3));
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
     * Ignores its argument and leaves the public presenter field as it was.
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
