/*
 * A single ResponseCallback class whose two untyped fields, primary and secondary, hold different
 * objects depending on the integer type fixed at construction. Type 21 handles a coupon claim: on
 * success it turns the first "data" entry into a promo menu item, records campaign state in the
 * app session and tells the coupon view; on error it shows a claim failure message. Any other type
 * in the callbacks handles removal of a favorite. Type 25 collects "name=value" strings for
 * toString, and type 6 builds a cache directory path from a context. Each method casts the fields
 * without checking, so callers must build the instance with the constructor matching the methods
 * they will call.
 */
package app.measurement.service

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.BaseBundle
import android.os.Bundle
import android.os.SystemClock
import android.util.SparseIntArray
import android.view.MenuItem
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import app.session.ResponseCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.ixravel.favorites.FavoritesFragment
import com.ixravel.promotions.data.CampaignToAdd
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.Promotion
import com.ixravel.util.handler.ErrorHandler
import app.core.AppPreferences as AppSession
import app.coupon.CouponPresenter
import app.coupon.CouponView
import app.sensor.AnalyticsHolder
import app.util.GsonProvider
import app.core.AppUtils
import app.favorites.FavoritesPresenter
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import java.util.WeakHashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Shared implementation whose behaviour is selected by [type]. */
class NavigationBinding : ResponseCallback {

    /**
     * Chooses the branch in every constructor and callback and never changes after construction.
     */
    @JvmField
    val type: Int

    /**
     * Holds per-type data: a Promotion or Favorite in the callbacks, the field list for type 25,
     * the cache File for type 6.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Holds the owning object: a CouponPresenter or FavoritesPresenter in the callbacks, the owner
     * for type 25, the Context for type 6.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Takes secondary before primary; the next constructor takes them in the opposite order.
     */
    constructor(type: Int, secondary: Any?, primary: Any?) {
        this.type = type
        this.secondary = secondary
        this.primary = primary
    }

