/*
 * onSuccess takes the first item of the fetched data array and turns it into a promo MenuItem with
 * the promotion's quantity and price. It either stores the item for customisation or applies
 * campaign, promotion and item through AppPreferences, then notifies the fragment. Every failure
 * path funnels into onError: an empty array, a JSONException while parsing, or one while applying.
 * onError takes the message from the error body's detail when its argument is a JSONObject, falls
 * back to the translated not-eligible text otherwise, and shows it as a long toast.
 */
package app.promotions

import android.widget.Toast
import androidx.fragment.app.Fragment
import app.core.AppPreferences
import app.core.AppUtils
import app.sensor.AnalyticsHolder
import app.util.GsonProvider
import com.ixravel.promotions.data.CampaignToAdd
import com.ixravel.promotions.views.PromotionsFragment
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Promotion
import app.session.ResponseCallback
import java.util.Collections
import java.util.HashSet
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Answer of the item fetch that applying an item promotion makes: the item goes to the cart as the
 * campaign's promo item (or is kept as a CampaignToAdd when it must be customised first). value is
 * the Promotion, extra the Campaign, owner the PromotionsFragment. (Taken out of AppHelper, where it
 * stood as one of its merged roles.)
 */
class PromotionApplyCallback(val value: Any?, val extra: Any?, val owner: Any?) : ResponseCallback
{
    private fun showError(fragment: Fragment, error: String)
    {
        // The message is posted to the UI thread. If the fragment is detached, activity is null and
        // nothing is shown.
        val activity = fragment.activity ?: return
        activity.runOnUiThread { Toast.makeText(activity, error, Toast.LENGTH_LONG).show() }
    }
    override fun onError(p0: Any?)
    {
        AppUtils.logObject(p0)
        // This cast throws unless owner was a PromotionsFragment, even before the error body is
        // read.
        val fragment: Fragment = owner as PromotionsFragment

        // Only a JSONObject argument is searched for a detail; the strings and exceptions passed
        // in from onSuccess go straight to the not-eligible message.
        if(p0 is JSONObject)
        {
            try
            {
                // A missing error key, a missing detail or an empty error array each throws
                // JSONException, which lands in the catch and shows the not-eligible message.
                val data = p0.get("error")
                var error: String = AppPreferences.getInstance().translate("an_error_occurred")

                if (data is JSONObject)
                {
                    error = data.getString("detail")
                } else if (data is JSONArray)
                {
                    // Only the first entry of an error array is shown to the user.
                    error = data.getJSONObject(0).getString("detail")
                }

                // The message is posted to the UI thread. If the fragment is detached, activity is
                // null and nothing is shown.
                showError(fragment, error)
            }
            catch (e : JSONException)
            {
                e.printStackTrace()
                val error = AppPreferences.getInstance().translateOrDefault("you_are_not_eligible_to_claim_the_promotion", "You are not eligible to claim the promotion.")
                showError(fragment, error)
            }
        }
        else {
            val error = AppPreferences.getInstance().translateOrDefault("you_are_not_eligible_to_claim_the_promotion", "You are not eligible to claim the promotion.")
            showError(fragment, error)
        }
    }

    override fun onSuccess(p0: Any?)
    {
        // This cast happens before the try, so a value that is not a Promotion throws out of
        // onSuccess rather than reaching onError.
        val promo = value as Promotion
        try
        {
            val array =  JSONObject(p0.toString()).getJSONArray("data")

            if (array.length() > 0)
            {
                // Only the first entry of data is used; any further items are ignored.
                val item = GsonProvider.getGson().fromJson<MenuItem>(array.getJSONObject(0).toString(), MenuItem::class.java) as MenuItem
                item.setPromo(true )

                // A promotion quantity of zero or less becomes 1.
                if (promo.attributes.itemQuantity > 0)
                {
                    item.attributes.quantity = promo.attributes.itemQuantity
                }
                else
                {
                    item.attributes.quantity = 1
                }

                val langId = AppPreferences.getInstance().getCurrentStore()?.id
                // The item's price is replaced by the promotion's item price. toCdn then receives
                // langId, which is the current store's id or null when there is no current store.
                item.attributes.price = promo.attributes.itemPrice
                item.toCdn(langId)

                // The set is built from an empty list, so this condition is never true and the
                // event is never logged.
                if(HashSet<Any?>(Collections.EMPTY_LIST).contains(AppUtils.getApplicationKey()))
                {
                    val tracker = AnalyticsHolder.tracker
                    if (tracker != null)
                        tracker.track("apply_promo")
                }

                // What gets stored below is campaign.promotion, not value.
                val campaign = extra as Campaign
                try
                {
                    // Items that need customizing or are combos are stored as a pending
                    // CampaignToAdd. Other items are applied straight away as campaign, promotion
                    // and promo item.
                    if (item.isMustBeCustomized || item.isCombo)
                    {
                        val selectedModifierGroups = CampaignToAdd(campaign, campaign.promotion, item)
                        AppPreferences.getInstance().setCampaignToAdd(selectedModifierGroups)
                    }
                    else
                    {
                        AppPreferences.getInstance().setCampaign(campaign)
                        AppPreferences.getInstance().setPromotion(campaign.promotion)
                        AppPreferences.getInstance().setPromoItem(item)
                    }
                    // The fragment is told the promotion was applied in both branches, whether a
                    // pending CampaignToAdd was stored or the item was applied directly.
                    PromotionsFragment.onPromotionApplied(owner as PromotionsFragment, true)
                }
                catch (e : JSONException)
                {
                    // This catch sees only JSONExceptions thrown while storing. onError then shows
                    // the not-eligible message, because its argument is an exception rather than a
                    // JSONObject.
                    e.printStackTrace()
                    onError(e)
                }
            }
            else
            {
                // An empty data array is reported as an error, which shows the generic
                // not-eligible message.
                onError("")
            }
        }
        catch (e : JSONException)
        {
            e.printStackTrace()
            // A data key that is missing or not an array also ends here, through getJSONArray. A
            // Gson parsing exception from fromJson is not a JSONException, so it is not caught.
            onError(e)
        }
    }
}
