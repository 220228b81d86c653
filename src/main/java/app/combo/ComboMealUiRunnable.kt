/*
 * Performs main-thread UI work for the combo meal screen, choosing the action by status.
 * DEFAULT_STATE rebuilds the activity's itemQueue as a size page, one ComboComponentPage per
 * component of the selected combo, and a summary page. It then wires the pager, segment bar and
 * ComboPagerListener, and swaps the shimmer for content. ERROR_ADDING_ITEM_TO_CART shows a
 * translated unavailable-item alert. RUN_ADD_TO_CART_DONE and any unlisted status toast, set
 * RESULT_OK with a toUpdateCart extra and finish the activity.
 */
package app.combo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.Toast
import androidx.core.graphics.ColorUtils
import com.ixravel.combo.ComboMealActivity
import com.ixravel.solosdk.api.models.objects.MenuItemComponents
import app.callbacks.ComboSelectionManager
import app.core.AppPreferences
import app.core.AppHelper
import app.listeners.SliderPagerAdapter
import app.fragments.FragmentHolder
import java.util.ArrayList
import app.core.AppUtils
import app.dialogs.AlertButtonListener
import app.binding.ComboMealBinding

class ComboMealUiRunnable(private val b_item: ComboMealActivity, private val status: Int) : Runnable {
    override fun run() {
        val b_binding: ComboMealBinding

        when (status) {
            DEFAULT_STATE -> {
                if (b_item.binding != null) {
                    b_binding = b_item.binding!!
                    val page_list = b_item.itemQueue
                    // Clearing first makes a rebuild replace the earlier pages;
                    // ComboMealNavListener and ComboPagerListener read this same list.
                    page_list.clear()
                    val managerRef: ComboSelectionManager? = b_item.presenter

                    // With a null presenter the queue stays empty and the shimmer remains visible.
                    if (managerRef != null) {
                        /**
                         * Set the menu items name
                         */

                        if (managerRef.menuItem != null) {
                            b_binding.loadingIndicator.visibility = View.GONE
                            b_binding.titleText.visibility = View.VISIBLE
                            b_binding.titleText.text = managerRef.menuItem!!.getName(AppHelper.getInstance().savedLanguageTag)
                        }

                        /**
                         * Create the combo sizes page
                         */
                        val sizeFragment = ComboMealFragment()
                        sizeFragment.setManager(managerRef)
                        // The size page always comes first, with holder index 0.
                        page_list.add(FragmentHolder(sizeFragment, 0))


                        /**
                         * Index handed to each component page
                         */
                        var fragmentNum = 0
                        /**
                         * Add the combo components
                         */
                        val componentList: List<MenuItemComponents> = if (managerRef.menuItem != null) {
                            // Only the combo at selectedIndex contributes components. An empty
                            // combo list or a null entry yields no component pages, leaving just
                            // the size and summary pages.
                            if (managerRef.menuItem!!.combo.size <= 0) {
                                ArrayList()
                            } else {
                                // Handle the case when combo is not empty
                                val currentCombo = managerRef.menuItem!!.combo[managerRef.selectedIndex]
                                currentCombo?.components ?: ArrayList()
                            }
                        } else {
                            ArrayList()
                        }



                        // Each component page gets its position among the components. Example:
                        // three components give holders 0, 1 and 2 after the size page, and
                        // fragmentNum ends at 3, which becomes the summary holder's index.
                        for (component in componentList) {
                            val fragment = ComboComponentPage()
                            fragment.setManager(managerRef)
                            fragment.setIndex(fragmentNum)
                            page_list.add(FragmentHolder(fragment, fragmentNum))
                            fragmentNum++
                        }

                        /**
                         * Instantiate and add the summary object as a fragment
                         */
                        val summaryFragment = ComboSummaryPage()
                        summaryFragment.setManager(managerRef)
                        page_list.add(FragmentHolder(summaryFragment, fragmentNum))

                        /**
                         * Build the adapter and set it on the view pager
                         */
                        val sliderAdapter = SliderPagerAdapter(page_list, b_item)
                        // One segment per page. Example: three components give 1 + 3 + 1 = 5
                        // segments.
                        val bar_number = page_list.size
                        // Swiping is off, so pages change only from code such as the next button,
                        // which validates the page first.
                        b_binding.pager.isUserInputEnabled = false
                        b_binding.pager.adapter = sliderAdapter
                        /**
                         * Set up the segments
                         */
                        b_binding.segmentBar.setSegmentCount(bar_number)

                        // Set the segment colors
                        val ctx = b_binding.segmentBar.context
                        if (ctx != null) {
                            // Theme color with reduced alpha for the unselected segments
                            val transparentStrokeColor = ColorUtils.setAlphaComponent(AppUtils.getPrimaryColor(ctx), 100)

                            // Full theme color for the selected segments
                            val borderColor = AppUtils.getPrimaryColor(ctx)

                            // Set the stroke and background color for segments
                            b_binding.segmentBar.setSegmentStrokeColor(transparentStrokeColor)
                            b_binding.segmentBar.setSegmentBackgroundColor(transparentStrokeColor)

                            // Set the selected segment colors
                            b_binding.segmentBar.setSegmentSelectedStrokeColor(borderColor)
                            b_binding.segmentBar.setSegmentSelectedBackgroundColor(borderColor)

                        }

                        b_binding.segmentBar.setViewPager(b_binding.pager)

                        /**
                         * Register the viewpager change listeners
                         */
                        b_binding.pager
                            .registerOnPageChangeCallback(ComboPagerListener(b_binding, b_item))

                        // Content is revealed only after the adapter, segments and page listener
                        // are in place.
                        b_binding.shimmerLayout.stopShimmer()
                        b_binding.shimmerLayout.visibility = View.GONE
                        b_binding.contentLayout.visibility = View.VISIBLE
                    }
                }
            }

            // The button's handling is left to AlertButtonListener with code 2.
            ERROR_ADDING_ITEM_TO_CART -> b_item.showAlertDialog(
                "",
                AppPreferences.getInstance()
                    .translate("item_no_longer_available"),
                AppPreferences.getInstance().translate("ok"),
                AlertButtonListener(b_item, 2)
            )


            RUN_ADD_TO_CART_DONE -> {
                val vibrator = b_item.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // A single 500 ms pulse at the device's default strength.
                val effect = VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)
                vibrator.vibrate(effect)
                b_item.hideLoading()
                Toast.makeText(
                    b_item,
                    AppPreferences.getInstance()
                        .translate("item_added_to_cart"),
                    Toast.LENGTH_SHORT
                )
                    .show()
                val returnIntent = Intent()
                // The caller learns through toUpdateCart whether an existing cart line was edited.
                returnIntent.putExtra("toUpdateCart", b_item.isEdit)
                b_item.setResult(Activity.RESULT_OK, returnIntent)
                b_item.finish()

            }


            else -> {
                // Item added or updated: report back to the caller and close
                val message = AppPreferences.getInstance().translate("item_updated")

                // Promo and edit flows show the item-updated text; other flows show the
                // added-to-cart text. ComboAddToCartCoroutine reaches this branch with status 3.
                Toast.makeText(
                    b_item,
                    if (b_item.isPromo || b_item.isEdit) message else AppPreferences.getInstance()
                        .translate("item_added_to_cart"),
                    Toast.LENGTH_SHORT
                )
                    .show()
                val returnIntent = Intent()
                returnIntent.putExtra("toUpdateCart", b_item.isEdit)
                b_item.setResult(Activity.RESULT_OK, returnIntent)
                b_item.finish()
            }


        }
    }


    companion object {
        const val DEFAULT_STATE = 0
        /**
         * RUN_ADD_TO_CART_DONE is 1 and ERROR_ADDING_ITEM_TO_CART is 2; any other value, such as
         * 3, takes the else branch.
         */
        const val RUN_ADD_TO_CART_DONE = DEFAULT_STATE + 1
        const val ERROR_ADDING_ITEM_TO_CART = RUN_ADD_TO_CART_DONE + 1
    }
}
