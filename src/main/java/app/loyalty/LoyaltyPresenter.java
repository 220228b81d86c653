/*
 * Holds the loyalty screen's state and starts its API calls. fetchTransactions loads one page on
 * the io scheduler and hands it to TierListCallback, which adds it to transactions and calls
 * groupByDate; groupByDate then rebuilds items as date headers, each followed by that date's
 * transactions. redeemPoints posts a redemption, and RedemptionResponseCallback reports the
 * outcome to the view. The constructor registers itself with the view, and the same object must
 * also be a BaseActivity, because it is cast to one.
 */
package app.loyalty;

import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;
import com.ixravel.solosdk.api.models.requestbodies.PosPointsRedemptionBody;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.api.ApiClient;
import app.api2.ApiService;
import app.session.ApiConfig;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import loyalty.LoyaltyTransactionItem;
import loyalty.TextLoyaltyItem;
import utils.ViewUtils;

public final class LoyaltyPresenter {
    public final BaseActivity activity;
    public boolean enabled;
    /**
     * Collects the stream subscriptions, so they are held in one container.
     */
    public final CompositeDisposable eventSubject;
    /**
     * A flat display list that mixes TextLoyaltyItem headers with LoyaltyTransactionItem rows,
     * rebuilt on every groupByDate call.
     */
    public final ArrayList items;
    public boolean ready;
    public List tiers;
    public final ArrayList transactions;

    public LoyaltyPresenter(LoyaltyView loyaltyView) {
        this.transactions = new ArrayList();
        this.tiers = new ArrayList();
        this.enabled = true;
        this.eventSubject = new CompositeDisposable();
        this.ready = true;
        this.items = new ArrayList();
        this.activity = (BaseActivity) loyaltyView;
        loyaltyView.setPresenter(this);
    }

    /**
     * i is the page number; page 1 clears earlier transactions and items before the new page is
     * added.
     */
    public final void fetchTransactions(int i) {
        // Subscribed on the io scheduler; the subscription is kept in eventSubject (type 4), a
        // page goes to TierListCallback and a failure to the type 5 callback.
        Single.create(new TierListCallback(this, i))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new LoyaltyCallback(this, 4))
                .subscribe(new TierListCallback(this, i), new LoyaltyCallback(this, 5));
    }

    public final void groupByDate() {
        ArrayList arrayList = this.transactions;
        // Sorts the shared transactions list in place, so rows within each date keep this order.
        Collections.sort(arrayList, new TransactionComparator(this, 0));
        this.items.clear();
        HashMap hashMap = new HashMap();
        Iterator it = arrayList.iterator();
        while (true) {
            Date date = null;
            if (!it.hasNext()) {
                break;
            }
            LoyaltyTransaction loyaltyTransaction = (LoyaltyTransaction) it.next();
            String date2 = loyaltyTransaction.getDetails().getDate();
            try {
                // A yyyy-MM-dd value is relabelled as full month name, two-digit day and year in
                // the default locale; if parsing fails, the raw string stays the key, and such
                // entries form their own groups.
                date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date2);
                date2 = new SimpleDateFormat("MMMM dd, yyyy").format(date);
            } catch (ParseException unused) {
            }
            // Transactions that share a label collect in one bucket.
            if (hashMap.containsKey(date2)) {
                ((List) hashMap.get(date2)).add(loyaltyTransaction);
            } else {
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(loyaltyTransaction);
                hashMap.put(date2, arrayList2);
            }
        }
        // A HashMap keeps no order, so the labels are sorted with comparator mode 1 and copied
        // into a LinkedHashMap to fix the header sequence.
        ArrayList arrayList3 = new ArrayList(hashMap.keySet());
        Collections.sort(arrayList3, new TransactionComparator(this, 1));
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            String str = (String) it2.next();
            linkedHashMap.put(str, (List) hashMap.get(str));
        }
        // Each label adds one header item, followed by that label's transactions.
        for (String str2 : (Set<String>) linkedHashMap.keySet()) {
            TextLoyaltyItem textLoyaltyItem = new TextLoyaltyItem();
            textLoyaltyItem.label = str2;
            this.items.add(textLoyaltyItem);
            Iterator it3 = ((List) linkedHashMap.get(str2)).iterator();
            while (it3.hasNext()) {
                LoyaltyTransaction transaction = (LoyaltyTransaction) it3.next();
                LoyaltyTransactionItem loyaltyTransactionItem = new LoyaltyTransactionItem();
                loyaltyTransactionItem.transaction = transaction;
                this.items.add(loyaltyTransactionItem);
            }
        }
    }

    /**
     * The int is placed in the redemption body; response callback type 0 passes the mapped result
     * to showRedemption, or passes null on error.
     */
    public final void redeemPoints(int i) {
        String authToken = ViewUtils.getAuthToken();
        RedemptionResponseCallback responseCallback = new RedemptionResponseCallback(this, 0);
        PosPointsRedemptionBody body = new PosPointsRedemptionBody(i);
        ApiClient client = ApiClient.createCustomerApi();
        HashMap headers = ApiConfig.instance.getHeaders();
        client.enqueue(((ApiService) client.service).postRedemption(headers, authToken, body), responseCallback);
    }
}
