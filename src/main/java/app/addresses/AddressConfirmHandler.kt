/*
 * One instance serves both as the dialog listener and as the request callback. host, and either
 * place or address, must be assigned before the dialog confirms; onAddressConfirmed then sends the
 * create request, and the answer comes back to onSuccess or onError on the same object. A set
 * place always wins over address.
 */
package app.addresses

import android.app.Dialog
import android.location.Address
import app.api.ApiClient
import app.core.AppUtils
import app.core.CustomerSession
import app.search.PlaceSearchPresenter
import app.session.ResponseCallback
import com.google.android.libraries.places.api.model.Place
import com.ixravel.addresses.views.AddressesActivity
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody
import org.json.JSONObject

/**
 * Creates the customer address the user confirmed in AddressesActivity's dialog, from the picked
 * place or, without one, the geocoded location; the created address then goes to the presenter.
 * (Taken out of AppHelper, where it stood as one of its merged roles.)
 */
class AddressConfirmHandler : AddressDialogListener, ResponseCallback {
    @JvmField var host: AddressesActivity? = null
    @JvmField var place: Place? = null
    @JvmField var address: Address? = null

    override fun onAddressConfirmed(dialog: Dialog, label: String?, street: String?, note: String?)
    {
        // The dialog closes before the loading dialog opens.
        dialog.dismiss()

        // A host that is null or not an AddressesActivity throws here.
        val activity = this.host as AddressesActivity
        activity.showLoadingDialog()

        val body: CreateCustomerAddressBody
        val place = this.place

        if(place != null)
        {
            // Place coordinates are read with !!, so a place without a location throws after the
            // loading dialog is already shown.
            body = CreateCustomerAddressBody("", street, "",  "",  "",  "", "", place.displayName, place.location!!.latitude, place.location!!.longitude, label, note, "")
        }else {
            // With no place, address must be set; a null address fails this cast.
            val location = this.address as Address
            // Without a place, the geocoded Address is used. Its first address line is the name.
            body = CreateCustomerAddressBody("", street, "",  "",  "",  "", "", location.getAddressLine(0), location.latitude, location.longitude, label, note, "")
        }
        ApiClient.getInstance().addCustomerAddress(body, CustomerSession.getInstance().getCustomer().id, this)
    }

    override fun onSuccess(response: Any?) {
        // The created address is read from the response's data object; text that is not JSON, or
        // that lacks data, throws JSONException.
        val created = com.ixravel.solosdk.api.models.objects.Address.parseAddress(JSONObject(response.toString()).getJSONObject("data"))
        (host!!.presenter as PlaceSearchPresenter).saveAddress(created)
    }

    override fun onError(error: Any?) {
        AppUtils.logObject(error)
        host?.dismissDialogs()
    }
}
