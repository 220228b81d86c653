package app.promotions

import analytics.AnalyticsHolder
import android.os.BaseBundle
import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import app.api.ApiClient
import com.ixravel.promotions.views.PromotionsFragment
import com.ixravel.solosdk.api.models.objects.Campaign
import app.core.AppPreferences
import app.core.AppUtils
import fragments.FragmentUtils
import java.util.Collections
import java.util.HashSet
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import navcompose.ComposeDestination
import navcompose.DialogDestination
import navcompose.SaveableStateProviders
import nodes.BaseNode
import nodes.Node
import tracking.EventTracker

class PromotionsLambda(@JvmField val type: Int, @JvmField val first: Any?, @JvmField val second: Any?) :
    Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(o1: Any?, o2: Any?): Any? {
        when(type) {
            0 -> {
                val b: BaseBundle = o2 as Bundle
                val fragment = first as PromotionsFragment

                // The fragment is reset before the result is read, even when the bundle has no
                // "action" key.
                FragmentUtils.reset(fragment)

                if (b.containsKey("action")) {
                    if (b.getString("action") == "avail") {

                        // The set is always empty, so contains is always false and the apply_promo
                        // event is never logged.
                        val contains = HashSet<Any?>(Collections.EMPTY_LIST).contains(AppUtils.getApplicationKey())
                        if (contains) {
                            val analytics: EventTracker? = AnalyticsHolder.tracker
                            if ((analytics != null) && !analytics.isDisabled()) {
                                analytics.logEvent(null, "apply_promo")
                            }
                        }
                        val campaign = second as Campaign
                        AppPreferences.getInstance().setCampaignPromo(campaign)
                        AppPreferences.getInstance().setCampaignPromotion(campaign.promotion)
                        val promotionType: String? = campaign.promotion?.attributes?.type
                        // Item promotions fetch their item first and show a loading dialog. A null
                        // type compares unequal and finishes the selection right away.
                        if (promotionType.equals("item", ignoreCase = true)) {
                            fragment.showLoadingDialog()
                            campaign.promotion?.let {
                                ApiClient.getCatalogInstance().fetchItem(it.attributes.itemId, PromotionApplyCallback(it, campaign, fragment))
                            }
                        } else {
                            PromotionsFragment.finishSelection(fragment, true)
                        }
                    } else {
                        // Any action other than "avail" finishes the selection with false; a
                        // bundle with no action finishes nothing.
                        PromotionsFragment.finishSelection(fragment, false)
                    }
                }
                return Unit
            }

            1 -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                // The low two bits of changed equal to 2 mean no input changed; if the composer
                // may skip, the whole group is skipped.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-497631156, changed, -1,
                            "androidx.navigation.compose.DialogHost.<anonymous>.<anonymous>.<anonymous> (DialogHost.kt:66)")
                    }
                    (first as DialogDestination).content.invoke(second as NavBackStackEntry, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            2 -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-52928304, changed, -1,
                            "androidx.navigation.compose.LocalOwnersProvider.<anonymous> (NavBackStackEntryProvider.kt:51)")
                    }
                    SaveableStateProviders.saveableStateProvider(first as SaveableStateHolder, second as ComposableLambda, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            3 -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1263531443, changed, -1,
                            "androidx.navigation.compose.NavHost.<anonymous>.<anonymous> (NavHost.kt:693)")
                    }
                    val entry = first as NavBackStackEntry
                    val transitionState = entry.destination as ComposeDestination
                    transitionState.content.invoke(second as AnimatedContentScope, entry, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            4 -> {
                val element = o2 as CoroutineContext.Element
                // The post-increment stores at the current index, then advances the counter shared
                // across calls, filling the array in call order.
                val index = (second as Ref.IntRef).element++
                @Suppress("UNCHECKED_CAST")
                val holders = first as Array<CoroutineContext>

                holders[index] = element
                return Unit
            }
            else -> {
                // Other types compare both arguments with the two stored nodes and return a
                // Boolean.
                return (o1 as Node) == (first as BaseNode) && (o2 as Node) == (second as BaseNode)
            }
        }
    }
}
