/*
 * Handles the server reply after a campaign is applied to the cart. On success it first records
 * the campaign and its promotion in AppPreferences and clears any pending promotion item and
 * campaign-to-add. If the cart still holds items, it then parses the reply's "items" array and
 * rebuilds each promotion item's display attributes from the campaign. JSON or other failures turn
 * loading off and go through CartPresenter.handleError. A transport error shows a translated
 * message instead.
 */
package app.cart2;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemAttributes;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.util.handler.ErrorHandler;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppPreferences;
import app.session.ResponseCallback;
import app.util.GsonProvider;

public final class CampaignResponseHandler implements ResponseCallback {
    public final CartPresenter presenter;
    public final Campaign campaign;

    public CampaignResponseHandler(CartPresenter presenter, Campaign campaign) {
        this.presenter = presenter;
        this.campaign = campaign;
    }

    @Override
    public final void onSuccess(Object obj) {
        CartPresenter presenter = this.presenter;
        Campaign campaign = this.campaign;
        JSONObject response;
        try {
            // Preferences are updated before any parsing, so they stay changed even when a later
            // step fails.
            AppPreferences.getInstance().setCampaignPromo(campaign);
            AppPreferences.getInstance().setCampaignPromotion(campaign.getPromotion());
            AppPreferences.getInstance().setCampaignPromotionMenuItem(null);
            AppPreferences.getInstance().setCampaignToAdd(null);
            OrderData orderData = OrderData.parse(new JSONObject(obj.toString()));
            if (orderData.getTotal() < 0)
                orderData.setTotal(0);
            response = new JSONObject(obj.toString());
            // With an empty cart the method stops here and leaves the loading state as it was.
            if (AppPreferences.getInstance().getCartQuantity() <= 0)
                return;
        } catch (JSONException JsonException) {
            ((MenuView) presenter.view).setLoading(false);
            CartPresenter.handleError(presenter, JsonException);
            return;
        }
        try {
            // A null "items" field is turned into an empty string before Gson parses it.
            String itemsJson = response.isNull("items") ? "" : response.optString("items");
            List<MenuItem> items = GsonProvider.getGson().fromJson(itemsJson, (new MenuItemListToken()).getType());
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getIsPromotion()) {
                    MenuItem item = items.get(i);
                    MenuItemAttributes attributes = new MenuItemAttributes();
                    attributes.setImage(campaign.getAttributes().getImageUri());
                    attributes.setName(campaign.getPromotion().getAttributes().getItemName());
                    attributes.setPrice(campaign.getPromotion().getAttributes().getItemPrice());
                    // Uses the campaign description when it is non-null and non-empty; otherwise
                    // it falls back to the promotion's name.
                    attributes.setDescription(campaign.getAttributes().getDescription() != null ? !campaign.getAttributes().getDescription().isEmpty() ? campaign.getAttributes().getDescription() : campaign.getPromotion().getAttributes().getName() : campaign.getPromotion().getAttributes().getName());
                    item.setAttributes(attributes);
                    // If several items are flagged as promotions, each overwrites the stored one,
                    // so the last one in the list is kept.
                    AppPreferences.getInstance().setCampaignPromotionMenuItem(item);
                }
            }
            ((MenuView) presenter.view).setLoading(true);
        } catch (Exception e) {
            ((MenuView) presenter.view).setLoading(false);
            CartPresenter.handleError(presenter, e);
        }
    }

    @Override
    public final void onError(Object obj) {
        ((MenuView) this.presenter.view).setLoading(false);
        ((MenuView) this.presenter.view).showError(ErrorHandler.getErrorMessage(obj, AppPreferences.getInstance().translate("an_error_occurred"), null));
    }
}
