/*
 * Fills one cart row of a RecyclerView: quantity, price, name, a comma-separated summary of
 * selected options, removed ingredients, a struck-through list price and an optional note field.
 * The activity and cart fields must be assigned before bindItem runs, because image loading and
 * pricing read them. bindItem gathers option names from several sources into one builder with a
 * shared isFirst flag, so separators stay correct across all of them. Clicks go to listener
 * objects that receive this holder. Of the ScreenView methods, only setupTranslations does
 * anything here.
 */
package com.ixravel.cart.views;

import java.util.HashMap;

import com.ixravel.R;
import analytics.AnalyticsProvider;
import holders.AddressHolder;

import app.loyalty.ClickDispatcher;

import app.ui.ScreenView;

import app.cart.checkout.CartPresenter;
import app.cart.checkout.CartPresenterImpl;

import app.cart.ui.CartItemClickListener;

import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;


import java.util.Iterator;


import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;

import listeners.TextChangeWatcher;

public class CartMenuItemViewHolder extends RecyclerView.ViewHolder implements ScreenView {

    @BindView(R.id.product_icon)
    ImageView image;
    @BindView(R.id.amount)
    AppCompatTextView quantity;
    @BindView(R.id.total_price)
    AppCompatTextView totalPrice;
    @BindView(R.id.product_name)
    AppCompatTextView name;
    @BindView(R.id.modifiers)
    AppCompatTextView modifierItems;
    @BindView(R.id.ingredients_to_remove)
    AppCompatTextView ingredients;
    @BindView(R.id.plus)
    FrameLayout plus;
    @BindView(R.id.minus)
    FrameLayout minus;
    @BindView(R.id.delete)
    AppCompatImageButton delete;
    @BindView(R.id.edit)
    FloatingActionButton edit;
    @BindView(R.id.notes_container)
    LinearLayout notesContainer;
    @BindView(R.id.notes)
    EditText notes;
    @BindView(R.id.old_price_view)
    AppCompatTextView oldPriceView;
    @BindView(R.id.old_price)
    AppCompatTextView oldPrice;

    /**
     * Set by the owner after construction. activity is the Glide context, and cart is cast to
     * CartPresenterImpl for pricing.
     */
    public FragmentActivity activity;
    public CartPresenter cart;

    public CartMenuItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setupTranslations() {
        notes.setHint(AppPreferences.getInstance().translateOrDefault("add_note", "Add note"));
    }

