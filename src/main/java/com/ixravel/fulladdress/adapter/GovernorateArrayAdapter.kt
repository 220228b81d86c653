/*
 * Supplies Governorate entries to a spinner-style widget, with each row being a TextView that
 * shows the item's name. getView and getDropDownView share one builder, and the isDropDown flag
 * picks the layout to inflate when no recycled view is offered. The first entry is a grey
 * placeholder that cannot be selected, and every later entry is black and selectable. addData
 * swaps the contents of the list shared with the base ArrayAdapter and then asks the widget to
 * redraw.
 */
package com.ixravel.fulladdress.adapter

import com.ixravel.R
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.core.AppHelper
import com.ixravel.solosdk.api.models.objects.address.Governorate
import java.util.ArrayList

class GovernorateArrayAdapter(
    context: Context,
    private val layoutResource: Int,
    private val items: ArrayList<Governorate>
) : ArrayAdapter<Governorate>(context, layoutResource, items) {

    private fun createViewFromResource(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
        isDropDown: Boolean = false
    ): View {
        // A convertView passed in is reused without re-inflating, so the layout choice applies
        // only to new views. Both layouts must have a TextView root for the cast to succeed.
        val view = (convertView
            ?: LayoutInflater.from(context)
                .inflate(if (isDropDown) R.layout.item_address_component_spinner_option else layoutResource, parent, false)) as TextView
        val item = items[position]
        val name = when {
            AppHelper.getInstance3().isArabic -> item.name
            else -> item.name
        }
        // Both branches set a colour so that a recycled placeholder view does not stay grey when
        // it is reused for a real entry, and the reverse.
        if (position == 0) {
            view.setTextColor(Color.GRAY)
        } else {
            view.setTextColor(Color.BLACK)
        }
        view.text = name
        return view
    }

    fun addData(items: ArrayList<Governorate>) {
        // Keeps the list reference that was given to the superclass constructor, so the new items
        // are what the spinner reads. The argument must not be the adapter's own list, since clear
        // would empty it first.
        this.items.clear()
        this.items.addAll(items)
        this.setNotifyOnChange(true)
        notifyDataSetChanged()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createViewFromResource(position, convertView, parent, true)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createViewFromResource(position, convertView, parent)
    }

    /**
     * Only position 0, the placeholder, is unselectable. For an empty list this matches no row.
     */
    override fun isEnabled(position: Int) = position != 0
}
