package com.ixravel.cart.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Used for cart lists that must not scroll on their own.
 */
class CartLinearLayoutManager(context: Context, direction: Int) : LinearLayoutManager(context, direction, false) {

    // Always reports that this layout manager cannot scroll
    override fun canScrollVertically(): Boolean {
        return false
    }
}
