/*
 * Builds and consumes the Single streams behind the loyalty screen, with the int type chosen at
 * construction deciding what each call does. As a source, type 0 requests the tier list, and any
 * other type fetches the customer's loyalty record; each completes the emitter through a
 * LoyaltyResponseCallback. As a consumer, types 1 and 4 add a subscription to the presenter's
 * CompositeDisposable, and type 2 renders a loyalty and tier-list pair. Type 3 renders fixed
 * fallback data after a failure, and any other type shows a translated error message. The
 * presenter's activity is cast to LoyaltyView in every rendering branch, so it must implement that
 * interface.
 */
package app.loyalty;

import android.os.Handler;
import android.util.Pair;

import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyAttributes;
import com.ixravel.solosdk.api.models.objects.LoyaltyTier;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import java.util.stream.Collectors;

import app.api.ApiClient;
import app.api2.ApiService;
import app.core.AppPreferences;
import app.core.CustomerSession;
import app.session.ApiConfig;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import utils.ViewUtils;

public final class LoyaltyCallback implements SingleOnSubscribe, Consumer {
    public final int type;
    public final LoyaltyPresenter presenter;

    public LoyaltyCallback(LoyaltyPresenter loyaltyPresenter, int i) {
        this.type = i;
        this.presenter = loyaltyPresenter;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        switch (this.type) {
            case 0:
                ApiClient client = ApiClient.createCustomerApi();
                // Response callback type 0 parses the body's data array into a sorted list of Tier
                // before emitting it.
                LoyaltyResponseCallback responseCallback = new LoyaltyResponseCallback(emitter, 0);
                HashMap headers = ApiConfig.instance.getHeaders();
                client.enqueue(((ApiService) client.service).getTiers(headers), responseCallback);
                break;
            default:
                // Uses the stored auth token; response callback type 1 maps the loyalty record,
                // stores it in the customer session, and then emits it.
                ApiClient.createCustomerApi().fetchLoyalty(ViewUtils.getAuthToken(), new LoyaltyResponseCallback(emitter, 1));
                break;
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.type) {
            case 1:
                this.presenter.eventSubject.add((Disposable) obj);
                return;
            case 2:
                // The pair holds the loyalty record first and the full tier list second; that list
                // replaces the presenter's tiers before any filtering.
                Pair pair = (Pair) obj;
                LoyaltyPresenter loyaltyPresenter = this.presenter;
                List list = (List) pair.second;
                Loyalty loyalty = (Loyalty) pair.first;
                loyaltyPresenter.tiers = list;
                int currentBalance = loyalty.getAttributes().getCurrentBalance();
                // Keeps, in list order, the tiers whose end point is at or above the balance; for
                // example, a balance of 150 with tiers ending at 99, 499 and 999 keeps the last
                // two.
                TierBalancePredicate tierBalancePredicate = new TierBalancePredicate(currentBalance);
                List<Tier> tiers = (List<Tier>) list.stream().filter(tierBalancePredicate).collect(Collectors.toList());
                // The session must already hold a customer, because its attributes are read
                // without a null check.
                String name = CustomerSession.getInstance().getCustomer().getAttributes().getFirstName() + " " + CustomerSession.getInstance().getCustomer().getAttributes().getLastName();
                LoyaltyView loyaltyView = (LoyaltyView) loyaltyPresenter.activity;
                loyaltyView.onLoyaltyApplied(loyalty, name);
                // Posted so the follow-up task runs after the current message rather than inside
                // this callback: the redeem button is shown once the loyalty record is on screen.
                new Handler().post(loyaltyView::hideLoading);
                // No tier matches the balance: fall back to the last tier
                if (tiers.size() <= 0) {
                    // With an empty tier list nothing is added, so tiers stays empty and tier
                    // below stays null.
                    if (list.size() >= 1) {
                        ArrayList arrayList = new ArrayList();
                        arrayList.add((Tier) list.get(list.size() - 1));
                        tiers = arrayList;
                    }
                }
                int size = tiers.size();
                Tier tier = null;
                int i = 0;
                // The first remaining tier is taken as the customer's current tier.
                if (size >= 1) {
                    tier = tiers.get(0);
                }
                // With two or more matches, the second one is shown instead and i becomes the
                // points still needed to reach its start; for example, a balance of 150 with a
                // start point of 500 gives 350, while a single match leaves i at 0.
                if (tiers.size() > 1) {
                    tier = tiers.get(1);
                    i = tier.getStartPoint() - loyalty.getAttributes().getCurrentBalance();
                }
                // Falls back to 0 when no tier is left to show.
                int startPoint = tier != null ? tier.getStartPoint() : 0;
                loyaltyView.showTier(tier, currentBalance, i, startPoint);
                return;
            case 3:
                Throwable throwable = (Throwable) obj;
                LoyaltyPresenter loyaltyPresenter2 = this.presenter;
                // Fallback loyalty data shown when loading fails
                Loyalty loyalty2 = new Loyalty();
                LoyaltyAttributes loyaltyAttributes = new LoyaltyAttributes();
                LoyaltyTier loyaltyTier = new LoyaltyTier();
                loyaltyTier.setName("Classic");
                loyaltyAttributes.setLoyaltyTier(loyaltyTier);
                loyaltyAttributes.setCurrentBalance(0);
                Tier tier2 = new Tier();
                tier2.setName("Classic");
                tier2.setStartPoint(0);
                Tier tier3 = new Tier();
                tier3.setName("Silver");
                tier3.setStartPoint(100);
                loyaltyAttributes.setLoyaltyTier(loyaltyTier);
                loyaltyAttributes.setCurrentBalance(0);
                // Only Classic goes into the presenter's tiers, while Silver is shown as the tier
                // being worked toward, with 100 points remaining from a zero balance.
                loyaltyPresenter2.tiers = new ArrayList(Arrays.asList(tier2));
                loyalty2.setAttributes(loyaltyAttributes);
                String name2 = CustomerSession.getInstance().getCustomer().getAttributes().getFirstName() + " " + CustomerSession.getInstance().getCustomer().getAttributes().getLastName();
                LoyaltyView loyaltyView2 = (LoyaltyView) loyaltyPresenter2.activity;
                loyaltyView2.onLoyaltyApplied(loyalty2, name2);
                loyaltyView2.showTier(tier3, 0, 100, 100);
                return;
            case 4:
                this.presenter.eventSubject.add((Disposable) obj);
                return;
            default:
                Throwable error = (Throwable) obj;
                LoyaltyPresenter loyaltyPresenter3 = this.presenter;
                // The message comes from the translation key rather than from the received
                // throwable.
                String translate = AppPreferences.getInstance().translate("an_error_occurred");
                ((LoyaltyView) loyaltyPresenter3.activity).showInfo(translate);
                return;
        }
    }
}
