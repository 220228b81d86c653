/*
 * Holds the splash screen's shared state and runs its two main stages. loadContent fetches the
 * default content, then the app content, on an io thread and reports through TranslationsCallback.
 * SplashCallback mode 1 calls proceed once the slider request ends; proceed resets order, coupon
 * and campaign preferences, starts background database work, and then either navigates directly or
 * first updates the server language or registers the device. The constructor registers this
 * instance as the activity's presenter, and SplashCallback reads retryCount, dataLoaded, config
 * and splashActivity.
 */
package app.splash;

import android.content.SharedPreferences;

import com.ixravel.database.AppDatabase;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

import app.api.ApiClient;
import app.prefs.PreferenceUtils;
import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CartCache;
import app.core.CustomerSession;
import app.session.ApiConfig;
import app.session.AppHandler;
import app.storage.BooleanStringBuilder;
import config.RemoteConfig;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class SplashFlow {
    /**
     * Holds the subscription created in loadContent.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    private final List<String> strings = new ArrayList<>();
    public final SplashActivity splashActivity;
    /**
     * Remote config read by SplashCallback.onComplete; it has to be assigned before that listener
     * runs.
     */
    public RemoteConfig config;
    /**
     * Incremented by SplashCallback mode 0 errors and reset when mode 0 succeeds.
     */
    public int retryCount = 0;
    /**
     * Set once the application response has been stored; onError mode 0 skips its re-fetch while
     * this is true.
     */
    public boolean dataLoaded = false;
    /**
     * While true, loadContent returns without making any request.
     */
    public boolean contentLoaded = false;
    public boolean ready = false;
    public boolean logoAnimated = false;

    public SplashFlow(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
        this.splashActivity.presenter = this;
    }


    // Loads the default content first, then the app content
    public final void loadContent() {

        if (contentLoaded) {
            return;
        }

        // The current time in seconds is appended as a query parameter, so the URL differs from
        // one launch to the next.
        long timestamp = System.currentTimeMillis() / 1000L;
        String menuUrl;

        // The default content URL is read only when the application is stored.
        String deliveryUrl1;

        // Without a stored application, both URLs start empty: the default content URL stays empty
        // and the menu URL falls back below.
        if (AppPreferences.getInstance().getApplication() != null) {
            deliveryUrl1 = AppPreferences.getInstance().getApplication().getAttributes().getDefaultContentUri() + "?timestamp=" + timestamp;
            menuUrl = AppPreferences.getInstance().getApplication().getAttributes().getContentUri();
        } else {
            deliveryUrl1 = "";
            menuUrl = "";
        }

        if (menuUrl.isEmpty()) {
            // The fallback is the content base URL plus app-, the application key and .json, then
            // the timestamp; a stored content URI is used as it is, without a timestamp.
            menuUrl = ApiConfig.contentUrl() + "app-" + AppUtils.getApplicationKey() + ".json" + "?timestamp=" + timestamp;
        }

        // fromCallable defers the default content fetch until subscription, and flatMap then
        // passes its result to the MenuMappingFunction built with the menu URL.
        Single<org.json.JSONObject> defaultContent = Single.fromCallable(new MenuMappingFunction(this, deliveryUrl1));
        // The default content loads first and its result is mapped onto the main menu content;
        // TranslationsCallback modes 0 and 1 handle success and error. Kept in the bag so the
        // subscription can be disposed along with the others.
        subscriptions.add(defaultContent.flatMap(new MenuMappingFunction(this, menuUrl)).subscribeOn(Schedulers.io())
                .subscribe(new TranslationsCallback(this, 0), new TranslationsCallback(this, 1)));
    }

    public final void proceed() {

        // Database clearing runs on a new single-thread executor, separate from the one used for
        // DataSyncTask further down.
        Executors.newSingleThreadExecutor().execute(new DatabaseClearTask());

        SharedPreferences.Editor editor = null;
        AppPreferences.getInstance().setUpsell2(true);

        editor = AppPreferences.getInstance().prefs.edit();
        editor.putString("different_menu_id", "");
        editor.apply();

        // Check order type reset non saved fields
        if (!AppPreferences.getInstance().hasOrderTypeMenus() || CartCache.getCartQuantity() == 0) {
            AppPreferences.getInstance().setOrderType(OrderType.NONE);
            AppPreferences.getInstance().setOrderStore(null);
            AppPreferences.getInstance().setElvetroCar(null);
            AppPreferences.getInstance().setOrderAddress(null);
            AppPreferences.getInstance().setOrderDeliveryAddress(null);
            AppPreferences.getInstance().setOrderDeliveryLatitude(null);
            AppPreferences.getInstance().setOrderDeliveryLongitude(null);
            AppPreferences.getInstance().setOrderDeliveryTelephone(null);
            AppPreferences.getInstance().setOrderDeliveryLabel(null);
            PreferenceUtils.putString(AppPreferences.getInstance().prefs, "OrderDeliveryInstructions", null);
        }
        // Payment type, coupon and campaign fields are reset on every launch, whatever the cart
        // holds.
        AppPreferences.getInstance().setOrderPayment(PaymentType.NONE);

        // Clear promo code
        AppPreferences.getInstance().setCouponCode(null);
        AppPreferences.getInstance().setCouponName(null);
        AppPreferences.getInstance().setCouponMenuItem(null);
        AppPreferences.getInstance().setCouponToAdd(null);
        AppPreferences.getInstance().setCampaignPromo(null);
        AppPreferences.getInstance().setDigitalCoupons("");
        AppPreferences.getInstance().setCampaignPromotion(null);
        AppPreferences.getInstance().setCampaignPromotionMenuItem(null);
        AppPreferences.getInstance().setCampaignToAdd(null);

        // Reset order rating
        editor = AppPreferences.getInstance().prefs.edit();
        editor.putBoolean("OrderRatings", true);
        editor.apply();
        AppPreferences.getInstance().setPreselectedBranch(false);

        // Clear last order ID
        editor = AppPreferences.getInstance().prefs.edit();
        editor.putString("lastOrderId", null);
        editor.apply();

        AppDatabase db2 = AppDatabase.getInstance();
        String appKey = AppUtils.getApplicationKey();
        Executors.newSingleThreadExecutor().execute(new DataSyncTask(this, db2, appKey));

        // Force location is on when the application value is non-zero, but it is switched off when
        // order-type menus exist and the cart is empty.
        boolean isElvetroEnabled = AppPreferences.getInstance().getApplication().getAttributes().getForceLocation() != 0;
        if (AppPreferences.getInstance().hasOrderTypeMenus() && CartCache.getCartQuantity() == 0) {
            isElvetroEnabled = false;
        }

        // These reads depend on the application and concept that SplashCallback mode 0 stored
        // earlier.
        String language = AppPreferences.getInstance().getConcept().getPrimaryLanguage();
        String secondLanguage = AppPreferences.getInstance().getConcept().getSecondaryLanguage();

        // check language
        if (secondLanguage != null && !secondLanguage.isEmpty()) {
            splashActivity.navigateNext(AppPreferences.getInstance().getLanguageFlag(), AppPreferences.getInstance().isOnboarding(), isElvetroEnabled);
        } else {

            boolean languageFlag = AppPreferences.getInstance().getLanguageFlag();

            // Save the primary language
            AppHelper.getInstance3().saveLanguageSetting(language.split("-")[0]);
            AppHandler.getInstance2().saveLanguage(language);
            BooleanStringBuilder.save(AppPreferences.getInstance().prefs, "Language", true);

            // The server is contacted only while the language flag was still false; the flag is
            // set first, so later launches navigate directly.
            if (!languageFlag) {

                editor = AppPreferences.getInstance().prefs.edit();
                editor.putBoolean("Language", true);
                editor.apply();

                if (CustomerSession.getInstance().isLoggedIn() && !CustomerSession.getInstance().getDeviceToken().isEmpty()) {
                    // change languages on server with device token
                    ApiClient.createAuthApi().updateLanguage(CustomerSession.getInstance().getDeviceToken(), AppHelper.getInstance3().getSavedLanguageTag(), new SplashCallback(this, 3));

                } else if (!CustomerSession.getInstance().getPushToken().isEmpty()) {

                    String town = CustomerSession.getInstance().getDeviceId();
                    // A device id is generated once from a random UUID and saved in the session
                    // before registration.
                    if (town.isEmpty()) {
                        town = UUID.randomUUID().toString();
                        CustomerSession.getInstance().setDeviceId(town);
                    }

                    String tag = null;
                    String mobile = null;
                    if (CustomerSession.getInstance().isLoggedIn()) {
                        tag = CustomerSession.getInstance().getUserId();

                        // For the client code compared here, the mobile number's first character
                        // is replaced by the concept's dialing code; for example, +44 and
                        // 07700900123 give +447700900123.
                        if (AppPreferences.getInstance().getClientCode().equalsIgnoreCase("CQcFAwgLDA0")) {
                            mobile = AppPreferences.getInstance().getConcept().getDialingCode() + CustomerSession.getInstance().getCustomer().getAttributes().getMobile().substring(1);
                        } else {
                            mobile = CustomerSession.getInstance().getCustomer().getAttributes().getMobile();
                        }

                    }

                    // Mode 4 goes to the default case in SplashCallback, which saves the device
                    // and then navigates. With no push token, no request is made and navigation
                    // happens directly below.
                    ApiClient.createAuthApi().registerDevice(CustomerSession.getInstance().getPushToken(), town, mobile, tag, new SplashCallback(this, 4));
                } else {
                    // With neither a device token nor a push token there is nothing to send, so
                    // navigation happens straight away.
                    splashActivity.navigateNext(AppPreferences.getInstance().getLanguageFlag(), AppPreferences.getInstance().isOnboarding(), isElvetroEnabled);
                }
            } else {
                // The language was already set on an earlier launch, so navigation follows
                // directly.
                splashActivity.navigateNext(AppPreferences.getInstance().getLanguageFlag(), AppPreferences.getInstance().isOnboarding(), isElvetroEnabled);
            }
        }

    }
}
