/*
 * Handles a choice in the governorates spinner. A city that differs from the stored one makes the
 * fragment reset its dependent adapters. A loading dialog is then shown and neighborhoods are
 * requested for that city before it is stored as selectedCity.
 */
package com.ixravel.fulladdress.view

import android.view.View
import android.widget.AdapterView
import com.ixravel.base.BaseActivity
import com.ixravel.solosdk.api.models.objects.address.Governorate

class GovernoratesSpinnerListener(val data: ArrayList<Governorate>, private val fragment: FullAddressFragment): AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 is ignored, so only later entries trigger a request.
        if (position > 0) {
            val currentCity = data[position]
            // A null or empty stored id maps to an empty string before the comparison.
            val selectedId = if (fragment.fullAddressPresenter.selectedCity?.id.isNullOrEmpty()) "" else fragment.fullAddressPresenter.selectedCity?.id
            if (currentCity.id != selectedId) fragment.resetAdapters(FullAddressType.CITY)
            (fragment.activity as? BaseActivity)?.showLoadingDialog()
            fragment.fullAddressPresenter.getNeighborhoods(currentCity.id)
            fragment.fullAddressPresenter.selectedCity = currentCity
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
