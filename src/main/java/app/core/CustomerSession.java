/*
 * Keeps the customer, tokens, loyalty and device ids as preference entries: plain strings and
 * ints, or Gson JSON for model objects. Every getter reads the preferences again and every setter
 * applies its change at once, so only the preferences handle is held in memory. The alias methods
 * forward to a few core readers and writers. The API session token lives in AppHandler and is
 * reached only through getAuthToken, setAuthToken and clear.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import app.session.AppHandler;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.Tier;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in session: customer, auth token, loyalty and the device's ids, kept in the
 * encrypted "Generic_SharedPreferences" file that BaseApplication attaches. Setters write at once;
 * clear() signs out and keeps only the device's identity.
 */
public class CustomerSession {

    /**
     * One Gson instance, shared by all sessions, reads and writes the customer, loyalty, tier and
     * guest-id JSON.
     */
    private static final Gson GSON = new Gson();

    /**
     * Never set here; getInstance returns it as it is, so it stays null until another class
     * assigns it.
     */
    public static CustomerSession instance;
    /** The application context, set by BaseApplication. */
    public static Context appContext;
    /** The same context under the name the credential migration reads. */
    public static Context context;

    /** Encrypted preferences of the session; BaseApplication assigns them before publishing. */
    public SharedPreferences encryptedSharedPreferences;
    /** The session's preferences, read directly by some screens (password, provider, tier). */
    public SharedPreferences preferences;

    /**
     * Null on a session built with the no-argument constructor; showRating then does nothing.
     */
    private Activity ratingActivity;

    public CustomerSession() {
    }

    /** A short-lived helper that asks the store's in-app review for this activity. */
    public CustomerSession(Activity activity) {
        this.ratingActivity = activity;
    }

    /**
     * Locked on the class. An unset context is filled from appContext on each call, so context
     * stays null while appContext is still null.
     */
    public static synchronized CustomerSession getInstance() {
        if (context == null) {
            context = appContext;
        }
        return instance;
    }

    public static CustomerSession getSession() {
        return getInstance();
    }

    /**
     * preferences wins when it is already set; otherwise it adopts encryptedSharedPreferences and
     * keeps it. One of the two must be assigned before any getter or setter runs.
     */
    private SharedPreferences prefs() {
        if (preferences == null) {
            preferences = encryptedSharedPreferences;
        }
        return preferences;
    }

    private String getString(String key) {
        return prefs().getString(key, "");
    }

    private void putString(String key, String value) {
        // Null is stored as an empty string, so after putString(key, null) the getters cannot tell
        // a cleared value from an empty one.
        prefs().edit().putString(key, value == null ? "" : value).apply();
    }

