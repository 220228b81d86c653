/*
 * Handles a choice in the neighborhoods spinner. A neighborhood that differs from the stored one
 * resets the dependent adapters. A loading dialog is shown, blocks are requested by the new id,
 * and the neighborhood is stored afterwards.
 */
package com.ixravel.fulladdress.view

import android.view.View
import android.widget.AdapterView
import com.ixravel.base.BaseActivity
import com.ixravel.solosdk.api.models.objects.address.Neighborhood

class NeighborhoodsSpinnerListener (val data: ArrayList<Neighborhood>, private val fragment: FullAddressFragment): AdapterView.OnItemSelectedListener {


    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 is never treated as a selection.
        if (position > 0) {
            val currentNeighborhood = data[position]
            // Null or empty stored ids compare as an empty string, so a first pick with a
            // non-empty id resets.
            val selectedId = if (fragment.fullAddressPresenter.selectedNeighborhood?.id.isNullOrEmpty()) "" else fragment.fullAddressPresenter.selectedNeighborhood?.id
            if (currentNeighborhood.id != selectedId) fragment.resetAdapters(FullAddressType.NEIGHBORHOOD)
            (fragment.activity as? BaseActivity)?.showLoadingDialog()
            fragment.fullAddressPresenter.getBlocks(currentNeighborhood.id)
            fragment.fullAddressPresenter.selectedNeighborhood = currentNeighborhood
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
