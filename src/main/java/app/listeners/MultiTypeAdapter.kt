/*
 * Serves one of three list kinds from a single adapter class, chosen once by viewType. A value of
 * 0 lists campaigns from a MenuPresenter, 1 lists paged campaigns from a CouponPresenter as
 * notifications, and any other value lists favorites from a FavoritesPresenter. Every override
 * switches on the stored viewType rather than on per-position types and casts source to the
 * matching presenter, so a source of the wrong kind fails with a ClassCastException. For
 * favorites, binding looks up each item's menu JSON, parses it, and writes the parsed item, prices
 * and location back onto the presenter before binding the row.
 */
package app.listeners

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.AppPreferences
import app.core.AppUtils
import app.favorites.FavoritesPresenter
import app.menu.MenuPresenter
import app.menu.MenuPresenterContract
import app.util.GsonProvider
import butterknife.ButterKnife
import com.ixravel.database.AppDatabase
import com.ixravel.favorites.FavoriteViewHolder
import com.ixravel.newmenu.viewholder.MenuCouponViewHolder
import com.ixravel.notification.views.NotificationViewHolder
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.notification.Notification
import util.ViewUtils
import coupon.CouponPresenter

//MultiTypeAdapter bodges together various adapters
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val viewType :Int
    val source :Any

    constructor(viewType: Int, context: Context, source: Any) : super() {
        this.viewType =viewType
        this.source =source
    }

    /**
     * For the favorites list, viewType is fixed at 2, which falls into the else branch of every
     * switch.
     */
    constructor(source: FavoritesPresenter) : super() {
        this.viewType =2
        this.source =source
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> (source as MenuPresenter).campaigns.size
            1 -> (source as CouponPresenter).pagedCampaigns.size
            else -> {
                val presenter = source as FavoritesPresenter
                // While searching, the count follows searchResults rather than favorites, and
                // binding reads the same list.
                if (presenter.isSearching) {
                    presenter.searchResults.size
                }
                else {
                    presenter.favorites.size
                }
            }
        }
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (viewType) {
            0 -> (viewHolder as MenuCouponViewHolder).bindCampaign((source as MenuPresenter).campaigns[position] as Campaign)
            1 -> (viewHolder as NotificationViewHolder).bind((source as CouponPresenter).pagedCampaigns[position] as Notification)
            else -> {
                val holder = viewHolder as FavoriteViewHolder
                val presenter = source as FavoritesPresenter
                val outOfStockLocations: ArrayList<String> = ArrayList()

                val database = AppDatabase.getInstance()
                val isSearching = presenter.isSearching
                val data = presenter.favorites

                // The item ID comes from searchResults or favorites at this position, matching
                // whichever list getItemCount used.
                val itemID : String = if (isSearching) {
                    presenter.searchResults[position].attributes.itemId
                }
                else {
                    data[position].attributes.itemId
                }

                val fragment = presenter.fragment
                // When the application key equals "YOUR_APP_KEY", ignoring case, the JSON is read
                // from the cache through the fragment's activity and is null if there is no
                // activity. Otherwise it comes from the database row for the current application
                // id, and a missing row gives an empty string.
                val menuJSON: String? = if (AppUtils.getApplicationKey().equals("YOUR_APP_KEY", ignoreCase = true)) {
                    fragment.activity?.let {
                        AppUtils.readCachedJson(it, itemID)
                    }
                }
                else {
                    val locationId = ViewUtils.getApplicationId()
                    val menuItemDb = database.menuItemDao().getMenuItem(locationId, itemID)
                    menuItemDb?.data ?: ""
                }

                // Null and empty JSON take the same path: the list price is set to zero and a
                // translated error is shown instead of binding the row.
                if (menuJSON != null && menuJSON.isNotEmpty()) {
                    try {
                        // Parsed state is stored on the shared presenter, so after binding it
                        // reflects the last row bound, not any particular position.
                        presenter.menuItem = GsonProvider.getGson().fromJson(menuJSON, MenuItem::class.java)
                        outOfStockLocations.addAll(presenter.menuItem.outOfStockLocations)
                        presenter.listPrice = presenter.menuItem.listPrice
                        if (AppPreferences.getInstance().orderStore != null)
                            // locationId changes only when an order store is set; otherwise the
                            // value left by earlier binds is used to look up the price.
                            presenter.locationId = AppPreferences.getInstance().orderStore!!.id
                        if (presenter.isSearching)
                            holder.bindFavorite(presenter.searchResults[position], outOfStockLocations, presenter.listPrice, presenter.menuItem.getPrice(presenter.locationId))
                        else
                            holder.bindFavorite(data[position], outOfStockLocations, presenter.listPrice, presenter.menuItem.getPrice(presenter.locationId))
                    } catch (exception: Exception) {
                        // A parse or bind failure is only printed, so the holder keeps whatever it
                        // showed before.
                        exception.printStackTrace()
                    }
                } else {
                    presenter.listPrice = 0.0
                    fragment.showError(AppPreferences.getInstance().translate("item_no_longer_available"))
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        itemViewType: Int
    ): RecyclerView.ViewHolder {
        // The itemViewType argument is ignored, and the holder type follows the adapter-wide
        // viewType. Each holder's fields are bound with ButterKnife before the holder is used.
        return when (viewType) {
            0 -> {
                val view = ViewUtils.inflate(parent, 2131558691, parent, false)
                MenuCouponViewHolder(view).apply {
                    ButterKnife.bind(this, view)
                    presenter = source as MenuPresenter
                }
            }
            1 -> {
                val view = ViewUtils.inflate(parent, 2131558720, parent, false)
                NotificationViewHolder(view).apply {
                    ButterKnife.bind(this, view)
                }
            }
            else -> {
                val view = ViewUtils.inflate(parent, 2131558698, parent, false)
                FavoriteViewHolder(view).apply {
                    ButterKnife.bind(this, view)
                    presenter = source as FavoritesPresenter
                    setupFonts()
                    setupTranslations()
                }
            }
        }
    }
}