    private <T> T getJson(String key, Class<T> type) {
        // The default here is null, unlike getString, so an absent key gives a null object instead
        // of parsing an empty string.
        String json = prefs().getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    private void putJson(String key, Object value) {
        // Removing the key for null is what makes getJson return null afterwards; for example,
        // setCustomer(null) makes isLoggedIn false.
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, GSON.toJson(value)).apply();
        }
    }

    // region Customer

    public synchronized Customer getCustomer() {
        return getJson("customer", Customer.class);
    }

    public synchronized void setCustomer(Customer customer) {
        putJson("customer", customer);
        // A null customer leaves customer_id in place. After storing a customer with id "42" and
        // then calling setCustomer(null), getUserId still returns "42".
        if (customer != null) {
            saveCustomerId(customer.getId());
        }
    }

    public Customer getUser() {
        return getCustomer();
    }

    /** The customer whose basket (cart) is current. */
    public Customer getBasket() {
        return getCustomer();
    }

    public Customer getCurrent() {
        return getCustomer();
    }

    public synchronized void saveCustomerId(String id) {
        putString("customer_id", id);
    }

    public synchronized String getUserId() {
        Customer customer = getCustomer();
        // The stored customer's id wins. Only without one does the separately saved customer_id
        // come back, or an empty string when that is missing too.
        if (customer != null && customer.getId() != null) {
            return customer.getId();
        }
        return getString("customer_id");
    }

    public synchronized String getSubscriptionId() {
        return getString("subscription_id");
    }

    /** Ids of guest accounts made on this device, which follow the user's language. */
    public synchronized List<String> getGuestIds() {
        String json = prefs().getString("guest_ids", null);
        if (json == null) {
            // With no stored list an empty one comes back. Like the parsed list, it is a new
            // object, so changes to it are never written back.
            return new ArrayList<>();
        }
        return GSON.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /** Signed in once the customer of a sign-in is stored; clear() signs out. */
    public synchronized boolean isLoggedIn() {
        return getCustomer() != null;
    }

    public boolean isSignedIn() {
        return isLoggedIn();
    }

    /** Favourites belong to a customer account. */
    public boolean isFavoritesEnabled() {
        return isLoggedIn();
    }

    // endregion

    // region Tokens and credentials

    /** The provider's token of a social sign-in (or the legacy session token). */
    public synchronized String getToken() {
        return getString("token");
    }

    public synchronized void setToken(String token) {
        putString("token", token);
    }

    /** The API session's token, which AppHandler keeps for the request headers. */
    public String getAuthToken() {
        String token = AppHandler.getInstance().getToken();
        // AppHandler's token wins. A null or empty one falls back to the local "token" key, which
        // setSocialToken also writes, so a provider token can come back here before it is
        // exchanged.
        return token == null || token.isEmpty() ? getToken() : token;
    }

    /** Stores the API session's token; an empty one ends it. */
    public void setAuthToken(String token) {
        // Whitespace counts as empty, so "  " ends the session token instead of storing spaces.
        if (token == null || token.trim().isEmpty()) {
            AppHandler.getInstance().clearToken();
        } else {
            AppHandler.getInstance().saveToken(token);
        }
    }

    public String getAccessToken() {
        return getAuthToken();
    }

    /** A provider's token (Google, Facebook) waiting to be exchanged for the session's token. */
    public void setSocialToken(String token) {
        setToken(token);
    }

    public synchronized void setPassword(String password) {
        putString("password", password);
    }

    /** The sign-in provider: 0 password, 1 Google, 2 Twitter, 4 Facebook. */
    public synchronized void setProvider(int provider) {
        // Stored as an int under "provider"; clear() removes it together with the password.
        prefs().edit().putInt("provider", provider).apply();
    }

    public void setLoginType(int provider) {
        setProvider(provider);
    }

    /** Setters write at once; kept for the callers that save after a batch of them. */
    public synchronized void save() {
        // Applies an empty edit; every setter has already applied its own change, so nothing new
        // is written.
        prefs().edit().apply();
    }

    // endregion

    // region Loyalty

    public synchronized Loyalty getLoyalty() {
        return getJson("customer_loyalty", Loyalty.class);
    }

    public synchronized void setLoyalty(Loyalty loyalty) {
        putJson("customer_loyalty", loyalty);
    }

    /** The loyalty account, which carries the point conversion of the concept. */
    public Loyalty getConcept() {
        return getLoyalty();
    }

    public Loyalty getCurrentApplication() {
        return getLoyalty();
    }

    public synchronized Tier getTier() {
        return getJson("customer_loyalty_tier", Tier.class);
    }

    // endregion

    // region Device

    public synchronized String getDeviceId() {
        return getString("device_id");
    }

    public synchronized void setDeviceId(String deviceId) {
        putString("device_id", deviceId);
    }

    public String getDeviceUuid() {
        return getDeviceId();
    }

    public void setDeviceUuid(String deviceId) {
        setDeviceId(deviceId);
    }

    public synchronized String getUniqueId() {
        return getString("unique_id");
    }

    public synchronized void setUniqueId(String uniqueId) {
        putString("unique_id", uniqueId);
    }

    /** The push (Firebase) token of this device. */
    public synchronized String getPushToken() {
        return getString("firebase");
    }

    public synchronized void setFirebase(String token) {
        putString("firebase", token);
    }

    public void setFcmToken(String token) {
        setFirebase(token);
    }

    public String getDeviceToken() {
        return getPushToken();
    }

    /** The id of this device's record on the server. */
    public synchronized String getDevice() {
        return getString("device");
    }

    public synchronized void setDevice(String device) {
        putString("device", device);
    }

    // endregion

    /** Signs out: everything of the customer goes, the device's identity stays. */
    public synchronized void clear() {
        // The AppHandler token goes first, then the local keys in one apply. device_id, unique_id,
        // firebase and device are not in the list, so the device stays identified after sign-out.
        AppHandler.getInstance().clearToken();
        prefs().edit()
                .remove("customer")
                .remove("customer_id")
                .remove("customer_loyalty")
                .remove("customer_loyalty_tier")
                .remove("token")
                .remove("password")
                .remove("provider")
                .remove("secret")
                .remove("subscription_id")
                .remove("guest_ids")
                .apply();
    }

    /** Asks for a store review once per run of the app. */
    public void showRating() {
        // The flag lives in RatingState, not in this object, so it holds across every
        // CustomerSession made during the run.
        if (ratingActivity == null || RatingState.INSTANCE.getHasShownRating()) {
            return;
        }
        // Set before the request, so a failed or skipped flow still counts as this run's one ask.
        RatingState.INSTANCE.setHasShownRating(true);
        ReviewManager manager = ReviewManagerFactory.create(ratingActivity);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            // The request completes later, when the activity may be closing. The flow launches
            // only on success and while the activity is still running.
            if (task.isSuccessful() && !ratingActivity.isFinishing()) {
                ReviewInfo info = task.getResult();
                manager.launchReviewFlow(ratingActivity, info);
            }
        });
    }
}
