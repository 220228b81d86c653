/*
 * Builds Firebase Analytics events for cart actions and logs them through the FirebaseAnalytics
 * instance of the given context. Item names are read in the saved language tag from AppHelper, and
 * a category id is added only when a category is given. addToCartWithQuantity forwards to
 * addComboToCart, so both report add_to_cart in one shape: an items array holding a single item
 * bundle with the quantity, with the currency and total on the outer bundle. onItemSelected logs a
 * flat select_item event instead.
 */
package app.cart

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import app.core.AppHelper
import app.core.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem

/** Analytics of items put into the cart. */
object CartHelper {

    /** Logs add_to_cart for a combo: the item, its category, the total and the quantity. */
    @JvmStatic
    fun addComboToCart(context: Context, item: MenuItem, category: MenuCategory?, total: Double, quantity: Int) {
        // The item's fields go in their own bundle, nested in the event's items array, so they
        // stay apart from the event-level currency and value.
        val itemBundle = Bundle()
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.id)
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName(AppHelper.getInstance().savedLanguageTag))
        if (category != null) itemBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category.id)
        itemBundle.putLong(FirebaseAnalytics.Param.QUANTITY, quantity.toLong())
        val bundle = Bundle()
        // The currency comes from the stored concept; with no concept stored it is put as null.
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, AppPreferences.getInstance().concept?.currencyCode)
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, total)
        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf<Parcelable>(itemBundle))
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle)
    }

    /** Logs select_item for a menu item picked from the menu list, with its category and price. */
    @JvmStatic
    fun onItemSelected(context: Context, item: MenuItem, category: MenuCategory?, price: Double) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.id)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName(AppHelper.getInstance().savedLanguageTag))
        // Here the category id is sent as the item list id, not as the item category that
        // addComboToCart uses.
        if (category != null) bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, category.id)
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, price)
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
    }

    /** Logs add_to_cart for an item put in the cart from its screen, as for a combo. */
    @JvmStatic
    fun addToCartWithQuantity(context: Context?, item: MenuItem, category: MenuCategory?, total: Double, quantity: Int) {
        // With a null context the event is dropped and nothing is logged.
        if (context != null) addComboToCart(context, item, category, total, quantity)
    }
}
