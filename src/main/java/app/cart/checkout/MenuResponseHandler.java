/*
 * Handles three kinds of responses for the cart presenter, chosen by type: 0 checks a menu item
 * list, 1 acknowledges a request, and any other value extracts concept data. Each outcome goes
 * back to the presenter. Types 0 and 1 report through refreshMenu with a success flag. Concept
 * loading ends in finishConceptRequest on both the success and the failure path.
 */
package app.cart.checkout;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.util.handler.ErrorHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.ResponseCallback;
import app.util.GsonProvider;

public final class MenuResponseHandler implements ResponseCallback {
    // Selects which of the callback variants below runs.
    public final int type;
    public final CartPresenterImpl owner;

    public MenuResponseHandler(final CartPresenterImpl owner, final int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onError(Object response) {
        switch (type) {
            case 0:
                AppUtils.logObject(response);
                // A failed menu check still refreshes, passing false.
                owner.refreshMenu(false);
                return;
            case 1:
                AppUtils.logObject(response);
                // Type 1 failures show a message to the user, falling back to the translated
                // generic text.
                owner.view.showError(ErrorHandler.getErrorMessage(response, AppPreferences.getInstance().translate("an_error_occurred"), null));
                return;
            default:
                AppUtils.logObject(response);
                owner.finishConceptRequest();
                return;
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (type) {
            case 0:
                // Only a JSONObject is accepted; anything else, or a JSONException, is routed to
                // onError, which for type 0 means refreshMenu(false).
                if (response instanceof JSONObject) {
                    try {
                        JSONArray jSONArray = ((JSONObject) response).getJSONArray("data");
                        Gson gson2 = GsonProvider.getGson();
                        Type type = (new MenuItemListToken()).getType();
                        ArrayList arrayListObject = gson2.fromJson(jSONArray.toString(), type);
                        // An absent or empty list counts as no menu; otherwise each item's
                        // quantity is reset to 0 and the list is sorted by display order before
                        // refreshMenu(true).
                        if (arrayListObject == null || arrayListObject.size() <= 0) {
                            owner.refreshMenu(false);
                        } else {
                            for (MenuItem item : (ArrayList<MenuItem>) arrayListObject) {
                                item.getAttributes().setQuantity(0);
                            }

                            Collections.sort(arrayListObject, new DisplayOrderComparator(0));
                            owner.refreshMenu(true);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        onError(e);
                    }
                } else {
                    onError("");
                }
                return;
            case 1:
                owner.refreshMenu(true);
                return;
            default:
                try {
                    JSONObject jSONObject = new JSONObject(response.toString());
                    // The concept must sit in a non-empty included array; a missing, null or empty
                    // array goes to onError, which still finishes the concept request.
                    if (jSONObject.has("included") && !jSONObject.isNull("included")) {
                        JSONArray included = jSONObject.getJSONArray("included");
                        if (included.length() > 0) {
                            for (int i = 0; i < included.length(); i++) {
                                // Entries whose type is not concept, ignoring case, are skipped;
                                // if several entries are concepts, each is stored in turn and the
                                // last one remains.
                                if (included.getJSONObject(i).optString("type").equalsIgnoreCase("concept")) {
                                    Concept concept = new Concept().parse(included.getJSONObject(i));
                                    AppPreferences.getInstance().setConcept(concept);
                                }
                            }
                            owner.finishConceptRequest();
                        } else {
                            onError("");
                        }
                    } else {
                        onError("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }
                return;
        }
    }
}
