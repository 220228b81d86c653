/*
 * Prices the cart held in AppPreferences and drives the checkout screen through CheckoutView.
 * calculateItemPrice builds one item's unit price from its base price, selected options,
 * modifiers, ingredients and combo components, then multiplies by quantity; getSubtotal sums that
 * over the cart plus any coupon or campaign item, and calculateTotal turns the subtotal into a
 * payable total with campaign discounts, delivery charge, VAT and point redemption. Network work
 * (store time checks, coupon verification, upsells, order status, payment confirmation) is
 * enqueued with callback objects that are handed this presenter. prepareCheckout must store
 * pointsToRedeem before its background task starts, because calculateTotal reads that field.
 */
package app.bridge;

import android.content.SharedPreferences;
import android.text.SpannedString;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.api.ApiClient;
import app.api2.LocationApi;
import app.api2.OrderApi;
import app.api2.PrayerTimesApi;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CartCache;
import app.core.CustomerSession;
import app.data.CategoryBinding;
import app.menu.RetryingSingle;
import app.search.AddressResponseHandler;
import app.session.ApiConfig;
import app.ui.ScreenView;
import app.ui.callbacks.OrderMessageHandler;
import analytics.AnalyticsProvider;
import app.view.ViewUtils;
import network.RequestExecutor;

/**
 * State lives in public mutable fields shared with the callback classes. The activity is cast to
 * CheckoutView for every screen update and to ScreenView when placeOrder logs an event, so the
 * view must implement both.
 */
public final class CheckoutPresenter {

    /**
     * The view passed to the constructor, cast to BaseActivity; a view that is not a BaseActivity
     * makes the constructor throw ClassCastException.
     */
    public final BaseActivity activity;
    /**
     * placeOrder scans this list, not the stored cart, for upsell items, so it still has entries
     * after clearCart runs.
     */
    public ArrayList<MenuItem>cartItems = new ArrayList<>();
    public Store store;
    /**
     * getTotalAmount and getGrossTotal subtract unitDiscount multiplied by quantity from their
     * base amounts.
     */
    public double unitDiscount = 0.0;
    public int quantity = 0;
    public double serviceCharge = 0.0f;
    /**
     * hasCoupon treats null and empty alike; validateCoupon sets it to the empty string before
     * verifying.
     */
    public String couponCode;

    public double tipAmount;
    /**
     * Base amount for getTotalAmount, before the unit discount and the coupon or campaign item
     * price are applied.
     */
    public double totalAmount;
    public int  orderCount = 0, pendingCount = 0;
    public JsonObject orderPayload = null;
    /**
     * Used as the upsell target, the id shown by showCheckoutStep and the id fetched by
     * queryOrderStatus; confirmPayment parses it with Integer.parseInt, so it must be a decimal
     * integer string there or a NumberFormatException is thrown.
     */
    public String orderId;
    public double rawTotal;

    public ArrayList upsellModel = new ArrayList<>();
    /**
     * placeOrder sends the purchase event only when this map has at least one entry.
     */
    public HashMap<String, Object> eventParams = new HashMap<>();
    /**
     * Points the customer redeems; calculateTotal converts them to money and subtracts them.
     */
    public int pointsToRedeem;
    /**
     * Base for getGrossTotal; placeOrder also passes it to the loyalty message, the delivery fee
     * view and the purchase event.
     */
    public double grossTotal;
    public double extraCharge = 0.0d;



    /**
     * setPresenter runs before the cart refresh starts, so the view already holds this presenter
     * when the refresh result arrives. The refresh result is handed to an OrderMessageHandler
     * built with mode 2, and the lambda returns kotlin.Unit because updateCartAsync takes a Kotlin
     * function.
     */
    public CheckoutPresenter(CheckoutView view) {
        activity =(BaseActivity) view;
        view.setPresenter(this);
        CartCache.updateCartAsync(items -> { new OrderMessageHandler(this, 2).invoke(items); return kotlin.Unit.INSTANCE; });
    }


