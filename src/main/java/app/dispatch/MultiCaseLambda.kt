/*
 * Dispatches on caseId to one of several small behaviours, reading the captured value and the
 * argument p as the types that branch expects. The cases URL-encode a JSON field as key=value, log
 * an event, update an adapter's selection or items, fill in coupon size labels, resume a
 * continuation, test a map entry's view by transition name, and store a campaign before navigating
 * to its promotion screen. An unknown caseId returns null.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat

import app.analytics.AmountFormatter
import app.adapters.MultiTypeAdapter
import app.bindings.FragmentDigitalCouponBinding
import app.core.AppPreferences
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.ixravel.base.BaseActivity
import com.ixravel.promotions.views.PromotionsFragment
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.R
import util.ViewUtils

import java.lang.reflect.Method
import java.net.URLEncoder
import java.util.Arrays
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.Lambda

import org.json.JSONObject

/**
 * caseId picks the branch, and captured must be the type that branch casts to, or invoke throws
 * ClassCastException.
 */
class MultiCaseLambda(@JvmField val captured: Any?, @JvmField val caseId: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        return when (caseId) {

            // Returns "key=value" with both parts UTF-8 URL-encoded, for example key "a b" with
            // value 3 gives "a+b=3". It returns null when the key has no mapping or encoding
            // throws.
            10 -> {
                val key = p as String?
                val value = (captured as JSONObject).opt(key)
                var pair: String? = null
                if (value != null) {
                    try {
                        pair = URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value.toString(), "UTF-8")
                    } catch (e: Exception) {
                    }
                }
                pair
            }

            // The captured map is sent as event attributes, with an empty string and 0.0 for the
            // remaining arguments.
            11 -> {
                (p as BaseActivity).logEventAttributesMetric("OrderTypeSelection", captured as HashMap<String, String>, "", 0.0)
                Unit
            }

            // p may be any Number, and toInt truncates, so 2.7 selects position 2.
            15 -> {
                val updatedSelectedPosition = (p as Number).toInt()
                (captured as MultiTypeAdapter).selectedPosition = updatedSelectedPosition
                Unit
            }

            16 -> {
                val updatedModifierGroups = p as List<ModifierGroup>
                (captured as MultiTypeAdapter).updateItems(updatedModifierGroups)
                Unit
            }

            19 -> {
                val item = p as ModifierItem
                val binding = captured as FragmentDigitalCouponBinding
                (binding.sizeLabel as TextView).text = AppPreferences.getInstance().getTranslation("size_label", "Size")
                (binding.sizeValue as TextView).text = ViewUtils.localize(item.attributes.translatedName) + " (" +
                        AmountFormatter.formatDecimal(item.attributes.price, true) + ")"
                Unit
            }

            // Resumes the suspended caller with success, so this case serves as the callback that
            // ends a suspension.
            20 -> {
                (captured as kotlin.coroutines.Continuation<Unit>).resumeWith(Result.success(Unit))
                Unit
            }

            // Acts as a predicate that is true when the entry's View has a transition name in
            // captured. The entry value must be a View.
            21 -> {
                val entry = p as Map.Entry<*, *>
                (captured as Collection<String?>).contains(ViewCompat.getTransitionName(entry.value as View))
            }

            // The campaign is saved to preferences only while the fragment is attached to an
            // activity.
            24 -> {
                val campaign = p as Campaign
                val fragment = captured as PromotionsFragment
                fragment.activity?.let { AppPreferences.getInstance().setCampaignPromo(campaign) }
                // findNavController throws IllegalStateException when no NavController is found,
                // and catching it skips navigation instead of crashing.
                val navController = try { NavHostFragment.findNavController(fragment) } catch (e: IllegalStateException) { null }
                val campaignJson = Gson().toJson(campaign)
                if (navController != null) {
                    val destination = navController.currentDestination
                    if (destination != null) {
                        val action = destination.getAction(R.id.action_promotions_to_promotion)
                        if (action != null) {
                            // A destination that is itself a graph holds its own nodes; otherwise
                            // the target is looked up in the parent graph.
                            val graph = if (destination is NavGraph) destination else destination.parent
                            val destinationId = action.destinationId
                            // navigate only when the action's target exists in the graph
                            if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                                // The promotion screen receives the campaign as a JSON string
                                // under "campaign".
                                val arg = Bundle()
                                arg.putString("campaign", campaignJson)
                                navController.navigate(R.id.action_promotions_to_promotion, arg, null)
                            }
                        }
                    }
                }
                Unit
            }

            else -> null
        }
    }
}
