/*
 * Turns a raw coupon JSON string into a Campaign, then prices the cart locally and sends a
 * coupon-redemption request built from the cart, order type, store and customer. loadCoupon has to
 * run first because it sets the shared campaign field; while campaign is null or the cart is
 * empty, redeemCoupon only shows an add-items message. redeemCoupon reads all cart, store, concept
 * and order-type state from the AppPreferences and CustomerSession singletons. It computes a
 * subtotal and delivery charge, writes them with per-item lines into one JSON body, and passes
 * that body to the customer API with a CouponCallback bound to this presenter. Errors are reported
 * through the CouponView the constructor received.
 */
package app.coupon;

import app.api.ApiClient;
import app.core.AppPreferences;
import app.core.CustomerSession;
import app.ui.BaseFragment;
import app.util.GsonProvider;
import analytics.AnalyticsProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter paired with a single CouponView that must also be a BaseFragment; it keeps the parsed
 * campaign between loadCoupon and redeemCoupon.
 */
public final class CouponPresenter {

  // ---- Business Logic Fields ----
  public ArrayList<Campaign> items = new ArrayList<>();
  /**
   * Set by loadCoupon and reset to null when parsing fails; redeemCoupon checks it before building
   * any request.
   */
  public Campaign campaign = null;

  // ---- Views ----
  public final BaseFragment view;

  // ---- Constructor ----

  public CouponPresenter(final CouponView fragment) {
    // The view passed in must be a BaseFragment, or this cast throws.
    this.view = (BaseFragment) fragment;
    // Hands this presenter to the view through the CouponView interface, only after the cast has
    // succeeded, so a view of the wrong type fails before it is wired.
    fragment.setPresenter(this);
  }

  // ---- API Logic ----
   //in parameters parsing coupon as whole

  public final void loadCoupon(String couponRaw) {

    try {

    // Malformed input throws JSONException here and jumps to the catch, which leaves campaign null
    // and shows the default coupon error.
    JSONObject jsonObject = new JSONObject(couponRaw);

    campaign = Campaign.parseCoupon(jsonObject);
    // The promotion key is optional; it is parsed only when it is present and not JSON null,
    // otherwise the Campaign stays as parseCoupon returned it.
    if (jsonObject.has("promotion") && !jsonObject.isNull("promotion")) {
      // The nested object is turned back into text and mapped with the shared Gson instance;
      // getJSONObject throws JSONException if the value is not an object, which also lands in the
      // catch below.
      Promotion promotion = GsonProvider.getGson().fromJson(jsonObject.getJSONObject("promotion").toString(), Promotion.class);
      // setPromotion is only called with an object Gson actually produced.
      if (promotion != null) {
        campaign.setPromotion(promotion);
      }
    }


    }catch (JSONException e) {
      e.printStackTrace();
      // Clearing the field makes a later redeemCoupon take its add-items branch instead of sending
      // a half-parsed campaign.
      campaign = null;
      ((CouponView) view).showMessage(AppPreferences.getInstance().translate("coupon_default_error"), true);
    }


  }