    /**
     * Returns the line price: a unit amount is accumulated step by step, then multiplied by the
     * item quantity, or by the upsell quantity when upSell applies.
     */
    public final double calculateItemPrice(MenuItem menuItem, boolean upSell) {


        double amount = 0d;
        // The store code is passed to getPrice only when an order store is set; otherwise getPrice
        // receives null.
        String storeKey = (AppPreferences.getInstance().getOrderStore() != null) ? AnalyticsProvider.getStoreCode() : null;

        int optionPosition = 0;
        amount = menuItem.getPrice(storeKey);

        // When isExcludedAppKey is true and the item carries a nonzero stored total, that total
        // replaces all option and modifier pricing but is still multiplied by quantity; a total of
        // 12.5 with quantity 2 returns 25.
        if ((AppUtils.isExcludedAppKey() && menuItem.getTotal() != 0.0) ) {
            amount = menuItem.getTotal();
        } else {

            // When the item has demi prices, a non-promo item's base price is reset to zero so the
            // first selected option's price takes its place, while a promo item keeps its base and
            // adds the option on top. optionPosition counts the options ahead of the selected one
            // and later picks the matching combo entry.
            if (AnalyticsProvider.getDemiPriceCount(menuItem) > 0) {
                if(!menuItem.isPromo()){
                    amount = 0d;
                 }
                boolean optionSelected = false;
                Iterator<ModifierItem> options = (Iterator<ModifierItem>) AnalyticsProvider.demiPricesIterator(menuItem);
                while (options.hasNext()) {
                    ModifierItem item = options.next();
                    if (item.getAttributes().isSelected()) {
                        amount = AnalyticsProvider.addModifierPrice(item, amount);
                        optionSelected = true;
                        break;
                    }
                    optionPosition++;
                }
                // without a selected option the first combo size is used
                if (!optionSelected) {
                    optionPosition = 0;
                }
            }
            // Only the first selected side is priced, because the loop breaks on it.
            Iterator<ModifierItem> singles = (Iterator<ModifierItem>) AnalyticsProvider.sidesIterator(menuItem);
            while (singles.hasNext()) {
                ModifierItem item = singles.next();
                if (item.getAttributes().isSelected()) {
                    amount = AnalyticsProvider.addModifierPrice(item, amount);
                    break;
                }
            }

            //multi
            Iterator<ModifierItem> multis = (Iterator<ModifierItem>) AnalyticsProvider.saucesIterator(menuItem);
            // As with sides, the loop stops at the first selected entry, so at most one adds its
            // price.
            while (multis.hasNext()) {
                ModifierItem item = multis.next();
                if (item.getAttributes().isSelected()) {
                    amount = AnalyticsProvider.addModifierPrice(item, amount);
                    break;
                }
            }

            // A group whose visibility config has an initial value of "hidden" in any letter case
            // is skipped, so its selected items add nothing to the price.
            for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {
                int free_counter = 0;
                if (modifierGroup.getAttributes().getVisibilityConfig() != null) {
                    VisibilityConfig config = modifierGroup.getAttributes().getVisibilityConfig();
                    if(config.getInitialValue() != null){

                        if(config.getInitialValue().equalsIgnoreCase("hidden")) {
                            continue;
                        }
                    }
                }
                for (ModifierItem item : modifierGroup.getModifierItems()) {

                    if (item.getAttributes().isSelected()) {
                        // free_counter tracks free units already used in this group. While the
                        // count from getDemiQuantity stays below the group's free count, the item
                        // is free and the counter takes that count; once the count reaches the
                        // free count, only the excess is charged. For example, with 2 free and a
                        // count of 3 at price 1.5, 1.5 is added and the counter becomes 2. After
                        // that, or when the group has no free modifiers, each selected item costs
                        // price times quantity.
                        if ((modifierGroup.getAttributes().getFreeModifiersCount() > 0) && (free_counter < modifierGroup.getAttributes().getFreeModifiersCount()) && (AnalyticsProvider.getDemiQuantity(item, free_counter)) < modifierGroup.getAttributes().getFreeModifiersCount()) {
                            free_counter = AnalyticsProvider.getDemiQuantity(item, free_counter);
                        } else if ((modifierGroup.getAttributes().getFreeModifiersCount() > 0) && (free_counter < modifierGroup.getAttributes().getFreeModifiersCount()) && (AnalyticsProvider.getDemiQuantity(item, free_counter)) >= modifierGroup.getAttributes().getFreeModifiersCount()) {
                            int free_count = AnalyticsProvider.getDemiQuantity(item, free_counter);
                            free_counter = modifierGroup.getAttributes().getFreeModifiersCount();
                            amount += item.getAttributes().getPrice() * (free_count - modifierGroup.getAttributes().getFreeModifiersCount());
                        } else {
                            amount += item.getAttributes().getPrice() * item.getAttributes().getQuantity();
                        }
                    }
                }
            }

            // Each selected ingredient adds its price once; ingredient quantity is not applied.
            for (Ingredient ingredient : menuItem.getIngredients()) {
                if (ingredient.getAttributes().isSelected()) {
                    amount += ingredient.getAttributes().getPrice();
                }
            }

            // Any exception in the combo walk, such as an index past the end of the combo list, is
            // caught and printed. The amount then keeps whatever was added before the failure.
            try {
                if (menuItem.isCombo) {
                    // optionPosition selects the combo entry matching the selected option, or
                    // entry 0 when no option was selected.
                    for (MenuItemComponents mi : menuItem.combo.get(optionPosition).components) {
                        for (ComponentModifierItem componentModifierItem : mi.items) {
                            if (componentModifierItem.selected) {
                                if (!menuItem.isSandwichOnly) {
                                    //combo of sandwich calculates price on itself
                                    amount += componentModifierItem.price;
                                }
                                // Component add-ons are priced even for sandwich-only combos,
                                // where the component's own price is skipped.
                                if (!componentModifierItem.modifierGroups.isEmpty()) {
                                    // means addons, add up prices of addon items

                                    for (ModifierGroup sandwichMiGroup : componentModifierItem.modifierGroups) {
                                        // The free counter restarts for each add-on group of each
                                        // component.
                                        int free_counter = 0;
                                        for (ModifierItem modifierItem : sandwichMiGroup.getModifierItems()) {
                                            if (modifierItem.getAttributes().isSelected()) {


                                                // Same free-unit rule as the item's own groups, but
                                                // the running count is free_counter plus the item
                                                // quantity. With 3 free, a counter of 1 and quantity
                                                // 4 at price 2, the count of 5 reaches 3, so 2 × (5
                                                // − 3) = 4 is added and the counter is capped at 3;
                                                // later selections in the group pay full price.
                                                if ((sandwichMiGroup.getAttributes().getFreeModifiersCount() > 0) && (free_counter < sandwichMiGroup.getAttributes().getFreeModifiersCount()) && (free_counter + modifierItem.getAttributes().getQuantity()) < sandwichMiGroup.getAttributes().getFreeModifiersCount()) {
                                                    free_counter = free_counter + modifierItem.getAttributes().getQuantity();
                                                } else if ((sandwichMiGroup.getAttributes().getFreeModifiersCount() > 0) && (free_counter < sandwichMiGroup.getAttributes().getFreeModifiersCount()) && (free_counter + modifierItem.getAttributes().getQuantity()) >= sandwichMiGroup.getAttributes().getFreeModifiersCount()) {
                                                    int free_count = free_counter + modifierItem.getAttributes().getQuantity();
                                                    free_counter = sandwichMiGroup.getAttributes().getFreeModifiersCount();
                                                    amount += modifierItem.getAttributes().getPrice() * (free_count - sandwichMiGroup.getAttributes().getFreeModifiersCount());
                                                } else {
                                                    amount += modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity();
                                                }

                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The upsell price applies only to non-promo items whose upsell quantity does not exceed
        // the ordered quantity. A unit amount of 10 with quantity 3 and upsell quantity 2 returns
        // 20; otherwise the full quantity is used.
        if (upSell) {
            if (!menuItem.isPromo() && menuItem.getAttributes().getUpsellQuantity() <= menuItem.getAttributes().getQuantity()) {
                return amount * menuItem.getAttributes().getUpsellQuantity();
            }
        }

        return amount * menuItem.getAttributes().getQuantity();
    }

    /**
     * Sums every stored cart item. A coupon item is priced like a cart item, but a campaign item
     * adds the promotion's fixed item price instead of its computed price.
     */
    public final double getSubtotal() {

        double total = 0f;
        for (MenuItem menuItem : AppPreferences.getInstance().getCartMenuItems()) {
            total += calculateItemPrice(menuItem, false);
        }
        // An exception from the coupon or campaign lookups is caught and printed. Anything already
        // added, such as the coupon item, stays in the total.
        try {

            // include coupon menu item in subtotal
            if (AppPreferences.getInstance().getCouponMenuItem() != null) {
                total += calculateItemPrice(AppPreferences.getInstance().getCouponMenuItem(), false);
            }

            // include campaign promotion item price in subtotal
            if (AppPreferences.getInstance().getCampaignPromotionMenuItem() != null) {
                total += AppPreferences.getInstance().getCampaignPromo().getPromotion().getAttributes().getItemPrice();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return total;
    }

    public final String getPaymentGatewayName() {
        // The gateway key must not be null, since a switch on a null String throws
        // NullPointerException.
        String paymentGateway = AppPreferences.getInstance().getApplication().getAttributes().getPaymentGateway();
        // Maps the configured gateway key to a display name. Both "money-hash" and "peldalio" map
        // to the same name, and unlisted keys show "Unknown".
        switch (paymentGateway) {
            case "beldedor":
                return "Beldedor";
            case "foodics-online":
                return "Foodics Online";
            case "money-hash":
            case "peldalio":
                return "Money Hash";
            case "tap":
                return "Tap";
            case "payfort":
                return "Payfort";
            case "checkout":
                return "Checkout";
            default:
                return "Unknown";
        }
    }

    /**
     * Builds the payment choices for the current order type and shows them, with the last used
     * type first. Both calculateTotal calls also refresh the VAT terms text on the view.
     */
    public final void loadPaymentTypes() {
        Application application = AppPreferences.getInstance().getApplication();
        PaymentType last = AppPreferences.getInstance().getOrderPayment();

        ArrayList<PaymentType> paymentTypes = new ArrayList<>();
        double cartAmount = calculateTotal();

        // if total is zero then only show cash
        if (cartAmount == 0) {
            paymentTypes.add(PaymentType.CASH);
        } else {
            // set payments
            if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY) {
                paymentTypes.addAll(application.getAttributes().getDeliverPaymentTypes());
            } else {
                paymentTypes.addAll(application.getAttributes().getPickupPaymentTypes());
            }

            double amount = AppPreferences.getInstance().getConcept().getMaximumOrderAmountCash();
            // A cash limit of zero or less means no limit; otherwise CASH is dropped once the
            // total exceeds the limit.
            if (amount > 0) {
                // cart amount exceed cash payment limit then hide cash option
                if (this.calculateTotal() > amount) {
                    paymentTypes.remove(PaymentType.CASH);
                }
            }
        }

        // The last used type moves to the front, so [CARD, CASH] with last CASH becomes [CASH,
        // CARD]. A type already removed, such as CASH over the limit, stays out.
        if (paymentTypes.contains(last)) {
            paymentTypes.remove(last);
            paymentTypes.add(0, last);
        }

        ((CheckoutView) activity).showCardList(paymentTypes);

    }

    public final void loadStoreLocation() {
        // Nothing is requested unless a store with attributes is set. The request passes longitude
        // before latitude, and its result goes to a CheckoutResponseCallback built with mode 1.
        if (this.store != null && this.store.getAttributes() != null) {
            PrayerTimesApi locationService = CategoryBinding.container.get(PrayerTimesApi.class);
            String lng = String.valueOf(this.store.getAttributes().getLng());
            String lat = String.valueOf(this.store.getAttributes().getLat());
            CheckoutResponseCallback responseCallback = new CheckoutResponseCallback(this,1);
            new RequestExecutor().enqueue(locationService.fetchPrayerTimes(ApiConfig.instance.getHeaders(), lng, lat), responseCallback);

        }

    }

    public final void setScheduleTime(String scheduledAt, final boolean doCheckout){
        // Without an order store no request is made and no callback runs. Otherwise the store code
        // and scheduled time are sent, and RetryingSingle receives doCheckout and the time with
        // the response.
        if (AppPreferences.getInstance().getOrderStore() != null) {

            ApiClient apiClient = ApiClient.getInstance();
            String store_id = AnalyticsProvider.getStoreCode();
            RetryingSingle callback = new RetryingSingle(this,doCheckout,scheduledAt);
            apiClient.enqueue(((LocationApi)apiClient.service).fetchStoreTimeLocation(store_id,scheduledAt, ApiConfig.instance.getHeaders()),callback);

        }
    }

    /**
     * Applies the campaign discount to the subtotal, adds the delivery charge, exclusive VAT and
     * tip, subtracts redeemed points, and rounds to two decimals. The local tipAmount shadows the
     * field and stays zero, so the tip field does not enter this total.
     */
    public final double calculateTotal() {
        double total = 0f;
        double discount = 0f;
        double deliverCharge = 0f;
        double vatAmount = 0f;
        double grossAmount = 0f;
        double tipAmount = 0.0f;
        double amount = getSubtotal();


        // campaign promotion discount
        boolean skip_campaign_promo = false;
        // A discount campaign adds a fixed value or a percentage of the subtotal. For example, 10%
        // of 250 is 25, capped to 20 when discountMax is 20; a null or -1 maximum means no cap.
        if (AppPreferences.getInstance().getCampaignPromo() != null && AppPreferences.getInstance().getCampaignPromotion() != null) {
            Promotion promotion = AppPreferences.getInstance().getCampaignPromotion();
            if (promotion.getAttributes().getType().equalsIgnoreCase("discount")) {

                if (promotion.getAttributes().getDiscountType().equalsIgnoreCase("fixed")) {
                    discount += promotion.getAttributes().getDiscountValue();
                } else if (promotion.getAttributes().getDiscountType().equalsIgnoreCase("percentage")) {

                    double disc = promotion.getAttributes().getDiscountValue() / 100f * amount;
                    if (promotion.getAttributes().getDiscountMax() != null && promotion.getAttributes().getDiscountMax() != -1.0f) {
                        // cap the percentage discount at the promotion's maximum
                        if (disc > promotion.getAttributes().getDiscountMax()) {
                            disc = promotion.getAttributes().getDiscountMax();
                        }
                    }
                    discount += disc;
                }

            } else {
                // delivery campaigns waive the delivery charge
                Campaign campaign = AppPreferences.getInstance().getCampaignPromo();
                if (campaign != null) {
                    // Item promotions fall through with no effect here; only the type "delivery"
                    // sets the flag that zeroes the delivery charge.
                    if (!campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("item")) {
                        if (campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("delivery")) {
                            skip_campaign_promo = true;
                        }
                    }
                }
            }
        }

        Concept concept = AppPreferences.getInstance().getConcept();
        OrderType orderType = AppPreferences.getInstance().getOrderType();
        // delivery charge applies to delivery orders or when no order type is set
        if (orderType == null || orderType == OrderType.DELIVERY) {
            deliverCharge = concept.getDeliveryCharge();
            try {
                //check for special delivery price
                double minAmount = concept.getMinimumOrderAmountFreeDelivery();
                // A threshold of zero disables the special price. Otherwise a subtotal at or above
                // it switches to the special delivery price; with a threshold of 50, a subtotal of
                // 60 qualifies. The check uses the subtotal before the discount is subtracted
                // below.
                if (minAmount != 0) {
                    if (amount >= minAmount) {
                        deliverCharge = concept.getSpecialDeliveryPrice();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if (skip_campaign_promo) {
            deliverCharge = 0.0f;
        }
        // The discount is taken off only after the delivery threshold check, and the result is
        // clamped at zero so a large fixed discount cannot produce a negative amount.
        amount -= discount;

        if (amount < 0) {
            amount = 0.0f;
        }

        // Exclusive VAT is added on top: at a rate of 15 and a base of 115, both vatAmount and
        // grossAmount are 17.25. Inclusive VAT is only extracted for display, so for 115 at 15 the
        // VAT is 115 − 100 = 15 and grossAmount stays zero.
        if (concept.getVatType() != null && concept.getVatType().equalsIgnoreCase("exclusive")) {
            vatAmount = concept.getVatRate() / 100 * (amount + deliverCharge);
            grossAmount = concept.getVatRate() / 100 * (amount + deliverCharge);

        } else {
            vatAmount = (amount + deliverCharge) - ((amount + deliverCharge) / ((concept.getVatRate() / 100) + 1));
        }

        // only exclusive VAT is added on top of the total
        total = amount + deliverCharge + grossAmount + tipAmount;

        if(pointsToRedeem > 0){
            // Points become money by dividing by the application's point conversion, and the
            // deduction is capped at a freshly computed subtotal. With 500 points and a conversion
            // of "10", up to 50 is taken off; a non-numeric conversion string throws
            // NumberFormatException.
            total -= Math.min(pointsToRedeem / Double.parseDouble(CustomerSession.getInstance().getCurrentApplication().getAttributes().getPointConversion()), getSubtotal());
        }

        if (total < 0) {
            total = 0;
        }
        if (vatAmount <= 0.0f) {
            vatAmount = 0f;
        }

        // vatInclusive is true only for the type "inclusive", so a null or exclusive type shows
        // the terms text as not inclusive.
        boolean vatInclusive = false;
        if (concept.getVatType() != null && concept.getVatType().equalsIgnoreCase("inclusive")) {
            vatInclusive = concept.getVatType().equalsIgnoreCase("inclusive");
        }

        SpannedString vatAmountFormatted = new SpannedString(AppUtils.formatPriceSpanned(vatAmount));
        ((CheckoutView) activity).showTermsText(vatInclusive,vatAmountFormatted);

        total = total + 0;
        // Rounds through text formatted with Locale.ENGLISH so the decimal separator is always a
        // dot that parseDouble accepts; 17.256 becomes 17.26.
        return Double.parseDouble(String.format(java.util.Locale.ENGLISH, "%.2f", total));
    }

    public final double getTotalAmount() {
        // Adds the coupon item's price when there is one, else the campaign item's price when
        // there is one, else zero. Unlike getSubtotal, the campaign item is priced here with
        // calculateItemPrice. With totalAmount 100, unitDiscount 5, quantity 2 and a coupon item
        // of 8, the result is 98.
        double total = (this.totalAmount - (this.unitDiscount * quantity)) + (AppPreferences.getInstance().getCouponMenuItem() != null ? calculateItemPrice(
                AppPreferences.getInstance().getCouponMenuItem(), false) : AppPreferences.getInstance().getCampaignPromotionMenuItem() != null ? calculateItemPrice(
                AppPreferences.getInstance().getCampaignPromotionMenuItem(), false) : 0.0f);
        return total;
    }

    public final double getGrossTotal() {
        // Same adjustment as getTotalAmount, applied to grossTotal.
        double total = (this.grossTotal - (this.unitDiscount * quantity)) + (AppPreferences.getInstance().getCouponMenuItem() != null ? calculateItemPrice(
                AppPreferences.getInstance().getCouponMenuItem(), false) : AppPreferences.getInstance().getCampaignPromotionMenuItem() != null ? calculateItemPrice(
                AppPreferences.getInstance().getCampaignPromotionMenuItem(), false) : 0.0f);
        return total;
    }

    public final boolean hasCoupon() {
        if ((couponCode != null) && (!couponCode.isEmpty())) {
            return true;
        }
        return false;
    }

    public final void validateCoupon() {

        String id = AppPreferences.getInstance().getMukafaaTransactionId();
        if (id == null || id.isEmpty()) {
            // if no mukafaa transaction to verify
            return;
        }

        // reset mukafaa transaction and coupon to start new validation coupon
        AppPreferences.getInstance().resetMukafaaTransaction();
        this.couponCode = "";


        // The coupon is cleared before the request, so the mode 2 callback starts from an empty
        // couponCode.
        ApiClient.getInstance().verifyTransaction(id, new CheckoutResponseCallback(this, 2));
    }

    /**
     * Accepts a time from the current time plus the lead minutes up to the current time plus the
     * allowed days. A zero lead becomes 15 minutes and zero days becomes 1. With a current time of
     * 10:00 and the defaults, 10:10 is rejected with the minimum message and 15 in place of (x),
     * while anything through 10:00 the next day passes.
     */
    public final void validateScheduledTime(Calendar currentTime, Calendar newTime, boolean forceReset) {

        int defaultScheduleDeliveryTime = AppPreferences.getInstance().getConcept().getDefaultScheduleDeliveryTime();
        int maxAdvanceOrderDays = AppPreferences.getInstance().getConcept().getMaxDaysAllowedInAdvanceOrder();

        if(defaultScheduleDeliveryTime == 0){
            defaultScheduleDeliveryTime = 15;
        }
        if(maxAdvanceOrderDays == 0){
            maxAdvanceOrderDays = 1;
        }

        Calendar minimumTime = Calendar.getInstance();
        minimumTime.setTime(currentTime.getTime());
        minimumTime.add(Calendar.MINUTE, defaultScheduleDeliveryTime);

        Calendar maxTime = Calendar.getInstance();
        maxTime.setTime(currentTime.getTime());
        maxTime.add(Calendar.DATE, maxAdvanceOrderDays);

        // the scheduled time carries no seconds, so use the end of the minute
        newTime.set(Calendar.SECOND, 59);

        String id = null;

        boolean validTime = true;
        // Too-early times come first, so a time that is both too early and too late gets the
        // minimum message.
        if (newTime.before(minimumTime) && !newTime.equals(minimumTime)) {
            validTime = false;
            id = AppPreferences.getInstance().translateOrDefault("minimum_scheduled_order","Unable to process order, scheduled order is allowed minimum of (x) min from current time.");
            id = id.replace("(x)", "" + defaultScheduleDeliveryTime);
        } else if (newTime.after(maxTime)) {
            validTime = false;
            // A one-day limit uses a separate translation key with no (x) placeholder to replace.
            if (maxAdvanceOrderDays == 1) {
                id = AppPreferences.getInstance().translate("scheduled_order_maximum");
            } else {
                id = AppPreferences.getInstance().translateOrDefault("maximum_scheduled_order","Unable to process order, scheduled order is allowed maximum of (x) days from current time.");
                id = id.replace("(x)", "" + maxAdvanceOrderDays);
            }
        }
        if (validTime) {
            // With forceReset, a valid time only clears the form and sends no request.
            if (forceReset == true) {
                // need to reset selected schedule time
                ((CheckoutView) activity).resetForm();
                return;
            }

            ((CheckoutView) activity).showProgress();

            // when the selected time equals the minimum, send current time + 15 min 30 s instead
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            now.add(Calendar.MINUTE, 15);
            now.add(Calendar.SECOND, 30);
            // The time is formatted in the device's default time zone and passed to
            // AppUtils.toUtcTimestamp before it is sent.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            String selectedTimeEnc = AppUtils.toUtcTimestamp(simpleDateFormat.format(newTime.getTime()));
            if (newTime.equals(minimumTime)) {
                selectedTimeEnc = AppUtils.toUtcTimestamp(simpleDateFormat.format(now.getTime()));
            }

            // A valid time always goes through setScheduleTime with doCheckout true.
            this.setScheduleTime(selectedTimeEnc, true);
            return;

        }

        ((CheckoutView) activity).showMessage(id);
    }

    /**
     * Steps run in a fixed order: purchase event, loyalty message, delivery fee, coupon
     * verification, cart clear, then either upsell posting or the checkout step. The upsell scan
     * reads cartItems, not the cleared stored cart.
     */
    public final void placeOrder() {

        if(!eventParams.isEmpty()) {
            ((ScreenView) activity).logEvent("ItemPurchased", this.eventParams,"Price",grossTotal);
        }
        ((CheckoutView) activity).showLoyaltyMessage(String.valueOf(grossTotal));
        ((CheckoutView) activity).setDeliveryFee(grossTotal);
        validateCoupon();

        AppPreferences.getInstance().clearCart();


        ArrayList<MenuItem> upsellItem = new ArrayList<MenuItem>();
        for (MenuItem item : this.cartItems) {
            if (item.getAttributes().isUpsell()) {
                upsellItem.add(item);
            }
        }

        if (upsellItem.size() > 0) {

            // create upsell json
            JsonArray upsell_item_list = new JsonArray();
            JsonObject upsellJsonObject = new JsonObject();
            double upsell_item_total = 0;
            for (MenuItem item : upsellItem) {

                JsonObject itemJsonObject = new JsonObject();
                itemJsonObject.addProperty("id", item.getId());

                // The quantity sent matches the multiplier calculateItemPrice uses for non-promo
                // upsells: the smaller of the upsell quantity and the ordered quantity.
                int upsellQuantity = Math.min(item.getAttributes().getUpsellQuantity(), item.getAttributes().getQuantity());

                itemJsonObject.addProperty("quantity", upsellQuantity);
                upsell_item_total += calculateItemPrice(item, true);

                // add item to array
                upsell_item_list.add(itemJsonObject);
            }

            // create body upsell
            upsellJsonObject.addProperty("value", upsell_item_total);
            upsellJsonObject.add("items", upsell_item_list);

            ApiClient apiClient = ApiClient.getInstance();
            String order_id = this.orderId;

            CheckoutResponseCallback callback = new CheckoutResponseCallback(this, 0);
            // The upsell body carries the summed value and the item list, and is posted against
            // orderId with a mode 0 callback.
            apiClient.enqueue(((OrderApi)apiClient.service).postOrderUpsells(ApiConfig.instance.getHeaders(), order_id, upsellJsonObject), callback);
        } else {
            // Without upsells, the "OrderRatings" flag is set before the checkout step is shown.
            SharedPreferences.Editor editor = AppPreferences.getInstance().prefs.edit();
            editor.putBoolean("OrderRatings",true);
            editor.apply();

            OrderType orderType = AppPreferences.getInstance().getOrderType();
            ((CheckoutView) activity).showCheckoutStep(this.orderId);
        }
    }

    public final void showAppliedCoupon() {
        // The coupon and the campaign are each shown when present, coupon first, so both can
        // appear.
        if (AppPreferences.getInstance().getCouponCode() != null) {
            ((CheckoutView) activity).showFieldError(AppPreferences.getInstance().getCouponCode(), AppPreferences.getInstance().prefs.
                    getString("CouponName", null));
        }
        if (AppPreferences.getInstance().getCampaignPromo() != null && AppPreferences.getInstance().getCampaignPromotion() != null) {
            ((CheckoutView) activity).showFieldError(AppPreferences.getInstance().getCampaignPromo().getId(), AppPreferences.getInstance().getCampaignPromo().
                    getAttributes().getName());
        }
    }

    /**
     * The point count is stored before the task runs so calculateTotal inside ReloadTask sees it.
     * Each call creates a new single-thread executor, keeping the reload off the calling thread.
     */
    public final void prepareCheckout(boolean isNetworkUsed,final Store selectedStore, final String preOrderedAt, final int pointsToRedeem, final boolean forceCall){

        this.pointsToRedeem = pointsToRedeem;
        ExecutorService taskExecutor = Executors.newSingleThreadExecutor();

        taskExecutor.execute(new ReloadTask(pointsToRedeem,this, selectedStore,preOrderedAt,isNetworkUsed,forceCall));

    }

    /** A bank points (Mukafaa) redemption is stored for this order. */
    public final boolean isMukafaaApplied() {
        String id = AppPreferences.getInstance().getMukafaaTransactionId();
        return id != null && !id.isEmpty();
    }

    /**
     * After a payment sheet reports success: the order (with its payment) is read back, and only a
     * paid payment completes it.
     */
    public final void queryOrderStatus() {
        ApiClient apiClient = ApiClient.getInstance();
        // The order is requested with its payments included, and the result goes to a mode 3
        // callback.
        apiClient.enqueue(((OrderApi) apiClient.service).fetchOrder(ApiConfig.instance.getHeaders(), this.orderId, "payments"), new CheckoutResponseCallback(this, 3));
    }

    public final void confirmPayment(final String invoiceId, boolean isCash) {

        ApiClient apiClient = ApiClient.getInstance();
        // orderId must parse as an int; a null or non-numeric value throws before any request is
        // made.
        int order_id = Integer.parseInt(orderId);

        AddressResponseHandler callback = new AddressResponseHandler(4,isCash,this);
            JsonObject paymentJsonObject = new JsonObject();
            // The body sends the numeric order id under "order-id" and the invoice id under
            // "charge-id". The result is handled by an AddressResponseHandler built with mode 4
            // and the cash flag.
            paymentJsonObject.addProperty("order-id", order_id);
            paymentJsonObject.addProperty("charge-id", invoiceId);

            apiClient.enqueue(((OrderApi)apiClient.service).verifyTapPayment(ApiConfig.instance.getHeaders(), paymentJsonObject), callback);

    }
}