    constructor(type: Int, primary: Any?, flag: Boolean, secondary: Any?) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }


    /**
     * Type 11 gets two Rects, type 12 leaves both fields null, type 23 gets two synchronized
     * weak-keyed maps, and any other type gets two TreeMaps keyed by Int.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            11 -> {
                this.primary = Rect()
                this.secondary = Rect()
            }
            12 -> {
            }
            23 -> {
                this.primary = Collections.synchronizedMap(WeakHashMap<Any, Boolean>())
                this.secondary = Collections.synchronizedMap(WeakHashMap<Any, Boolean>())
            }
            else -> {
                this.primary = TreeMap<Int, Any>()
                this.secondary = TreeMap<Int, Any>()
            }
        }
    }


    /**
     * The owner's simple class name becomes the prefix of toString's output.
     */
    constructor(owner: Any) {
        this.type = 25
        this.secondary = owner
        this.primary = ArrayList<String>()
    }


    /**
     * Primary starts null so that getCacheRoot builds the File only on its first call.
     */
    constructor(context: Context) {
        this.type = 6
        this.secondary = context
        this.primary = null
    }




    /**
     * For example, addField(3, "id") appends "id=3"; a null value or name appears as "null". Only
     * works on a type 25 instance, since primary is cast to a list.
     */
    fun addField(value: Any?, name: String?) {
        val field = "$name=$value"
        (this.primary as ArrayList<String>).add(field)
    }


    /**
     * Later calls return the same File. The path is only built, not created on disk.
     */
    fun getCacheRoot(): File? {
        if (this.primary as File? == null) {
            this.primary = File((this.secondary as Context).cacheDir, "volley")
        }
        return this.primary as File?
    }


    override fun onError(error: Any?) {
        when (this.type) {
            21 -> {
                // For type 21 the error is passed to ErrorHandler with the localized "not
                // eligible" text as the fallback; a null error is passed as an empty string.
                AppUtils.logResponse(error)
                val presenter = this.secondary as CouponPresenter
                (presenter.view as CouponView).onClaimFailed(
                    ErrorHandler.getErrorMessage(
                        error ?: "", AppSession.getInstance().getLabelOrDefault(
                            "you_are_not_eligible_to_claim_the_promotion",
                            "You are not eligible to claim the promotion."
                        ), null
                    ), false
                )
            }
            else -> {
                AppUtils.logResponse(error)
                val presenter = this.secondary as FavoritesPresenter
                // Reads the "error" field: an object supplies its own "detail", an array supplies
                // the first element's "detail", and any other value keeps the default label. A
                // missing key throws JSONException and also ends with the default label.
                if (error is JSONObject) {
                    try {
                        val details = error.get("error")
                        var message = AppSession.getInstance().getLabel("error_remove_from_favorites")
                        if (details is JSONObject) {
                            message = details.getString("detail")
                        } else if (details is JSONArray) {
                            message = details.getJSONObject(0).getString("detail")
                        }
                        presenter.fragment.showMessage(message)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        presenter.fragment.showMessage(AppSession.getInstance().getLabel("error_remove_from_favorites"))
                    }
                } else {
                    presenter.fragment.showMessage(AppSession.getInstance().getLabel("error_remove_from_favorites"))
                }
            }
        }
    }

    override fun onSuccess(response: Any?) {
        when (this.type) {
            21 -> {
                val promotion = this.primary as Promotion
                val presenter = this.secondary as CouponPresenter
                try {
                    // The response is parsed from its string form, so a malformed body raises
                    // JSONException and is routed to onError with that exception.
                    val data = JSONObject(response.toString()).getJSONArray("data")
                    if (data.length() > 0) {
                        val item = GsonProvider.getGson().fromJson(
                            data.getJSONObject(0).toString(),
                            com.ixravel.solosdk.api.models.objects.MenuItem::class.java
                        )
                        item.setPromo(true)
                        // Uses the promotion's quantity when positive; for example, an item
                        // quantity of 0 yields a quantity of 1.
                        if (promotion.getAttributes().getItemQuantity() > 0) {
                            item.getAttributes().setQuantity(promotion.getAttributes().getItemQuantity())
                        } else {
                            item.getAttributes().setQuantity(1)
                        }
                        // The store id is null when no store is selected, and is then passed to
                        // toCdn as null.
                        val storeId = if (AppSession.getInstance().getCurrentStore() != null) {
                            AppSession.getInstance().getCurrentStore()!!.getId()
                        } else {
                            null
                        }
                        item.getAttributes().setPrice(promotion.getAttributes().getItemPrice())
                        item.toCdn(storeId)
                        if (HashSet<Any?>(Collections.EMPTY_LIST).contains(AppUtils.getRegion())) {
                            val tracker = AnalyticsHolder.tracker
                            if (tracker != null && !tracker.hasOptedOutTracking()) {
                                tracker.track("apply_promo")
                            }
                        }
                        AppSession.getInstance().setCampaign(presenter.campaign)
                        AppSession.getInstance().setPromotion(presenter.campaign.getPromotion())
                        // Items that can go straight into the cart become the promo item. Items
                        // that must be customized, and combos, clear the promo item and are
                        // instead wrapped with the campaign in a CampaignToAdd.
                        if (!item.isMustBeCustomized() && !item.isCombo) {
                            AppSession.getInstance().setPromoItem(item)
                        } else {
                            AppSession.getInstance().setPromoItem(null)
                            val campaign: Campaign = presenter.campaign
                            val campaignToAdd = CampaignToAdd(campaign, campaign.getPromotion(), item)
                            AppSession.getInstance().setCampaignToAdd(campaignToAdd)
                        }
                        (presenter.view as CouponView).onClaimSucceeded()
                    } else {
                        // An empty data array counts as a failure and reaches onError with an
                        // empty string, which falls back to the default message.
                        this.onError("")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    this.onError(e)
                }
            }
            else -> {
                // Copies the stored ids, treating null as empty, and then writes the reduced set
                // back to the session.
                val favoriteIds = HashSet<String>(AppSession.getInstance().getFavoriteItemIds() ?: emptySet())
                val favorite = this.primary as Favorite
                favoriteIds.remove(favorite.getItemId())
                AppSession.getInstance().setFavoriteItemIds(favoriteIds)

                val presenter = this.secondary as FavoritesPresenter
                presenter.favorites.remove(favorite)
                val searching = presenter.isSearching
                val fragment: FavoritesFragment = presenter.fragment
                // While a search is active, the search is rerun with the current query so that the
                // filtered list drops the removed item; otherwise the whole list is shown again.
                if (searching) {
                    presenter.search(presenter.searchQuery)
                } else {
                    fragment.updateFavoritesList(presenter.favorites)
                }
                fragment.showMessage(AppSession.getInstance().getLabel("item_removed_from_favorites"))
            }
        }
    }


    /**
     * For type 25, an owner of class Foo with fields "id=3" and "n=x" gives "Foo{id=3, n=x}", and
     * an empty list gives "Foo{}". Other types use the default Object text.
     */
    override fun toString(): String {
        when (this.type) {
            25 -> {
                val sb = StringBuilder(100)
                sb.append(this.secondary!!.javaClass.simpleName)
                sb.append('{')
                val list = this.primary as ArrayList<*>
                val size = list.size
                for (i in 0 until size) {
                    sb.append(list.get(i) as String)
                    // Adds the separator only between entries, never after the last one.
                    if (i < size - 1) {
                        sb.append(", ")
                    }
                }
                sb.append('}')
                return sb.toString()
            }
        }
        return super.toString()
    }
}
