/*
 * Reports redemption API results to the presenter's LoyaltyView, with behaviour chosen by type.
 * Type 0, used by redeemPoints, maps the body to a LoyaltyPointsPosRedemption and passes it to
 * showRedemption, and it passes null when the request fails. Any other type reads the qr-data
 * object under data and passes its JSON text to showError; any failure there is only printed.
 */
package app.loyalty;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption;
import com.ixravel.solosdk.api.models.objects.QrData;

import org.json.JSONObject;

import app.session.ResponseCallback;

public final class RedemptionResponseCallback implements ResponseCallback {
    public final int type;
    public final LoyaltyPresenter presenter;

    public RedemptionResponseCallback(LoyaltyPresenter loyaltyPresenter, int i) {
        this.type = i;
        this.presenter = loyaltyPresenter;
    }

    @Override
    public final void onError(Object obj) {
        switch (this.type) {
            case 0:
                obj.toString();
                ((LoyaltyView) this.presenter.activity).showRedemption(null);
                break;
            default:
                obj.toString();
                break;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 0:
                LoyaltyPointsPosRedemption loyaltyPointsPosRedemption = null;
                try {
                    // If mapping throws, the value stays null, so the view receives the same null
                    // as on a request error.
                    loyaltyPointsPosRedemption = new Gson().fromJson(obj.toString(), LoyaltyPointsPosRedemption.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((LoyaltyView) this.presenter.activity).showRedemption(loyaltyPointsPosRedemption);
                return;
            default:
                try {
                    JSONObject jsonObject = new JSONObject(obj.toString()).getJSONObject("data");
                    // The qr-data object is mapped to QrData and then serialized back to JSON for
                    // the view.
                    QrData data = new Gson().fromJson(jsonObject.getJSONObject("qr-data").toString(), QrData.class);
                    ((LoyaltyView) this.presenter.activity).showError(new Gson().toJson(data));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
