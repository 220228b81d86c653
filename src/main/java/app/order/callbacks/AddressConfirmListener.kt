/*
 * Handles confirmation of a full address form: a loading dialog is shown, and the address is sent
 * to the API with the current user id, with the response passed to the fragment's
 * OrderLocationPresenter through PresenterCallback with selector 8.
 */
package app.order.callbacks

import app.api.ApiClient
import app.menuitem.load.OrderLocationPresenter
import app.order.presenter.PresenterCallback
import app.core.AppUtils
import com.ixravel.fulladdress.view.FullAddressFragment
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody

class AddressConfirmListener(val fragment: OrderTypeFragment): FullAddressFragment.OnAction {

    override fun onConfirm(address: CreateCustomerAddressBody) {
        fragment.showLoadingDialog()
        val presenter = fragment.orderPresenter as OrderLocationPresenter
        ApiClient.getInstance()
            .addCustomerAddress(address, AppUtils.getUserId(), PresenterCallback(presenter, 8))
    }
}
