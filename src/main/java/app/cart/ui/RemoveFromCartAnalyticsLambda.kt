/*
 * Logs the remove-from-cart event for one menu item when invoked with a BaseActivity. The item's
 * id, localized name, price and quantity go into one bundle, sent as a one-element ITEMS array.
 * VALUE holds the total formatted as currency text, with the coupon flag passed to the formatter,
 * and is sent as a String. CURRENCY needs a non-null concept.
 */
package app.cart.ui

import android.os.Bundle
import android.os.Parcelable
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.base.BaseActivity
import com.ixravel.solosdk.api.models.objects.MenuItem
import app.core.AppHelper
import app.core.AppPreferences
import app.core.AppUtils

internal class RemoveFromCartAnalyticsLambda(private val item: MenuItem, private val total: Double) : Function1<Any, Unit> {
    override operator fun invoke(activity: Any) {
        val baseActivity = activity as BaseActivity
        val format = AppUtils.currencyFormatter.formatCurrencySymbolled(total, true, AppPreferences.getInstance().hasCoupon()).toString()
        val analyticsBundle = Bundle()
        val bundle2 = Bundle()
        analyticsBundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.id)
        analyticsBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName(AppHelper.getInstance().savedLanguageTag))
        analyticsBundle.putDouble(FirebaseAnalytics.Param.PRICE, item.attributes.price)
        analyticsBundle.putLong(FirebaseAnalytics.Param.QUANTITY, item.attributes.quantity.toLong())
        bundle2.putString(FirebaseAnalytics.Param.CURRENCY, AppPreferences.getInstance().concept!!.currencyCode)
        bundle2.putString(FirebaseAnalytics.Param.VALUE, format)
        bundle2.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf<Parcelable>(analyticsBundle))
        FirebaseAnalytics.getInstance(baseActivity).logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, bundle2)
    }
}
