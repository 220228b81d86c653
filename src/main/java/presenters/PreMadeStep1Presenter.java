/*
 * Fills two lists owned by the activity. getData rebuilds the meal rows from fixed, translated
 * titles and notifies the adapter. getAddressData fetches addresses and always ends in
 * view.updateAddresses, with an empty list on any failure. view has no constructor and must be
 * assigned before either method is called.
 */
package presenters;

import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.api.ApiClient;
import app.core.AppPreferences;
import app.core.CustomerSession;
import app.session.ResponseCallback;
import app.util.GsonProvider;
import models.MealTimeItem;

/**
 * Step 1 of a pre-made plan: the plan's meals (one row each, or one row for all deliveries
 * together) and the customer's delivery addresses for the address panel.
 */
public final class PreMadeStep1Presenter {
    public PreMadeStep1Activity view;

    /** Fills the meal rows: one per meal when separate, else a single row for every delivery. */
    public void getData(boolean separate) {
        ArrayList<MealTimeItem> rows = new ArrayList<>();
        // separate gives two rows, breakfast with price 0 and lunch with 5; otherwise there is one
        // all-meals row with mealPrice 0, isTogether true and togetherPrice 5.
        if (separate) {
            rows.add(meal(AppPreferences.getInstance().translateOrDefault("breakfast", "Breakfast"), 0));
            rows.add(meal(AppPreferences.getInstance().translateOrDefault("lunch", "Lunch"), 5));
        } else {
            MealTimeItem together = meal(AppPreferences.getInstance().translateOrDefault("all_meals", "All meals"), 0);
            together.isTogether = true;
            together.togetherPrice = 5;
            rows.add(together);
        }
        // The rows are built first and then swapped in, so the adapter is notified once, about the
        // complete list.
        view.planItems.clear();
        view.planItems.addAll(rows);
        view.mealPlanAdapter.notifyDataSetChanged();
    }

    /**
     * The deliveryPrice argument is stored in mealPrice.
     */
    private static MealTimeItem meal(String title, double deliveryPrice) {
        MealTimeItem item = new MealTimeItem();
        item.title = title;
        item.mealPrice = deliveryPrice;
        return item;
    }

    /** Asks for the signed-in customer's addresses; the panel shows them when they come. */
    public void getAddressData() {
        String customerId = CustomerSession.getInstance().getUserId();
        // A missing user means no request is made: the panel gets an empty list at once.
        if (customerId == null || customerId.isEmpty()) {
            view.updateAddresses(new ArrayList());
            return;
        }
        // This ApiClient is the imported app.api.ApiClient, not network.ApiClient.
        ApiClient.getInstance().getAddresses(customerId, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                ArrayList<Address> addresses = new ArrayList<>();
                try {
                    JSONArray data = new JSONObject(response.toString()).getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        addresses.add(GsonProvider.getGson().fromJson(data.getJSONObject(i).toString(), Address.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.updateAddresses(addresses);
            }

            @Override
            public void onError(Object error) {
                view.updateAddresses(new ArrayList());
            }
        });
    }
}
