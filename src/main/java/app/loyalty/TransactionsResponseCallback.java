/*
 * Turns one response into a page of LoyaltyTransaction objects by reading its "data" array with
 * Gson. The page goes to the waiting RxJava emitter, and then a copy goes to the presenter's
 * activity as a LoyaltyView, together with the presenter's enabled flag. Parsing failures and
 * request errors both end in that same emitter's onError.
 */
package app.loyalty;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.session.ResponseCallback;
import app.util.GsonProvider;
import io.reactivex.SingleEmitter;

/**
 * Answer of one page of points transactions: the page's list is emitted (the presenter adds and
 * groups it), then the screen is told to show the list.
 */
public final class TransactionsResponseCallback implements ResponseCallback {
    public final LoyaltyPresenter presenter;
    public final SingleEmitter emitter;

    public TransactionsResponseCallback(LoyaltyPresenter presenter, SingleEmitter emitter) {
        this.presenter = presenter;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Object obj) {
        List<LoyaltyTransaction> page = new ArrayList<>();
        try {
            JSONArray data = new JSONObject(obj.toString()).getJSONArray("data");
            page = GsonProvider.getGson().fromJson(data.toString(), new TypeToken<List<LoyaltyTransaction>>() {}.getType());
        } catch (Exception e) {
            // A parsing failure leaves the screen as it was, because the method returns before
            // showTransactions.
            emitter.onError(e);
            return;
        }
        emitter.onSuccess(page);
        ((LoyaltyView) presenter.activity).showTransactions(new ArrayList<>(page), presenter.enabled);
    }

    @Override
    public void onError(Object obj) {
        // Any error that is not a Throwable is wrapped with its text. For example, a null error
        // becomes a Throwable with the message "null".
        emitter.onError(obj instanceof Throwable ? (Throwable) obj : new Throwable(String.valueOf(obj)));
    }
}
