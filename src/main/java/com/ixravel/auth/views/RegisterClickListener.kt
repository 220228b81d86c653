/*
 * Handles two clicks on a registration fragment: toggling password visibility and submitting the
 * form. PASSWORD flips the fragment's passwordHidden flag and swaps both the field's
 * transformation method and the eye icon. Any other action value submits the form through the
 * parent AuthFragment, which shows its loading dialog and passes the trimmed fields to its
 * presenter.
 */
package com.ixravel.auth.views

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.ixravel.R
import com.ixravel.solosdk.api.models.objects.LoginOption
import app.core.AppUtils

class RegisterClickListener(private val view: RegisterFragment, private val action: Int) : View.OnClickListener {

    companion object {
        const val PASSWORD: Int = 0
        const val CREATE_ACCOUNT: Int = 1
    }

    override fun onClick(v: View?) {
        when (action) {
            PASSWORD -> view.also {
                // passwordHidden tracks whether the password is masked. When it is true, the password
                // is shown as plain text and the flag is cleared; when false, it is masked again.
                if (it.passwordHidden) {
                    it.passwordHidden = false
                    it.password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    it.ivHidePassword.setImageDrawable(ContextCompat.getDrawable(it.requireContext(), R.drawable.ic_hide_password))
                } else {
                    it.passwordHidden = true
                    it.ivHidePassword.setImageDrawable(ContextCompat.getDrawable(it.requireContext(), R.drawable.ic_show_password))
                    it.password.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            else -> view.also {
                // The email is sent only when the login option is EMAIL; for every other option
                // the presenter receives an empty string.
                val email = if (it.loginOption == LoginOption.EMAIL) it.emailAddress.text.toString().trim() else ""
                (it.parentFragment as AuthFragment).also { fragment ->
                    fragment.showLoadingDialog()
                    // The dial code is prepended to the trimmed number before normalisation. The
                    // parent must be an AuthFragment, or the cast above throws.
                    fragment.authPresenter.register(it.firstName.text.toString().trim(), AppUtils.normalizePhoneDigits(it.dialCode + it.phoneNumber.text.toString().trim()),
                        it.selectedCountryIndex, email, it.password.text.toString().trim())
                }
            }
        }
    }
}
