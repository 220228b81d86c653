/*
 * Handles API responses in a way set by an integer mode chosen at construction. Mode 0 parses
 * consumer data, stores the raw JSON and dismisses the progress indicator. Mode 1 stores the
 * integration found under the data key. Every other mode saves the device from the response; modes
 * outside 0 to 3 then send the saved language tag through a new mode 3 callback if a customer is
 * logged in with a device token. Errors are only logged, except in mode 0, which also dismisses
 * the progress indicator.
 */
package app.splash;

import app.progress.ProgressHelper;

import com.ixravel.solosdk.api.models.objects.ConsumerData;
import com.ixravel.solosdk.api.models.objects.Integration;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import app.session.ResponseCallback;
import app.util.GsonProvider;

public final class DataCallback implements ResponseCallback {
    public final int mode;

    public DataCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                if (obj instanceof JSONObject) {
                    try {
                        // Parsing runs before storing, so malformed JSON throws before the raw
                        // string is saved; the catch then only dismisses the progress indicator.
                        ConsumerData ConsumerData = GsonProvider.getGson().fromJson(obj.toString(), new ConsumerDataToken().getType());
                        AppPreferences.getInstance().setConsumerData(obj.toString());
                        ProgressHelper.dismiss();

                    } catch (Exception e3) {
                        e3.printStackTrace();
                        ProgressHelper.dismiss();
                    }
                }
                break;
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    // A missing or null data key leaves the stored integration unchanged, and the
                    // callback does nothing further.
                    if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                        Integration Integration = GsonProvider.getGson().fromJson(jsonObject.getJSONObject("data").toString(), Integration.class);
                        AppPreferences.getInstance().setIntegration(Integration);
                    }

                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
                break;
            case 2:
            case 3:
                AppUtils.saveDeviceFromResponse(obj.toString());
                break;
            default:
                AppUtils.saveDeviceFromResponse(obj.toString());
                if (CustomerSession.getInstance().isLoggedIn() && !CustomerSession.getInstance().getDeviceToken().isEmpty()) {
                    // The reply goes to mode 3, which only saves the device again, so this chain
                    // stops after one extra request.
                    ApiClient.createAuthApi().updateLanguage(CustomerSession.getInstance().getDeviceToken(), AppHelper.getInstance3().getSavedLanguageTag(), new DataCallback(3));
                    return;
                }
                return;

        }
    }

    @Override
    public final void onError(Object obj) {
        switch (this.mode) {
            case 1:
                // Mode 1 logs the string form of the error, while the other modes pass the object
                // itself.
                AppUtils.logObject(obj.toString());
                break;
            case 0:
                AppUtils.logObject(obj);
                ProgressHelper.dismiss();
                break;
            default:
                AppUtils.logObject(obj);
                break;

        }
    }
}
