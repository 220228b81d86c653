/*
 * Handles the clicks on the Elvetro fragment, with _flag choosing the action. Flag 0 opens the
 * color dialog and flag 1 opens the maker picker. Flag 2 submits a new car: it gathers the color,
 * the maker id or name, the plate and the mobile number entered earlier, checks the number, and
 * posts it through ApiService.addCustomerCar, with CustomerCarsCallback handling the reply. Any
 * other flag confirms the car selected in the adapter, stores it in preferences, and either moves
 * on or returns a result to the cart page.
 */
package app.elvetro

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import app.api.ApiClient
import app.core.AppPreferences
import app.core.AppUtils
import app.core.CustomerSession
import app.api2.ApiService
import app.session.ApiConfig
import util.ViewUtils
import com.google.gson.JsonObject
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.elvetro.ElvetroFragment
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity

class ElvetroClickListener(
    private val fragment: ElvetroFragment,
    private val _flag: Int
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        when (_flag) {
            0 -> fragment.showCarSelectionDialog()
            
            1 -> fragment.showCustomerPicker()
            
            2 -> {
                // The keyboard is hidden and the loading dialog shown only when the fragment is
                // attached to an activity.
                fragment.activity?.let {
                    val baseActivity = it as BaseActivity
                    BaseActivity.hideKeyboard(baseActivity)
                    baseActivity.showLoadingDialog()
                }
                val presenter = fragment.presenter
                val plateNumber = fragment.plateNumber
                val mobileNumber = fragment.mobileNumber
                // A maker id that is not a whole number becomes null and is then left out of the
                // body.
                val intOrNull = fragment.selectedCarId?.let { it.toIntOrNull() }
                // Trimming with <= ' ' drops leading and trailing spaces and control characters.
                val plate = fragment.binding.plateNumberInput.text.toString().trim { it <= ' ' }
                // Every '+' is removed, not only a leading one, so "+351912345678" becomes
                // "351912345678".
                val mobileInput = fragment.binding.mobileNumberInput.text.toString().trim().replace("+", "")
                // The !! throws if no concept has been loaded into preferences.
                val allowed = AppPreferences.getInstance().concept!!.allowedCountries
                // Uses the first allowed country whose dial code, without '+', prefixes the
                // number; for example "+351" matches "351912345678". With no match, index 0 is
                // used.
                var countryIndex = 0
                for (ac in allowed) {
                    if (mobileInput.startsWith(ac.dialCode.replace("+", ""))) {
                        countryIndex = allowed.indexOf(ac)
                        break
                    }
                }
                if (mobileInput.isEmpty()) {
                    presenter.view.showError(AppPreferences.getInstance().translateOrDefault("mobile_number_required", "Mobile number is required"))
                } else if (!AppUtils.isValidPhoneForCountry(countryIndex, mobileInput)) {
                    presenter.view.showError(AppPreferences.getInstance().translateOrDefault("mobile_number_invalid", "Invalid mobile number"))
                } else {
                    // color is always added, as JSON null if no color was picked; maker id, maker
                    // name and plate are added only when present.
                    val body = JsonObject()
                    body.addProperty("color", plateNumber)
                    if (intOrNull != null) body.addProperty("car-maker-id", intOrNull)
                    if (mobileNumber != null) body.addProperty("car-maker-name", mobileNumber)
                    if (plate.isNotEmpty()) body.addProperty("plate-number", plate)
                    body.addProperty("mobile", mobileInput)
                    val apiClient = ApiClient.getInstance()
                    apiClient.enqueue(
                        (apiClient.service as ApiService).addCustomerCar(ApiConfig.instance.getHeaders(), ViewUtils.getCustomerId(), body),
                        CustomerCarsCallback(presenter, 1)
                    )
                }
            }
            
            else -> {
                // Does nothing for users who are not logged in.
                if (CustomerSession.getInstance().isLoggedIn) {
                    // The loop has no break, so every car whose id equals the adapter's
                    // selectedCarId is stored and acted on; adapter must be set or !! throws.
                    for (car in fragment.cars) {
                        if (car.id == fragment.adapter!!.selectedCarId) {
                            AppPreferences.getInstance().setElvetroCar(car)
                            // Under MainActivity it always navigates on; under NavigationActivity
                            // it returns RESULT_OK and finishes when opened from the cart page,
                            // and navigates on otherwise.
                            if (fragment.activity is MainActivity) {
                                fragment.navigateNext()
                            }
                            val navActivity = fragment.activity as? NavigationActivity
                            if (navActivity != null) {
                                if (navActivity.navigationId == R.id.cartPage) {
                                    navActivity.setResult(RESULT_OK, Intent())
                                    navActivity.finish()
                                } else {
                                    fragment.navigateNext()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
