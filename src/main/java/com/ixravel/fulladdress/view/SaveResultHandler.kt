/*
 * Routes a save result to the fragment: success confirms the address through onAction, and failure
 * shows the error message.
 */
package com.ixravel.fulladdress.view

import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody

internal class SaveResultHandler(
    private val fragment: FullAddressFragment
) : Function3<CreateCustomerAddressBody?, String, Boolean, Unit> {

    override fun invoke(address: CreateCustomerAddressBody?, errorMessage: String, success: Boolean) {
        if (success) {
            // On success the address must be non-null or !! throws. A null onAction skips the
            // confirm.
            fragment.onAction?.onConfirm(address!!)
        } else {
            fragment.showError(errorMessage)
        }
    }
}
