/*
 * Saves a customer's cards from a successful response. The "data" array is read as a list of
 * CustomerCard through the shared Gson, written back to JSON with a new Gson, and stored in
 * AppPreferences. A missing or malformed "data" array is only logged.
 */
package app.bridge;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppPreferences;
import app.session.ResponseCallback;
import app.util.GsonProvider;

public final class CardListCallback implements ResponseCallback {
    @Override
    public final void onError(Object obj) {
    }

    @Override
    public final void onSuccess(Object response) {
        try {
            JSONObject json = new JSONObject(response.toString());
            Gson gson = GsonProvider.getGson();
            JSONArray data = json.getJSONArray("data");
            Type type = (new CustomerCardListTypeToken()).getType();
            List cards = (List) gson.fromJson(data.toString(), type);
            String cardsJson = new Gson().toJson(cards);
            AppPreferences.getInstance().setCustomerCards(cardsJson);
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }
}
