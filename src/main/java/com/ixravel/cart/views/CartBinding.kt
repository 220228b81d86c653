package com.ixravel.cart.views

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DetailScreenBinding
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import schedulebinding.ScheduleHolderBinding

/**
 * The cart screen's views (fragment_cart_main): a and b are the root, c the cart's views, d the
 * schedule panel's views, e the sliding panel and f the image that holds the selected-day drawable.
 */
class CartBinding(
    @JvmField val a: ConstraintLayout,
    @JvmField val b: ConstraintLayout,
    @JvmField val c: DetailScreenBinding,
    @JvmField val d: ScheduleHolderBinding,
    @JvmField val e: SlidingUpPanelLayout,
    @JvmField val f: ImageView,
)