  public final void redeemCoupon(){
    // Both a parsed campaign and at least one cart unit are required; otherwise only the add-items
    // message is shown, with false as the second argument unlike the parse error, and nothing is
    // sent.
    if (campaign != null && AppPreferences.getInstance().getCartQuantity() > 0) {
      double subTotal;
      double deliveryCharge = 0;
      // parsing cart information
      Customer customer = CustomerSession.getSession().getCustomer();
      Concept concept = AppPreferences.getInstance().getConcept();
      Store store = AppPreferences.getInstance().getOrderStore();
      // This local list shadows the items field; it feeds only the request's item lines, while the
      // pricing loop below reads the cart again.
      ArrayList<MenuItem> items = AppPreferences.getInstance().getCartMenuItems();

      // build request body
      JsonObject campaign_body = new JsonObject();


      // Accumulates, for each cart line, the unit price with its selected options times that
      // line's quantity; the delivery charge is added only at the very end.
      subTotal = 0.0;
      for (MenuItem item : AppPreferences.getInstance().getCartMenuItems()) {
        double price = 0;
        String priceCode = null;
        int childPosition = 0;




        // The store code picks which price getPrice returns; without an order store, priceCode
        // stays null for every item.
        if (AppPreferences.getInstance().getOrderStore() != null) {
          priceCode = AnalyticsProvider.getStoreCode();
        }

        // order item price
        price = item.getPrice(priceCode);

        // get selected size price
        if (AnalyticsProvider.getDemiPriceCount(item) > 0) {
          // A non-promo item with size variants is priced from the selected size, so its base
          // price is dropped first; a promo item keeps its base price and adds the size price on
          // top.
          if (!item.isPromo()) {
            price = 0;
          }
          // Only the first selected size counts, and its position also picks the combo variant
          // used further down; for example, selecting the third size makes childPosition 2.
          Iterator sizeItems = AnalyticsProvider.demiPricesIterator(item);
          int sizePosition = 0;
          while (sizeItems.hasNext()) {
            ModifierItem sizeItem = (ModifierItem) sizeItems.next();
            if (sizeItem.getAttributes().isSelected()) {
              price = AnalyticsProvider.addModifierPrice(sizeItem, price);
              // combo index follows the selected size, stays 0 when none is selected
              childPosition = sizePosition;
              break;
            }
            sizePosition++;
          }

        }

        // Sides and sauces each add only their first selected entry to the price, whereas the
        // request body below lists every selected one.
        Iterator addonItems = AnalyticsProvider.sidesIterator(item);
        while (addonItems.hasNext()) {
          ModifierItem modifierItem = (ModifierItem) addonItems.next();
          if (modifierItem.getAttributes().isSelected()) {
            price = AnalyticsProvider.addModifierPrice(modifierItem, price);
            break;
          }
        }

        Iterator extraItems = AnalyticsProvider.saucesIterator(item);
        while (extraItems.hasNext()) {
          ModifierItem modifierItem = (ModifierItem) extraItems.next();
          if (modifierItem.getAttributes().isSelected()) {
            price = AnalyticsProvider.addModifierPrice(modifierItem, price);
            break;
          }
        }

        // check ingredients
        for (Ingredient ingredient : item.getIngredients()) {
          // A selected ingredient adds its unit price once, not multiplied by its own quantity.
          if (ingredient.getAttributes().isSelected()) {
            price += ingredient.getAttributes().getPrice();
          }
        }


        // get selected modifier items
        for (ModifierGroup group : item.getModifierGroups()) {
          // Groups whose initial visibility is hidden are left out of the price, and the same test
          // keeps them out of the request body.
          VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
          if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
            continue;
          }
          for (ModifierItem modifierItem : group.getModifierItems()) {
            if (modifierItem.getAttributes().isSelected()) {
              // Ordinary group modifiers are charged price times quantity, with no free allowance.
              price += (modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity());
            }
          }
        }

        // Any exception while pricing the combo is printed and swallowed; the item keeps whatever
        // was added before it and is still counted in the subtotal.
        try {
          if (item.isCombo) {

            // The combo variant is chosen by the selected size's position, or is the first variant
            // when no size is selected.
            for (MenuItemComponents menuItemComponent : item.combo.get(childPosition).components) {
              for (ComponentModifierItem componentModifierItem : menuItemComponent.items) {
                if (componentModifierItem.selected) {
                  // Sandwich-only items skip the component's own price but still go through the
                  // modifier pricing below.
                  if (!item.isSandwichOnly) {
                    price += componentModifierItem.price;
                  }
                  if (!componentModifierItem.modifierGroups.isEmpty()) {
                    // A component whose English or French name contains sandwich is priced only
                    // through its yourway group; any other groups on it add nothing.
                    if (menuItemComponent.name.getEnglish().toLowerCase().contains("sandwich") || menuItemComponent.name.getFrench().toLowerCase().contains("sandwich")) {


                      // Stays -1 when no group is labelled yourway (case-insensitive), and then no
                      // modifier on this component is charged.
                      int indexOfYourWay = -1;

                      for (int i = 0; i < componentModifierItem.modifierGroups.size(); i++) {
                        ModifierGroup modifierGroup = componentModifierItem.modifierGroups.get(i);
                        if (modifierGroup.getAttributes().customFieldObjectMap.label.equalsIgnoreCase("yourway")) {
                          indexOfYourWay = i;
                          break;
                        }
                      }

                      if (indexOfYourWay != -1) {
                        // Counts units covered by the group's free allowance. Example with 2 free
                        // and selected quantities 1 then 2 at price 1.50: the first unit is free
                        // (count 1), the second item uses the last free unit and pays (2-1)*1.50 =
                        // 1.50, and any later selection pays in full.
                        int usedFreeModifierCount = 0;
                        for (int i = 0; i < componentModifierItem.modifierGroups.get(indexOfYourWay).getModifierItems().size(); i++) {
                          ModifierItem modifierItem = componentModifierItem.modifierGroups.get(indexOfYourWay).getModifierItems().get(i);
                          if (modifierItem.getAttributes().isSelected()) {
                            if (componentModifierItem.modifierGroups.get(indexOfYourWay).getAttributes().getFreeModifiersCount() > 0 && usedFreeModifierCount < componentModifierItem.modifierGroups.get(indexOfYourWay).getAttributes().getFreeModifiersCount()) {
                              // A quantity that exactly reaches the allowance goes to the else
                              // branch, where it pays (quantity - remaining) = 0, so it still ends
                              // up free.
                              if (usedFreeModifierCount + modifierItem.getAttributes().getQuantity() < componentModifierItem.modifierGroups.get(indexOfYourWay).getAttributes().getFreeModifiersCount()) {
                                usedFreeModifierCount += modifierItem.getAttributes().getQuantity();
                              } else {
                                int remainingFreeModifierCount = componentModifierItem.modifierGroups.get(indexOfYourWay).getAttributes().getFreeModifiersCount() - usedFreeModifierCount;
                                usedFreeModifierCount += remainingFreeModifierCount;
                                price += (modifierItem.getAttributes().getQuantity() - remainingFreeModifierCount) * modifierItem.getAttributes().getPrice();
                              }
                            } else {
                              price += modifierItem.getAttributes().getQuantity() * modifierItem.getAttributes().getPrice();
                            }
                          }
                        }
                      }
                    } else {
                      // Reached only for components whose name lacks sandwich, so here
                      // isSandwichOnly decides; such an item skips this component item's modifiers
                      // entirely unless its isNotItemable flag is set.
                      if (item.isSandwichOnly || menuItemComponent.name.getEnglish().toLowerCase().contains("sandwich") || menuItemComponent.name.getFrench().toLowerCase().contains("sandwich")) {
                        if (!item.customFieldObjectMap.isNotItemable) {
                          continue;
                        }
                      }
                      for (ModifierGroup group : componentModifierItem.modifierGroups) {
                        // Same free-allowance rule as the yourway branch, tracked per group: the
                        // unit that crosses the allowance pays (count + quantity - free) * price
                        // and the count is capped at free, e.g. 1 free, quantity 3 at 0.50 pays
                        // (0+3-1)*0.50 = 1.00.
                        int freeModifierCount = 0;
                        for (ModifierItem modifierItem : group.getModifierItems()) {
                          if (modifierItem.getAttributes().isSelected()) {
                            if (group.getAttributes().getFreeModifiersCount() > 0 && freeModifierCount < group.getAttributes().getFreeModifiersCount()) {
                              if (freeModifierCount + modifierItem.getAttributes().getQuantity() < group.getAttributes().getFreeModifiersCount()) {
                                freeModifierCount += modifierItem.getAttributes().getQuantity();
                              } else {
                                price += (freeModifierCount + modifierItem.getAttributes().getQuantity() - group.getAttributes().getFreeModifiersCount()) * modifierItem.getAttributes().getPrice();
                                freeModifierCount = group.getAttributes().getFreeModifiersCount();
                              }
                            } else {
                              price += (modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity());
                            }
                          }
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

        // The line quantity multiplies the whole unit price, including every option added above.
        subTotal += (price * item.getAttributes().getQuantity());
      }
      // subTotal calculated by the summation of all the prices of the item.

      // check if free delivery is eligible
      deliveryCharge = concept.getDeliveryCharge();

      try {
        // A threshold of zero turns the free-delivery rule off; otherwise a subtotal at or above
        // it switches to the special delivery price, e.g. threshold 30 and subtotal 32.40 selects
        // it. The comparison uses the subtotal before delivery.
        if (concept.getMinimumOrderAmountFreeDelivery() != 0) {
          if (subTotal >= concept.getMinimumOrderAmountFreeDelivery()) {
            deliveryCharge = concept.getSpecialDeliveryPrice();
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }

      /////////////////////////////////////////////	--------------------!!!!!!!!!!!!!!_ADD_CUSTOMER_AND_CAMPAIGN_!!!!!!!!!!!!!!--------------------	/////////////////////////////////////////////////////////////////
      if (customer != null) {
        // The customer key is left out when the session has no customer.
        campaign_body.addProperty("customer", customer.getId());
      }
      campaign_body.addProperty("campaign-id", campaign.getId());
      String cartSource = "Android";

      campaign_body.addProperty("source", cartSource);
      String cartNotes = "";


      cartNotes = AppPreferences.getInstance().getCartNotes();

      campaign_body.addProperty("notes", cartNotes);
      // The subtotal sent here excludes the delivery charge; the total below adds it.
      AnalyticsProvider.addFormattedProperty(Locale.ENGLISH, "%.2f", new Object[]{subTotal}, campaign_body, "subtotal");


      double discount = 0;

      // The promotion is only applied when a delivery charge exists. The switch below still zeroes
      // the charge for pickup, dine-in, elvetro and NONE.
      if (deliveryCharge != 0) {
        if (campaign.getPromotion() != null) {
          try {
            boolean discountFound = false;
            // apply the delivery promotion to the delivery charge
            if (campaign.getPromotion() != null) {
              // Only promotions of type delivery change anything; for other types the charge stays
              // as computed.
              if (campaign.getPromotion().getAttributes().getType().equals("delivery")) {
                // A percentage of 100 or more, or a fixed amount at or above the charge, sets
                // discountFound and later zeroes the charge; smaller values reduce it, e.g. a
                // fixed 3 against a charge of 5 leaves 2.
                if (campaign.getPromotion().getAttributes().getDiscountType().equals("percentage")) {
                  if (campaign.getPromotion().getAttributes().getDiscountValue() >= 100) {
                    discountFound = true;
                  } else {
                    double deliveryDiscount = deliveryCharge * (campaign.getPromotion().getAttributes().getDiscountValue() / 100);

                    deliveryCharge -= deliveryDiscount;
                  }
                } else {
                  if (campaign.getPromotion().getAttributes().getDiscountValue() >= deliveryCharge) {
                    discountFound = true;
                  } else {
                    deliveryCharge -= campaign.getPromotion().getAttributes().getDiscountValue();
                  }
                }
              }
            }

            if (discountFound) {
              deliveryCharge = 0;
            }


          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
      subTotal -= discount;
      if (subTotal < 0) {
        discount = subTotal + discount;
        subTotal = 0.0;
      }

      // Rounds to two decimals by formatting with an English locale, which gives a dot separator
      // that parseDouble accepts, and then stores the value as a number.
      campaign_body.addProperty("discount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", discount)));

      if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY && AppPreferences.getInstance().getOrderAddress() == null) {

        AppPreferences.getInstance().getOrderDeliveryAddress();

      }


      if (AppPreferences.getInstance().getOrderType() == OrderType.PICKUP || AppPreferences.getInstance().getOrderType() == OrderType.DINE_IN || AppPreferences.getInstance().getOrderType() == OrderType.ELVETRO) {

        AppPreferences.getInstance().getOrderStore();

      }


      // Each order type sets the request's type and location fields; every type except DELIVERY
      // forces the delivery charge to zero, so only delivery orders add it to the total.
      switch (AppPreferences.getInstance().getOrderType()) {
        case PICKUP: {
          // to-go is sent when the application offers exactly three order types or offers dine-in;
          // otherwise the plain pickup label is used.
          if (AppPreferences.getInstance().getApplication().getAttributes().getOrderTypes().size() == 3 || AppPreferences.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN)) {
            campaign_body.addProperty("type", "to-go");
          } else {
            campaign_body.addProperty("type", "pickup");
          }

          // Uses the store read at the start of the method.
          String pickUpLocation = store.getId();

          campaign_body.addProperty("location", pickUpLocation);
          deliveryCharge = 0;

          break;
        }

        case DINE_IN: {
          campaign_body.addProperty("type", "eat-in");
          String dineInStoreId = store.getId();

          campaign_body.addProperty("location", dineInStoreId);
          deliveryCharge = 0;
          break;
        }
        case DELIVERY: {
          campaign_body.addProperty("type", "deliver");
          // The charge sent is the value left after the promotion, rounded the same way as the
          // discount.
          campaign_body.addProperty("delivery-charge", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", deliveryCharge)));
          Address address = AppPreferences.getInstance().getOrderAddress();
          // Without a saved address, the request carries no address key.
          if (address != null) {
            String addressId = address.getId();
            campaign_body.addProperty("address", addressId);
          }
          break;
        }
        case ELVETRO: {

          // Without a selected car nothing is added for elvetro, including the type.
          if (AppPreferences.getInstance().getElvetroCar() != null) {
            // Reads the order store again instead of using the earlier snapshot.
            String pickUpLocation = AppPreferences.getInstance().getOrderStore().getId();
            campaign_body.addProperty("location", pickUpLocation);
            String carID = AppPreferences.getInstance().getElvetroCar().id;
            campaign_body.addProperty("car-id", carID);
            campaign_body.addProperty("type", "elvetro");


          }
          deliveryCharge = 0;
          break;
        }
        case NONE:
          deliveryCharge = 0;
          break;
      }

      // The final amount is the subtotal plus the remaining delivery charge, rounded to two
      // decimals; e.g. 10.50 + 3.00 becomes 13.5.
      subTotal = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", 0.0 + subTotal + deliveryCharge));

      // Clamps to zero so a negative sum is never sent as the total.
      double total = (subTotal < 0 ? 0.0 : subTotal);
      // getting total from all the information



      campaign_body.addProperty("total", total);


      JsonArray jsonArray = new JsonArray();
      // Computed once for all request lines, with the same null rule as in the pricing loop.
      String priceCode = null;
      if (AppPreferences.getInstance().getOrderStore() != null) {
        priceCode = AnalyticsProvider.getStoreCode();
      }

      for (MenuItem item : items) {
        JsonObject itemObject = new JsonObject();
        JsonArray orderModifiersArray = new JsonArray();
        JsonArray orderIngredientsArray = new JsonArray();
        itemObject.addProperty("id", item.getId());

        // get Price
        double originPrice = item.getPrice(priceCode);
        // Each line carries only the item's base price; the selected options travel separately in
        // modifiers rather than as the locally summed unit price.
        AnalyticsProvider.addFormattedProperty(Locale.ENGLISH, "%.2f", new Object[]{originPrice}, itemObject, "price");

        itemObject.addProperty("quantity", item.getAttributes().getQuantity());
        itemObject.addProperty("is-reorder", item.getAttributes().isReorder());
        itemObject.addProperty("is-promotion", item.isPromo());
        itemObject.addProperty("notes", item.getAttributes().getNotes());


        // get Sizes (selected size)
        for (ModifierItem modifier : item.getSizes().getModifierItems()) {
          // Sizes come from getSizes here, whereas pricing used the demi-price iterator.
          if (modifier.getAttributes().isSelected()) {
            JsonObject modifierObject = new JsonObject();
            String modifierId = modifier.getId();
            modifierObject.addProperty("id", modifierId);
            double modPrice = AnalyticsProvider.getModifierPrice(modifier);
            AnalyticsProvider.addFormattedProperty(Locale.ENGLISH, "%.2f", new Object[]{modPrice}, modifierObject, "price");
            int modQuantity = modifier.getAttributes().getQuantity();
            modifierObject.addProperty("quantity", modQuantity);
            orderModifiersArray.add(modifierObject);
          }
        }

        // get Addons (selected addon)
        Iterator addonModifiers = AnalyticsProvider.sidesIterator(item);
        // Unlike pricing, every selected side and sauce is sent here, not only the first.
        while (addonModifiers.hasNext()) {
          ModifierItem modifier = (ModifierItem) addonModifiers.next();
          if (modifier.getAttributes().isSelected()) {
            JsonObject modifierObject = new JsonObject();
            String modifierId = modifier.getId();
            modifierObject.addProperty("id", modifierId);
            double modPrice = AnalyticsProvider.getModifierPrice(modifier);
            AnalyticsProvider.addFormattedProperty(Locale.ENGLISH, "%.2f", new Object[]{modPrice}, modifierObject, "price");
            int modQuantity = modifier.getAttributes().getQuantity();
            modifierObject.addProperty("quantity", modQuantity);
            orderModifiersArray.add(modifierObject);
          }
        }

        // get Extras (selected extra)
        Iterator extraModifiers = AnalyticsProvider.saucesIterator(item);
        while (extraModifiers.hasNext()) {
          ModifierItem modifier = (ModifierItem) extraModifiers.next();
          if (modifier.getAttributes().isSelected()) {
            JsonObject modifierObject = new JsonObject();
            String modifierId = modifier.getId();
            modifierObject.addProperty("id", modifierId);
            double modPrice = AnalyticsProvider.getModifierPrice(modifier);
            AnalyticsProvider.addFormattedProperty(Locale.ENGLISH, "%.2f", new Object[]{modPrice}, modifierObject, "price");
            int modQuantity = modifier.getAttributes().getQuantity();
            modifierObject.addProperty("quantity", modQuantity);
            orderModifiersArray.add(modifierObject);
          }
        }

        // get ModifierGroup list (check all modifier items from each group)
        for (ModifierGroup group : item.getModifierGroups()) {
          // The same hidden-visibility test as in pricing keeps these groups out of the request.
          VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
          if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
            continue;
          }
          for (ModifierItem modifier : group.getModifierItems()) {
            if (modifier.getAttributes().isSelected()) {

              JsonObject modifierObject = new JsonObject();
              String modifierId = modifier.getId();
              modifierObject.addProperty("id", modifierId);
              double modPrice = AnalyticsProvider.getModifierPrice(modifier);
              AnalyticsProvider.addFormattedProperty(Locale.ENGLISH, "%.2f", new Object[]{modPrice}, modifierObject, "price");
              int modQuantity = modifier.getAttributes().getQuantity();
              modifierObject.addProperty("quantity", modQuantity);
              orderModifiersArray.add(modifierObject);

            }
          }
        }


        // get ModifierItem list (all items)
        for (ModifierItem modifier : item.getModifierItems()) {
          // Every entry of getModifierItems is sent, without checking whether it is selected.
          JsonObject modifierObject = new JsonObject();
          String modifierId = modifier.getId();
          modifierObject.addProperty("id", modifierId);
          double modPrice = AnalyticsProvider.getModifierPrice(modifier);
          AnalyticsProvider.addFormattedProperty(Locale.ENGLISH, "%.2f", new Object[]{modPrice}, modifierObject, "price");
          int modQuantity = modifier.getAttributes().getQuantity();
          modifierObject.addProperty("quantity", modQuantity);
          orderModifiersArray.add(modifierObject);
        }

          // for non selected items ingredients will be add ids with prices
          for (Ingredient ingredient : item.getIngredients()) {
            // Selected ingredients, which were priced above, are therefore absent from this array.
            if (!ingredient.getAttributes().isSelected()) {
              JsonObject ingredientObject = new JsonObject();
              String ingredientId = ingredient.getId();
              ingredientObject.addProperty("id", ingredientId);
              double orderIngredientPrice = ingredient.getAttributes().getPrice();
              AnalyticsProvider.addFormattedProperty(Locale.ENGLISH, "%.2f", new Object[]{orderIngredientPrice}, ingredientObject, "price");
              int ingredientQuantity = ingredient.getAttributes().getQuantity();
              ingredientObject.addProperty("quantity", ingredientQuantity);
              orderIngredientsArray.add(ingredientObject);
            }
          }


        // Both arrays are always attached, and they are empty when nothing qualifies.
        itemObject.add("ingredients", orderIngredientsArray);

        itemObject.add("modifiers", orderModifiersArray);
        jsonArray.add(itemObject);
      }

      campaign_body.add("items", jsonArray);
      // The body goes to the customer API together with a callback that receives this presenter
      // and the value 1; the method ends right after this call.
      ApiClient.createCustomerApi().redeemCoupon(campaign_body, new CouponCallback(this, 1));

    } else {
      ((CouponView) view).showMessage(AppPreferences.getInstance().translateOrDefault("please_add_items_to_your_cart", "Please add items to your cart to avail this offer"), false);
    }




  }


}
