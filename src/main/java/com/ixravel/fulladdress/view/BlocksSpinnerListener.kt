/*
 * Handles a choice in the blocks spinner. If the chosen block differs from the presenter's stored
 * block, the fragment clears the dependent spinners first. The block is then stored, a loading
 * dialog is shown, and streets are requested for the stored neighborhood.
 */
package com.ixravel.fulladdress.view

import android.view.View
import android.widget.AdapterView
import com.ixravel.base.BaseActivity
import com.ixravel.solosdk.api.models.objects.address.Block

class BlocksSpinnerListener (val data: ArrayList<Block>, private val fragment: FullAddressFragment): AdapterView.OnItemSelectedListener {


    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 is skipped, so the first entry of data never becomes a selection.
        if (position > 0) {
            val currentBlock = data[position]
            // A null or empty stored id becomes an empty string, so the first real pick resets
            // unless its own id is empty.
            val selectedId = if (fragment.fullAddressPresenter.selectedBlock?.id.isNullOrEmpty()) "" else fragment.fullAddressPresenter.selectedBlock?.id
            if (currentBlock.id != selectedId) fragment.resetAdapters(FullAddressType.BLOCKS)
            fragment.fullAddressPresenter.selectedBlock = currentBlock
            (fragment.activity as? BaseActivity)?.showLoadingDialog()
            // Streets are requested by the neighborhood's id, and only when a neighborhood is
            // stored.
            fragment.fullAddressPresenter.selectedNeighborhood?.let {
                fragment.fullAddressPresenter.getStreets(it.id)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
