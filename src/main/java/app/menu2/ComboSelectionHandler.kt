/*
 * Handles one callback call in one of two modes, fixed by the constructor used. In menu-item mode
 * the argument must be a BaseActivity, and a FragmentRefreshTask is posted to its UI thread. In
 * combo mode the argument must be a Boolean. True fills the page's header sheet with the
 * component's name, description, image and a visibility-filtered copy of its modifier groups, then
 * expands the sheet. False moves the single selection in the page's modifier adapter to this item.
 * Both modes read the target fragment's state (selection manager, adapters, binding) when the
 * callback is called, not when the handler is constructed.
 */
package app.menu2

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.combo.ComboMealActivity
import com.ixravel.menu.views.MenuItemFragment
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import combo.ComboClickListener
import app.combo.ComboComponentPage
import combo.ComboPageSelectionCallback
import app.core.AppHelper
import app.core.AppUtils
import util.ViewUtils
import app.allergens.AllergenImageListener
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.view.ViewTreeObserver
import app.ui.BaseFragment
import app.util.GsonProvider
import app.util.MiscUtils
import java.io.Serializable

/**
 * Callback shared by [MenuItemFragment] and [ComboComponentPage].
 *
 * For the fragment it refreshes the modifier list on the UI thread; for the combo page it either
 * opens the modifier sheet of a combo item or moves the selection to that item.
 */
