/*
 * Renders one order-summary row for each cart item that the checkout presenter holds. Each row
 * shows the item name with its quantity and the computed price, then a single comma-separated line
 * of chosen modifiers, then a line of removed ingredients. The modifier line is built from
 * primary, secondary and extra modifiers, grouped and loose modifier items, and combo components.
 * All of these append to one shared builder. The index of the last selected primary modifier picks
 * which combo entry is read. Views are hidden when their text would be empty.
 */
package com.ixravel.summary;

import androidx.recyclerview.widget.RecyclerView;
import com.ixravel.R;
import util.ViewUtils;

import app.bridge.CheckoutPresenter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;


import butterknife.ButterKnife;

import com.ixravel.database.AppDatabase;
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

/**
 * RecyclerView adapter with no item types of its own; each row is bound from presenter.cartItems
 * by position.
 */
public final class OrderSummaryMenuItemAdapter extends RecyclerView.Adapter {

    /**
     * Shared with every view holder this adapter creates, so rows and the item count read the same
     * cart list and price logic.
     */
    public final CheckoutPresenter presenter;

    public OrderSummaryMenuItemAdapter(CheckoutPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Inflates the row layout without attaching it to the parent, since RecyclerView attaches it
     * later.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = ViewUtils.inflate(parent, R.layout.item_order_summary_menu_item, parent, false);

        OrderSummaryMenuItemViewHolder orderSummaryMenuItemViewHolder = new OrderSummaryMenuItemViewHolder(item);
        // Binding must happen before any bind call, because onBindViewHolder writes straight to
        // the holder's TextView fields.
        ButterKnife.bind(orderSummaryMenuItemViewHolder, item);

        // The holder gets the same presenter, which onBindViewHolder later uses to compute the
        // price.
        orderSummaryMenuItemViewHolder.presenter = presenter;

        return orderSummaryMenuItemViewHolder;
    }

