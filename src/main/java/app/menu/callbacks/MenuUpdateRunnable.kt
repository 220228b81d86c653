/*
 * Performs menu screen updates on the fragment, with the step picked by the action code. Action 0
 * sets up the presenter's view, then either starts a full load or shows the already known
 * categories and sliders. It then settles the branch/location check and, when a campaign banner
 * exists, preloads its image and opens the popup dialog. Action 1 swaps the shimmer placeholders
 * for the real tabs and list. Actions 2 and 5 show loading and load the menu, 4 only shows
 * loading, and 3 adds the list scroll listener. Action 6 posts action 3 after 250 ms, and any
 * other code sets up views.
 */
package app.menu.callbacks

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.navigation.NavGraph
import com.bumptech.glide.Glide
import com.ixravel.R
import com.ixravel.newmenu.views.NewMenuFragment
import app.core.AppPreferences
import helpers.CartHelper
import app.navigation.NavigationHelper
import app.menu.MenuPresenter

class MenuUpdateRunnable(val fragment: NewMenuFragment, val action: Int) : Runnable {

    override fun run() {

        when (action) {

            0-> {

                    (fragment.menuPresenter as MenuPresenter).setupView()

                    // A first load that was not an explicit refresh starts a full menu load; a
                    // refresh or a language change skips both branches.
                    if (fragment.isInitialLoad && !fragment.refreshRequested) {


                        fragment.showLoadingState()
                        fragment.loadMenu()

                    } else if (!(fragment.refreshRequested || fragment.languageChanged)) {

                        // The shown (sorted, store-filtered) list: categories lost its order in the loader's set.
                        val categories = (fragment.menuPresenter as MenuPresenter).defaultVisibleCategories
                        fragment.showCategoryList(categories, false)

                        val slider = fragment.sliderPresenter

                        // Sliders already loaded are reused only while the fragment is attached;
                        // otherwise they are requested again.
                        if (slider.sliders.size > 0 && fragment.isAdded) {

                            fragment.onItemsRefreshed(slider.sliders)

                        } else {

                            slider.loadSlider()
                        }
                    }

                // Because the first term needs forceLocation to be nonzero, this branch runs only
                // when location is forced and either an order store exists or the home screen
                // design is not "default". It clears the preselected-branch flag; otherwise the
                // presenter checks whether a location is required.
                if (AppPreferences.getInstance().getApplication()!!.attributes.forceLocation != 0 && (AppPreferences.getInstance()
                        .orderStore != null || AppPreferences.getInstance().getApplication()!!.attributes.forceLocation == 0 || AppPreferences.getInstance().getApplication()!!.attributes.homeScreenDesign != "default")
                ) {

                    AppPreferences.getInstance().setPreselectedBranch(false)

                } else {

                    (fragment.menuPresenter as MenuPresenter).checkLocationRequired()
                }

                if (AppPreferences.getInstance().getCampaignBanner() != null) {
                    val imageUrl =
                        AppPreferences.getInstance().getCampaignBanner()!!.imageUri

                    // The banner image is preloaded into Glide's cache before the popup that
                    // follows is opened.
                    Glide.with(fragment.requireContext()).load(imageUrl).preload()

                    val callback = MenuSelectionHandler(fragment, 1)

                    // CartHelper is given the fragment and a MenuSelectionHandler with code 1.
                    CartHelper.runWithFragment(fragment, callback)

                    val controller = NavigationHelper.findNavController(fragment)
                    val arguments = Bundle()

                    if(controller != null){

                        val graph = controller.currentDestination

                        if(graph != null) {

                            val target = graph.getAction(R.id.action_menu_to_dialog_popup)

                            if(target != null) {

                                // Navigate only when the action's destination is part of the graph
                                val root = if(graph is NavGraph) graph else graph.parent

                                // A destination id of 0 counts as no destination, so navigation is
                                // skipped.
                                val exist = if (target.destinationId == 0) null else root?.findNode(target.destinationId)

                                if(exist != null){

                                    controller.navigate(R.id.action_menu_to_dialog_popup, arguments, null)
                                }
                            }
                        }

                    }

                }

            }

            1 -> {

                // Hides every shimmer placeholder, the scrim and the header, and shows the tabs
                // and the list.
                fragment.binding.shimmerTwo.setVisibility(View.GONE)
                fragment.binding.shimmerFour.setVisibility(View.GONE)
                fragment.binding.shimmerFive.setVisibility(View.GONE)
                fragment.binding.scrimView.setVisibility(View.GONE)

                fragment.binding.shimmerOne.visibility = View.GONE
                fragment.binding.shimmerThree.visibility = View.GONE
                fragment.binding.tabLayout.visibility = View.VISIBLE
                fragment.binding.recyclerTwo.visibility = View.VISIBLE
                fragment.binding.headerView.visibility = View.GONE

                // After a language change, the current sliders are delivered again if the fragment
                // is still attached.
                if (fragment.languageChanged && fragment.isAdded) {

                    fragment.onItemsRefreshed(fragment.sliderPresenter.sliders)
                }
            }

            2 -> {

                fragment.showLoadingState()
                fragment.loadMenu()
            }

            3 -> {

                fragment.binding.recyclerTwo.addOnScrollListener(fragment.scrollListener)
            }

            4 -> {

                fragment.showLoadingState()
            }

            5 -> {

                fragment.showLoadingState()
                fragment.loadMenu()
            }

            6 -> {

                // Delays adding the scroll listener by 250 ms on the main looper.
                Handler(Looper.getMainLooper()).postDelayed(MenuUpdateRunnable(fragment, 3), 250)
            }

            else -> {

                // Any action code not listed above falls through to setting up the views.
                fragment.setupViews()
            }
        }
    }
}
