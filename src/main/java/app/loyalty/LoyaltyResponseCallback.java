/*
 * Turns raw API responses into results for a Single emitter: type 0 handles the tier list, and any
 * other type handles the loyalty record. On success the body is read as JSON, its data element is
 * mapped with Gson, and the value is emitted; JSON parse failures are routed to onError. onError
 * always ends the emitter with an error, passing a given throwable on as is. Otherwise it uses the
 * detail from a JSON error body, or a translated generic message.
 */
package app.loyalty;

import com.ixravel.solosdk.api.models.objects.Loyalty;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import app.session.ResponseCallback;
import app.util.GsonProvider;
import io.reactivex.SingleEmitter;

public final class LoyaltyResponseCallback implements ResponseCallback {
    public final int type;
    public final SingleEmitter callback;

    public LoyaltyResponseCallback(SingleEmitter emitter, int i) {
        this.type = i;
        this.callback = emitter;
    }

    @Override
    public final void onError(Object obj) {
        switch (this.type) {
            case 0:
                // Type 0 passes throwables on unchanged and replaces anything else with the
                // generic message.
                boolean isThrowable = obj instanceof Throwable;
                SingleEmitter emitter = this.callback;
                if (isThrowable) {
                    emitter.onError((Throwable) obj);
                    return;
                }
                emitter.onError(new Throwable(AppPreferences.getInstance().translate("an_error_occurred")));
                return;
            default:
                AppUtils.logObject(obj);
                boolean isJson = obj instanceof JSONObject;
                SingleEmitter emitter2 = this.callback;
                if (isJson) {
                    try {
                        // The error entry may be an object or an array; for an array only the
                        // first element's detail is used, and any other kind keeps the generic
                        // message. A missing error or detail key throws JSONException, which is
                        // handled below.
                        Object error = ((JSONObject) obj).get("error");
                        String translate = AppPreferences.getInstance().translate("an_error_occurred");
                        if (error instanceof JSONObject) {
                            translate = ((JSONObject) error).getString("detail");
                        } else if (error instanceof JSONArray) {
                            translate = ((JSONArray) error).getJSONObject(0).getString("detail");
                        }
                        emitter2.onError(new Throwable(translate));
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        emitter2.onError(new Throwable(AppPreferences.getInstance().translate("an_error_occurred")));
                        return;
                    }
                }
                if (obj instanceof Throwable) {
                    emitter2.onError((Throwable) obj);
                    return;
                }
                emitter2.onError(new Throwable(AppPreferences.getInstance().translate("an_error_occurred")));
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        SingleEmitter emitter = this.callback;
        switch (this.type) {
            case 0:
                try {
                    // Maps the data array to a List of Tier through TierListTypeToken, then sorts
                    // it with CategoryComparator mode 0 before emitting.
                    JSONArray jsonArray = new JSONObject(obj.toString()).getJSONArray("data");
                    List list = (List) GsonProvider.getGson().fromJson(jsonArray.toString(), new TierListTypeToken().getType());
                    Collections.sort(list, new CategoryComparator(0));
                    emitter.onSuccess(list);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The exception is a Throwable, so the type 0 branch of onError emits it
                    // unchanged.
                    onError(e);
                    return;
                }
            default:
                try {
                    JSONObject jsonObject = new JSONObject(obj.toString()).getJSONObject("data");
                    JSONObject tierObject = jsonObject.getJSONObject("attributes").optJSONObject("tier");
                    try {
                        if (tierObject != null && !(jsonObject.getJSONObject("attributes").get("tier") instanceof JSONObject)) {
                            emitter.onError(new Throwable(AppPreferences.getInstance().translate("an_error_occurred")));
                            return;
                        }
                        // The record is stored in the customer session before it is emitted, so
                        // the session already holds it when subscribers receive it.
                        Loyalty loyalty = GsonProvider.getGson().fromJson(jsonObject.toString(), Loyalty.class);
                        CustomerSession.getInstance().setLoyalty(loyalty);
                        emitter.onSuccess(loyalty);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onError(e);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e);
                    return;
                }
        }
    }
}
