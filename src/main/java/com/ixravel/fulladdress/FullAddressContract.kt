/*
 * Defines the two sides of the full address screen. The presenter holds the chosen governorate,
 * neighborhood, block, street and address label, and fetches each list level by the id of its
 * parent. The view receives those lists for its spinners, or an error message. Blocks and streets
 * are both requested by neighborhood id.
 */
package com.ixravel.fulladdress

import app.ui.ScreenView
import com.ixravel.fulladdress.model.AddressLabel
import com.ixravel.solosdk.api.models.objects.address.Block
import com.ixravel.solosdk.api.models.objects.address.Governorate
import com.ixravel.solosdk.api.models.objects.address.Neighborhood
import com.ixravel.solosdk.api.models.objects.address.Street

interface FullAddressContract {
    
    interface Presenter {
        var selectedCity: Governorate?
        var selectedNeighborhood: Neighborhood?
        var selectedBlock: Block?
        var selectedStreet: Street?

        fun getSelectedAddressLabel(): AddressLabel?
        fun setSelectedAddressLabel(addressLabel: AddressLabel)

        fun start()
        fun getGovernorates()
        fun getNeighborhoods(governorateId: String)
        fun getBlocks(neighborhoodId: String)
        fun getStreets(neighborhoodId: String)
        fun hasStreetsBy(neighborhoodId: String): Boolean

    }
    
    interface View: ScreenView {
        fun showError(errorMessage: String)
        fun showGovernoratesSpinner(data: ArrayList<Governorate>)
        fun showNeighborhoodsSpinner(data: ArrayList<Neighborhood>)
        fun showBlocksSpinner(data: ArrayList<Block>)
        fun showStreetsSpinner(data: ArrayList<Street>)

    }
}
