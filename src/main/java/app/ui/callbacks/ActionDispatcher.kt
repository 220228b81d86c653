/*
 * Routes one callback object to many actions, chosen by an integer kind fixed at construction.
 * invoke casts its single argument to the type that kind expects and acts with the stored orderId
 * string. Kinds 0 to 2 navigate from a fragment through navigateSafe. Kinds 3 to 8, 11 and 12 show
 * runnables, toasts or dialogs on a BaseActivity, and kinds 9, 10 and 13 compute a value from
 * orderId. The remaining kinds feed orderId and qualifier sets from Qualifiers into a
 * FunctionEnhancementBuilder, and a wrong argument type for the kind throws ClassCastException at
 * the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.callbacks

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import app.core.AppPreferences
import app.menu2.ShowMessageRunnable
import app.navigation.NavigationHelper
import app.promotions.DismissDialogListener
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartFragment
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

/**
 * As a (Any?) -> Any? function type, an instance can be passed wherever a one-argument lambda is
 * expected; kind and orderId are vals, so one instance always performs the same branch.
 */
class ActionDispatcher(
    private val orderId: String,
    private val kind: Int
) : (Any?) -> Any? {

    // The qualifiers of the type enhancement table.
    private object Qualifiers {
        val NULLABLE = JavaTypeQualifiers(NullabilityQualifier.NULLABLE, null, false, false)
        /**
         * NOT_PLATFORM and NOT_NULLABLE both use NOT_NULL nullability and differ only in the third
         * argument, which is true for NOT_NULLABLE.
         */
        val NOT_PLATFORM = JavaTypeQualifiers(NullabilityQualifier.NOT_NULL, null, false, false)
        val NOT_NULLABLE = JavaTypeQualifiers(NullabilityQualifier.NOT_NULL, null, true, false)
    }

    /**
     * Branches that only act end with Unit so the when yields Unit; kinds 9, 10 and 13 return
     * their computed value, and builder kinds return whatever parameter or returns gives back.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // orderId reaches navigateSafe, which puts it in the bundle under order_id; each fragment
        // type uses its own action id.
        0 -> { val f = arg as NewMenuFragment; navigateSafe(f, 2131361907, orderId); Unit }
        1 -> { val f = arg as NewMenuHomePageFragment; navigateSafe(f, 2131361890, orderId); Unit }
        2 -> { val f = arg as CartFragment; navigateSafe(f, 2131361867, orderId); Unit }

        3 -> { val act = arg as BaseActivity
            // runOnUiThread runs the runnable at once when already on the UI thread and posts it
            // otherwise; kinds 3 and 4 differ only in the last runnable argument, 0 or 1.
            act.runOnUiThread(ShowMessageRunnable(act, orderId, 0)); Unit }
        4 -> { val act = arg as BaseActivity
            act.runOnUiThread(ShowMessageRunnable(act, orderId, 1)); Unit }
        5 -> { val act = arg as BaseActivity
            act.showAlertDialog("", orderId); Unit }
        6 -> { val act = arg as BaseActivity
            // dismissDialogs runs before the toast, and orderId is shown as the toast text.
            act.dismissDialogs(); Toast.makeText(act, orderId, Toast.LENGTH_SHORT).show() }
        7 -> { val act = arg as BaseActivity
            act.dismissDialogs(); act.showAlertDialog("", orderId); Unit }
        8 -> { val act = arg as BaseActivity
            act.dismissDialogs(); Toast.makeText(act, orderId, Toast.LENGTH_SHORT).show() }
        // Example: with orderId "A1234" and arg 1..3, substring includes both range ends and
        // returns "123"; a range beyond the string length throws StringIndexOutOfBoundsException.
        9 -> orderId.substring(arg as IntRange)
        // Exact, case-sensitive equality with orderId, returned as a Boolean.
        10 -> { val title = arg as String; title == orderId }

        11 -> { val act = arg as BaseActivity
            // Unlike kind 5, this passes a translated ok label and DismissDialogListener.UNCHECKED
            // as extra dialog arguments.
            act.showAlertDialog(
                "", orderId,
                AppPreferences.getInstance().translate("ok"), DismissDialogListener.UNCHECKED
            ); Unit }
        // Same calls as kind 7, written with run so the activity is the receiver.
        12 -> (arg as BaseActivity).run { dismissDialogs(); showAlertDialog("", orderId); Unit }
        // Only the pair's first element is compared; the second is ignored, and a null first
        // element gives false because orderId is non-null.
        13 -> { val menu = arg as Pair<*, *>; menu.first == orderId }

        // Kinds 14 to 28 and the fallback cast arg to FunctionEnhancementBuilder, so any kind above 28 also lands on the
        // else branch.
        14 -> (arg as FunctionEnhancementBuilder).parameter(orderId, Qualifiers.NOT_PLATFORM, Qualifiers.NOT_PLATFORM)
        15 -> (arg as FunctionEnhancementBuilder).parameter(orderId, Qualifiers.NOT_PLATFORM)
        16 -> (arg as FunctionEnhancementBuilder).run { parameter(orderId, Qualifiers.NOT_PLATFORM); parameter(orderId, Qualifiers.NOT_PLATFORM) }
        17 -> (arg as FunctionEnhancementBuilder).run { parameter(orderId, Qualifiers.NOT_PLATFORM); returns(orderId, Qualifiers.NOT_PLATFORM) }
        // Inside run the builder is the receiver, so every call goes to the same builder in the
        // written order: two parameters, then the return.
        18 -> (arg as FunctionEnhancementBuilder).run { parameter(orderId, Qualifiers.NOT_PLATFORM); parameter(orderId, Qualifiers.NOT_PLATFORM); returns(orderId, Qualifiers.NOT_PLATFORM) }
        19 -> (arg as FunctionEnhancementBuilder).returns(orderId, Qualifiers.NOT_PLATFORM)
        // Kinds 20 and 27 declare the return as JvmPrimitiveType.BOOLEAN instead of passing
        // orderId with qualifiers.
        20 -> (arg as FunctionEnhancementBuilder).run { parameter(orderId, Qualifiers.NOT_PLATFORM, Qualifiers.NOT_PLATFORM); returns(JvmPrimitiveType.BOOLEAN) }
        21 -> (arg as FunctionEnhancementBuilder).returns(orderId, Qualifiers.NOT_PLATFORM, Qualifiers.NOT_PLATFORM)
        22 -> (arg as FunctionEnhancementBuilder).returns(orderId, Qualifiers.NOT_PLATFORM, Qualifiers.NOT_PLATFORM)
        23 -> (arg as FunctionEnhancementBuilder).parameter(orderId, Qualifiers.NOT_PLATFORM, Qualifiers.NOT_PLATFORM)
        24 -> (arg as FunctionEnhancementBuilder).parameter(orderId, Qualifiers.NOT_PLATFORM, Qualifiers.NOT_PLATFORM, Qualifiers.NOT_PLATFORM)
        // Kinds 25 and 26 are the only ones whose return uses NULLABLE.
        25 -> (arg as FunctionEnhancementBuilder).run { parameter(orderId, Qualifiers.NOT_PLATFORM); parameter(orderId, Qualifiers.NOT_PLATFORM); returns(orderId, Qualifiers.NULLABLE) }
        26 -> (arg as FunctionEnhancementBuilder).run { parameter(orderId, Qualifiers.NOT_PLATFORM); parameter(orderId, Qualifiers.NOT_PLATFORM); returns(orderId, Qualifiers.NULLABLE) }
        27 -> (arg as FunctionEnhancementBuilder).run { parameter(orderId, Qualifiers.NOT_PLATFORM); parameter(orderId, Qualifiers.NOT_PLATFORM); parameter(orderId, Qualifiers.NOT_PLATFORM); returns(JvmPrimitiveType.BOOLEAN) }
        28 -> (arg as FunctionEnhancementBuilder).parameter(orderId, Qualifiers.NOT_PLATFORM, Qualifiers.NOT_PLATFORM, Qualifiers.NOT_PLATFORM, Qualifiers.NOT_PLATFORM)
        else -> (arg as FunctionEnhancementBuilder).returns(orderId, Qualifiers.NOT_PLATFORM, Qualifiers.NOT_NULLABLE)
    }

    // Navigates only when the action exists on the current destination and its target is in the graph.
    private fun navigateSafe(fragment: Fragment, actionId: Int, id: String) {
        // Each lookup returns early on null, so a fragment outside a navigation host, or a
        // destination lacking this action, leads to no navigation.
        val navController = NavigationHelper.findNavController(fragment) ?: return
        val destination = navController.currentDestination ?: return
        val action = destination.getAction(actionId) ?: return
        // The target is looked up in the destination itself when it is a graph, otherwise in its
        // parent graph.
        val graph = if (destination is NavGraph) destination else destination.parent
        val destinationId = action.destinationId
        // A destinationId of 0 counts as no target; findNode must also resolve the id in that
        // graph, or navigate is skipped.
        if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
            val bundle = Bundle()
            bundle.putString("order_id", id)
            // Navigates by action id with no NavOptions, carrying orderId in the bundle.
            navController.navigate(actionId, bundle, null)
        }
    }
}
