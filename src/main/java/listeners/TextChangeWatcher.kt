/*
 * Routes text edits from many screens through one TextWatcher. The type code given at construction
 * picks a branch, and field must be the class that branch casts it to, or the cast throws
 * ClassCastException. Most work happens in afterTextChanged, where branches drive menu search,
 * convert typed digits, save item notes, toggle a promo button, feed a stream, filter favorites or
 * store a feedback number. onTextChanged acts only for type 10, logging edits of non-password
 * fields.
 */
package listeners

import app.cart.checkout.CartPresenterImpl
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import app.auth.SignInFragment
import app.binding.DetailScreenBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputLayout
import app.core.AppPreferences
import app.core.AppUtils
import app.menu.MenuPresenter
import ui.ViewUtils
import app.util.MiscUtils
import com.ixravel.auth.views.GuestFragment
import com.ixravel.cart.views.CartFragment
import com.ixravel.cart.views.CartMenuItemViewHolder
import com.ixravel.favorites.FavoritesFragment
import com.ixravel.feedback.FeedbackActivity
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.payment.views.PaymentActivity
import com.ixravel.solosdk.api.models.objects.MenuItem

class TextChangeWatcher(val field: Any, val type: Int) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        when (type) {

            0 -> {
            }
            1 -> {

            }
            // Menu search for NewMenuFragment, active only while frameTop is visible. Empty text
            // instead sets searchEnabled and then fires frameTop's click handler, so that handler
            // already sees the flag.
            2 -> {
                field as NewMenuFragment
                if (s.length > 0) {

                    if ((field.binding.frameTop as FrameLayout).visibility == View.VISIBLE) {
                        // setExpanded(false, true) is called only when appBarExpanded is false,
                        // but setAppBarDraggable(false) runs either way.
                        if (!field.appBarExpanded)
                            (field.binding.appBar as AppBarLayout).setExpanded(false, true)
                        field.setAppBarDraggable(false)
                        field.binding.frameContainer.visibility = View.VISIBLE

                        // While the presenter holds no results, the list container is hidden and
                        // the shimmer placeholder is shown in its place.
                        if ((field.menuPresenter as MenuPresenter).searchResults.size == 0) {
                            field.binding.linearContainer.visibility = View.GONE
                            (field.binding.shimmerTwo as ShimmerFrameLayout).visibility = View.VISIBLE
                        }

                        // Search waits for three characters: "ab" only updates the layout, while
                        // "abc" calls searchForItem.
                        if (s.length > 2)
                            (field.menuPresenter as MenuPresenter).searchForItem(s.toString())

                        field.binding.footerLayout.bringToFront()
                        field.binding.footerLayout.invalidate()
                    }
                } else {
                    if ((field.binding.frameTop as FrameLayout).visibility == View.VISIBLE) {
                        field.searchEnabled = true
                        (field.binding.frameTop as FrameLayout).performClick()

                    }
                }
            }
            // Same flow for NewMenuHomePageFragment, gated on bannerContainer, but with no minimum
            // length, so one character already searches. Empty text sets menuLoaded before firing
            // bannerContainer's click handler.
            3 -> {
                field as NewMenuHomePageFragment
                if (s.length > 0) {

                    if (field.binding.bannerContainer.visibility == View.VISIBLE) {
                        field.binding.badgeContainer!!.visibility = View.VISIBLE

                        if ((field.menuPresenter as MenuPresenter).searchResults.size == 0) {
                            field.binding.actionsLayout.visibility = View.GONE
                            field.binding.shimmerLoader.visibility = View.VISIBLE
                        }
                        (field.menuPresenter as MenuPresenter).searchForItem(s.toString())
                    }
                } else {
                    if (field.binding.bannerContainer.visibility == View.VISIBLE) {
                        field.menuLoaded = true
                        field.binding.bannerContainer.performClick()

                    }
                }
            }
            4 -> {
                // For GuestFragment, the watcher is removed before setText so that the rewrite
                // does not call afterTextChanged again and recurse; it is added back last.
                field as GuestFragment
                (field.binding.imageView as EditText).removeTextChangedListener(this)

                val editText = field.binding.imageView as EditText
                // toWesternDigits rewrites the whole text. The cursor then goes to s.length, the
                // length the text had when this callback fired.
                editText.setText(AppUtils.toWesternDigits(editText.text.toString()))


                (field.binding.imageView as EditText).setSelection(s.length)

                (field.binding.imageView as EditText).addTextChangedListener(this)

            }
            5 -> {
                field as SignInFragment
                // binding is nullable; when it is null, every safe call is skipped and nothing
                // changes. Otherwise noteInput gets the same detach, convert and reattach sequence
                // as type 4.
                val editText = field.binding?.noteInput
                editText?.removeTextChangedListener(this)

                editText?.setText(AppUtils.toWesternDigits(editText.text.toString()))
                editText?.setSelection(s.length)

                editText?.addTextChangedListener(this)

            }
            6 -> {
                field as MenuItem

                // Each edit copies the full text into the item's notes. The item is then stored in
                // the coupon slot if that is set, or else in the campaign promotion slot if that
                // is set; with neither set, only the item changes.
                field.attributes.notes = s.toString()

                if (AppPreferences.getInstance().couponMenuItem != null) {
                    AppPreferences.getInstance().couponMenuItem = field
                } else if (AppPreferences.getInstance().campaignPromotionMenuItem != null) {
                    AppPreferences.getInstance().setCampaignPromotionMenuItem(field)
                }
            }
            7 -> {
                field as CartFragment
                val activity = field.activity
                // Runs only while the fragment has an activity, which the fallback color lookup
                // needs.
                if (activity != null) {
                    // Reads promoInput directly rather than s. Non-empty text makes the apply
                    // button focusable, clickable and tinted with the primary color; empty text
                    // turns all three back, using a color resource for the tint.
                    val text = (field.binding.c as DetailScreenBinding).promoInput.text.toString()
                    val button = (field.binding.c as DetailScreenBinding).applyButton
                    button.isFocusable = text.isNotEmpty()
                    button.isClickable = text.isNotEmpty()
                    button.backgroundTintList =
                        ColorStateList.valueOf(if (text.isNotEmpty()) ViewUtils.primaryColor() else ContextCompat.getColor(activity, 2131099808))

                }
            }
            8 -> {
                field as CartMenuItemViewHolder

                val menuCart = field.cart
                val position = field.adapterPosition
                // adapterPosition is -1 when the holder has no current adapter position, and the
                // edit is dropped then.
                if (position == -1) return
                val string = s.toString()

                (menuCart as CartPresenterImpl).requestMap.put(position, string)

                // The note is kept twice: in the presenter's requestMap keyed by position, and in
                // the stored cart list at the same index. cartMenuItems must therefore have an
                // entry at that position or the indexing throws, and writing the list back through
                // the setter stores the change.
                val items = AppPreferences.getInstance().cartMenuItems
                items[position].attributes.notes = string
                AppPreferences.getInstance().cartMenuItems = items
            }
            9 -> {
                field as PaymentActivity
                // Every change, including one that leaves the field empty, is emitted as the full
                // text to publishSubject.
                field.publishSubject.onNext(s.toString())

            }
            10 -> {

            }
            11 -> {


            }
            12 -> {
                // Empty text leaves search mode and shows the full favorites list again; any other
                // text goes to the presenter's search.
                if (s.toString().length == 0) {
                    field as FavoritesFragment

                    field.favoritesPresenter.searching = false
                    val items = field.favoritesPresenter.favorites
                    field.updateFavoritesList(items)
                } else {
                    field as FavoritesFragment

                    field.favoritesPresenter.search(s.toString())
                }

            }
            else -> {
                // Any unmatched type, such as 13 or -1, lands here and must pass a
                // FeedbackActivity. amountInput gets the type 4 digit conversion, and the
                // converted text is also saved to mobileInput.
                field as FeedbackActivity

                field.binding.amountInput.removeTextChangedListener(this)

                val editText = field.binding.amountInput
                editText.setText(AppUtils.toWesternDigits(editText.text.toString()))

                field.mobileInput = editText.text.toString()

                field.binding.amountInput.setSelection(s.length)

                field.binding.amountInput.addTextChangedListener(this)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        when (type) {
            0 -> {
            }
            1 -> {
            }
            2 -> {

            }
            3 -> {

            }
            4 -> {
            }
            5 -> {
            }
            6 -> {

            }
            7 -> {

            }
            8 -> {
            }
            9 -> {
            }
            10 -> {
            }
            11 -> {
            }
            12 -> {

            }
            else -> {

            }
        }
    }

