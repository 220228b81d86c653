/*
 * Renders one menu item from a past order as a list row, showing its name with quantity, its
 * add-ons, the ingredients it removes and a line price. bindMenuItem reads the item's attributes,
 * modifier items and ingredients, then sets the text and visibility of views that must already be
 * bound. It also needs the public context field to be set first. With more than one modifier item
 * it shows a collapsible nested list backed by an OrderModifierPriceAdapter; with one or none it
 * shows a single name/price line. The OrderDetailsView callbacks do nothing here, and translate
 * returns an empty string.
 */
package com.ixravel.history.viewholders;

import ui.ViewUtils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.history.adapters.OrderModifierPriceAdapter;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.order.OrderIngredient;
import com.ixravel.solosdk.api.models.objects.order.OrderModifierItem;

import app.cart.OrderDetailsView;

import java.util.ArrayList;
import java.util.List;

import app.core.AppPreferences;
import app.core.AppUtils;

public class OrderMenuItemViewHolder extends RecyclerView.ViewHolder implements OrderDetailsView {

  @BindView(2131362808)
  TextView ingredients;

  @BindView(2131362757)
  ImageView icModifierItemsDropDown;

  @BindView(2131363109)
  RecyclerView modifierItems;

  @BindView(2131363105)
  View modifierLineSeparator;

  @BindView(2131363158)
  TextView name;

  @BindView(2131363457)
  TextView price;

  @BindView(2131363497)
  TextView quantity;

    @BindView(2131364037)
    TextView txtAddOn;

    @BindView(2131364038)
    TextView txtAddOnTotal;

  @BindView(2131363102)
  TextView txtModifieritemName;

    @BindView(2131363103)
  TextView txtModifieritemPrice;

  /**
   * Used for the name string lookup and handed to the nested adapter; nothing in this class
   * assigns it, so it must be set before bindMenuItem runs or the first getString call throws.
   */
  public Context context;

  public OrderMenuItemViewHolder(View itemView) {
    super(itemView);
  }

