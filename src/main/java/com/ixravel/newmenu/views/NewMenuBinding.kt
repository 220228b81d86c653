package com.ixravel.newmenu.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.ixravel.R

/** The views of fragment_menu_new that NewMenuFragment and its listeners read. */
class NewMenuBinding(val root: View) {
    val appBar: AppBarLayout = root.findViewById(R.id.appbar)
    val headerView: View = root.findViewById(R.id.banner_placeholder)
    val tabLayout: TabLayout = root.findViewById(R.id.tab_layout)
    val frameTop: FrameLayout = root.findViewById(R.id.search_container)
    val cardTwo: CardView = root.findViewById(R.id.card_search)
    val searchInput: AppCompatEditText = root.findViewById(R.id.search_text)
    val recyclerTwo: RecyclerView = root.findViewById(R.id.menu_recycler_view)
    val frameContainer: FrameLayout = root.findViewById(R.id.search_box)
    val linearContainer: LinearLayout = root.findViewById(R.id.search_empty_layout)
    val searchList: RecyclerView = root.findViewById(R.id.menu_items_search_list)
    val emptyText: TextView = root.findViewById(R.id.search_empty_text)
    val shimmerOne: ShimmerFrameLayout = root.findViewById(R.id.new_menu_banner_shimmer)
    val shimmerTwo: ShimmerFrameLayout = root.findViewById(R.id.new_menu_item_search_shimmer)
    val shimmerThree: ShimmerFrameLayout = root.findViewById(R.id.new_menu_tabs_shimmer)
    val shimmerFour: ShimmerFrameLayout = root.findViewById(R.id.new_menu_item_shimmer)
    val shimmerFive: ShimmerFrameLayout = root.findViewById(R.id.menu_items_shimmer)
    val scrimView: View = root.findViewById(R.id.videoOverlay)
    val overlayView: View = root.findViewById(R.id.overlay)
    val footerLayout: FrameLayout = root.findViewById(R.id.fl_footer)
    val contentLayout: ConstraintLayout = root.findViewById(R.id.checkOutMenu)
    val label: TextView = root.findViewById(R.id.cart_quantity)
    val hintText: AppCompatTextView = root.findViewById(R.id.total)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): NewMenuBinding =
            NewMenuBinding(inflater.inflate(R.layout.fragment_menu_new, parent, attach))
    }
}
