/*
 * Handles the result of a cart request. On success it forwards the response to an RxJava emitter
 * and completes it. On failure it resets the cart summary on the presenter's view and, when its
 * flags allow, shows a message taken from the error. The owner presenter supplies both the cart
 * total and the view, so it needs a view attached before onError runs. Failures never signal the
 * emitter; only onSuccess touches it.
 */
package app.cart.checkout;

import com.google.gson.Gson;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.util.handler.ErrorHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import io.reactivex.ObservableEmitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.MessageSeverity;
import app.session.ResponseCallback;
import app.util.GsonProvider;

public final class CartErrorHandler implements ResponseCallback {
    public final ObservableEmitter<Object> subject;
    public final CartPresenterImpl owner;
    public final Boolean ignoreErrors;
    public final Boolean showErrors;

    public CartErrorHandler(final CartPresenterImpl owner, final ObservableEmitter<Object> subject, final Boolean ignoreErrors, final Boolean showErrors) {
        this.owner = owner;
        this.subject = subject;
        this.ignoreErrors = ignoreErrors;
        this.showErrors = showErrors;
    }

    @Override
    public final void onError(Object error) {

        AppUtils.logObject(error);

        // The summary counts as passed when errors are ignored or a coupon is already stored in
        // preferences.
        boolean passed = ignoreErrors || AppPreferences.getInstance().hasCoupon();
        // Subtotal and total both come from the same presenter calculation, and the summary below
        // is sent with zero for the two other amounts and an empty coupon list.
        double subTotal = owner.calculateCartTotal();
        double total = owner.calculateCartTotal();

        AppPreferences.getInstance().getOrderType();

        ArrayList appliedCoupons = new ArrayList();

        owner.view.updateCartSummary(passed, subTotal, 0.0, total, appliedCoupons, 0.0);


        // Nothing is shown unless one of the two flags is set; the summary above is updated either
        // way.
        if (showErrors || ignoreErrors) {
                CartFragment view = owner.view;

                if (error instanceof JSONObject) {
                    try {

                        JSONObject jSONObject = (JSONObject) error;

                        if (jSONObject.has("error") && !jSONObject.isNull("error")) {
                            view.showError(ErrorHandler.getErrorMessage(jSONObject, AppPreferences.getInstance().translate("an_error_occurred"), null));
                        } else if (jSONObject.has("messages") && !jSONObject.isNull("messages")) {
                            Object messages = jSONObject.get("messages");

                            // A messages value that is not an object shows nothing. Each key
                            // holding an array adds its strings and values that are not arrays are
                            // skipped, so {"code":["Invalid","Expired"]} shows Invalid and Expired
                            // on separate lines.
                            if (messages instanceof JSONObject) {
                                JSONObject jsono = (JSONObject) messages;
                                ArrayList<String> errorList = new ArrayList<>();

                                Iterator iter = jsono.keys();

                                while (iter.hasNext()) {
                                    String key = (String) iter.next();
                                    Object value = jsono.get(key);

                                    if (value instanceof JSONArray) {

                                        JSONArray error2 = (JSONArray) jsono.get(key);
                                        Type type4 = (new StringListToken()).getType();
                                        Gson gson4 = GsonProvider.getGson();

                                        errorList.addAll(gson4.fromJson(error2.toString(), type4));
                                    }
                                }

                                view.showError(android.text.TextUtils.join("\n", errorList));
                            }
                        } else {
                            view.showError(AppPreferences.getInstance().translate("an_error_occurred"));
                        }

                        AppUtils.logMessage(MessageSeverity.ERROR, jSONObject.toString());

                    } catch (JSONException err) {
                        err.printStackTrace();
                        view.showError(AppPreferences.getInstance().translate("an_error_occurred"));
                    }
                    // Returning here keeps the generic message below from being shown after a JSON
                    // error has already been handled.
                    return;
                }

                // Errors that are not JSON objects get only the translated generic message.
                view.showError(AppPreferences.getInstance().translate("an_error_occurred"));

        }
    }

    @Override
    public final void onSuccess(Object response) {
        // Each call checks disposal on its own because the subscriber may dispose the stream while
        // it handles onNext.
        if (!subject.isDisposed()) {
            subject.onNext(response);
        }
        if (!subject.isDisposed()) {
            subject.onComplete();
        }
    }
}
