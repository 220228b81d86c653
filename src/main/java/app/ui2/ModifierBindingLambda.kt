/*
 * A single function object that uses kind to choose between two callbacks and casts its five
 * untyped arguments to the types that branch needs. Kind 0 binds a ComponentModifierItem into a
 * FragmentDigitalCouponBinding: it sets an HTML price line, the item name with its selected
 * modifiers, and a Glide thumbnail or a fallback drawable. Any other kind handles a
 * NavBackStackEntry: it sets a shared flag, slices the back stack up to that entry using a shared
 * index, and passes the slice on. The Ref cells are shared with the code that built the lambda, so
 * that code sees the writes made here.
 */
package app.ui2

import android.os.Bundle
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavBackStackEntry
import androidx.navigation.t_2
import com.bumptech.glide.Glide
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import g1.o_2
import app.core.AppHelper
import app.core.AppUtils
import imageconfig.ImageLoader
import app.listeners.ImageLoadListener
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import pricing.CurrencyFormat
import viewbinding.FragmentDigitalCouponBinding

class ModifierBindingLambda(
    private val arg1: Serializable?,
    private val arg2: Serializable?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val arg5: Any?,
    private val kind: Int,
) : Lambda<Any>(1), Function1<Any?, Unit> {

    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val it = p0 as ComponentModifierItem
                var mainAdditionalInfoText = arg1 as Ref.ObjectRef<String>
                var mainAdditionalInfoTextColorStr = arg2 as String
                val mainPrice = it.price
                // If both prices are non-zero, the attribute price below overwrites this one, and
                // if both are zero the ref keeps the caller's value. Example: price 2.5 with
                // attribute price 0 gives "(<font color='C'>+", then the formatted 2.5, then
                // "</font>)".
                if (mainPrice != 0.0) {
                    mainAdditionalInfoText.element =
                        "(<font color='" + mainAdditionalInfoTextColorStr + "'>+" + AppUtils.formatPriceSpanned(
                            mainPrice
                        ) + "</font>)"
                }
                val attributePrice = it.attributes.price
                if (attributePrice != 0.0) {
                    mainAdditionalInfoText.element =
                        "(<font color='" + mainAdditionalInfoTextColorStr + "'>+" + AppUtils.formatPriceSpanned(
                            attributePrice
                        ) + "</font>)"
                }

                // The currency symbol, a space and the HTML line are parsed together so the font
                // colour applies.
                val binding = arg3 as FragmentDigitalCouponBinding
                (binding.priceText as TextView).setText(
                    Html.fromHtml(
                        (arg4 as CurrencyFormat).symbol + " " + mainAdditionalInfoText.element
                    ),
                    TextView.BufferType.SPANNABLE
                )
                val prefixNames = StringBuilder()
                prefixNames.append(it.name.getValue(AppHelper.getInstance().getSavedLanguageTag()))
                for (mGroup in it.modifierGroups) {
                    // Example: item "Burger" with "Cheese" and "Bacon" selected across its groups
                    // gives "Burger,Cheese,Bacon"; unselected modifiers are left out.
                    for (modifierItem in mGroup.modifierItems.filter { mItem -> mItem.selected }) {
                        prefixNames.append(",")
                        prefixNames.append(modifierItem.name)
                    }
                }
                (binding.nameText as TextView).text = prefixNames.toString()

                val image = it.image
                val imageView = binding.imageView as ImageView
                // A null image, or one that names default-image.png, shows bg_brand_item instead.
                if (image != null && !image.contains(
                        "default-image.png",
                        ignoreCase = false
                    )
                ) {
                    val request = Glide.with(((arg5 as AddressHolder).binding.rootLayout as ConstraintLayout).context)
                        .load(AppUtils.toThumbnailCdnUrl(it.image))
                        .r(false)
                        .e(o_2.b)
                        .a(ImageLoader.defaultOptions())
                        .j()
                        .f()
                    request.E(ImageLoadListener(binding, 5))
                    request.into(imageView)
                } else {
                    imageView.setImageResource(R.drawable.bg_brand_item)
                }
            }
            else -> {
                val backStackEntry = p0 as NavBackStackEntry
                (arg1 as Ref.BooleanRef).element = true
                val backStack = arg2 as ArrayList<NavBackStackEntry>
                val entryIndex = backStack.indexOf(backStackEntry)

                // Example: shared index 0 with the entry at position 2 gives entries 0 to 2 and
                // moves the index to 3, and a next entry at 4 gives entries 3 to 4. subList needs
                // the stored index to be at most entryIndex + 1. An entry that is not on the stack
                // gives an empty list and leaves the index unchanged.
                val terminatesEarly = if (entryIndex != -1) {
                    // Entries from the last handled index up to and including this one.
                    val sublistStartingIndex = (arg3 as Ref.IntRef).element
                    val sublistMaxIndex = entryIndex + 1
                    (arg3).element = sublistMaxIndex
                    backStack.subList(sublistStartingIndex, sublistMaxIndex)
                } else {
                    emptyList()
                }
                val destination = backStackEntry.destination
                (arg4 as t_2).a(destination, arg5 as Bundle?, backStackEntry, terminatesEarly)
            }
        }
    }
}
