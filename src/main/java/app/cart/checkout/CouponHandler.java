/*
 * Handles the response to a coupon request. The first returned menu item becomes a promo line with
 * the stored quantity and price. That line is then handed, with the coupon's attributes and
 * campaign, to a CartPromoTask on a new single-thread executor, so the task runs off the calling
 * thread. Any failure, including an empty result or malformed JSON, goes through onError, which
 * clears the cart and shows a message.
 */
package app.cart.checkout;

import com.google.gson.Gson;
import com.ixravel.database.AppDatabase;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemAttributes;
import com.ixravel.util.handler.ErrorHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.ResponseCallback;
import app.util.GsonProvider;

public final class CouponHandler implements ResponseCallback {
    public final int quantity;
    public final Campaign campaign;
    public final MenuItemAttributes attributes;
    public final CartPresenterImpl owner;
    public final double price;

    public CouponHandler(final CartPresenterImpl owner, final int quantity, final double price, final MenuItemAttributes attributes, final Campaign campaign) {
        this.owner = owner;
        this.quantity = quantity;
        this.price = price;
        this.attributes = attributes;
        this.campaign = campaign;
    }

    @Override
    public final void onError(Object error) {
        AppUtils.logObject(error);

        // Every failure path clears the cart through the presenter before the message is built.
        owner.clearCart();

        // The translated coupon text, or the built-in English sentence when no translation exists,
        // serves as the fallback message.
        String errorMessage = ErrorHandler.getErrorMessage(error, "", AppPreferences.getInstance().translateOrDefault("coupon_default_error", "Sorry but the coupon code you have entered is invalid. It may have already expired or the coupon is erroneous."));

        owner.view.showError(errorMessage);
    }

    @Override
    public final void onSuccess(Object data) {
        try {
            JSONObject jSONObject = new JSONObject(data.toString());
            JSONArray jSONArray = jSONObject.getJSONArray("data");
            if (jSONArray.length() > 0) {
                Gson gson = GsonProvider.getGson();

                // Only the first entry of data is used; any further entries are ignored.
                JSONObject jSONObject2 = jSONArray.getJSONObject(0);

                MenuItem menuItem = gson.fromJson(jSONObject2.toString(), MenuItem.class);
                menuItem.setPromo(true);

                int count = this.quantity;

                // A quantity of zero or less becomes 1, so a quantity of -2 gives a promo line of
                // 1 while 3 stays 3.
                if (count > 0) {
                    menuItem.getAttributes().setQuantity(count);
                } else {
                    menuItem.getAttributes().setQuantity(1);
                }

                menuItem.getAttributes().setPrice(this.price);

                Executor executor = Executors.newSingleThreadExecutor();
                AppDatabase database = AppDatabase.getInstance();
                executor.execute(new CartPromoTask(owner, database, menuItem, this.attributes, this.campaign, 0));
            } else {
                // An empty data array is treated as an error with an empty payload.
                onError("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onError(e);
        }
    }
}
