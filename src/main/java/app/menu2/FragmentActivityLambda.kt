/*
 * Runs one activity action chosen by type, through a function that takes the activity. Types 1 and
 * 2 set the subtitle to the holder's string in upper case. Types 3 to 8 copy the current menu or
 * navigation id into the holder. Any other type writes an order subtitle built from the holder's
 * string. The holder is shared with the caller, which reads holder.element after invoke for the
 * copy types.
 */
package app.menu2

import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import app.core.AppUtils
import app.cart.ui.UiHelpers
import kotlin.jvm.internal.Ref
import java.util.Locale

class FragmentActivityLambda : Function1<Any?, Unit> {

    val type: Int
    val holder: Ref.ObjectRef<Any?>

    constructor(holder: Ref.ObjectRef<Any?>, type: Int) {
        this.type = type
        this.holder = holder
    }

    override operator fun invoke(activity: Any?) {
        // Each branch casts the argument to MainActivity or NavigationActivity, so passing the
        // other kind of activity throws ClassCastException.
        when (type) {
            1 -> (activity as MainActivity).setSubtitleText((holder.element as String).uppercase(Locale.getDefault()))
            2 -> (activity as NavigationActivity).setSubtitleText((holder.element as String).uppercase(
                Locale.getDefault()
            ))
            3 -> holder.element = (activity as MainActivity).selectedMenuId
            4 -> holder.element = (activity as NavigationActivity).currentNavigationId
            5 -> holder.element = (activity as MainActivity).selectedMenuId
            6 -> holder.element = (activity as NavigationActivity).currentNavigationId
            7 -> holder.element = (activity as MainActivity).selectedMenuId
            8 -> holder.element = (activity as NavigationActivity).currentNavigationId
            else -> (activity as MainActivity).setSubtitleText(
                UiHelpers.getLocalizedString(
                    "order_caps",
                    "ORDER (x)", "getInstance().getTransla\u2026.ORDER_CAPS, \"ORDER (x)\")"
                ).replace(
                    "(x)", AppUtils.toWesternDigits(holder.element as String)
                )
            )
        }
    }
}
