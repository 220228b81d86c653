/*
 * Validates the points typed into a RedeemLoyaltyDialog, or reports a favorites error, depending
 * on the kind passed in. PointsTextWatcher creates a kind 0 instance on every text change, stores
 * it as the dialog's presenter and posts it to the dialog's handler 500 ms later, cancelling any
 * earlier one. The delay makes the check run only once typing pauses. The run enables or disables
 * the apply button and shows an error, reading balances from both the passed Loyalty and
 * CustomerSession.
 */
package app.loyalty

import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputEditText
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.favorites.FavoritesFragment
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.Loyalty
import com.facebook.shimmer.ShimmerFrameLayout
import app.core.AppPreferences
import app.core.AppUtils
import app.core.CustomerSession
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.Locale
import org.json.JSONObject

// Runnable shared by several call sites; kind selects which action runs.
class ActionRunnable(
    val owner: Any?,
    val payload: Any?,
    val extra: Any?,
    val listener: Any?,
    val kind: Int
) : Runnable {
    /**
     * Kind 0 runs the points check; any other kind runs the favorites error path.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                // For kind 0 the watcher passes the dialog as owner, the edited text as payload,
                // the dialog's loyalty as extra and itself as listener.
                val dialog0 = owner as RedeemLoyaltyDialog
                val editable = payload as Editable?
                val watcher = listener as PointsTextWatcher

                // When the dialog is gone or hidden, nothing happens, including the presenter
                // cleanup at the end.
                if (dialog0.getDialog() != null && dialog0.getDialog()!!.isShowing()) {
                    try {
                        val loyalty = extra as Loyalty?
                        if (editable!!.toString().length > 0 && loyalty != null) {
                            (dialog0.binding.errorText as AppCompatTextView).setVisibility(View.GONE)
                            (dialog0.binding.pointsInput as TextInputEditText).removeTextChangedListener(watcher)
                            // The watcher was detached just above so that the setText below does
                            // not fire afterTextChanged and schedule another check. Non-numeric
                            // input throws into the catch.
                            val enteredPoints = java.lang.Double.parseDouble(
                                AppUtils.toEnglish(editable.toString())
                            )
                            // Input must fit both this balance and the session's balance amount
                            // truncated to Int. For example, with a balance of 300 and an amount
                            // of 250.9, the limit is 250, so 260 is rejected.
                            val totalPoints = loyalty.getAttributes().getCurrentBalance()
                            val specificInteger = CustomerSession.getInstance()
                                .getLoyalty().getAttributes().getCurrentBalanceAmount()
                                .toInt()
                            val pointConversion = CustomerSession.getInstance()
                                .getLoyalty().getAttributes().getPointConversion()
                            java.lang.Double.parseDouble(pointConversion)
                            (dialog0.binding.pointsInput as TextInputEditText).setText(
                                AppUtils.toWesternDigits(
                                    (dialog0.binding.pointsInput as TextInputEditText).getText().toString()
                                )
                            )
                            (dialog0.binding.pointsInput as TextInputEditText).setSelection(
                                (dialog0.binding.pointsInput as TextInputEditText).getText().toString().length
                            )
                            // Zero or negative input, such as "0" or "-5", shows the zero-points
                            // error and blocks applying.
                            if (enteredPoints <= 0.0) {
                                (dialog0.binding.errorText as AppCompatTextView).setVisibility(View.VISIBLE)
                                (dialog0.binding.errorText as AppCompatTextView).setText(
                                    AppPreferences.getInstance().translateOrDefault(
                                        "zero_points_message",
                                        "You have entered 0 points please enter the points to be used"
                                    )
                                )
                                dialog0.disableApplyButton()
                            } else if (enteredPoints > totalPoints || enteredPoints > specificInteger) {
                                (dialog0.binding.errorText as AppCompatTextView).setVisibility(View.VISIBLE)
                                (dialog0.binding.errorText as AppCompatTextView).setText(
                                    AppPreferences.getInstance().translateOrDefault(
                                        "you_have_insufficient_points",
                                        "You have insufficient points"
                                    )
                                )
                                dialog0.disableApplyButton()
                            } else if (enteredPoints == totalPoints.toDouble()) {
                                // Spending exactly the whole balance is accepted, e.g. 300 of 300
                                // when the session amount is at least 300.
                                dialog0.enableApplyButton()
                            } else {
                                dialog0.enableApplyButton()
                            }
                            (dialog0.binding.pointsInput as TextInputEditText).addTextChangedListener(watcher)
                        } else {
                            // Empty text or a null loyalty disables the button without showing an
                            // error.
                            dialog0.disableApplyButton()
                        }
                    } catch (obj: Exception) {
                        // The watcher is re-attached here as well, so later input is still
                        // validated after a parse failure.
                        obj.printStackTrace()
                        (dialog0.binding.pointsInput as TextInputEditText).removeTextChangedListener(watcher)
                        (dialog0.binding.pointsInput as TextInputEditText).addTextChangedListener(watcher)
                    }
                    // The presenter holds the runnable last posted by PointsTextWatcher, so
                    // removing it drops any copy still queued on the handler.
                    val handlerRunnable = dialog0.presenter
                    if (handlerRunnable != null) {
                        dialog0.handler.removeCallbacks(handlerRunnable as Runnable)
                    }
                }
            }
            else -> {
                // Any non-zero kind expects a BaseActivity, the FavoritesFragment, the activity
                // used as the Toast context and the message string, in that order.
                val baseActivity = owner as BaseActivity
                val fragment = payload as FavoritesFragment?
                val context = extra as FragmentActivity?
                val errorMessage = listener as String

                // Dismissing dialogs and hiding both the empty layout and the shimmer leaves no
                // loading or empty placeholder on screen behind the toast.
                baseActivity.dismissDialogs()
                (fragment!!.binding.emptyLayout as View).setVisibility(View.GONE)
                (fragment.binding.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
