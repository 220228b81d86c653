/*
 * Handles the sign-in screen's clicks, chosen by kind: 0 toggles the password field between masked
 * and plain text, and any other value reads the form and starts a login. State is read from and
 * written back to the owning SignInFragment. The login goes through the AuthFragment held as the
 * owner's listener, which shows its loading dialog before its presenter gets the credentials.
 */
package app.auth

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.core.content.ContextCompat

import com.ixravel.auth.views.AuthFragment
import com.ixravel.solosdk.api.models.objects.LoginOption

import app.binding.MainContentBinding
import app.core.AppUtils
import com.ixravel.R

class AuthButtonListener(
    private val owner: SignInFragment,
    private val binding: MainContentBinding,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val binding = binding
                val context = owner
                // The flag is read and flipped in the same click, so taps alternate: while true, a
                // tap shows plain text with eye_on; while false, a tap masks the text with
                // eye_off.
                if (context.autoFillEnabled) {
                    context.autoFillEnabled = false
                    binding.searchInput.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    binding.iconImage.setImageDrawable(
                        ContextCompat.getDrawable(context.requireContext(), R.drawable.eye_on)
                    )
                } else {
                    context.autoFillEnabled = true
                    val imageView = binding.iconImage
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(context.requireContext(), R.drawable.eye_off)
                    )
                    binding.searchInput.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
            }
            else -> {
                val context = owner
                val binding =
                    binding
                // Phone login sends the selected country index and a number built from the dial
                // code plus the digits in noteInput. For example, dial code "98" becomes "+98",
                // and input "912" then gives "+98912" before toEnglish runs on the whole string.
                if (context.loginOption == LoginOption.MOBILE_NUMBER) {
                    // This throws unless the owner's listener is set and is an AuthFragment, so
                    // both must hold before this button is clicked.
                    val listener = context.listener!!
                    // The dial code is prefixed with "+" unless it already has one
                    val phoneNumber = AppUtils.toEnglish(
                        AppUtils.toWesternDigits(
                            if (context.dialCode.startsWith("+", false)) context.dialCode
                            else "+${context.dialCode}"
                        ) + binding.noteInput.text
                    )
                    // The trim removes leading and trailing characters at or below ' ', meaning
                    // spaces and control characters.
                    val password = binding.searchInput.text.toString().trim { it <= ' ' }
                    val selectedCountryIndex = context.selectedCountryIndex
                    val fragment = (
                            listener as AuthFragment
                            )
                    fragment.showLoadingDialog()
                    fragment.authPresenter.login(
                        selectedCountryIndex, phoneNumber, password
                    )
                } else {
                    val listener = context.listener!!
                    val username = binding.amountInput.text.toString()
                        .trim { it <= ' ' }
                    val password = binding.searchInput.text.toString().trim { it <= ' ' }
                    val fragment = (
                            listener as AuthFragment
                            )
                    fragment.showLoadingDialog()
                    // Username login passes -1 in place of a country index, and the username from
                    // amountInput is trimmed the same way as the password.
                    fragment.authPresenter.login(
                        -1, username,
                        password)
                }
            }
        }
    }
}
