/*
 * Drives the splash screen's network steps for one shared SplashFlow, with the mode given at
 * construction choosing what each callback does. Mode 0 handles the application response. It
 * stores the application, starts content loading, queues integration and loyalty requests for a
 * logged-in customer, stores concept, popup and other preference values, checks for a forced
 * update, and then requests sliders with mode 1. Mode 1 stores the mid banner slider id and calls
 * SplashFlow.proceed, mode 2 stores loyalty data, and mode 3 and the default mode end by
 * navigating onward. The Task listeners copy remote config values into preferences when the task
 * completes, or resume the splash video when it is cancelled or fails.
 */
package app.splash;

import app.progress.ProgressHelper;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.ixravel.solosdk.api.models.objects.AndroidForceUpdate;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.ForceUpdate;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.Slider;
import com.ixravel.splash.SplashActivity;
import com.ixravel.util.handler.ErrorHandler;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api2.CustomerService;
import app.api2.AppRequests;
import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import app.session.ApiConfig;
import app.session.ResponseCallback;
import app.util.GsonProvider;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Each request gets its own instance, and the mode fixes which branch of onSuccess and onError
 * runs, so callers must pass the mode that matches the request they enqueue.
 */
public final class SplashCallback implements ResponseCallback, OnCompleteListener, OnCanceledListener, OnFailureListener {
    public final int mode;
    public final SplashFlow flow;

    public SplashCallback(SplashFlow flow, int mode) {
        this.mode = mode;
        this.flow = flow;
    }

    @Override
    public void onComplete(Task task) {
        SplashFlow _this = this.flow;
        // Only a successful task touches preferences; the remote config is read from the flow, so
        // flow.config must already be assigned.
        if (task.isSuccessful()) {
            try {
                boolean isContactUsEnabled = _this.config.getBoolean("is_contact_us_enabled");
                SharedPreferences.Editor editor = AppPreferences.getInstance().prefs.edit();
                editor.putBoolean("isContactUsEnabled", isContactUsEnabled);
                editor.apply();
                String cardSupported = _this.config.getString("support_card_types");
                if (!cardSupported.isEmpty()) {
                    // The value is parsed as a JSON array before it is stored, so a value that is
                    // not an array throws and is not saved, while the contact-us flag above has
                    // already been written.
                    new JSONArray(cardSupported);
                    SharedPreferences.Editor editor2 = AppPreferences.getInstance().prefs.edit();
                    editor2.putString("SupportCardTypes", cardSupported);
                    editor2.apply();
                }
            } catch (JSONException e3) {
                e3.printStackTrace();
            }

        }
    }

    @Override
    public void onCanceled() {
        // Cancelling and failing both resume the splash video without storing any config value.
        this.flow.splashActivity.resumeVideo();
    }

    @Override
    public void onFailure(Exception e3) {
        this.flow.splashActivity.resumeVideo();
    }


