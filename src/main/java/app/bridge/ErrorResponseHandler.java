/*
 * Turns a failed checkout response into feedback on the CheckoutView. A non-null "error" is shown
 * through ErrorHandler with a translated fallback. A non-null "messages" object is flattened into
 * one list of strings and shown. Anything else, including a response that is not a JSONObject or a
 * JSONException, shows the translated generic error.
 */
package app.bridge;

import com.ixravel.util.handler.ErrorHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppPreferences;
import app.menuitem.load.AddressDeleteCallback;
import app.util.GsonProvider;

public final class ErrorResponseHandler implements Runnable {
    public final AddressDeleteCallback presenter;
    public final Object response;

    public ErrorResponseHandler(AddressDeleteCallback presenter, Object response) {
        this.presenter = presenter;
        this.response = response;
    }

    @Override
    public final void run() {
        AddressDeleteCallback callback = this.presenter;
        CheckoutPresenter checkoutPresenter = (CheckoutPresenter) callback.owner;
        if (this.response instanceof JSONObject) {
            try {
                // "error" takes precedence over "messages", and a JSON null counts as absent for
                // both.
                if (((JSONObject) this.response).has("error") && !((JSONObject) this.response).isNull("error")) {
                    ((CheckoutView) checkoutPresenter.activity).showError(ErrorHandler.INSTANCE.getErrorMessage((JSONObject) this.response, AppPreferences.getInstance().translate("an_error_occurred"), null));
                    return;
                }
                if (((JSONObject) this.response).has("messages") && !((JSONObject) this.response).isNull("messages")) {
                    Object messages = ((JSONObject) this.response).get("messages");
                    // When "messages" is present but is not an object, for example an array or a
                    // string, the method returns without showing anything.
                    if (messages instanceof JSONObject) {
                        ArrayList messageList = new ArrayList();
                        Iterator<String> keys = ((JSONObject) messages).keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // Only keys whose value is an array contribute, and each array is read
                            // as List<String>. For example, {"email":["Required"],"name":["Too
                            // short"]} yields [Required, Too short] in key iteration order. An
                            // empty messages object shows an empty list.
                            if (((JSONObject) messages).get(key) instanceof JSONArray) {
                                Object message = ((JSONObject) messages).get(key);
                                StringListTypeToken token = new StringListTypeToken();
                                Type type = token.getType();
                                List typedList = (List) GsonProvider.getGson().fromJson(((JSONArray) message).toString(), type);
                                messageList.addAll(typedList);
                            }
                        }
                        ((CheckoutView) checkoutPresenter.activity).showMessages(messageList);
                        return;
                    }
                    return;
                }
                ((CheckoutView) checkoutPresenter.activity).showError(AppPreferences.getInstance().translate("an_error_occurred"));
                return;
            } catch (JSONException e) {
                // A JSONException from any lookup falls back to the generic translated error.
                e.printStackTrace();
                ((CheckoutView) checkoutPresenter.activity).showError(AppPreferences.getInstance().translate("an_error_occurred"));
            }
        } else {
            ((CheckoutView) checkoutPresenter.activity).showError(AppPreferences.getInstance().translate("an_error_occurred"));
        }
    }
}