class ComboSelectionHandler private constructor(
    private val kind: Kind,
    private val position: Int,
    private val groupPosition: Int,
    private val target: androidx.fragment.app.Fragment,
    private val data: Serializable,
) : Function1<Any, Unit> {

    /**
     * Chooses the branch taken in invoke. In MenuItem mode the groupPosition field holds the
     * fragment constructor's animate value and data holds the modifier list; in SelectionHandler
     * mode data holds the ComponentModifierItem.
     */
    private enum class Kind { MenuItem, SelectionHandler }

    /** Used by [MenuItemFragment]: receives the activity and refreshes the modifier list on it. */
    constructor(
        fragment: MenuItemFragment,
        position: Int,
        modifiers: ArrayList<Any>,
        animate: Int,
    ) : this(Kind.MenuItem, position, animate, fragment, modifiers)

    /** Used by [ComboComponentPage]: receives whether the modifier sheet should be shown. */
    constructor(
        page: ComboComponentPage,
        item: ComponentModifierItem,
        position: Int,
        groupPosition: Int,
    ) : this(Kind.SelectionHandler, position, groupPosition, page, item)

    /**
     * An argument of the wrong type for the mode fails with ClassCastException: MenuItem mode
     * needs an activity and SelectionHandler mode needs a Boolean.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            Kind.MenuItem -> {
                // refresh the fragment's modifier list on the UI thread
                (p1 as BaseActivity).runOnUiThread(
                    FragmentRefreshTask(target as MenuItemFragment, position, data as ArrayList<Any>, groupPosition)
                )
            }

            Kind.SelectionHandler -> {
                // show the modifier sheet, or just change the selected item
                val shouldShowSheet = p1 as Boolean
                val page = target as ComboComponentPage
                val selectionManager = page.selectionManager

                if (shouldShowSheet) {
                    // Without a selection manager the sheet is left untouched, because both the
                    // visibility rules and the activity lookup need it.
                    if (selectionManager == null) return
                    val headerBinding = page.binding.headerInclude
                    val component = data as ComponentModifierItem

                    // show loader
                    MiscUtils.show(headerBinding.shimmerLayout)

                    // set subtitle and title
                    val subtitle = ViewUtils.localize(component.name)
                    headerBinding.subtitleText.text = subtitle
                    val menuItem = component.menuItem
                    val itemDesc = menuItem?.getDescription(
                        AppHelper.getInstance().savedLanguageTag
                    ) ?: ""
                    headerBinding.titleText.text = itemDesc

                    // load image
                    val image = component.image
                    val imageView: ImageView = headerBinding.iconImage
                    // A missing image, or one whose URL contains the default image name, gets the
                    // local empty-plate drawable and no network load.
                    if (image == null || image.contains("default-image.png")) {
                        imageView.setImageResource(R.drawable.ic_empty_plate)
                    } else {
                        val imageUrl = AppUtils.toThumbnailCdnUrl(component.image)
                        val context = page.context
                        // A page that has no context skips the load and leaves the image view as
                        // it was.
                        if (context != null) {
                            imageView.visibility = View.VISIBLE
                            val requestBuilder = Glide.with(context)
                                .load(imageUrl)
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .apply(RequestOptions.centerInsideTransform())
                            requestBuilder.listener(AllergenImageListener(imageView, 2))
                            requestBuilder.into(imageView)
                        }
                    }

                    // copy the modifier groups and apply the visibility rules to the copy
                    val modifierGroups: ArrayList<ModifierGroup> = component.modifierGroups
                    // The JSON round trip builds new ModifierGroup objects, so
                    // applyVisibilityRules changes only the copy and never the component's own
                    // modifierGroups.
                    val listString = GsonProvider.getGson().toJson(modifierGroups)
                    val listType = TypeToken.getParameterized(
                        ArrayList::class.java,
                        ModifierGroup::class.java,
                    ).type
                    val modifiers: ArrayList<ModifierGroup> = Gson().fromJson(listString, listType)
                    selectionManager.applyVisibilityRules(
                        modifiers,
                        groupPosition,
                        ComboPageSelectionCallback(page, 2),
                    )
                    // Marks this group as the adapter's active one; the same groupPosition is also
                    // passed to the visibility rules and the next button listener.
                    page.adapter?.activePosition = groupPosition
                    val recyclerView = headerBinding.rvModifiers
                    // Once the list has laid out, the sheet's loader gives way to its details.
                    val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The listener removes itself first so it runs only once, on the first
                            // layout after registration, and not on every later layout.
                            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            MiscUtils.hide(headerBinding.shimmerLayout)
                            MiscUtils.show(headerBinding.grpDetail)
                        }
                    }
                    val observer = recyclerView.viewTreeObserver
                    observer.addOnGlobalLayoutListener(globalLayoutListener)

                    // update next button
                    headerBinding.actionButton.setOnClickListener(
                        ComboClickListener(page, groupPosition, position)
                    )

                    (selectionManager.activity as ComboMealActivity).setPlaceholderVisible(true)

                    // hide the info view and show the loader
                    MiscUtils.hide(headerBinding.grpDetail)
                    // These calls run after the listener is registered, so the loader stays
                    // visible and the details stay hidden until the list's next layout pass swaps
                    // them.
                    MiscUtils.show(headerBinding.shimmerLayout)
                    page.bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    // select the tapped item and deselect the previous one
                    val adapter = page.modifierAdapter
                    // Without a modifier adapter there is nothing to select, so no state changes.
                    if (adapter == null) return
                    // Example: with lastPosition 1, a tap on 3 resets defaults for (groupPosition,
                    // 1), marks item 3 selected, clears item 1 and its price, redraws rows 1 and
                    // 3, and stores 3. Tapping 1 again only marks it selected again and redraws
                    // row 1.
                    if (position != adapter.lastPosition) {
                        selectionManager?.resetDefaultSelections(groupPosition, adapter.lastPosition)
                    }
                    if (selectionManager != null) {
                        val components = selectionManager.componentsByIndex[groupPosition]
                        if (components != null) {
                            // position must be a valid index in the group's items, or this call
                            // throws.
                            val itemAtIndex = components.items[position]
                            itemAtIndex.selected = true
                            components.items[position] = itemAtIndex
                        }
                    }
                    if (adapter.lastPosition != position) {
                        val previousItem = adapter.items[adapter.lastPosition] as ComponentModifierItem
                        previousItem.selected = false
                        previousItem.attributes.price = 0.0
                    }
                    adapter.notifyItemChanged(adapter.lastPosition)
                    adapter.notifyItemChanged(position)
                    // Stored so the next tap knows which row to deselect.
                    adapter.lastPosition = position
                    selectionManager?.let {
                        (it.activity as ComboMealActivity).enableNextButton()
                    }
                }
            }
        }
    }
}