    /**
     * onTextChanged runs before afterTextChanged for the same edit. Only type 10 acts here, with
     * field being the EditText itself.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (type) {
            0 -> {

            }
            1 -> {
            }
            2 -> {

            }
            3 -> {

            }
            4 -> {
            }
            5 -> {
            }
            6 -> {

            }
            7 -> {

            }
            8 -> {
            }
            9 -> {
            }
            10 -> {
                field as EditText

                // Masking the class and variation bits matches number passwords exactly:
                // TYPE_CLASS_NUMBER with TYPE_NUMBER_VARIATION_PASSWORD passes, and a plain number
                // field fails.
                val numberPassword = field.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION) ==
                    (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                // This check tests only the password variation bit, so the visible and web
                // password variations, which carry that bit, also count. Password fields log a
                // fixed debug line; other fields pass their whole text to logViewEvent.
                if (numberPassword || field.inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    Log.d("actionEvent", "is password")
                } else {
                    MiscUtils.logViewEvent("textChanged", s.toString(), field)
                }
            }
            11 -> {
            }
            12 -> {

            }
            else -> {

            }
        }
    }

    private fun composeRange(start: Int, before: Int, count: Int, s: CharSequence) {

    }

    private fun deleteRange(start: Int, before: Int, count: Int, s: CharSequence) {

    }

    private fun insertRange(start: Int, before: Int, count: Int, s: CharSequence) {

    }

    private fun replaceRange(start: Int, before: Int, count: Int, s: CharSequence) {

    }

    private fun changeEnd(start: Int, before: Int, count: Int, s: CharSequence) {

    }

    private fun changeStart(start: Int, before: Int, count: Int, s: CharSequence) {

    }

    private fun changeCount(start: Int, before: Int, count: Int, s: CharSequence) {
    }

    private fun beforeChangeEnd(start: Int, before: Int, count: Int, s: CharSequence) {
    }

    private fun beforeChangeStart(start: Int, before: Int, count: Int, s: CharSequence) {
    }

    private fun beforeChangeCount(start: Int, before: Int, count: Int, s: CharSequence) {
    }


    private fun clearEditable(s: Editable?) {}

    private fun notifyEditable(s: Editable?) {}
}
