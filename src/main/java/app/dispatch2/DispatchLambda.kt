/*
 * Runs one of several small actions on the captured object, chosen by caseId each time the lambda
 * is invoked. Actions include hashing a string-keyed map by content, reading a fragment's
 * arguments strictly, posting delayed or UI-thread work, refreshing adapters and filtering a
 * navigation back stack. Both fields are fixed at construction, and each call casts capture to the
 * type its case expects. A capture of the wrong type therefore fails with ClassCastException.
 */
package app.dispatch2

import app.dispatch.MultiCaseLambda
import app.binding.BaseShimmerListBinding
import app.binding.BaseHeaderBinding
import app.callbacks.ComboSelectionManager
import app.loyalty.DelayedAction
import app.notifications.listeners.ActivityToolbarUpdater
import app.combo.ComboMealUiRunnable
import app.combo.ComboSummaryPage
import app.adapters.MultiTypeAdapter
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartFragment
import com.ixravel.combo.ComboMealActivity
import com.ixravel.elvetro.ElvetroFragment
import com.ixravel.digitalcoupons.views.DigitalCouponFragment
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.promotions.views.PromotionFragment
import com.ixravel.promotions.views.PromotionsFragment
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.R
import android.os.Bundle
import android.os.Handler
import android.os.Looper

/**
 * Zero-argument lambda whose behaviour is selected by [caseId], operating on [capture].
 */
class DispatchLambda(
    val capture: Any?,
    val caseId: Int
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (caseId) {
        // Array values are hashed by their elements, so equal arrays give equal hashes. A null
        // value throws NullPointerException, and a non-String key throws ClassCastException.
        1 -> (capture as Map<*, *>).entries.sumOf { (key, value) ->
            val valueHash = when (value) {
                is BooleanArray -> value.contentHashCode()
                is CharArray -> value.contentHashCode()
                is ByteArray -> value.contentHashCode()
                is ShortArray -> value.contentHashCode()
                is IntArray -> value.contentHashCode()
                is FloatArray -> value.contentHashCode()
                is LongArray -> value.contentHashCode()
                is DoubleArray -> value.contentHashCode()
                is Array<*> -> value.contentHashCode()
                else -> value!!.hashCode()
            }
            // Worked example: key "a" has hashCode 97, and 97 * 127 = 12319. An Int value 0 hashes
            // to 0, so the entry adds 12319. Because entries are summed, their order does not
            // affect the result, and the Int total wraps on overflow.
            valueHash xor ((key as String).hashCode() * 127)
        }
        2 -> {
            // The safe cast means an activity that is not a BaseActivity skips the update and
            // still returns Unit.
            val baseActivity = (capture as FragmentActivity) as? BaseActivity
            val activityAction = ActivityToolbarUpdater(1, 12)
            if (baseActivity != null) {
                activityAction.invoke(baseActivity)
            }
            Unit
        }
        3 -> (capture as OrderTypeFragment).let {
            // The arguments Bundle is returned as is. If a fragment has no arguments, the call
            // fails immediately instead of returning null.
            it.arguments ?: throw IllegalStateException("Fragment $it has null arguments")
        }
        // Identity case: capture is returned unchanged.
        5 -> capture
        6 -> (capture as CartFragment).let {
            it.arguments ?: throw IllegalStateException("Fragment $it has null arguments")
        }
        9 -> {
            // This only schedules the action 500 ms later on the main looper and returns at once.
            Handler(Looper.getMainLooper()).postDelayed(DelayedAction((capture as BaseShimmerListBinding), 19), 500)
            Unit
        }
        10 -> {
            Handler(Looper.getMainLooper()).postDelayed(DelayedAction((capture as BaseHeaderBinding), 20), 500)
            Unit
        }
        11 -> {
            (capture as ComboSummaryPage).adapter?.notifyDataSetChanged()
            Unit
        }
        // The result is whatever runOnUiThread returns, not the work done by the runnable.
        12 -> ((capture as ComboSelectionManager).activity as ComboMealActivity).let {
            it.runOnUiThread(ComboMealUiRunnable(it, 3))
        }
        13 -> {
            val adapter = capture as MultiTypeAdapter
            val childData = adapter.data as List<*>
            val selectedPosition = adapter.selectedPosition
            // Case 16 of MultiCaseLambda over the same adapter is passed as the callback that
            // applyVisibilityRules receives.
            val refreshCallback = MultiCaseLambda(adapter, 16)
            (adapter.host as ComboSelectionManager).applyVisibilityRules(childData as List<ModifierGroup>, selectedPosition, refreshCallback as (List<ModifierGroup>) -> Unit)
            Unit
        }
        // A new NavInflater is built from the controller's context and navigator provider on every
        // call.
        15 -> (capture as NavController).let { NavInflater(it.context, it.navigatorProvider) }
        16 -> (capture as PromotionFragment).let {
            it.arguments ?: throw IllegalStateException("Fragment $it has null arguments")
        }
        // Only back-stack entries whose destination navigator is named "composable" are kept. The
        // list is read from State.value at the moment of the call.
        19 -> ((capture as State<*>).value as List<*>).filter {
            (it as NavBackStackEntry).destination.navigatorName == "composable"
        }
        22 -> (capture as ElvetroFragment).let {
            it.arguments ?: throw IllegalStateException("Fragment $it has null arguments")
        }
        else -> (capture as DigitalCouponFragment).let {
            // Every caseId not listed above lands here, so capture must be a
            // DigitalCouponFragment.
            it.arguments ?: throw IllegalStateException("Fragment $it has null arguments")
        }
    }
}
