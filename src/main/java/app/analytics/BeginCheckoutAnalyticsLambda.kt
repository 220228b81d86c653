/*
 * Builds an analytics bundle from the item's id, the stored concept's currency code and the passed
 * total, and logs it as a begin_checkout event. Nothing is logged until some caller or executor
 * invokes run.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import app.core.AppPreferences
import app.executors.AppExecutors
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.solosdk.api.models.objects.MenuItem

/**
 * Background analytics task of an item headed for checkout: logs begin_checkout with the item and
 * the total (kind 0: one item, from the combo screen).
 */
class BeginCheckoutAnalyticsLambda(
    private val executors: AppExecutors,
    private val context: Context,
    private val item: MenuItem,
    private val total: Double,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.id)
        // The currency is null when no concept is stored; the bundle then holds a null value under
        // that key.
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, AppPreferences.getInstance().concept?.currencyCode)
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, total)
        // The event is logged on whichever thread runs this Runnable.
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)
    }
}