    @Override
    public void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                SplashFlow _this = this.flow;
                try {
                    // Clears the retry count that onError mode 0 increments.
                    _this.retryCount = 0;

                    JSONObject response = new JSONObject(obj.toString());
                    // A missing data key throws JSONException, and the outer catch sends it to
                    // onError in mode 0.
                    Application application = GsonProvider.getGson().fromJson(response.getJSONObject("data").toString(),
                            new ApplicationTypeToken().getType());
                    AppPreferences.getInstance().setApplication(application);

                    // dataLoaded is set before loadContent so that a later mode 0 error skips
                    // re-fetching; loadContent returns at once if contentLoaded is already true.
                    _this.dataLoaded = true;
                    _this.loadContent();

                    if (CustomerSession.getInstance().isLoggedIn()) {
                        String paymentMethod = AppPreferences.getInstance().getApplication().getAttributes().getPaymentGateway();
                        // The integration request is made only for the two gateway names compared
                        // here, and DataCallback mode 1 stores its reply.
                        if (paymentMethod.equalsIgnoreCase("checkout") || paymentMethod.equalsIgnoreCase("foodics-online")) {
                            ApiClient.createCustomerApi().fetchIntegration(paymentMethod, new DataCallback(1));
                        }
                    }

                    // Load Loyalty data
                    if (CustomerSession.getInstance().isLoggedIn()) {
                        // The loyalty reply comes back through mode 2 of this class, independently
                        // of the slider request, so it never holds up navigation.
                        ApiClient.createCustomerApi().fetchLoyalty(CustomerSession.getInstance().getCustomer().getId(), new SplashCallback(_this, 2));
                    }

                    SharedPreferences.Editor colorEditor = AppPreferences.getInstance().prefs.edit();
                    colorEditor.putString("ColorMain", application.getAttributes().getTheme().getPrimaryColor());
                    colorEditor.apply();

                    // Set slider ID
                    SharedPreferences.Editor sliderEditor = AppPreferences.getInstance().prefs.edit();
                    // The slider id is stored as text; String.valueOf turns it into a string
                    // whatever its type.
                    sliderEditor.putString("SliderId", String.valueOf(application.getAttributes().getSliderId()));
                    sliderEditor.apply();

                    AppPreferences.getInstance().setMenuId(String.valueOf(application.getAttributes().getDefaultMenuId()));

                    boolean hasIncluded = response.has("included");

                    SplashActivity activity = _this.splashActivity;

                    // A missing, null or empty included array calls onError with an empty string,
                    // which in mode 0 counts a retry or shows the error dialog; execution then
                    // carries on to the force-update check and the slider request.
                    if (hasIncluded && !response.isNull("included")) {
                        JSONArray included = response.getJSONArray("included");
                        if (included.length() > 0) {

                            for (int i = 0; i < included.length(); i++) {
                                // optString gives an empty string when type is absent, so such
                                // entries match neither branch and are skipped.
                                String type = included.getJSONObject(i).optString("type");
                                if (type.equalsIgnoreCase("concept")) {
                                    Concept concept = new Concept().parse(included.getJSONObject(i));
                                    AppPreferences.getInstance().setConcept(concept);

                                    Customer user = CustomerSession.getInstance().getCustomer();
                                    // For a signed-in customer the stored consumer data is cleared
                                    // and requested again, and DataCallback mode 0 dismisses the
                                    // progress indicator when the reply arrives; without a
                                    // customer it is dismissed here.
                                    if (user != null) {
                                        AppPreferences.getInstance().setConsumerData(null);
                                        ApiClient customerApi = ApiClient.getCustomerService();
                                        String userId = user.getId();
                                        DataCallback consumerCallback = new DataCallback(0);
                                        HashMap consumerHeaders = ApiConfig.instance.getHeaders();
                                        customerApi.enqueue(((CustomerService) customerApi.service).getConsumerData(consumerHeaders, userId, "desc", 1), consumerCallback);
                                    } else {
                                        ProgressHelper.dismiss();
                                    }

                                    // Preload concept image
                                    String conceptImage = concept.getLogo();
                                    if (conceptImage != null && !conceptImage.isEmpty()) {
                                        DiskCacheStrategy loader = DiskCacheStrategy.ALL;
                                        // The concept logo is preloaded with full disk caching
                                        // through a DataSyncTask in mode 2 run on the UI thread;
                                        // the loyalty tier image uses the same task and mode.
                                        activity.runOnUiThread(new DataSyncTask(activity, conceptImage, loader, 2));
                                    }
                                }
                                else if (type.equalsIgnoreCase("popup")) {
                                    // Each popup entry overwrites the stored one, so if there are
                                    // several, the last one in the array is kept.
                                    AppPreferences.getInstance().setPopup(included.getJSONObject(i));
                                }
                            }
                        } else {
                            onError("");
                        }
                    } else {
                        onError("");
                    }

                    // check if need to force update
                    try {
                        // Any exception in this check, such as a version that is not numeric, is
                        // caught, and the flow goes on to the slider request.
                        ForceUpdate updateResponse = application.getAttributes().getForceUpdate();

                        if (updateResponse != null && updateResponse.getAndroid() != null) {
                            AndroidForceUpdate androidResponse = updateResponse.getAndroid();
                            String version = androidResponse.getVersion();
                            boolean needUpdating = false;
                            if (androidResponse.getNeedUpdate()) {
                                if (!version.isEmpty() && !version.equalsIgnoreCase("null")) {
                                    // Versions are compared by removing the dots and parsing the
                                    // rest as integers: a server version 4.2.0 becomes 420, which
                                    // is above 418 for the built-in 4.1.8, so an update is
                                    // required; 4.1.8 itself gives 418 against 418 and no update
                                    // is needed.
                                    int newVersion = Integer.parseInt(version.replace(".", ""));
                                    int oldVersion = Integer.parseInt("4.1.8".replace(".", ""));
                                    needUpdating = newVersion > oldVersion;
                                }
                            }

                            if (needUpdating) {
                                // Any language other than English or French gets the Arabic
                                // message.
                                boolean isArabic = !(AppHelper.getInstance3().isEnglish() || AppHelper.getInstance3().isFrench());
                                String message = !isArabic ? androidResponse.getMessageEnglish() : androidResponse.getMessageArabic();
                                activity.showUpdateRequired(message, androidResponse.getUrl());
                                // Returning here skips the slider request, so proceed is never
                                // called and the update screen stays shown.
                                return;
                            }
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }

                    // Load Mid banner slider settings
                    ApiClient sliderApi = ApiClient.createCatalogApi();
                    // Mode 1 calls proceed on both success and error, so the splash goes on even
                    // when no mid banner is found.
                    SplashCallback sliderCallback = new SplashCallback(_this, 1);
                    HashMap sliderHeaders = ApiConfig.instance.getHeaders();
                    sliderApi.enqueue(((AppRequests) sliderApi.service).getSliders(sliderHeaders), sliderCallback);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }
                break;
            case 1:
                _this = this.flow;
                try {
                    JSONObject response2 = new JSONObject(obj.toString());
                    if (response2.has("data") && !response2.isNull("data")) {
                        // getJSONArray throws if data is not an array; the catch below then clears
                        // the mid banner id.
                        JSONArray sliders = response2.getJSONArray("data");

                        for (int i = 0; i < sliders.length(); i++) {
                            Slider slider = Slider.parse(sliders.getJSONObject(i));

                            // Only the first slider labelled Mid Banner, compared without case, is
                            // stored; if none matches, the previously stored id stays.
                            if (slider.getLabel().equalsIgnoreCase("Mid Banner")) {
                                AppPreferences.getInstance().setMidSliderId(slider.getId());
                                break;
                            }
                        }
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    AppPreferences.getInstance().setMidSliderId("");
                }
                // proceed runs after a successful parse and after a parse failure alike.
                _this.proceed();
                break;
            case 2:
                // Loyalty Data loaded callback
                try {
                    JSONObject response3 = new JSONObject(obj.toString());
                    // A missing data or attributes object throws JSONException, which is logged
                    // and leaves the session loyalty unchanged.
                    JSONObject data = response3.getJSONObject("data");
                    Loyalty loyalty;
                    if (data.getJSONObject("attributes").optJSONObject("tier") == null || data.getJSONObject("attributes").get("tier") instanceof JSONObject) {
                        // parse json to object
                        loyalty = GsonProvider.getGson().fromJson(data.toString(), Loyalty.class);
                        if (loyalty != null) {
                            // Load loyalty tier image
                            if (loyalty.getAttributes().getLoyaltyTier() != null && !TextUtils.isEmpty(loyalty.getAttributes().getLoyaltyTier().getImageUrl())) {
                                String tierImage = loyalty.getAttributes().getLoyaltyTier().getImageUrl();
                                DiskCacheStrategy loader = DiskCacheStrategy.ALL;
                                flow.splashActivity.runOnUiThread(new DataSyncTask(flow.splashActivity, tierImage, loader, 2));
                            }
                        }
                    }

                    // parse json to object
                    loyalty = GsonProvider.getGson().fromJson(data.toString(), Loyalty.class);
                    CustomerSession.getInstance().setLoyalty(loyalty);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtils.logObject(e);
                }
                break;
            case 3:
                _this = this.flow;
                // Mode 3 handles the language-update reply sent from proceed; force location is
                // passed as true when the application's value is non-zero.
                _this.splashActivity.navigateNext(AppPreferences.getInstance().getLanguageFlag(), AppPreferences.getInstance().isOnboarding(), AppPreferences.getInstance().getApplication().getAttributes().getForceLocation() != 0);
                break;
            default:
                // device registered
                AppUtils.saveDeviceFromResponse(obj.toString());

                // The default mode is reached by mode 4, the device registration from proceed;
                // without a logged-in customer and a device token it navigates straight away.
                if (!CustomerSession.getInstance().isLoggedIn() || CustomerSession.getInstance().getDeviceToken().isEmpty()) {
                    flow.splashActivity.navigateNext(AppPreferences.getInstance().getLanguageFlag(), AppPreferences.getInstance().isOnboarding(), AppPreferences.getInstance().getApplication().getAttributes().getForceLocation() != 0);
                    return;
                }
                // change languages on server with device token
                ApiClient.createAuthApi().updateLanguage(CustomerSession.getInstance().getDeviceToken(), AppHelper.getInstance3().getSavedLanguageTag(), new ResultCallbackAdapter(this, 2));
                return;

        }
    }

