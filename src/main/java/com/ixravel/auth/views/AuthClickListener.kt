/*
 * Turns a click into one of five sign-in requests, chosen by the integer action given at
 * construction. The untyped view is cast to the screen class that the action expects, so pairing
 * an action with the wrong screen throws ClassCastException on click. Each branch shows a loading
 * dialog, reads and trims that screen's input fields, and hands them to the screen's presenter.
 * Phone numbers always pass through AppUtils.normalizePhoneDigits before they reach a presenter.
 */
package com.ixravel.auth.views

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.auth.SignInFragment
import app.core.AppUtils

class AuthClickListener(private val view: Any, private val action: Int) : View.OnClickListener {

    companion object {
        const val FORGOT_PASSWORD: Int = 0
        const val FORGOT_PASSWORD_PHONE: Int = 1
        const val GUEST: Int = 2
        const val LOGIN: Int = 3
        const val REGISTER: Int = 4
    }

    override fun onClick(v: View?) {
        // Only the values 0 to 3 have their own branch; REGISTER and any other value fall to else
        // and expect a SignUpActivity.
        when(action) {
            FORGOT_PASSWORD -> (view as ForgotPasswordActivity).also {
                it.showLoadingDialog()
                // -1 fills the country index slot, which the phone branch fills with the selected
                // country.
                it.presenter.forgotPassword(-1, it.email.text.toString().trim())
            }
            FORGOT_PASSWORD_PHONE -> (view as ForgotPasswordDialogFragment).also {
                // The field is disabled and the keyboard hidden before the request is sent;
                // nothing in this listener enables the field again.
                it.phoneNumber.isEnabled = false
                (it.activity!!.getSystemService("input_method") as InputMethodManager)
                    .hideSoftInputFromWindow(it.phoneNumber.windowToken, 0)
                // Every "+" is removed, whether in the dial code or typed by the user. For
                // example, "+44" and " 7700 900 " give "447700 900" before normalisation.
                val phoneNumber = it.dialCode.replace("+", "") + it.phoneNumber.text.toString().trim()
                // The dialog must sit inside a SignInFragment, or this cast throws. The listener
                // and presenter are forced with !!, so a null in either throws.
                val fragment = it.parentFragment as SignInFragment
                val normalizedPhoneNumber = AppUtils.normalizePhoneDigits(phoneNumber.trim().replace("+", ""))
                val countryIndex = it.selectedIndex
                fragment.listener!!.showLoadingDialog()
                fragment.presenter!!.forgotPassword(countryIndex, normalizedPhoneNumber)
            }
            GUEST -> (view as GuestActivity).also {
                it.showLoadingDialog()
                val presenter = it.presenter!!
                val firstName = it.firstName!!.text.toString().trim()
                // Unlike the phone branch, the dial prefix is joined to the number as it stands,
                // and any "+" is left to normalizePhoneDigits.
                val phoneNumber = AppUtils.normalizePhoneDigits(it.dialCodePrefix + it.phoneNumber!!.text.toString().trim())
                presenter.guestLogin(it.selectedPrefixIndex, firstName, phoneNumber)
            }
            LOGIN -> (view as SignInActivity).also {
                it.showLoadingDialog()
                it.presenter.login(-1, it.email.text.toString().trim(), it.password.text.toString().trim())
            }
            else -> (view as SignUpActivity).also {
                it.showLoadingDialog()
                // Like the other fields, the email is trimmed here.
                it.presenter.register(it.firstName.text.toString().trim(), AppUtils.normalizePhoneDigits(it.phoneNumber.text.toString().trim()),
                    it.selectedCountryIndex, it.email.text.toString().trim(), it.password.text.toString().trim())
            }
        }
    }
}
