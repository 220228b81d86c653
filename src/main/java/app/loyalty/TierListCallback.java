/*
 * Loads one page of loyalty transactions and merges it into the presenter. As a Single source it
 * requests the page with the stored auth token and lets TransactionsResponseCallback complete the
 * emitter. As a consumer it appends the received list to the presenter's transactions and regroups
 * the display items.
 */
package app.loyalty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.api2.ApiService;
import app.session.ApiConfig;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import utils.ViewUtils;

/**
 * The owner is a LoyaltyPresenter; the int is the page number.
 */
public final class TierListCallback implements Consumer, SingleOnSubscribe {
    public final Object owner;
    public final int value;

    public TierListCallback(Object obj, int i) {
        this.owner = obj;
        this.value = i;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        LoyaltyPresenter loyaltyPresenter = (LoyaltyPresenter) this.owner;
        ApiClient client = ApiClient.createCustomerApi();
        String authToken = ViewUtils.getAuthToken();
        Integer page = this.value;
        TransactionsResponseCallback callback = new TransactionsResponseCallback(loyaltyPresenter, emitter);
        HashMap headers = ApiConfig.instance.getHeaders();
        // The page number is sent with the request, so each instance fetches exactly the page it
        // was built with.
        client.enqueue(((ApiService) client.service).getTransactions(headers, authToken, page), callback);
    }

    @Override
    public void accept(Object obj) {
        List list = (List) obj;
        LoyaltyPresenter loyaltyPresenter = (LoyaltyPresenter) this.owner;
        ArrayList arrayList = loyaltyPresenter.transactions;
        // The first page replaces everything loaded before
        if (this.value == 1) {
            arrayList.clear();
            loyaltyPresenter.items.clear();
        }
        // Later pages are appended, so receiving the same page twice adds its transactions twice.
        arrayList.addAll(list);
        loyaltyPresenter.groupByDate();
    }
}
