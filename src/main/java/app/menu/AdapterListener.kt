package app.menu

import com.ixravel.account.AccountPresenter
import com.ixravel.solosdk.api.models.Pagination
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.util.handler.ErrorHandler
import org.json.JSONException
import org.json.JSONObject
import app.core.AppPreferences
import app.core.AppUtils
import app.account.AccountView
import app.session.ResponseCallback

/**
 * `kind` picks the behaviour and `payload` holds that kind's object: 0 a page of the customer's favorites for
 * MenuPresenter (`count` the page), else an address delete for AccountPresenter (`count` the index in its list).
 * Its library roles stand aside in AdapterListenerLibraryKinds.
 */
class AdapterListener : ResponseCallback {
    val kind: Int
    val payload: Any?
    var flag: Boolean = false
    var count: Int = 0

    constructor(count: Int, kind: Int, payload: Any?, flag: Boolean) {
        this.kind = kind
        this.payload = payload
        this.count = count
        this.flag = flag
    }

    constructor(d: AccountPresenter, b: Boolean, c: Int) : this(c, 1, d, b)

    /**
     * On failure the favorites already held are shown, filtered when a filter is stored.
     */
    override fun onError(o: Any?) {
        when (kind) {
            0 -> {
                AppUtils.log(o)
                val filter = AppPreferences.storeLanguageCode
                val d = payload as MenuPresenter

                when {
                    filter == null -> d.view.showFavorites(d.allFavorites,flag)
                    else -> d.view.showFavorites(d.getFavoriteItems(),flag)
                }
            }
            else -> {
                AppUtils.log(o)
                val mView = (payload as AccountPresenter).view as AccountView
                mView.showError(
                    ErrorHandler.getErrorMessage(o ?: "",  "", AppPreferences.getInstance().getLabel("deleting_address_error"))
                )
            }
        }
    }
    /**
     * For kind 0, `count` is the page just loaded. Page 1 empties pendingFavorites. Each page adds to
     * pendingFavorites, and these replace favorites only on the last page, so the view never shows
     * a partial list.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            0 -> {
                val body: JSONObject
                val pagination: Pagination

                try {
                    body = JSONObject(o!!.toString())
                    pagination = Pagination.parse(body)
                } catch (e2: JSONException) {
                    e2.printStackTrace()
                    onError(e2 as Any)
                    return
                }

                val currentPage = count
                val d1 = payload as MenuPresenter
                val totalPages: Int

                try {
                    if (currentPage == 1) {
                        d1.pendingFavorites.clear()
                    }

                    val dataParser = body.getJSONArray("data")
                    val ids = HashSet(AppPreferences.getInstance().favorites ?: emptySet())
                    for (i in 0 until dataParser.length()) {
                        val favorite = Favorite.parseFavorites(dataParser.getJSONObject(i))
                        d1.pendingFavorites.add(favorite)
                        // Favorite item ids are added to the stored set on every page, not only
                        // the last one.
                        ids.add(favorite.attributes.itemId)
                    }
                    AppPreferences.getInstance().setFavoriteItemIds(ids)
                    totalPages = pagination.totalPages
                } catch (e2: JSONException) {
                    e2.printStackTrace()
                    onError(e2 as Any)
                    return
                }

                val flag = flag

                try {

                    when {
                        currentPage == totalPages -> {
                            d1.allFavorites.clear()
                            d1.allFavorites.addAll(d1.pendingFavorites)
                            d1.pendingFavorites.clear()
                            d1.getFavoriteItems()
                            when {
                                AppPreferences.storeLanguageCode == null-> d1.view.showFavorites(d1.allFavorites,flag)
                                else -> d1.view.showFavorites(d1.getFavoriteItems(),flag)
                            }

                        }
                        else -> d1.updateItemQuantity(currentPage + 1,flag)
                    }
                } catch (e2: JSONException) {
                    e2.printStackTrace()
                    onError(e2 as Any)
                }
            }
            else -> {

                // Other kinds handle an address deletion. `count` is the index in deliveryAddresses
                // or savedAddresses, as `flag` selects; the same address leaves the full list.
                val flag = flag
                val position = count
                val d = payload as AccountPresenter

                val removed = when {
                    flag -> d.deliveryAddresses.removeAt(position)
                    else -> d.savedAddresses.removeAt(position)
                }

                d.addresses.remove(removed)
                val mView = d.view as AccountView
                mView.showAddresses(d.addresses)
                mView.showMessage(AppPreferences.getInstance().getLabelOrDefault("address_deleted", "Address successfully deleted"))

            }
        }
    }
}
