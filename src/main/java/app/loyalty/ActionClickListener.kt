/*
 * Routes a button click to one of several screens, dialogs or views, chosen by an integer action
 * code given at construction. Each code expects `target` to be one specific type and casts it
 * without checking, so a mismatched pair fails with a ClassCastException only when the click
 * happens. Most branches dismiss something, go back, or forward to one method on the target. The
 * coupon branch is the only one that branches further. It either asks for confirmation through a
 * prompt or starts redeeming at once.
 */
package app.loyalty

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.text.method.PasswordTransformationMethod
import android.view.View

import app.account.ui.CancelClickListener
import app.order.callbacks.OrderDialogClickListener
import com.ixravel.account.views.ChangePasswordActivity
import com.ixravel.account.views.EditProfileActivity
import com.ixravel.auth.views.AuthFragment
import com.ixravel.base.BaseActivity
import com.ixravel.browser.CmsPageActivity
import com.ixravel.browser.PDFViewActivity
import com.ixravel.country.CountriesFragment
import com.ixravel.digitalcoupons.views.DigitalCouponFragment
import com.ixravel.loyalty.LearnPointsDialog
import com.ixravel.loyalty.LoyaltyActivity
import com.ixravel.mukafaa_otp.MukafaaOTPActivity
import com.ixravel.popup.PopupFragment
import com.ixravel.subscription.subhome.views.NutritionFactsDialogFragment
import com.ixravel.verification.views.CodeDialogFragment
import app.combo.ComboComponentPage
import app.elvetro.ui.ScrollBinding
import app.core.AppPreferences

import java.util.Locale

/**
 * The pairing of `target` and `action` is fixed by the caller; any code not listed below, for
 * example 7 or 21, falls to the final branch and is cast to NutritionFactsDialogFragment.
 */
class ActionClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val dialog = target as LoyaltyQrDialog
                // The QR dialog is dismissed before its listener is checked, so it is already gone
                // when a null listener throws below.
                dialog.dismiss()
                val listener = dialog.listener
                if (listener == null) throw Error("onAction should not be null")
                // The listener must be a LoyaltyActivity; its pending dialog is dismissed and then
                // cleared, so a later click finds null and skips it.
                val activity = listener as LoyaltyActivity
                activity.pendingDialog?.let {
                    it.dismiss()
                    activity.pendingDialog = null
                }
            }

            1 -> {
                val learnPointsDialog = target as LearnPointsDialog
                // `dialog!!` throws if the fragment has no dialog at click time.
                learnPointsDialog.onDismiss(learnPointsDialog.dialog!!)
            }

            2 -> {
                val fragment = target as CodeDialogFragment

                // When a phone number is present the click does nothing.
                if (!fragment.hasPhoneNumber) fragment.onDismiss(fragment.dialog!!)
            }

            3 -> {
                val activity = target as ChangePasswordActivity

                activity.onBackPressed()
            }

            4 -> {
                val activity = target as EditProfileActivity

                activity.onBackPressed()

            }

            5 -> {
                val datePickerDialog = target as DatePickerDialog

                // This branch only shows a picker that the caller already built.
                datePickerDialog.show()
            }

            6 -> {
                val activity = target as MukafaaOTPActivity

                activity.onBackPressed()

            }

            10 -> {
                val fragment = (target) as AuthFragment

                // The flag is reset before navigateAfterLogin is called, so that call always sees
                // false.
                fragment.isCheckout = false

                fragment.navigateAfterLogin()
            }

            11 -> {
                val alertDialog = (target) as AlertDialog

                alertDialog.dismiss()
            }

            12 -> {
                val activity = (target) as CmsPageActivity

                // Going through the dispatcher gives registered back callbacks the event, unlike
                // the direct onBackPressed calls in codes 3, 4, 6 and 13.
                activity.onBackPressedDispatcher.onBackPressed()
            }

            13 -> {
                val activity = (target) as PDFViewActivity

                activity.onBackPressed()
            }

            14 -> {
                val page = (target) as ComboComponentPage

                page.onButtonClicked()
            }

            20 -> {
                val binding = (target) as ScrollBinding

                // Blank or whitespace-only input is ignored; the untrimmed text is passed along
                // with a null first argument.
                if (binding.searchInput.text.toString().trim().isNotEmpty()) {
                    binding.listener.onCarMakerSelected(null, binding.searchInput.text.toString())
                }
            }

            22 -> {
                val fragment = (target) as DigitalCouponFragment

                try {

                    // A detached fragment returns quietly; an activity that is not a BaseActivity
                    // throws a ClassCastException, which the catch below prints.
                    val activityBase: BaseActivity =
                        fragment.activity as BaseActivity? ?: return

                    // With a coupon code already stored, the user is asked first: OK goes to
                    // OrderDialogClickListener code 2 with the activity and fragment, and cancel
                    // goes to CancelClickListener code 7.
                    if (AppPreferences.getInstance()
                            .couponCode != null
                    ) {

                        val message = AppPreferences.getInstance()
                            .translateOrDefault(
                                "one_discount_only_message",
                                "You can only apply one discount at a time. Currently applied discount will be removed"
                            )

                        val ok = AppPreferences.getInstance().translate("ok").uppercase(Locale.ROOT)

                        val okListener: DialogInterface.OnClickListener = OrderDialogClickListener(
                            2,
                            activityBase,
                            fragment
                        )

                        val cancel: String =
                            AppPreferences.getInstance().translate("cancel").uppercase(Locale.ROOT)

                        val cancelListener: DialogInterface.OnClickListener = CancelClickListener(7)

                        activityBase.showPromptAlertDialog(
                            "",
                            message,
                            ok,
                            okListener,
                            cancel,
                            cancelListener
                        )
                    } else {
                        // With no stored coupon, the loading dialog is shown and the redeem starts
                        // with no prompt.
                        activityBase.showLoadingDialog()
                        fragment.digitalCouponsPresenter.redeemCoupon()
                    }

                } catch (e: Exception) {
                    // Any exception in this branch is printed and swallowed, so the click just has
                    // no effect.
                    e.printStackTrace()
                }
            }

            else -> {
                val fragment = (target) as NutritionFactsDialogFragment

                fragment.onDismiss(fragment.dialog!!)
            }
        }
    }
}
