// Not built (on not-built.txt): the cases of app.promotions.PromotionsLambda that are copies of library code
// (navigation-compose's dialog host, saveable state and NavHost content lambdas, a coroutine context fold and a
// kotlin-reflect node comparison). Their one caller (app/menu/RetryingSingle, reflection internals) is not built either.

    // PromotionsLambda (was line 5)
import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry

    // PromotionsLambda (was line 19)
import fragments.FragmentUtils

    // PromotionsLambda (was line 22)
import kotlin.coroutines.CoroutineContext

    // PromotionsLambda (was line 25)
import navcompose.ComposeDestination
import navcompose.DialogDestination
import navcompose.SaveableStateProviders
import nodes.BaseNode
import nodes.Node
import tracking.EventTracker

    // PromotionsLambda (was line 80)
            1 -> {
                // The casts require first to hold a DialogDestination and second its
                // NavBackStackEntry; o1 and o2 are the composer and the changed flags of the
                // composable call.
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                // The low two bits of changed equal to 2 mean no input changed; if the composer
                // may skip, the whole group is skipped.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace events are sent only while a trace is running; the key and label name
                    // this group in the trace, and the end call below closes the same event.
                    if (isTraceInProgress()) {
                        traceEventStart(-497631156, changed, -1,
                            "androidx.navigation.compose.DialogHost.<anonymous>.<anonymous>.<anonymous> (DialogHost.kt:66)")
                    }
                    (first as DialogDestination).content.invoke(second as NavBackStackEntry, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                // Every composable case returns Unit; only the other-types branch returns a
                // Boolean.
                return Unit
            }
            2 -> {
                // Same skip and trace pattern as case 1; only the key, label and body differ.
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-52928304, changed, -1,
                            "androidx.navigation.compose.LocalOwnersProvider.<anonymous> (NavBackStackEntryProvider.kt:51)")
                    }
                    // Runs the composable lambda in second inside the saveable state provider of
                    // the holder in first.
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
                    // first must be a back stack entry whose destination is a ComposeDestination,
                    // or the cast throws ClassCastException.
                    val entry = first as NavBackStackEntry
                    val transitionState = entry.destination as ComposeDestination
                    // The destination's content gets the animation scope from second, then the
                    // entry and the composer.
                    transitionState.content.invoke(second as AnimatedContentScope, entry, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            4 -> {
                // Runs once per folded element; o1 is not read here.
                val element = o2 as CoroutineContext.Element
                // The post-increment stores at the current index, then advances the counter shared
                // across calls, filling the array in call order.
                val index = (second as Ref.IntRef).element++
                @Suppress("UNCHECKED_CAST")
                val holders = first as Array<CoroutineContext>

                // The array needs a slot for every element folded: with the counter at 2 the
                // element goes to holders[2] and the counter becomes 3, and a counter past the
                // last slot throws ArrayIndexOutOfBoundsException.
                holders[index] = element
                return Unit
            }
            else -> {
                // Other types compare both arguments with the two stored nodes and return a
                // Boolean.
                return (o1 as Node) == (first as BaseNode) && (o2 as Node) == (second as BaseNode)
            }