    public void bindItem(MenuItem item) {
        // Plus/minus are hidden for promo items
        plus.setVisibility(item.isPromo() ? View.INVISIBLE : View.VISIBLE);
        minus.setVisibility(item.isPromo() ? View.INVISIBLE : View.VISIBLE);
        // Listeners are set again on every bind because the holder is reused for different items.
        plus.setOnClickListener(new CartItemClickListener(this, 0));
        minus.setOnClickListener(new ClickDispatcher(7, this, item));

        String imageURL = item.getImage();
        // Null, the literal text 'null', an empty string, or any address containing
        // default-image.png (in any case) all fall back to one fixed default image address.
        if (imageURL == null || imageURL.equalsIgnoreCase("null") || imageURL.isEmpty() || imageURL.toLowerCase().contains("default-image.png"))
            imageURL = "https://cdn.getsolo.io/system/default-image.png";

        // CartItemImageListener makes the image view visible once a drawable arrives; nothing in
        // this method hides it.
        Glide.with(activity).load(imageURL).skipMemoryCache(false).listener(new CartItemImageListener(this)).into(image);

        quantity.setText(AppUtils.toWesternDigits(String.valueOf(item.getAttributes().getQuantity())));
        double calculatedPrice = ((CartPresenterImpl) cart).calculateItemPrice(item, -1);
        // Non-promo lines always show unit price times quantity, and promo lines do the same only
        // when the price is positive. Other promo lines get the translated FREE label. Example: a
        // unit price of 12.5 with quantity 2 shows 25 formatted, while a promo at 0 shows FREE.
        if (!item.isPromo()) {
            totalPrice.setText(AppUtils.cacheHolder.formatCurrency(calculatedPrice * item.getAttributes().getQuantity(), true));
        } else if (calculatedPrice > 0) {
            totalPrice.setText(AppUtils.cacheHolder.formatCurrency(calculatedPrice * item.getAttributes().getQuantity(), true));
        } else
            AddressHolder.setTranslatedText("free_caps", "FREE", totalPrice);

        int currentIndex = 0;

        name.setText(item.getName(AppHelper.getInstance().getSavedLanguageTag()));
        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;
        // i counts every entry of the first iterator, selected or not, so it tracks position
        // rather than the number of matches.
        int i = 0;
        // The position of the last selected option picks the combo used below
        Iterator comboOptions = AnalyticsProvider.demiPricesIterator(item);
        while (comboOptions.hasNext()) {
            ModifierItem subItem = (ModifierItem) comboOptions.next();
            if (subItem.getAttributes().isSelected()) {
                // Every source appends through the same isFirst check, so only the first selected
                // entry overall has no leading comma. Each entry is written as name(quantity).
                if (!isFirst) builder.append(", ");
                else isFirst = false;
                builder.append(subItem.getAttributes().getTranslatedName().getValue(AppHelper.getInstance().getSavedLanguageTag()) +
                        "(" + AppUtils.toWesternDigits(subItem.getAttributes().getQuantity()+")"));
                // Overwritten on each match, so with selections at positions 1 and 3 currentIndex
                // ends at 3; with none it stays 0.
                currentIndex = i;
            }
            i++;
        }

        Iterator primaryModifiers = AnalyticsProvider.sidesIterator(item);
        while (primaryModifiers.hasNext()) {
            ModifierItem subItem = (ModifierItem) primaryModifiers.next();
            if (subItem.getAttributes().isSelected()) {
                if (!isFirst) builder.append(", ");
                else isFirst = false;
                builder.append(subItem.getAttributes().getTranslatedName().getValue(AppHelper.getInstance().getSavedLanguageTag()) +
                        "(" + AppUtils.toWesternDigits(subItem.getAttributes().getQuantity()+")"));
            }
        }

        Iterator secondaryModifiers = AnalyticsProvider.saucesIterator(item);
        while (secondaryModifiers.hasNext()) {
            ModifierItem subItem = (ModifierItem) secondaryModifiers.next();
            if (subItem.getAttributes().isSelected()) {
                if (!isFirst) builder.append(", ");
                else isFirst = false;
                builder.append(subItem.getAttributes().getTranslatedName().getValue(AppHelper.getInstance().getSavedLanguageTag()) +
                        "(" + AppUtils.toWesternDigits(subItem.getAttributes().getQuantity()+")"));
            }
        }

        for (ModifierGroup modifierGroup : item.getModifierGroups()) {
            // Groups whose visibility config has the initial value 'hidden' (any case) are skipped
            // entirely, even if they have selected items. A missing config or initial value counts
            // as visible.
            VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
            if (visibilityConfig != null && visibilityConfig.getInitialValue() != null) {
                if (visibilityConfig.getInitialValue().equalsIgnoreCase("hidden"))
                    continue;
            }
            for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                if (modifierItem.getAttributes().isSelected()) {
                    if (!isFirst) builder.append(", ");
                    else isFirst = false;
                    builder.append(modifierItem.getAttributes().getTranslatedName().getValue(AppHelper.getInstance().getSavedLanguageTag()) +
                            "(" + AppUtils.toWesternDigits(modifierItem.getAttributes().getQuantity()+")"));
                }
            }
        }

        for (ModifierItem modifierItem : item.getModifierItems()) {
            if (modifierItem.getAttributes().isSelected()) {
                if (!isFirst) builder.append(", ");
                else isFirst = false;
                builder.append(modifierItem.getAttributes().getTranslatedName().getValue(AppHelper.getInstance().getSavedLanguageTag()) +
                        "(" + AppUtils.toWesternDigits(String.valueOf(modifierItem.getAttributes().getQuantity()))+")");
            }
        }

