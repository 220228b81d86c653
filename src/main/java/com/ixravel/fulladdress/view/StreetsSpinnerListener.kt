/*
 * Handles a choice in the streets spinner. It stores the street on the presenter and clears the
 * street card's border stroke. It then refreshes the text fields and moves focus, with the soft
 * keyboard, to the building field.
 */
package com.ixravel.fulladdress.view

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import app.binding.FormScreenBinding
import com.ixravel.solosdk.api.models.objects.address.Street

class StreetsSpinnerListener (val data: ArrayList<Street>, private val fragment: FullAddressFragment, private val binding: FormScreenBinding): AdapterView.OnItemSelectedListener {


    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 is skipped and leaves selectedStreet unchanged.
        if (position > 0) {
            val currentStreet = data[position]
            fragment.fullAddressPresenter.selectedStreet = currentStreet
            fragment.setBorderStroke(binding.cvStreet, null)
            fragment.textFieldsState()
            // Focus must be on the building field before showSoftInput is called, so the keyboard
            // opens for that field.
            binding.etBuilding.requestFocus()
            val imm = binding.etBuilding.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.etBuilding, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
