/*
 * Handles clicks on several menu controls, with the action picked by the index given at
 * construction. Index 0 opens the search bar, 1 starts the branch selection screen, 2 saves the
 * current language and category and then opens store selection, and any other index closes search
 * and restores the tab layout. All of them work on the fragment's binding and public fields and on
 * the shared AppPreferences singleton. Fields set here, such as languageChanged, pendingCategoryId
 * and searchEnabled, are read again later by the fragment and its runnables.
 */
package app.menu.callbacks

import android.content.Intent
import android.view.View
import com.ixravel.R
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.OrderType
import app.core.AppPreferences
import app.menu.MenuPresenter

class MenuClickListener(val fragment: NewMenuFragment, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {

            0 -> {

                // Search opens only while the top frame is hidden, so a second tap does not clear
                // typed text or restart the animations.
                if (fragment.binding.frameTop.visibility != View.VISIBLE) {
                    fragment.binding.searchInput.setText("")
                    fragment.binding.frameTop.visibility = View.VISIBLE
                    fragment.binding.searchInput.visibility = View.VISIBLE

                    // Collapses the app bar with animation, then widens the card to its parent's
                    // full measured width and fades the card view in.
                    fragment.binding.appBar.setExpanded(false, true)
                    val width = fragment.binding.cardTwo.parent as View
                    fragment.animateCardWidth(width.getMeasuredWidth(), true)
                    fragment.fadeCardView(true)
                }

            }

            1 -> {


                // In a menu-only application this tap does nothing.
                if(!AppPreferences.getInstance().getApplication()!!.attributes.menuOnly) {
                    val intent = Intent(fragment.activity, NavigationActivity::class.java)
                    intent.putExtra("navigation", R.id.selectBranchFragment)
                    // Tells the branch screen whether the presenter currently requires a location.
                    intent.putExtra("isBranchPreselected", (fragment.menuPresenter as MenuPresenter).locationRequired)
                    fragment.activity?.startActivity(intent)
                }

            }

            2 -> {


                // Stores the language and the id of the category under the current tab in fragment
                // fields before leaving; a missing category gives an empty id.
                fragment.languageChanged = true
                fragment.lastSelectedLanguage =
                    AppPreferences.storeLanguageCode

                val category: MenuCategory? = (fragment.menuPresenter as MenuPresenter).getTabAtPosition(
                    fragment.currentTabPosition
                )


                fragment.pendingCategoryId = category?.id ?: ""

                (fragment.activity as? MainActivity)?.navigateToCart()

                // A elvetro car is kept only while the order type is elvetro; any other type
                // drops it.
                if (AppPreferences.getInstance().getOrderType() !== OrderType.ELVETRO) {
                    AppPreferences.getInstance().setElvetroCar(null)
                }

                val language: String =
                    AppPreferences.storeLanguageCode ?: ""

                val intent = Intent(fragment.activity, NavigationActivity::class.java)
                intent.putExtra("navigation", R.id.selectStoreFragment)

                // The order type is passed only once a store has been chosen; otherwise the store
                // screen receives no selectedOrderType extra.
                if (fragment.isStoreSelected) {
                    intent.putExtra(
                        "selectedOrderType",
                        AppPreferences.getInstance().getOrderType().getValue()
                    )
                }

                intent.putExtra("fromCart", false)
                intent.putExtra("checkout", false)
                // The storeId extra carries the stored language code, or an empty string when none
                // is stored.
                intent.putExtra("storeId", language)
                fragment.activity?.startActivity(intent)

            }

            else -> {

                // Closing acts only while the search bar is showing, so taps with search already
                // closed change nothing.
                if (fragment.binding.frameTop.visibility == View.VISIBLE) {

                    fragment.setAppBarDraggable(true)

                    fragment.binding.linearContainer.visibility = View.GONE
                    fragment.binding.frameContainer.visibility = View.GONE
                    fragment.binding.tabLayout.visibility = View.VISIBLE

                    // When search is not enabled, the search UI is fully collapsed: app bar
                    // expanded, top frame and input hidden, card faded out and shrunk to the
                    // collapsed width.
                    if (!fragment.searchEnabled) {

                        fragment.binding.appBar.setExpanded(true, true)
                        fragment.binding.frameTop.visibility = View.GONE
                        fragment.binding.searchInput.visibility = View.GONE
                        fragment.fadeCardView(false)

                        // An exception from the dimension lookup or the animation is printed and
                        // ignored, so the input is still cleared after it.
                        try {
                            fragment.activity?.let {
                                fragment.animateCardWidth(
                                    it.resources.getDimensionPixelSize(R.dimen.card_width_collapsed),
                                    false
                                )
                            }

                        } catch (exception: Exception) {

                            exception.printStackTrace()
                        }

                        fragment.binding.searchInput.setText("")
                    }

                    // These two steps run whether or not search was enabled, which leaves
                    // searchEnabled false after every close.
                    fragment.animateMenuView(false)
                    fragment.searchEnabled = false
                }

            }
        }
    }

}
