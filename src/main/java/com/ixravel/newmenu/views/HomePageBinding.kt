/*
 * Holds direct references to the views of the fragment_menu_new_home_page layout, each looked up
 * once from the inflated root through requireViewById. A layout missing any id makes construction
 * throw, so every view listed here must exist in it. The views cover the search box and its
 * results, the banner and promo pagers, the category, popular and recent lists, and the cart
 * summary. inflate builds the wrapper from a LayoutInflater for Java and Kotlin callers.
 */
package com.ixravel.newmenu.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixravel.R

/** The views of fragment_menu_new_home_page that NewMenuHomePageFragment and its listeners read. */
class HomePageBinding(val root: View) {
    /**
     * featuredCard is bound to card_search, and searchInput to search_text.
     */
    val featuredCard: CardView = root.requireViewById<CardView>(R.id.card_search)
    val searchInput: AppCompatEditText = root.requireViewById<AppCompatEditText>(R.id.search_text)
    /**
     * bannerContainer and badgeContainer are the search_container and search_box frames, and
     * actionsLayout is search_empty_layout.
     */
    val bannerContainer: FrameLayout = root.requireViewById<FrameLayout>(R.id.search_container)
    val badgeContainer: FrameLayout = root.requireViewById<FrameLayout>(R.id.search_box)
    val actionsLayout: LinearLayout = root.requireViewById<LinearLayout>(R.id.search_empty_layout)
    val searchList: RecyclerView = root.requireViewById<RecyclerView>(R.id.menu_items_search_list)
    val emptyText: TextView = root.requireViewById<TextView>(R.id.search_empty_text)
    /**
     * shimmerLoader is the new_menu_item_search_shimmer view, and shimmerLayout is
     * new_sub_home_item_shimmer.
     */
    val shimmerLoader: ShimmerFrameLayout = root.requireViewById<ShimmerFrameLayout>(R.id.new_menu_item_search_shimmer)
    val shimmerLayout: ShimmerFrameLayout = root.requireViewById<ShimmerFrameLayout>(R.id.new_sub_home_item_shimmer)
    val bannerPager: ViewPager2 = root.requireViewById<ViewPager2>(R.id.slider_view_pager)
    val promoPager: ViewPager2 = root.requireViewById<ViewPager2>(R.id.mid_slider_view_pager)
    val categoriesList: RecyclerView = root.requireViewById<RecyclerView>(R.id.menu_categories_recycler_view)
    val popularLabel: TextView = root.requireViewById<TextView>(R.id.popularNowLabel)
    val popularViewAll: TextView = root.requireViewById<TextView>(R.id.popularNowViewAll)
    val popularList: RecyclerView = root.requireViewById<RecyclerView>(R.id.popular_now_item_list)
    val recentLabel: TextView = root.requireViewById<TextView>(R.id.recentOrderLabel)
    /**
     * recentList is bound to menu_items_recycler_view.
     */
    val recentList: RecyclerView = root.requireViewById<RecyclerView>(R.id.menu_items_recycler_view)
    val checkoutLayout: ConstraintLayout = root.requireViewById<ConstraintLayout>(R.id.checkOutMenu)
    /**
     * iconImage, statusText and couponText are bound to cart_icon, cart_quantity and total.
     */
    val iconImage: AppCompatImageView = root.requireViewById<AppCompatImageView>(R.id.cart_icon)
    val statusText: TextView = root.requireViewById<TextView>(R.id.cart_quantity)
    val couponText: AppCompatTextView = root.requireViewById<AppCompatTextView>(R.id.total)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): HomePageBinding =
            HomePageBinding(inflater.inflate(R.layout.fragment_menu_new_home_page, parent, attach))
    }
}
