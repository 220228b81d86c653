/*
 * One-argument callback that runs with a BaseActivity on behalf of a PromotionFragment. Type 0
 * restyles the fragment's action button, and any other type asks the user to confirm replacing the
 * applied discount.
 */
package app.promotions

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.menu2.DialogClickListener
import com.google.android.material.button.MaterialButton
import com.ixravel.base.BaseActivity
import com.ixravel.promotions.views.PromotionFragment
import app.core.AppPreferences
import java.util.Locale
import kotlin.jvm.internal.Lambda

class PromotionFragmentLambda(@JvmField val f: PromotionFragment, @JvmField val type: Int) :
    Lambda<Unit>(1), (BaseActivity) -> Unit {

    override fun invoke(baseActivity: BaseActivity): Unit {
        when(type) {
            0 -> {
                // The cast throws ClassCastException if the binding's action button is not a
                // MaterialButton. The tint comes from a colour-state list resource looked up in
                // the activity's context.
                val btnCancel: MaterialButton = f.binding.actionButton as MaterialButton
                val color: ColorStateList? = ContextCompat.getColorStateList(baseActivity, 2131099807)
                btnCancel.backgroundTintList = color
                return Unit
            }

            else -> {
                // The title is empty and the message falls back to English text when no
                // translation exists. Button labels are uppercased with Locale.ROOT, so casing
                // does not change with the device language. OK runs a type-5 DialogClickListener
                // for the fragment, and cancel only dismisses.
                baseActivity.showAlertDialog("",
                    AppPreferences.getInstance().translateOrDefault("one_discount_only_message",
                        "You can only apply one discount at a time. Currently applied discount will " +
                                "be removed"),
                    AppPreferences.getInstance().translate("ok").uppercase(Locale.ROOT),
                    DialogClickListener(f, 5),
                    AppPreferences.getInstance().translate("cancel").uppercase(Locale.ROOT),
                    DismissDialogListener.CHECKED
                )

                return Unit
            }
        }
    }
}
