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
    val appBar: AppBarLayout = root.findViewById(R.id.appbar)
    val iconImage: AppCompatImageView = root.findViewById(R.id.conceptImage)
    val shimmerHeader: ShimmerFrameLayout = root.findViewById(R.id.imageShimmer)
    val favoriteIcon: ImageView = root.findViewById(R.id.favorite)
    val scrollView: NestedScrollView = root.findViewById(R.id.menu_content)
    val shimmerLoading: ShimmerFrameLayout = root.findViewById(R.id.detailsShimmer)
    val shimmerFooter: ShimmerFrameLayout = root.findViewById(R.id.details_shimmer)
    val infoCard: CardView = root.findViewById(R.id.menu_items_container)
    val counterText: TextView = root.findViewById(R.id.tv_menu_name)
    val infoText: TextView = root.findViewById(R.id.tv_menu_description)
    val caloriesText: TextView = root.findViewById(R.id.calories)
    val tagFlowLayout: FlowLayout = root.findViewById(R.id.allergens)
    val viewOnlyLayout: LinearLayout = root.findViewById(R.id.view_only_layout)
    val viewOnlyText: TextView = root.findViewById(R.id.view_only_text)
    val sizesCard: CardView = root.findViewById(R.id.sizes_card)
    val sizesGroup: SegmentedButtonGroup = root.findViewById(R.id.sizes_group)
    val sizeButtonOne: SegmentedButton = root.findViewById(R.id.size_one)
    val sizeButtonTwo: SegmentedButton = root.findViewById(R.id.size_two)
    val sizeButtonThree: SegmentedButton = root.findViewById(R.id.size_three)
    val mealDealButton: SegmentedButton = root.findViewById(R.id.meal_deal)
    val mealSizeTitle: TextView = root.findViewById(R.id.meal_size_title)
    val mealSizesList: RecyclerView = root.findViewById(R.id.meal_sizes_list)
    val modifierGroupsList: RecyclerView = root.findViewById(R.id.menuCategoryItems)
    val ingredientsTitle: TextView = root.findViewById(R.id.ingredients_title)
    val ingredientsList: RecyclerView = root.findViewById(R.id.ingredients_list)
    val nutritionButton: TextView = root.findViewById(R.id.nutrition_facts)
    val notesTitle: TextView = root.findViewById(R.id.notes_title)
    val notesCard: CardView = root.findViewById(R.id.notes_card)
    val notesInput: EditText = root.findViewById(R.id.notes)
    val decreaseButton: ImageView = root.findViewById(R.id.minus)
    val increaseButton: ImageView = root.findViewById(R.id.plus)
    val quantityText: TextView = root.findViewById(R.id.quantity)
    val priceText: TextView = root.findViewById(R.id.total)
    val addToCartButton: MaterialButton = root.findViewById(R.id.add)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): MenuItemBinding =
            MenuItemBinding(inflater.inflate(R.layout.fragment_menu_item, parent, attach))
    }
}
