/*
 * Holds direct references to the views of the fragment_menu_item layout, each looked up once when
 * the wrapper is built from an inflated root. Every property uses requireViewById, so a layout
 * that lacks any of these ids fails at construction with an exception. It never hands back null
 * later. inflate inflates the layout with the given parent and attach flag and wraps the result,
 * for callers in both Java and Kotlin.
 */
package com.ixravel.menu.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.addisonelliott.segmentedbutton.SegmentedButton
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.ixravel.R
import com.nex3z.flowlayout.FlowLayout

/** The views of fragment_menu_item that MenuItemFragment and its listeners read. */
class MenuItemBinding(val root: View) {
    val appBar: AppBarLayout = root.requireViewById<AppBarLayout>(R.id.appbar)
    /**
     * Bound to the conceptImage view.
     */
    val iconImage: AppCompatImageView = root.requireViewById<AppCompatImageView>(R.id.conceptImage)
    val shimmerHeader: ShimmerFrameLayout = root.requireViewById<ShimmerFrameLayout>(R.id.imageShimmer)
    val favoriteIcon: ImageView = root.requireViewById<ImageView>(R.id.favorite)
    val scrollView: NestedScrollView = root.requireViewById<NestedScrollView>(R.id.menu_content)
    /**
     * detailsShimmer and details_shimmer are two different ids: shimmerLoading takes the first and
     * shimmerFooter the second.
     */
    val shimmerLoading: ShimmerFrameLayout = root.requireViewById<ShimmerFrameLayout>(R.id.detailsShimmer)
    val shimmerFooter: ShimmerFrameLayout = root.requireViewById<ShimmerFrameLayout>(R.id.details_shimmer)
    val infoCard: CardView = root.requireViewById<CardView>(R.id.menu_items_container)
    /**
     * counterText and infoText hold the tv_menu_name and tv_menu_description views.
     */
    val counterText: TextView = root.requireViewById<TextView>(R.id.tv_menu_name)
    val infoText: TextView = root.requireViewById<TextView>(R.id.tv_menu_description)
    val caloriesText: TextView = root.requireViewById<TextView>(R.id.calories)
    /**
     * The allergens view is a FlowLayout, which wraps its children onto new rows when they run out
     * of width.
     */
    val tagFlowLayout: FlowLayout = root.requireViewById<FlowLayout>(R.id.allergens)
    val viewOnlyLayout: LinearLayout = root.requireViewById<LinearLayout>(R.id.view_only_layout)
    val viewOnlyText: TextView = root.requireViewById<TextView>(R.id.view_only_text)
    val sizesCard: CardView = root.requireViewById<CardView>(R.id.sizes_card)
    /**
     * sizesGroup and the four SegmentedButton fields after it come from the segmentedbutton
     * library. Each of size_one to size_three and meal_deal is looked up by its own id.
     */
    val sizesGroup: SegmentedButtonGroup = root.requireViewById<SegmentedButtonGroup>(R.id.sizes_group)
    val sizeButtonOne: SegmentedButton = root.requireViewById<SegmentedButton>(R.id.size_one)
    val sizeButtonTwo: SegmentedButton = root.requireViewById<SegmentedButton>(R.id.size_two)
    val sizeButtonThree: SegmentedButton = root.requireViewById<SegmentedButton>(R.id.size_three)
    val mealDealButton: SegmentedButton = root.requireViewById<SegmentedButton>(R.id.meal_deal)
    val mealSizeTitle: TextView = root.requireViewById<TextView>(R.id.meal_size_title)
    val mealSizesList: RecyclerView = root.requireViewById<RecyclerView>(R.id.meal_sizes_list)
    /**
     * modifierGroupsList is bound to the menuCategoryItems list.
     */
    val modifierGroupsList: RecyclerView = root.requireViewById<RecyclerView>(R.id.menuCategoryItems)
    val ingredientsTitle: TextView = root.requireViewById<TextView>(R.id.ingredients_title)
    val ingredientsList: RecyclerView = root.requireViewById<RecyclerView>(R.id.ingredients_list)
    /**
     * nutritionButton is typed as a plain TextView bound to nutrition_facts.
     */
    val nutritionButton: TextView = root.requireViewById<TextView>(R.id.nutrition_facts)
    val notesTitle: TextView = root.requireViewById<TextView>(R.id.notes_title)
    val notesCard: CardView = root.requireViewById<CardView>(R.id.notes_card)
    val notesInput: EditText = root.requireViewById<EditText>(R.id.notes)
    val decreaseButton: ImageView = root.requireViewById<ImageView>(R.id.minus)
    val increaseButton: ImageView = root.requireViewById<ImageView>(R.id.plus)
    val quantityText: TextView = root.requireViewById<TextView>(R.id.quantity)
    /**
     * priceText is the total view, and it sits in this list after the minus, plus and quantity
     * views.
     */
    val priceText: TextView = root.requireViewById<TextView>(R.id.total)
    val addToCartButton: MaterialButton = root.requireViewById<MaterialButton>(R.id.add)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): MenuItemBinding =
            MenuItemBinding(inflater.inflate(R.layout.fragment_menu_item, parent, attach))
    }
}