    /**
     * The count is read live from the presenter's cart list, so after that list changes the
     * adapter must be notified to stay in step.
     */
    @Override
    public int getItemCount() {
        return presenter.cartItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderSummaryMenuItemViewHolder orderSummaryMenuItemViewHolder = (OrderSummaryMenuItemViewHolder) holder;
        MenuItem menuItem = presenter.cartItems.get(position);


        AppDatabase.getInstance();

        String orderSelectedStoreID = "";
        if (AppPreferences.getInstance().getOrderStore() != null) {
            orderSelectedStoreID = AppPreferences.getInstance().getOrderStore().getId();
        }

        // The stored colour may arrive with or without a leading '#'. Stripping it and adding
        // exactly one gives a valid font colour either way: "FF6600" and "#FF6600" both become
        // "#FF6600".
        String mainColor = AppPreferences.getInstance().getColorMain().replace("#", "");

        mainColor = "#" + mainColor;

        // Builds "Name xQ" as HTML, with the name in fixed dark grey and the quantity in the main
        // colour; a quantity of 2 shows as "Burger x2".
        orderSummaryMenuItemViewHolder.name.setText(Html.fromHtml("<font color=" + "#" + "1E1E1E" + ">" + menuItem.getName(AppHelper.getInstance().getSavedLanguageTag()) + "</font>" +
                " <font color=" + mainColor + ">x" + AppUtils.toWesternDigits(String.valueOf(menuItem.getAttributes().getQuantity())) + "</font>"));

        boolean isUpsell = menuItem.getAttributes().isUpsell();
        // The price comes from the presenter, which is told whether the item is an upsell.
        double calculatedPrice = orderSummaryMenuItemViewHolder.presenter.calculateItemPrice(menuItem, isUpsell);

        if (!menuItem.isPromo()) {
            orderSummaryMenuItemViewHolder.price.setText(AppUtils.formatPriceSpanned(calculatedPrice));
        } else {

            // Only promo items show the translated FREE label at a price of exactly 0. A non-promo
            // item at 0 still shows the formatted price.
            if (calculatedPrice == 0) {

                ViewUtils.setTranslatedText("free_caps", "FREE", orderSummaryMenuItemViewHolder.price);
            } else {

                orderSummaryMenuItemViewHolder.price.setText(AppUtils.formatPriceSpanned(calculatedPrice));
            }
        }


        // One builder collects every section below. firstOne stays true until the first entry, so
        // ", " goes only between entries. Each entry reads "Name(qty)", for example "Large(1),
        // Cheese(2)".
        StringBuilder modifier_items = new StringBuilder();
        boolean firstOne = true;

        int pos = 0;
        // index of the last selected primary modifier, used to pick the combo below
        int selectedPos = 0;

        // Walks the primary modifiers and counts positions as it goes; the position feeds the
        // combo lookup further down.
        Iterator primaryModifierItems = ViewUtils.sizesIterator(menuItem);
        while (primaryModifierItems.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) primaryModifierItems.next();


            if (modifierItem.getAttributes().isSelected()) {


                if (!firstOne) {
                    modifier_items.append(", ");
                } else {
                    firstOne = false;
                }

                modifier_items.append(modifierItem.getAttributes().getTranslatedName().getValue(AppHelper.getInstance().getSavedLanguageTag()) + "(" + AppUtils.toWesternDigits(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");
                // Later selections overwrite earlier ones. If nothing is selected, 0 remains and
                // the combo section reads the first combo entry.
                selectedPos = pos;
            }

            pos++;
        }

        // Selected secondary modifiers are appended after the primary ones, in iterator order.
        Iterator secondaryModifierItems = ViewUtils.optionsIterator(menuItem);
        while (secondaryModifierItems.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) secondaryModifierItems.next();


            if (modifierItem.getAttributes().isSelected()) {


                if (!firstOne) {
                    modifier_items.append(", ");

                } else {
                    firstOne = false;
                }

                modifier_items.append(modifierItem.getAttributes().getTranslatedName().getValue(AppHelper.getInstance().getSavedLanguageTag()) + "(" + AppUtils.toWesternDigits(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");
            }
        }


        // Selected extra modifiers come next, under the same comma rule.
        Iterator extraModifierItems = ViewUtils.addonsIterator(menuItem);
        while (extraModifierItems.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) extraModifierItems.next();


            if (modifierItem.getAttributes().isSelected()) {


                if (!firstOne) {
                    modifier_items.append(", ");

                } else {
                    firstOne = false;
                }

                modifier_items.append(modifierItem.getAttributes().getTranslatedName().getValue(AppHelper.getInstance().getSavedLanguageTag()) + "(" + AppUtils.toWesternDigits(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");
            }
        }


        // Computed once, so the location checks below only call getOrderStore().getId() when a
        // store exists.
        boolean isStoreSelected = AppPreferences.getInstance().getOrderStore() != null;

        for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {


            VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();

            // A group is skipped entirely when its location ids include the selected store's id.
            // It is also skipped when its visibility config starts as "hidden", compared without
            // regard to case.
            if ((isStoreSelected && modifierGroup.getLocationIds().contains(AppPreferences.getInstance().getOrderStore().getId())) || (visibilityConfig != null && visibilityConfig.getInitialValue() != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden"))) {


                continue;
            }

            for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {


                // Items inside a shown group are filtered the same way against the selected store
                // id.
                if ((isStoreSelected && modifierItem.getLocationIds().contains(AppPreferences.getInstance().getOrderStore().getId()))) {


                    continue;
                }

                if (modifierItem.getAttributes().isSelected()) {


                    if (!firstOne) {
                        modifier_items.append(", ");

                    } else {
                        firstOne = false;
                    }

                    modifier_items.append(modifierItem.getAttributes().getTranslatedName().getValue(AppHelper.getInstance().getSavedLanguageTag()) + "(" + AppUtils.toWesternDigits(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");
                }
            }

        }

        // Modifier items attached directly to the menu item, outside any group, get the same store
        // filter and selection check.
        for (ModifierItem modifierItem : menuItem.getModifierItems()) {


            if ((isStoreSelected && modifierItem.getLocationIds().contains(AppPreferences.getInstance().getOrderStore().getId()))) {


                continue;
            }

            if (modifierItem.getAttributes().isSelected()) {


                if (!firstOne) {
                    modifier_items.append(", ");

                } else {
                    firstOne = false;
                }

                modifier_items.append(modifierItem.getAttributes().getTranslatedName().getValue(AppHelper.getInstance().getSavedLanguageTag()) + "(" + AppUtils.toWesternDigits(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");
            }
        }


        // Any exception in the combo section is printed and swallowed, for example when
        // selectedPos is past the end of the combo list. Entries appended before the failure
        // remain, and the rest of the row still binds.
        try {

            if (menuItem.isCombo) {
                for (MenuItemComponents menuItemComponents : menuItem.combo.get(selectedPos).components) {

                    for (ComponentModifierItem componentModifierItem : menuItemComponents.items) {


                        if (componentModifierItem.selected) {


                            // For sandwich-only items the component's own name is left out, but
                            // its selected nested modifiers below are still listed.
                            if (!menuItem.isSandwichOnly) {


                                if (!firstOne) {
                                    modifier_items.append(", ");
                                } else {
                                    firstOne = false;
                                }


                                // The name is picked by language tag: "en-us" gives English, "fr"
                                // gives French, and any other tag gives Arabic. The quantity is
                                // always shown as 1.
                                modifier_items.append((AppHelper.getInstance().getSavedLanguageTag().equalsIgnoreCase("en-us") ? componentModifierItem.name.getEnglish() : (AppHelper.getInstance().getSavedLanguageTag().equalsIgnoreCase("fr") ? componentModifierItem.name.getFrench() : componentModifierItem.name.getArabic())) + "(" + AppUtils.toWesternDigits(String.valueOf(1)) + ")");
                            }


                            if (!componentModifierItem.modifierGroups.isEmpty()) {


                                for (ModifierGroup modifierGroup : componentModifierItem.modifierGroups) {

                                    for (int i = 0; i < modifierGroup.getModifierItems().size(); i++) {

                                        if (modifierGroup.getModifierItems().get(i).getAttributes().isSelected()) {


                                            if (!firstOne) {
                                                modifier_items.append(", ");
                                            } else {
                                                firstOne = false;
                                            }


                                            modifier_items.append(modifierGroup.getModifierItems().get(i).getAttributes().getTranslatedName().getValue(AppHelper.getInstance().getSavedLanguageTag()) + "(" + AppUtils.toWesternDigits(String.valueOf(modifierGroup.getModifierItems().get(i).getAttributes().getQuantity())) + ")");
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


        // With no selections anywhere, the modifier view is hidden (GONE), so it takes no space in
        // the row.
        if (modifier_items.toString().length() > 0) {
            orderSummaryMenuItemViewHolder.modifierItems.setText(modifier_items.toString());
            orderSummaryMenuItemViewHolder.modifierItems.setVisibility(View.VISIBLE);
        } else {
            orderSummaryMenuItemViewHolder.modifierItems.setVisibility(View.GONE);
        }


        // Lists the ingredients that are not selected, after the translated "remove" label with
        // any ':' stripped, for example "Remove Onion, Tomato".
        StringBuilder ingredientsText = new StringBuilder();


        int ingredientsCount = 0;
        if (menuItem.getIngredients().size() > 0) {

            ingredientsText.append(AppPreferences.getInstance().translate("remove").replace(":", "") + " ");

            for (Ingredient ingredient : menuItem.getIngredients()) {

                // An unselected ingredient is one the customer removed, so only those are listed
                // and counted.
                if (!ingredient.getAttributes().isSelected()) {

                    ingredientsCount += 1;
                    ingredientsText.append(ingredient.getAttributes().getName());

                    if (menuItem.getIngredients().indexOf(ingredient) != menuItem.getIngredients().size() - 1) {
                        ingredientsText.append(", ");
                    }

                }
            }

        }

        // The count decides visibility rather than the builder's length, because the label is
        // appended whenever the list is non-empty, even if nothing was removed.
        if (ingredientsCount > 0) {
            orderSummaryMenuItemViewHolder.ingredients.setText(ingredientsText.toString());
            orderSummaryMenuItemViewHolder.ingredients.setVisibility(View.VISIBLE);
        } else {
            orderSummaryMenuItemViewHolder.ingredients.setVisibility(View.GONE);
        }

    }


}
