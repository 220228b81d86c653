/*
 * Wraps the inflated fragment_menu_new layout and resolves every view the quick-order menu uses,
 * once, when the object is built. Each field is looked up with requireViewById during
 * construction, in declaration order, so a layout that lacks any of these ids fails at once with
 * an exception rather than leaving a null field. The inflate helper is the usual entry point, and
 * NewMenuFragment keeps the result for the lifetime of its view.
 */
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
import androidx.viewpager2.widget.ViewPager2
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.ixravel.R

/** The views of fragment_menu_new that NewMenuFragment and its listeners read. */
class NewMenuBinding(val root: View) {
    /**
     * Every lookup searches the whole tree under root, so ids only need to be unique within the
     * layout, not direct children of root.
     */
    val appBar: AppBarLayout = root.requireViewById<AppBarLayout>(R.id.appbar)
    val headerView: View = root.requireViewById<View>(R.id.banner_placeholder)
    val bannerPager: ViewPager2 = root.requireViewById<ViewPager2>(R.id.slider_view_pager)
    val tabLayout: TabLayout = root.requireViewById<TabLayout>(R.id.tab_layout)
    val frameTop: FrameLayout = root.requireViewById<FrameLayout>(R.id.search_container)
    val cardTwo: CardView = root.requireViewById<CardView>(R.id.card_search)
    val searchInput: AppCompatEditText = root.requireViewById<AppCompatEditText>(R.id.search_text)
    /**
     * The category list: setupViews gives it a vertical LinearLayoutManager, and openCategory
     * casts it back to that type.
     */
    val recyclerTwo: RecyclerView = root.requireViewById<RecyclerView>(R.id.menu_recycler_view)
    val frameContainer: FrameLayout = root.requireViewById<FrameLayout>(R.id.search_box)
    val linearContainer: LinearLayout = root.requireViewById<LinearLayout>(R.id.search_empty_layout)
    val searchList: RecyclerView = root.requireViewById<RecyclerView>(R.id.menu_items_search_list)
    val emptyText: TextView = root.requireViewById<TextView>(R.id.search_empty_text)
    /**
     * shimmerOne, shimmerThree and shimmerFour are turned on by showLoadingState; shimmerOne is
     * turned off by onItemsRefreshed and shimmerTwo by showMenuItems.
     */
    val shimmerOne: ShimmerFrameLayout = root.requireViewById<ShimmerFrameLayout>(R.id.new_menu_banner_shimmer)
    val shimmerTwo: ShimmerFrameLayout = root.requireViewById<ShimmerFrameLayout>(R.id.new_menu_item_search_shimmer)
    val shimmerThree: ShimmerFrameLayout = root.requireViewById<ShimmerFrameLayout>(R.id.new_menu_tabs_shimmer)
    val shimmerFour: ShimmerFrameLayout = root.requireViewById<ShimmerFrameLayout>(R.id.new_menu_item_shimmer)
    val shimmerFive: ShimmerFrameLayout = root.requireViewById<ShimmerFrameLayout>(R.id.menu_items_shimmer)
    val scrimView: View = root.requireViewById<View>(R.id.videoOverlay)
    val overlayView: View = root.requireViewById<View>(R.id.overlay)
    val footerLayout: FrameLayout = root.requireViewById<FrameLayout>(R.id.fl_footer)
    /**
     * The cart bar that animateMenuView shows or hides, but only while label (cart_quantity) is
     * visible.
     */
    val contentLayout: ConstraintLayout = root.requireViewById<ConstraintLayout>(R.id.checkOutMenu)
    val label: TextView = root.requireViewById<TextView>(R.id.cart_quantity)
    val hintText: AppCompatTextView = root.requireViewById<AppCompatTextView>(R.id.total)

    companion object {
        // When attach is true, LayoutInflater returns the parent rather than the new view, so root
        // becomes the parent and lookups search through it; NewMenuFragment passes false.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): NewMenuBinding =
            NewMenuBinding(inflater.inflate(R.layout.fragment_menu_new, parent, attach))
    }
}
