/*
 * Handles one page of the store list response for the branches presenter, where action is the page
 * number just fetched. On success it parses the data array into stores and appends them to the
 * presenter's list, which page 1 resets. It then attaches facilities from the included array to
 * the stores that list their ids. Finally it either asks for the next page or, after the last,
 * shows the stores. A JSON parse failure or a request error ends in an error message on the
 * activity.
 */
package app.branches.ui;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.ResponseCallback;
import app.util.GsonProvider;

import com.ixravel.branches.BranchesPresenter;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.handler.ErrorHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StoreListCallback implements ResponseCallback {
    public final BranchesPresenter presenter;
    /**
     * The page number this response belongs to; 1 also starts a fresh store list.
     */
    public final int action;
    
    public StoreListCallback(BranchesPresenter presenter, int action) {
        this.presenter = presenter;
        this.action = action;
    }

    @Override
    public final void onError(Object response) {
        AppUtils.logObject(response);
        // The translated an_error_occurred text is passed as the default message.
        presenter.activity.showError(ErrorHandler.getErrorMessage(response, AppPreferences.getInstance().translate("an_error_occurred"), null));
    }

    @Override
    public final void onSuccess(Object response) {
        BranchesPresenter presenter = this.presenter;
        var action = this.action;

        Throwable exception;
        JSONObject json;
        try {
            json = new JSONObject(response.toString());
            JSONArray stores = json.getJSONArray("data");
            // Read from the same object, the pagination gives the total page count for the stop
            // check below.
            Pagination pagination = Pagination.parse(json);

            if (action == 1) {
                // Only page 1 replaces the list; later pages append to what earlier pages built.
                presenter.stores = new ArrayList<>();
            }

            JSONObject storeJson;
            for (var i = 0; i < stores.length(); i++) {
                storeJson = stores.getJSONObject(i);
                presenter.stores.add(Store.parseStore(storeJson));
            }

            // A missing included key and a JSON null both skip facility matching.
            if (json.has("included") && !(json.isNull("included"))) {
                ArrayList<Facility> included = GsonProvider.getGson().fromJson(
                                     json.getJSONArray("included").toString(), new FacilityListTypeToken().getType());

                // Attach each facility to every store that references it
                for (var i = 0; (i < included.size()); i++) {
                    final Facility facility = included.get(i);
                    for (var j = 0; (j < presenter.stores.size()); j++) {
                        final Store store = (Store) presenter.stores.get(j);
                        // Every matching store gets the facility, so a facility shared by
                        // several stores lands on each of them. The list is copied before adding,
                        // so the original list is never changed.
                        if (store.getFacilitiesIds().contains(facility.getId())) {
                            final var storeFacilities = new ArrayList<>(store.getFacilities());
                            storeFacilities.add(facility);
                            store.setFacilities(storeFacilities);
                        }
                    }
                }
            }

            // Pages are fetched one after another until action reaches the total page count, e.g.
            // with 3 pages: 1 → 2 → 3, then display.
            if (action >= pagination.getTotalPages()) {
                // With no stores the empty list goes straight to showBranches, skipping the sort.
                if (presenter.stores.size() > 0) {
                    presenter.sortAndShowStores();
                } else presenter.activity.showBranches(presenter.stores);
            } else
                presenter.fetchStores((action + 1));

            // Returning here keeps a successful page out of the error path below.
            return;
        } catch (JSONException jsonException) {
            exception = jsonException;
        }

        // Only a JSONException reaches here; other runtime exceptions propagate out of onSuccess.
        exception.printStackTrace();
        presenter.activity.showError(AppPreferences
                .getInstance().translate("an_error_occurred"));
    }

}
