package com.ixravel.cart.views

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Used for cart lists that must not scroll on their own.
 */
class CartLinearLayoutManager(direction: Int): LinearLayoutManager(direction) {

    // Always reports that this layout manager cannot scroll
    override fun f(): Boolean {
        return false
    }
}
