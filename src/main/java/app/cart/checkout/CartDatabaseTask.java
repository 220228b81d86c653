package app.cart.checkout;

import com.ixravel.database.AppDatabase;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemAttributes;

import app.core.AppPreferences;

/**
 * Stores a promo item that a coupon or a campaign brings into the cart, off the calling thread:
 * with a campaign it becomes the campaign's promotion item, otherwise the coupon's item. The cart
 * is then priced again on the UI thread. It stands for the first commit's CartPromoTask kind 0 (still listed: its
 * local-database walk needs stream helpers that are not built), with only the steps the cart's pricing needs.
 */
public final class CartDatabaseTask implements Runnable {
    public final CartPresenter2 owner;
    public final AppDatabase database;
    public final MenuItem menuItem;
    public final MenuItemAttributes attributes;
    public final Campaign campaign;
    public final int kind;

    public CartDatabaseTask(CartPresenter2 owner, AppDatabase database, MenuItem menuItem, MenuItemAttributes attributes, Campaign campaign, int kind) {
        this.owner = owner;
        this.database = database;
        this.menuItem = menuItem;
        this.attributes = attributes;
        this.campaign = campaign;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppPreferences prefs = AppPreferences.getInstance();
        // As the first commit's CartPromoTask (kind 0, the task these arguments are for) does: the item of the API takes its
        // menu-file shape, so the cart reads its name and (promo) price.
        menuItem.toCdn(AppPreferences.getStoreLanguageCode());
        if (campaign != null) {
            prefs.setCampaignPromo(campaign);
            prefs.setCampaignPromotion(campaign.getPromotion());
            prefs.setCampaignPromotionMenuItem(menuItem);
            // As CartPromoTask does: the cart draws the campaign's rows with its item.
            owner.view.applyCampaign(campaign);
        } else {
            prefs.setCouponMenuItem(menuItem);
        }
        if (owner.view.getActivity() != null) {
            owner.view.getActivity().runOnUiThread(() -> owner.requestOrderPricing(null, "", false, false));
        }
    }
}
