/*
 * Handles spinner selection for several auth screens, each identified by a number that picks which
 * host class the target is cast to. For cases 0 through 5, the selected position indexes that
 * host's country list and copies that country's dial code and the index back onto the host. Case 6
 * logs the event and passes both callbacks on to the target as a listener. Any other number
 * ignores selection.
 */
package app.auth

import android.view.View
import android.widget.AdapterView
import app.core.AppUtils
import app.util.MiscUtils
import com.ixravel.auth.views.ForgotPasswordDialogFragment
import com.ixravel.auth.views.GuestActivity
import com.ixravel.auth.views.GuestFragment
import com.ixravel.auth.views.RegisterFragment
import com.ixravel.auth.views.SignUpActivity

// Shared item-selection handler; callbackType selects which host the target is and what to update
class CountrySpinnerListener(private val target: Any?, private val callbackType: Int) : AdapterView.OnItemSelectedListener {

    /**
     * The position is used directly as an index into the host's list, so that list must be in the
     * same order as the spinner's adapter.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (callbackType) {
            0 -> {
                // A target whose class does not match the callback type fails here with a
                // ClassCastException.
                val fdf = target as ForgotPasswordDialogFragment
                fdf.dialCode = fdf.countries[position].dialCode
                fdf.selectedIndex = position
            }
            1 -> {
                val ga = target as GuestActivity
                var dialCode = ga.allowedCountries[position].dialCode
                // Adds a plus sign only when none is present: "965" becomes "+965", while "+965"
                // is kept as it is.
                dialCode = when {
                    !dialCode.contains("+") -> {
                        "+$dialCode"
                    }
                    else -> {
                        dialCode
                    }
                }
                ga.dialCodePrefix = AppUtils.toWesternDigits(dialCode)
                ga.selectedPrefixIndex = position
            }
            2 -> {
                val gf = target as GuestFragment
                // Only this case checks the index; a position at or past the list size leaves the
                // fragment's dial code and index unchanged.
                if (position < gf.countries.size) {
                    gf.dialCode = gf.countries[position].dialCode
                    gf.selectedCountryIndex = position
                }
            }


            3 -> {
                //RegisterFragment
                val rf = target as RegisterFragment
                rf.dialCode = rf.allowedCountries[position].dialCode
                rf.selectedCountryIndex = position
            }
            4 -> {
                val f = target as SignInFragment
                f.dialCode = f.countries[position].dialCode
                f.selectedCountryIndex = position
            }
            5 -> {
                val f = target as SignUpActivity
                f.dialCode = f.countries[position].dialCode
                f.selectedCountryIndex = position
            }
            6 -> {
                // Forwarding happens after logging; a null target makes the safe call skip
                // forwarding.
                MiscUtils.logViewEvent("itemSelected", "", parent as View)
                (target as AdapterView.OnItemSelectedListener?)?.onItemSelected(parent, view, position, id)
            }
            else -> {
            }
        }
    }

    /**
     * Only case 6 passes along an empty selection; the other hosts keep whatever dial code and
     * index they last stored.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        when (callbackType) {
            6 -> {
                (target as AdapterView.OnItemSelectedListener?)?.onNothingSelected(parent)
            }
            else -> {
                // Do nothing
            }
        }
    }
}
