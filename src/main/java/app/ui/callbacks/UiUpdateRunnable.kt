/*
 * Runs one deferred UI action on obj, chosen by type, with id as its argument. The two activity
 * types write id, converted by toWesternDigits, into titleText when the avatar is visible, and
 * hide titleText when id is 0. Other types set a side sheet's state, apply a cart campaign, report
 * a font retrieval failure, or refresh one orders-list row.
 */
package app.ui.callbacks

import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.cart.checkout.CartPresenterImpl
import app.core.toWesternDigits
import app.util.hide
import app.util.show
import com.google.android.material.sidesheet.SideSheetBehavior
import com.ixravel.cart.views.CartFragment
import com.ixravel.history.views.OrdersFragment
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity

class UiUpdateRunnable(
    val obj: Any,
    val id: Int,
    // case 0 -> MainActivity case 1 -> nav case 2 -> sheet case 3 -> cart case 4 -> font
    val type: Int
) :
    Runnable {
    /**
     * Convenience form for a NavigationActivity: it fixes type to 1 and puts the activity into
     * obj.
     */
    constructor(id: Int, activity: NavigationActivity) : this(activity, id, 1)

    override fun run() {
        // Any type outside 0 to 4 falls through to the orders case, where id is the adapter
        // position to rebind and a null adapter throws.
        when (type) {
            0 -> {
                val activity = obj as MainActivity
                // Only the MainActivity case catches and prints exceptions raised while touching
                // views; the NavigationActivity case has no guard.
                try {
                    if (id == 0) {
                        activity.binding.mainToolbar.titleText.visibility = View.GONE
                    } else {
                        // If the avatar is not visible, a non-zero id leaves titleText unchanged.
                        if (activity.binding.mainToolbar.avatarImage.visibility == View.VISIBLE) {
                            activity.binding.mainToolbar.titleText.text = id.toString().toWesternDigits()
                            activity.binding.mainToolbar.titleText.visibility = View.VISIBLE
                        }
                    }
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            }
            1 -> {
                val activity = obj as NavigationActivity
                if (id == 0) {
                    activity.binding.mainToolbar.titleText.hide()
                } else {
                    if (activity.binding.mainToolbar.avatarImage.visibility == View.VISIBLE) {
                        activity.binding.mainToolbar.titleText.text = id.toString().toWesternDigits()
                        activity.binding.mainToolbar.titleText.show()
                    }
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val bottomSheetBehavior = obj as SideSheetBehavior<View>
                // setState settles the sheet's laid-out view to id, or only records id when none.
                bottomSheetBehavior.state = id
            }
            // Assumes the fragment's presenter is a CartPresenterImpl; id is the campaign passed to
            // applyCampaign.
            3 -> ((obj as CartFragment).cartPresenter as CartPresenterImpl).applyCampaign(id)
            // The id is passed on as the callback's failure reason code.
            4 -> (obj as ResourcesCompat.FontCallback).onFontRetrievalFailed(id)
            else -> (obj as OrdersFragment).adapter!!.notifyItemChanged(id)
        }
    }


}
