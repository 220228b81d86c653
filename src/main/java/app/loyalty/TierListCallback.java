package app.loyalty;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.api2.ApiService;
import app.session.ApiConfig;
import functions.Consumer;
import reactive.Observer;
import single.Emitter;
import utils.ViewUtils;

/**
 * The owner is a LoyaltyPresenter for subscribe and accept, and a SideSheetBehavior for perform;
 * the int is a page number or a value passed to that behaviour.
 */
public final class TierListCallback implements Consumer, Observer, AccessibilityViewCommand {
    public final Object owner;
    public final int value;

    public TierListCallback(Object obj, int i) {
        this.owner = obj;
        this.value = i;
    }

    @Override
    public void subscribe(Emitter emitter) {
        LoyaltyPresenter loyaltyPresenter = (LoyaltyPresenter) this.owner;
        ApiClient client = ApiClient.getInstance();
        String authToken = ViewUtils.getAuthToken();
        // Pages are passed straight through; page 1 is also what accept treats as a fresh load.
        Integer page = this.value;
        f1_2 callback = new f1_2(2, loyaltyPresenter, emitter);
        HashMap headers = ApiConfig.config.getHeaders();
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
        arrayList.addAll(list);
        loyaltyPresenter.groupByDate();
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((SideSheetBehavior) this.owner).y(this.value);
        return true;
    }
}
