package app.loyalty;

import com.google.crypto.tink.shaded.protobuf.u0_2;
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
import java.util.concurrent.TimeUnit;

import app.api.ApiClient;
import app.api2.ApiService;
import app.disposables.CompositeDisposable;
import app.disposables.Disposable;
import app.menu.RetryingSingle;
import app.session.ApiConfig;
import checks.ObjectsChecker;
import helpers.DisposableHelper;
import helpers.SubscriptionRef;
import loyalty.LoyaltyTransactionItem;
import loyalty.TextLoyaltyItem;
import observers.ConsumerObserver;
import reactive.Scheduler;
import reactive.Single;
import schedulers.Schedulers;
import single.EmitterWrapper;
import single.SubscriptionSource;
import utils.ViewUtils;

/**
 * Holds the loaded tiers, raw transactions and the flattened date-grouped item list that the view
 * renders.
 */
public final class LoyaltyPresenter {
    public final BaseActivity activity;
    public boolean enabled;
    public final CompositeDisposable eventSubject;
    public final ArrayList items;
    public boolean ready;
    public List tiers;
    public final ArrayList transactions;

    public LoyaltyPresenter(LoyaltyView loyaltyView) {
        this.transactions = new ArrayList();
        this.tiers = new ArrayList();
        this.enabled = true;
        this.eventSubject = new CompositeDisposable(0);
        this.ready = true;
        this.items = new ArrayList();
        this.activity = (BaseActivity) loyaltyView;
        loyaltyView.setPresenter(this);
    }

    /**
     * Each call fetches one page; page 1 clears earlier results once it succeeds.
     */
    public final void fetchTransactions(int i) {
        TierListCallback callback = new TierListCallback(this, i);
        EmitterWrapper emitterWrapper = new EmitterWrapper(callback);
        Scheduler scheduler = Schedulers.io;
        ObjectsChecker.requireNonNull(scheduler, "scheduler is null");
        LoyaltyCallback onSubscribe = new LoyaltyCallback(this, 4);
        TierListCallback onSuccess = new TierListCallback(this, i);
        LoyaltyCallback onError = new LoyaltyCallback(this, 5);
        ConsumerObserver observer = new ConsumerObserver(onSuccess, onError);
        // Subscribe on the io scheduler; failures while subscribing surface as NullPointerException
        try {
            Single single = new RetryingSingle(observer, onSubscribe);
            SubscriptionSource source = new SubscriptionSource(single, emitterWrapper);
            single.subscribe(source);
            TimeUnit unit = TimeUnit.NANOSECONDS;
            // The source is run on the io scheduler and its handle stored in the source's
            // reference so disposing the subscription cancels the scheduled work.
            Disposable task = scheduler.scheduleDirect(source);
            SubscriptionRef ref = source.ref;
            DisposableHelper.replace(ref, task);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            u0_2.x(th);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }

    public final void groupByDate() {
        ArrayList arrayList = this.transactions;
        // Transactions are sorted first so that each date group keeps that order.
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
                // A date in yyyy-MM-dd form such as 2020-03-05 becomes "March 05, 2020"; an
                // unparsable date is kept as-is and still forms its own group.
                date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date2);
                date2 = new SimpleDateFormat("MMMM dd, yyyy").format(date);
            } catch (ParseException unused) {
            }
            if (hashMap.containsKey(date2)) {
                ((List) hashMap.get(date2)).add(loyaltyTransaction);
            } else {
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(loyaltyTransaction);
                hashMap.put(date2, arrayList2);
            }
        }
        // Group keys come out of the HashMap in no set order, so they are sorted before the list
        // is built.
        ArrayList arrayList3 = new ArrayList(hashMap.keySet());
        Collections.sort(arrayList3, new TransactionComparator(this, 1));
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            String str = (String) it2.next();
            linkedHashMap.put(str, (List) hashMap.get(str));
        }
        // Each group becomes a text header followed by one item per transaction.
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

    public final void redeemPoints(int i) {
        String authToken = ViewUtils.getAuthToken();
        RedemptionResponseCallback responseCallback = new RedemptionResponseCallback(this, 0);
        // The request body carries the points amount passed to redeemPoints, and the result is
        // shown by the type 0 redemption callback.
        PosPointsRedemptionBody body = new PosPointsRedemptionBody(i);
        ApiClient client = ApiClient.getInstance();
        HashMap headers = ApiConfig.config.getHeaders();
        client.enqueue(((ApiService) client.service).postRedemption(headers, authToken, body), responseCallback);
    }
}