        // Any exception thrown inside the combo section is printed and swallowed, and the entries
        // appended before it stay in the summary.
        try{
            if(item.isCombo){
                for (MenuItemComponents components: item.combo.get(currentIndex).components) {
                    for(ComponentModifierItem modifierItem : components.items){
                        if(modifierItem.selected){
                            // For sandwich-only items the component name is left out, but its
                            // selected nested modifiers are still listed.
                            if(!item.isSandwichOnly) {
                                if (!isFirst) builder.append(", ");
                                else
                                    isFirst = false;

                                String language = AppHelper.getInstance().getSavedLanguageTag();
                                // Tag 'en-us' picks the English name, 'fr' the French one, and
                                // every other tag falls back to Arabic. Each component is always
                                // shown with quantity 1.
                                builder.append((language.equalsIgnoreCase("en-us") ?
                                        modifierItem.name.getEnglish() :
                                        language.equalsIgnoreCase("fr") ?
                                        modifierItem.name.getFrench() : modifierItem.name.getArabic())+"("+AppUtils.toWesternDigits(String.valueOf(1)) + ")");
                            }

                            if(!modifierItem.modifierGroups.isEmpty()){
                                for(ModifierGroup modifierGroup:modifierItem.modifierGroups){
                                    for(int x=0; x < modifierGroup.getModifierItems().size();x++){
                                        if(modifierGroup.getModifierItems().get(x).getAttributes().isSelected()){
                                            if (!isFirst) builder.append(", ");
                                            else
                                                isFirst = false;

                                            builder.append(modifierGroup.getModifierItems().get(x).getAttributes().getTranslatedName().getValue(AppHelper.getInstance().getSavedLanguageTag()) + "(" + AppUtils.toWesternDigits(String.valueOf(modifierGroup.getModifierItems().get(x).getAttributes().getQuantity())) + ")");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        modifierItems.setText(builder.toString());

        int index = 0;
        StringBuilder allIngredients = new StringBuilder();
        // index counts unselected ingredients, which are listed as removals. With two unselected,
        // A and B, the row reads the 'remove' translation followed by 'A, B'.
        for (Ingredient ingredient : item.getIngredients()) {
            if (!ingredient.getAttributes().isSelected()) {
                index++;
                if (index != 1) allIngredients.append(", ");
                allIngredients.append(ingredient.getAttributes().getName());
            }
        }
        if (index > 0) {
            ingredients.setText(AppPreferences.getInstance().translate("remove") + " " + allIngredients.toString());
            ingredients.setVisibility(View.VISIBLE);
        } else ingredients.setVisibility(View.GONE);

        // A positive list price shows the old price with a strikethrough over its whole formatted
        // text; zero or below hides both old-price views.
        if (item.getListPrice() > 0) {
            oldPriceView.setVisibility(View.VISIBLE);
            oldPrice.setVisibility(View.VISIBLE);
            SpannedString content = AppUtils.cacheHolder.formatCurrency(item.getListPrice(), true);
            SpannableString text = new SpannableString(content);
            text.setSpan(new StrikethroughSpan(), 0, content.length(), 0);
            oldPrice.setText(text);
        } else {
            oldPriceView.setVisibility(View.GONE);
            oldPrice.setVisibility(View.GONE);
        }

        delete.setOnClickListener(new CartItemClickListener(this, 1));

        // For promo items the edit button is INVISIBLE, which keeps its space in the layout, and
        // its click listener is still attached.
        edit.setVisibility(item.isPromo() ? View.INVISIBLE : View.VISIBLE);
        edit.setOnClickListener(new CartItemClickListener(this, 2));

        if(!AppPreferences.getInstance().getConcept().isCartItemsNotesEnabled()) {
            notesContainer.setVisibility(View.GONE);
        }
        else{
            notesContainer.setVisibility(View.VISIBLE);

            String note = item.getAttributes().getNotes();

            // getNotes must not return null here because isEmpty is called on it directly. An
            // empty note clears any text left from the row's previous item.
            if(note.isEmpty())
                notes.setText("");
            else
                notes.setText(note);

            // Both setText calls above run before this watcher is added, so filling the field
            // doesn't reach the new watcher.
            notes.addTextChangedListener(new TextChangeWatcher(this, 8));
        }
    }

    /**
     * Left empty because this holder does its per-item setup in bindItem.
     */
    @Override
    public void setupViews() {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void logEvent(String event, HashMap params, String callingClass, double timeTaken) {
    }

    @Override
    public void setCartExpiry() {
    }
}
