/*
 * Stores integration-related data from server responses in app preferences, with the type field
 * selecting the payload: 0 saves the customer's cards, 1 does nothing, and any other value saves
 * one Integration object. Parse failures are only printed, and only that last case logs errors.
 */
package app.cart.checkout;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Integration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.ResponseCallback;
import app.util.GsonProvider;

public final class IntegrationHandler implements ResponseCallback {
    // Selects which of the callback variants below runs.
    public final int type;

    public IntegrationHandler(final int type) {
        this.type = type;
    }

    @Override
    public final void onError(Object errorMessage) {
        // Types 0 and 1 ignore failures without logging.
        switch (type) {
            case 0:
            case 1:
                break;
            default:
                AppUtils.logObject(errorMessage.toString());
                break;
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (type) {
            case 0:
                try {
                    JSONObject jSONObject = new JSONObject(response.toString());
                    // The data array is read with the shared Gson into CustomerCard objects, then
                    // written back to JSON with a new plain Gson and stored as a string.
                    List cards = (List) GsonProvider.getGson().fromJson(jSONObject.getJSONArray("data").toString(), new CustomerCardListToken().getType());
                    AppPreferences.getInstance().setCustomerCards(new Gson().toJson(cards));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                break;
            default:
                try {
                    JSONObject jSONObject = new JSONObject(response.toString());

                    // A missing or null data field stores nothing.
                    if (jSONObject.has("data") && !jSONObject.isNull("data")) {
                        Gson gson = GsonProvider.getGson();

                        JSONObject jSONObject2 = jSONObject.getJSONObject("data");

                        Integration integration = gson.fromJson(jSONObject2.toString(), Integration.class);

                        AppPreferences.getInstance().setIntegration(integration);
                    }
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
        }
    }
}
