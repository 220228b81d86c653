/*
 * Routes clicks on the guest screen by callback type. Type 0 moves on with the post-sign-in
 * navigation. Type 1 shows a loading dialog and sends a guest login built from the form. Any other
 * type starts a fresh Google sign-in through the fragment's activity launcher.
 */
package app.auth

import android.view.View
import android.widget.EditText
import app.core.AppUtils
import com.ixravel.auth.views.GuestFragment
import com.ixravel.base.BaseActivity

class GuestFragmentClickListener(private val fragment: GuestFragment, private val callbackType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (callbackType) {
            0 -> {
                fragment.navigateAfterSignIn()
            }
            1 -> {
                fragment.activity?.let {
                    (it as BaseActivity).showLoadingDialog()
                }
                val authPresenter = fragment.authPresenter
                with(fragment.binding) {
                    // The trim removes every character at or below a space from both ends, so "
                    // Sam \n" becomes "Sam".
                    val name = (cardView as EditText).text.toString().trim { it <= ' ' }
                    val countryCode = fragment.dialCode
                    // The stored dial code is prefixed to the trimmed number before normalization,
                    // e.g. "+965" and " 5551234" give "+9655551234" as input.
                    val phone = AppUtils.normalizePhoneDigits(countryCode + (imageView as EditText).text.toString().trim { it <= ' ' })
                    // The selected country index is sent along with the name and phone.
                    authPresenter.guestLogin(fragment.selectedCountryIndex, name, phone)
                }
            }
            else -> {
                // Signing out first keeps the sign-in intent from silently reusing the account
                // chosen last time.
                fragment.googleSignInClient!!.signOut()
                fragment.activity?.let {
                    (it as BaseActivity).showLoadingDialog()
                }
                val signInIntent = fragment.googleSignInClient!!.signInIntent
                fragment.activityLauncher!!.launch(signInIntent)
            }
        }
    }
}