    @Override
    public void onError(Object obj) {
        switch (this.mode) {
            case 0:
                SplashFlow _this = this.flow;
                AppUtils.logObject(obj.toString());
                _this.retryCount++;
                // A retry fetches the application again with a new mode 0 callback, unless
                // dataLoaded is already true; once the count is reached, the error dialog is shown
                // instead.
                if (_this.retryCount < 1) {
                    if (_this.dataLoaded || _this.dataLoaded) {
                        return;
                    }
                    ApiClient.createSessionApi().fetchApplication(new SplashCallback(_this, 0));
                    return;
                }
                // The translated an_error_occurred text, or the handler's default message if there
                // is no translation, is passed to getErrorMessage as the default.
                String errorMessage = ErrorHandler.getErrorMessage(obj,
                        AppPreferences.getInstance().translateOrDefault("an_error_occurred", ErrorHandler.getDefaultErrorMessage()), null);

                SplashActivity context = _this.splashActivity;
                // The dialog has a single OK button wired to ExitOrHomeDialogListener in mode 1,
                // and nothing on this path calls proceed.
                context.showAlertDialog("", errorMessage, AppPreferences.getInstance().translate("ok"),
                        new ExitOrHomeDialogListener(context, 1));
                break;
            case 1:
                _this = this.flow;
                AppUtils.logObject(obj.toString());
                // When the slider request fails, the mid banner id is cleared and the flow still
                // proceeds.
                AppPreferences.getInstance().setMidSliderId("");
                _this.proceed();
                break;
            case 2:
                // Loyalty failures are only logged, and the session keeps whatever loyalty it had.
                AppUtils.logObject(obj);
                break;
            case 3:
                _this = this.flow;
                // Modes 3 and the default mode navigate even on error, so a failed language update
                // or device registration never leaves the splash stuck.
                _this.splashActivity.navigateNext(AppPreferences.getInstance().getLanguageFlag(), AppPreferences.getInstance().isOnboarding(), AppPreferences.getInstance().getApplication().getAttributes().getForceLocation() != 0);
                AppUtils.logObject(obj);
                break;
            default:
                _this = this.flow;
                _this.splashActivity.navigateNext(AppPreferences.getInstance().getLanguageFlag(), AppPreferences.getInstance().isOnboarding(), AppPreferences.getInstance().getApplication().getAttributes().getForceLocation() != 0);
                AppUtils.logObject(obj);
                break;
        }
    }
}