  public void bindMenuItem(MenuItem item) {
    // A one-element array lets the anonymous click listener flip the expanded flag, since a plain
    // local captured by it would have to be effectively final; each bind restarts collapsed.
    final Boolean[] expand = {false};
    String colorMain = AppPreferences.getInstance().getColorMain().replace("#", "");

    // The string resource takes two format arguments: the item name and its quantity as text.
    name.setText(
      context.getString(
        2132017504,
        new Object[] {
          item.getAttributes().getName(),
          String.valueOf(item.getAttributes().getQuantity())
        }
      )
    );

    double totalPrice = 0;
    double itemPrice = item.getAttributes().getPrice(null);
    // Sum of modifier price times modifier quantity, added up only when the item is a promotion;
    // otherwise it stays 0 and the total ignores it.
    double itemPriceIncludePromotion = 0;

      // The threshold is more than one, so an item with exactly one modifier goes to the else
      // branch and shows it inline instead of in the dropdown.
      if (item.getOrderModifierItems().size() > 1) {
          ViewUtils.setTranslationOrDefault("add_ons_caps", "Add-ons", txtAddOn);
          txtAddOn.setVisibility(View.VISIBLE);
          txtAddOnTotal.setVisibility(View.VISIBLE);
          // The badge shows the number of modifier items, for example "3" for three add-ons.
          txtAddOnTotal.setText(String.valueOf(item.getOrderModifierItems().size()));
          icModifierItemsDropDown.setVisibility(View.VISIBLE);
          modifierLineSeparator.setVisibility(View.VISIBLE);
          txtModifieritemName.setVisibility(View.GONE);
          txtModifieritemPrice.setVisibility(View.GONE);

          // Each tap flips the nested list between visible and gone; the state lives only in the
          // expand array, so rebinding the row collapses it again.
          icModifierItemsDropDown.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if (expand[0]) {
                      expand[0] = false;
                      modifierItems.setVisibility(View.GONE);
                  } else {
                      expand[0] = true;
                      modifierItems.setVisibility(View.VISIBLE);
                  }
              }
          });

          List<OrderModifierItem> orderModifierItemsList = item.getOrderModifierItems();

          OrderModifierPriceAdapter modifierItemsAdapter = new OrderModifierPriceAdapter();
          modifierItemsAdapter.context = context;
          modifierItemsAdapter.items = orderModifierItemsList;
          // expand[0] is still false here, so the nested list always starts hidden.
          modifierItems.setVisibility(expand[0] ? View.VISIBLE : View.GONE);
          modifierItemsAdapter.notifyDataSetChanged();
          modifierItems.setAdapter(modifierItemsAdapter);
          boolean first = true;
          // Accumulates price times quantity of every modifier when the parent item is a
          // promotion, for example 2.0 x 1 + 1.5 x 2 = 5.0.
          for (OrderModifierItem i : item.getOrderModifierItems()) {
              if (item.getAttributes().getIsPromotion()) {
                  itemPriceIncludePromotion += i.getAttributes().getPrice() * i.getAttributes().getQuantity();
              }
              if (!first) continue;

              first = false;
          }

      } else {
          // Hides the whole dropdown group; the single name/price line starts hidden and is shown
          // again only if the loop finds a modifier with a non-empty name.
          txtAddOn.setVisibility(View.GONE);
          txtAddOnTotal.setVisibility(View.GONE);
          icModifierItemsDropDown.setVisibility(View.GONE);
          modifierLineSeparator.setVisibility(View.GONE);
          modifierItems.setVisibility(View.GONE);
          txtModifieritemName.setVisibility(View.GONE);
          txtModifieritemPrice.setVisibility(View.GONE);
          for (OrderModifierItem i : item.getOrderModifierItems()) {
              if (item.getAttributes().getIsPromotion()) {
                  itemPriceIncludePromotion += i.getAttributes().getPrice() * i.getAttributes().getQuantity();
              }
              // Modifiers with an empty name add nothing to the inline line; the price is shown as
              // the raw double text, for example "1.5".
              if (!i.getAttributes().getName().isEmpty()) {
                  txtModifieritemName.setVisibility(View.VISIBLE);
                  txtModifieritemPrice.setVisibility(View.VISIBLE);
                  txtModifieritemName.setText(i.getAttributes().getName());
                  txtModifieritemPrice.setText(String.valueOf(i.getAttributes().getPrice()));
              }
          }
      }

    StringBuilder orderIngredientsList = new StringBuilder();
    // Builds text such as "Remove onion, tomato"; the label comes from the "remove" translation
    // with any colon stripped, so "Remove:" becomes "Remove".
    if (item.getOrderIngredients().size() > 0) {
      // Add Remove Ingredients Label
      orderIngredientsList.append(
        AppPreferences.getInstance().translate("remove").replace(":", "")
      );
      orderIngredientsList.append(" ");

      // Add All Ingredients To Order List
      boolean first = true;
      for (OrderIngredient i : item.getOrderIngredients()) {
        // Puts a comma separator before every ingredient except the first.
        if (!first) {
          orderIngredientsList.append(", ");
        } else {
          first = false;
        }
        orderIngredientsList.append(i.getAttributes().getName());
      }
    }

    // The ingredients line is hidden when the item removes no ingredients.
    if (orderIngredientsList.length() > 0) {
      ingredients.setText(orderIngredientsList.toString());
      ingredients.setVisibility(View.VISIBLE);
    } else {
      ingredients.setVisibility(View.GONE);
    }

    // A promotion adds its modifier sum to the base price; otherwise only the base price counts.
    // Example: base 5.0, modifier sum 5.0, quantity 2 gives (5.0 + 5.0) x 2 = 20.0.
    if (item.getAttributes().getIsPromotion()) {
      totalPrice += itemPrice + itemPriceIncludePromotion;
    } else {
      totalPrice += itemPrice;
    }

    totalPrice = totalPrice * item.getAttributes().getQuantity();

    // A total of zero or less shows the translated "free" text instead of a formatted price.
    if (totalPrice <= 0) {
      ViewUtils.setTranslation(price, "free");
    } else {
      price.setText(AppUtils.formatPriceSpanned(totalPrice));
    }
  }

  /**
   * The OrderDetailsView callbacks from here to the end are empty, because this row has no
   * presenter-driven behaviour.
   */
  @Override
  public final void setPresenter(Object presenter) {}

  @Override
  public final void setupViews() {}

  @Override
  public final void setupTranslations() {}

  @Override
  public final void finishLoading() {}

  @Override
  public final void showOrderHistory(OrderHistory history) {}

  @Override
  public final void showOrders(ArrayList mOrders, boolean fullRefresh) {}

  @Override
  public final void setItemCount(int itemCount) {}

  @Override
  public final void showOrderInfo(OrderDetails order, Store store) {}

  @Override
  public final void showRoute(LatLng storeLocation, LatLng driverLocation) {}

  @Override
  public final void showDriverLocation(LatLng driverLocation, String bearing) {}

  @Override
  public final void showDriverPhone(String phone) {}

  @Override
  public final void showMessage(String message) {}

  @Override
  public final void hideProgress() {}

  @Override
  public final void cancel() {}

  @Override
  public final void showLoading() {}

  @Override
  public final void showError(String error) {}

  @Override
  public final void showOrderAndStatus(OrderDetails order, OrderStatus lastStatus) {}

  @Override
  public final void showOrderItems(OrderDetails order, ArrayList items) {}

  @Override
  public final void setCartExpiry() {}

  @Override
  public final void showStatusHistory(
    ArrayList orderHistories,
    boolean fullRefresh
  ) {}

  @Override
  public final void showOrderStatus(OrderStatus status, ArrayList action) {}

  @Override
  public final void setupFonts() {}

  /**
   * Returns an empty string for every key.
   */
  @Override
  public final String translate(String key) {
    return "";
  }

  @Override
  public void logEvent(String event, java.util.HashMap params, String callingClass, double timeTaken) {}
}
