/*
 * Serves as the shared base for the app's screens. On creation it applies a theme chosen from a
 * stored colour, the status bar colour, the locale and a fixed font scale. While resumed it
 * publishes itself in static fields, and it builds and dismisses the app's alert dialogs. onResume
 * sets currentActivity and onPause clears it, so clearCart and showAppReview act only while some
 * screen is in the foreground. Cart-expiry, abandoned-cart and rating reminders are exact alarms,
 * and each PendingIntent must be rebuilt identically to be cancelled. applyDynamicTheme stores a
 * rounded colour that initBase reads at the next creation to pick a theme style.
 */
package com.ixravel.base;


import com.ixravel.cart.receivers.CartExpiryBroadcastReceiver;
import com.ixravel.cart.receivers.CartNotificationBroadcastReceiver;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.mukafaa_otp.MukafaaOTPActivity;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.summary.OrderSummaryActivity;
import com.ixravel.upsell.UpsellActivity;
import com.ixravel.ratings.AppRatingBroadcastReceiver;
import app.promotions.DismissDialogListener;

import app.connection.ui.ConnectionStatusDialog;

import callbacks.TransactionCallback;

import widgets.SwitchAnimatorListener;

import app.ui.BackgroundClearClickListener;
import ui.NetworkStateObserver;
import ui.SpringLayoutListener;
import ui.TranslateAnimatorListener;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.perf.metrics.Trace;
import com.ixravel.R;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Loyalty;



import app.api.ApiClient;

import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CartCache;
import app.core.CustomerSession;

import app.prefs.PreferenceUtils;

import network.NetworkConnection;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    //Global Current Activity
    public static BaseActivity currentActivity;
    /**
     * Set on every onResume and never cleared in this class, so unlike currentActivity it keeps
     * pointing at the last resumed screen after that screen pauses.
     */
    public static BaseActivity currentBaseMainActivity;
    private AlertDialog progressDialog;
    //Alert Dialogs,No Internet Dialog
    private AlertDialog alertDialog, deleteCartDialog, forceUpdateDialog, loadingDialog, paymentAlertDialog, promoDialog;
    public static AlertDialog cartAlertDialog;
    //BaseActivity vars
    private String chatMessage = "";
    private String driverNumber;
    /**
     * initialLoad starts true and initBase clears it for every screen except MainActivity.
     * isNetworkAvailable is false until setNetworkAvailable is first called.
     */
    private boolean initialLoad = true, isDisconnected = false, isNetworkAvailable;
    private ConnectionStatusDialog networkConnectivityDialog;


    //hide keyboard function
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // Flag value 0 passes no extra hide flags, so the keyboard is hidden unconditionally for
        // that window token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //hide keyboard function
    public static void hideKeyboardFrom(Context context, View view) {
        // The view must be non-null. Its window token decides which window's keyboard is hidden,
        // so a view that is not attached has no effect.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //local getters
    public static AlertDialog getAlertDialog(BaseActivity activity) {
        // These static accessors let helper classes that hold a BaseActivity reach its private
        // dialogs and connection state. Each dialog getter returns null until the matching show
        // method has created that dialog.
        return activity.alertDialog;
    }
    public static AlertDialog getDeleteCartDialog(BaseActivity activity) {
        return activity.deleteCartDialog;
    }
    public static AlertDialog getForceUpdateDialog(BaseActivity activity) {
        return activity.forceUpdateDialog;
    }
    public static boolean isInitialLoad(BaseActivity activity) {
        return activity.initialLoad;
    }
    public static boolean isDisconnected(BaseActivity activity) {
        return activity.isDisconnected;
    }
    public static ConnectionStatusDialog getNetworkConnectivityDialog(BaseActivity activity) {
        return activity.networkConnectivityDialog;
    }
    public static AlertDialog getPaymentAlertDialog(BaseActivity activity) {
        return activity.paymentAlertDialog;
    }
    public static AlertDialog getPromoDialog(BaseActivity activity) {
        return activity.promoDialog;
    }

    //local setters
    public static void clearInitialLoad(BaseActivity activity) {
        // Both setters move their flag one way only. Nothing in this class sets initialLoad back
        // to true or isDisconnected back to false.
        activity.initialLoad = false;
    }
    public static void markDisconnected(BaseActivity activity) {
        activity.isDisconnected = true;
    }
    public static void setNetworkAvailable(BaseActivity activity, boolean isNetworkAvailable) {
        // The value stored here is exactly what isNetworkAvailable() returns afterwards.
        activity.isNetworkAvailable = isNetworkAvailable;
    }
    public static void setNetworkConnectivityDialog(BaseActivity activity, ConnectionStatusDialog networkConnectivityDialog) {
        activity.networkConnectivityDialog = networkConnectivityDialog;
    }

    /**
     * Override Methods and Lifecycle events
     */
    public void onAddressChanged(Address address) {
        //Override address changed event
        //and clear any dialog in the UI
        dismissDialogs();
    }

    /**
     * A hook for subclasses; the base ignores both lists and only closes dialogs. An override that
     * skips super loses that dismissal.
     */
    public void onCartUpdated(ArrayList cartItems, ArrayList cartItemsIds) {
        //Override cart update event
        //and clear any dialog in the UI
        dismissDialogs();
    }

    @Override
    public void attachBaseContext(Context base) {
        // The current configuration is copied and its fontScale pinned to 1.0, so text ignores the
        // system font-size setting; for example, a user scale of 1.3 renders as 1.0.
        Configuration overrideConfiguration = new Configuration(base.getResources().getConfiguration());
        overrideConfiguration.fontScale = 1.0f;
        // The override has to be applied before the resources are first built, because
        // ContextThemeWrapper throws once getResources has been called.
        applyOverrideConfiguration(overrideConfiguration);
        super.attachBaseContext(base);
    }

    /**
     * A hook for subclasses; the base ignores the loyalty object and the message and only closes
     * dialogs.
     */
    public void onLoyaltyApplied(Loyalty loyalty, String chatMessage) {
        //Override Loyalty Applied event
        //and clear any dialog in the UI
        dismissDialogs();
    }

    //clear cart data
    public void clearCart() {
        // Does nothing while no screen is resumed, because onPause nulls currentActivity. With
        // items in the cart, the full reset below runs unless a checkout screen is showing.
        if (currentActivity != null && !AppPreferences.getInstance().getCartMenuItems().isEmpty()) {
            // On the upsell, payment, order summary and OTP screens the cart is left intact and
            // only flagged as expired through setCartExpired. Handling that flag is left to other
            // code.
            if (currentActivity instanceof UpsellActivity || currentActivity instanceof PaymentActivity || currentActivity instanceof OrderSummaryActivity || currentActivity instanceof MukafaaOTPActivity) {
                AppPreferences.getInstance().setCartExpired(true);
                return;
            }

            // The id is read into a local before resetMukafaaTransaction clears the stored copy,
            // so the cancel request still receives it. No request is sent when the id is null or
            // empty.
            String mukafaaTransactionId = AppPreferences.getInstance().getMukafaaTransactionId();
            if (mukafaaTransactionId != null && !mukafaaTransactionId.isEmpty()) {
                AppPreferences.getInstance().resetMukafaaTransaction();
                ApiClient.createCustomerApi().cancelTransaction(mukafaaTransactionId, new TransactionCallback(14));
            }

            //set empty cart on expiry
            AppPreferences.getInstance().setCartMenuItems(new ArrayList<>());

            // After the cart list is emptied, the upsell flag is set and every coupon and campaign
            // field below is nulled, so none of them carries over to the next cart.
            AppPreferences.getInstance().setUpsell2(true);

            //reset coupon code
            AppPreferences.getInstance().setCouponCode(null);
            AppPreferences.getInstance().setCouponName(null);
            AppPreferences.getInstance().setCouponMenuItem(null);
            AppPreferences.getInstance().setCouponToAdd(null);

            //reset campaign
            AppPreferences.getInstance().setCampaignPromo(null);
            AppPreferences.getInstance().setCampaignPromotion(null);
            AppPreferences.getInstance().setCampaignPromotionMenuItem(null);
            AppPreferences.getInstance().setCampaignToAdd(null);

            // Only MainActivity and NavigationActivity have a cart view to refresh here. The
            // expiry prompt that follows is built on this instance, not on currentActivity.
            if (currentActivity instanceof MainActivity) {
                ((MainActivity) currentActivity).refreshCartFragment();
            } else if (currentActivity instanceof NavigationActivity) {
                ((NavigationActivity) currentActivity).refreshCart();
            }
            showCartExpiryPrompt();
        } else if (currentActivity != null && AppPreferences.getInstance().getCartMenuItems().isEmpty() && AppPreferences.getInstance().prefs.getBoolean("ClearedFromBackground", false)) {
            // Covers a cart that was already emptied while the app was in the background. The flag
            // is reset before the prompt, so one background clear yields one prompt. An empty cart
            // without the flag does nothing.
            PreferenceUtils.putBoolean(AppPreferences.getInstance().prefs, "ClearedFromBackground", false);
            if (currentActivity instanceof MainActivity) {
                ((MainActivity) currentActivity).refreshCartFragment();
            } else if (currentActivity instanceof NavigationActivity) {
                ((NavigationActivity) currentActivity).refreshCart();
            }
            showCartExpiryPrompt();
        }
    }

    //dismiss delete cart dialog
    public void dismissDeleteCartDialog() {
        try {
            // The dialog is dismissed only when isCanProceedFragmentTransaction allows it;
            // otherwise it stays up. Any exception is printed and not rethrown.
            if (isCanProceedFragmentTransaction(getSupportFragmentManager())) {
                if (deleteCartDialog != null && deleteCartDialog.isShowing()) {
                    deleteCartDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //dismiss all alert dialog different from deleteCartDialog
    public void dismissDialogs() {
        try {
            // Closes alertDialog, forceUpdateDialog, loadingDialog and progressDialog.
            // deleteCartDialog, promoDialog, paymentAlertDialog and the cart-expiry prompt are not
            // touched. All dismissals are skipped once state is saved or the activity is finishing
            // or destroyed.
            if (isCanProceedFragmentTransaction(getSupportFragmentManager())) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                if (forceUpdateDialog != null && forceUpdateDialog.isShowing()) {
                    forceUpdateDialog.dismiss();
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                //In case any progress dialog somewhere.. not used in base Activity
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //dismiss promo dialog
    public void dismissPromptDialog() {
        try {
            // Closes only promoDialog, under the same lifecycle guard as dismissDialogs, so a
            // prompt can stay up while other dialogs are cleared and the reverse.
            if (isCanProceedFragmentTransaction(getSupportFragmentManager())) {
                if (promoDialog != null && promoDialog.isShowing()) {
                    promoDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //initial load stays true only for MainActivity
    public void initBase() {
        // The order is network observation, then a style from the stored rounded colour, then the
        // status bar colour and applyDynamicTheme from the current main colour. applyDynamicTheme
        // rewrites the stored colour used at the next creation.
        if (!(this instanceof MainActivity)) {
            initialLoad = false;
        }

        //begin listening to no internet connections
        observeNetworkConnection();

        // Mode 0 is MODE_PRIVATE. The stored value is a six-digit hex string without '#', written
        // by applyDynamicTheme; "000000" is used before anything has been stored.
        SharedPreferences mShared = getSharedPreferences("DynamicTheme", 0);
        //retrieve stored color
        String _id = mShared.getString("color", "000000");
        //Handle theme changes
        int selectedColor = Color.parseColor("#" + _id);
        int redColor = Color.red(selectedColor);
        int greenColor = Color.green(selectedColor);
        int blueColor = Color.blue(selectedColor);
        // The integer average decides whether the fixed base style goes first. For example,
        // "f0f0e1" gives (240+240+225)/3 = 235, which is above 210, while "c30000" gives 65 and
        // skips it. The style name is then "T_" plus the stored text, for example T_c30000.
        int average = (redColor + greenColor + blueColor) / 3;
        //very light colors get a fixed base theme first
        if (average > 210) {
            setTheme(2132082700);
        }
        //Normal dynamic theme
        int styleID = getResources().getIdentifier("T_" + _id, "style", getPackageName());
        //apply theme
        setTheme(styleID);

        //get main color
        String hexColor = AppPreferences.getInstance().getColorMain();
        //Handle Invalid hex color
        if (hexColor == null || hexColor.equalsIgnoreCase("null") || hexColor.isEmpty() || hexColor.length() != 7) {
            // Only a seven-character value such as "#1A2B3C" passes this check; null, the text
            // "null", an empty string and any other length become "#000000". A seven-character
            // value with non-hex digits still reaches the try block, and its exception switches
            // both calls to black.
            hexColor = "#000000";
        }
        //add status bar color and apply dynamic
        try {
            setStatusBarColor(hexColor);
            applyDynamicTheme(hexColor);
        } catch (Exception e) {
            e.printStackTrace();
            setStatusBarColor("#000000");
            applyDynamicTheme("#000000");
        }
    }

    //may not be null
    public boolean isCanProceedFragmentTransaction(FragmentManager fragmentManager) {
        // Returns false while the activity is destroyed or finishing, after onSaveInstanceState,
        // or once the manager is destroyed. The dismiss helpers skip their work when it is false.
        // The manager must not be null.
        return !isDestroyed() && !isFinishing() && !fragmentManager.isStateSaved() && !fragmentManager.isDestroyed();
    }

    //check is user on network
    public boolean isNetworkAvailable() {
        return isNetworkAvailable;
    }

    //log an event
    public void logEvent(String eventName, HashMap eventParams, String eventValueKey, double eventValue) {
        // Forwards unchanged. The raw HashMap is treated as String-to-String by
        // logEventAttributesMetric.
        logEventAttributesMetric(eventName, eventParams, eventValueKey, eventValue);
    }

    //record the event as a performance trace
    public void logEventAttributesMetric(String eventName, HashMap<String, String> eventParams, String eventValueKey, double eventValue) {
        // Each call creates, starts and stops its own Firebase Performance trace inside this
        // method. The trace's duration therefore spans only the attribute writes, and the trace
        // mainly carries the event's attributes.
        Trace eventNameTrace = Trace.create(eventName);
        eventNameTrace.start();
        // A null map is treated as empty, so only ConceptID and the value key can be attached.
        if (eventParams == null) {
            eventParams = new HashMap<>();
        }
        Concept concept = AppPreferences.getInstance().getConcept();
        if (concept != null && concept.getId() != null)
            eventNameTrace.putAttribute("ConceptID", concept.getId());
        for (String key : eventParams.keySet()) {
            // Entries with null values are skipped and spaces are stripped from keys, so "order
            // type" becomes "ordertype". Two keys that differ only by spaces land on the same
            // attribute, and the one iterated last wins.
            String value = eventParams.get(key);
            if (value != null)
                eventNameTrace.putAttribute(key.replace(" ", ""), value);
        }

        // The number is attached as text under eventValueKey, so 12.5 becomes "12.5" and 3 becomes
        // "3.0". A null or empty key drops the value.
        if (eventValueKey != null && !eventValueKey.isEmpty())
            eventNameTrace.putAttribute(eventValueKey, String.valueOf(eventValue));
        eventNameTrace.stop();
    }

    //listen to network connection changes
    public void observeNetworkConnection() {
        // Called from initBase on every creation. Each screen therefore registers its own
        // NetworkStateObserver bound to itself, with this activity passed to observe.
        NetworkConnection networkConnection = new NetworkConnection(this.getApplicationContext());
        networkConnection.observe(this, new NetworkStateObserver(this));
    }

    //initialize base activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBase runs right after super.onCreate. Every subclass that calls super gets the
        // network observer, theme and status bar colour.
        initBase();
    }

    //on activity pause
    @Override
    public void onPause() {
        super.onPause();

        // With currentActivity null, clearCart and showAppReview do nothing until a screen
        // resumes. Dialogs are closed here so none stays open across the pause.
        currentActivity = null;

        //dismiss all dialogs
        dismissDialogs();

        // schedule the abandoned cart alert if the cart has items
        if (AppPreferences.getInstance().getConcept() != null) {
            // The concept value is in minutes, and an alarm is set only when it is positive and
            // the cart quantity is non-zero. The value is a Long, so the product is computed in
            // long; for example, 15 gives 15*60*1000 = 900000 ms from now.
            Long alertInMins = AppPreferences.getInstance().getConcept().getAbandonedCartAlertValue();
            if (alertInMins != null && alertInMins > 0 && CartCache.getCartQuantity() != 0) {
                //We got to show an alert
                Intent alertIntent = new Intent(this, CartNotificationBroadcastReceiver.class);
                // Request code 0 with CartNotificationBroadcastReceiver matches the PendingIntent
                // that onResume rebuilds, so its cancel removes this alarm. Cancelling first means
                // a new pause replaces the earlier alarm.
                PendingIntent mAlarmSender = PendingIntent.getBroadcast(this, 0, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

                if (alarmManager != null) {
                    alarmManager.cancel(mAlarmSender);
                    // On API 33 and later the alarm is set only when exact alarms are permitted.
                    // Otherwise the earlier alarm stays cancelled and nothing replaces it.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || alarmManager.canScheduleExactAlarms()) {
                        long duration = alertInMins * 60 * 1000;
                        long triggerTimeWhileIdle = System.currentTimeMillis() + duration;
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTimeWhileIdle, mAlarmSender);
                    }
                }
            }
        }
    }

    //on activity resume
    @Override
    public void onResume() {
        super.onResume();

        //track any activity in the session
        currentActivity = this;
        // Both statics are set on each resume, while only currentActivity is cleared on pause.
        currentBaseMainActivity = this;

        Concept concept = AppPreferences.getInstance().getConcept();
        // The review is shown only when the concept has a positive rating delay and the
        // "AppReview" flag is true. showAppReview clears that flag, so each time the flag is set
        // yields at most one prompt.
        if (concept != null && concept.getPromptRatingSeconds() > 0 && AppPreferences.getInstance().prefs.getBoolean("AppReview", false)) {
            showAppReview();
        }

        //cancel any abandoned alert if the user taps back into the app
        Intent alertIntent = new Intent(this, CartNotificationBroadcastReceiver.class);
        // Same receiver, request code and flags as onPause, so returning to any screen cancels a
        // pending abandoned-cart reminder.
        PendingIntent mAlarmSender = PendingIntent.getBroadcast(this, 0, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        if (alarmManager != null) {
            alarmManager.cancel(mAlarmSender);
        }

        //Set Logo
        ImageView imageView = findViewById(R.id.header_logo);
        // Applies only to layouts that contain header_logo. The default image is always replaced
        // by one of the two branches below: two application keys get one logo and every other key
        // gets the other.
        if (imageView != null) {
            //apply default logo
            imageView.setImageResource(R.drawable.img_017e);
            String appKey = AppUtils.getApplicationKey();
            if (appKey.equalsIgnoreCase("UKFQD1wwUBev4PRP") || appKey.equalsIgnoreCase("dYWzm9HGFxHpScSI"))
                imageView.setImageResource(R.drawable.img_02f9);
            else {
                imageView.setImageResource(R.drawable.img_0340);
            }
        }

        // For this one application key, the upsell prompt header and title are hidden and the
        // app-review logo is shown. Each change applies only when the layout contains that view.
        if (AppUtils.getApplicationKey().equalsIgnoreCase("7r5YQwmSgZCtM0ux")) {
            TextView upsellHeader = findViewById(R.id.tv_upsell_prompt_header);
            if (upsellHeader != null)
                upsellHeader.setVisibility(View.GONE);
            TextView upsellTitle = findViewById(R.id.tv_upsell_prompt_title);
            if (upsellTitle != null)
                upsellTitle.setVisibility(View.GONE);
            ImageView appReviewLogo = findViewById(R.id.app_review_logo);
            if (appReviewLogo != null) {
                appReviewLogo.setVisibility(View.VISIBLE);
            }
        }
    }

    //proceed to call user
    public void proceedToCallUser() {
        try {
            //get driver's number
            String driverNumber = this.driverNumber;
            // The driverNumber field takes priority. When it is null or empty, the saved
            // "LatestDriverNumber" preference is used, which defaults to "".
            if (driverNumber == null || driverNumber.isEmpty()) {
                driverNumber = AppPreferences.getInstance().prefs.getString("LatestDriverNumber", "");
            }
            // A null or empty number shows the same translated message and stops before any call
            // is attempted.
            if (driverNumber == null) {
                Toast.makeText(this, AppPreferences.getInstance().translateOrDefault("invalid_driver_number", "Sorry, the mobile number of the driver is not valid."), Toast.LENGTH_SHORT).show();
                return;
            }
            if (driverNumber.isEmpty()) {
                Toast.makeText(this, AppPreferences.getInstance().translateOrDefault("invalid_driver_number", "Sorry, the mobile number of the driver is not valid."), Toast.LENGTH_SHORT).show();
                return;
            }
            // ACTION_CALL dials straight away. When CALL_PHONE has not been granted, the method
            // ends silently, and no permission is requested here.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callIntent.setData(Uri.parse("tel:" + driverNumber));
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(callIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //schedule cart expiry
    public void setCartExpiry() {
        try {
            // A null concept throws here and the catch swallows it, so no alarm is set. For
            // example, 30 minutes gives 30*60*1000 = 1800000 ms.
            int expiryMinutes = AppPreferences.getInstance().getConcept().getCartExpiryMinutes();
            if (expiryMinutes > 0) {
                Intent alertIntent = new Intent(this, CartExpiryBroadcastReceiver.class);
                // Request code 1 is also used by the rating alarm. The receiver classes differ, so
                // the two PendingIntents are distinct and neither cancel removes the other.
                PendingIntent mAlarmSender = PendingIntent.getBroadcast(this, 1, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                if (alarmManager != null) {
                    alarmManager.cancel(mAlarmSender);
                    // As in onPause, on API 33 and later the alarm is set only when exact alarms
                    // are permitted; otherwise the old expiry alarm stays cancelled.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || alarmManager.canScheduleExactAlarms()) {
                        long duration = expiryMinutes * 60 * 1000;
                        long triggerTimeWhileIdle = System.currentTimeMillis() + duration;
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTimeWhileIdle, mAlarmSender);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //color status bar on all android versions
    public void setStatusBarColor(String colorCode) {
        try {
            // An unparseable colour code throws inside the try and is printed, which leaves the
            // status bar unchanged.
            Window window = getWindow();
            if (window != null) {
                int color = Color.parseColor(colorCode);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // From API 35 the colour is painted as the decor view background whenever insets
                // are applied, instead of through setStatusBarColor.
                if (Build.VERSION.SDK_INT >= 35) {
                    window.getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
                        v.setBackgroundColor(color);
                        return insets;
                    });
                } else {
                    window.setStatusBarColor(color);
                }
                //Handle dark theme for status icons
                double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
                // Darkness is one minus the weighted luminance. For #FFC300, (76.2+114.5+0)/255 ≈
                // 0.75, so darkness ≈ 0.25 and the icons turn dark; black gives 1 and sets no
                // flag. setSystemUiVisibility replaces the whole flag set with this single flag.
                if (darkness < 0.5) { // It's a light color
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // dark status bar icons on a light background
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //in app rating
    public void showAppReview() {
        try {
            // Checks and uses the static currentActivity, not this. The flag is cleared with apply
            // before the rating shows, so a later resume does not repeat it.
            if (currentActivity != null && !currentActivity.isDestroyed() && !currentActivity.isFinishing()) {
                //reset rating intent actions
                SharedPreferences.Editor editor = AppPreferences.getInstance().prefs.edit();
                editor.putBoolean("AppReview", false);
                editor.apply();
                //show in app rating
                new CustomerSession(currentActivity).showRating();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //show cart expiry prompt
    public void showCartExpiryPrompt() {
        // The dialog lives only in a local that shadows the field, so dismissDialogs and onPause
        // do not close it. It cannot be cancelled, so only its button, handled by
        // BackgroundClearClickListener, closes it.
        dismissDialogs();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle("");
        alertDialogBuilder.setMessage(AppPreferences.getInstance().translateOrDefault("order_session_expired", "Order session has expired"));
        AlertDialog alertDialog = alertDialogBuilder.create();
        // -1 is DialogInterface.BUTTON_POSITIVE, the only button this prompt has.
        alertDialog.setButton(-1, AppPreferences.getInstance().translateOrDefault("continue_title", "Continue"), new BackgroundClearClickListener(this, 0));
        alertDialog.setOnShowListener(dialogInterface -> {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        });
        alertDialog.show();
    }

    //show delete cart alert
    public void showDeleteAlertDialog(String title, String alertTitle, String btnOneText, DialogInterface.OnClickListener btnOneCL, String btnTwoText, DialogInterface.OnClickListener btnTwoCL) {
        // Only an earlier delete-cart dialog is dismissed; other dialogs may remain underneath. -1
        // and -2 are the positive and negative buttons. An empty text omits its button, and a null
        // text throws on equals.
        dismissDeleteCartDialog();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(alertTitle);
        deleteCartDialog = alertDialogBuilder.create();
        if (!btnOneText.equals("")) {
            deleteCartDialog.setButton(-1, btnOneText, btnOneCL);
        }
        if (!btnTwoText.equals("")) {
            deleteCartDialog.setButton(-2, btnTwoText, btnTwoCL);
        }
        deleteCartDialog.setOnShowListener(dialogInterface -> {
            if (!btnOneText.equals(""))
                deleteCartDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
            if (!btnTwoText.equals(""))
                deleteCartDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        });
        deleteCartDialog.show();
    }

    //show force update dialog
    public void showForceUpdateDialog(String title, String alertTitle, String btnOneText, DialogInterface.OnClickListener btnOneCL, String btnTwoText, DialogInterface.OnClickListener btnTwoCL) {
        // Closes the general dialogs, including any earlier force-update dialog. The new one
        // cannot be cancelled, so the user must pick one of its buttons.
        dismissDialogs();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(alertTitle);
        forceUpdateDialog = alertDialogBuilder.create();
        if (!btnOneText.equals("")) {
            forceUpdateDialog.setButton(-1, btnOneText, btnOneCL);
        }
        if (!btnTwoText.equals("")) {
            forceUpdateDialog.setButton(-2, btnTwoText, btnTwoCL);
        }
        forceUpdateDialog.setOnShowListener(dialogInterface -> {
            if (!btnOneText.equals(""))
                forceUpdateDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
            if (!btnTwoText.equals(""))
                forceUpdateDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        });
        forceUpdateDialog.show();
    }

    //in app rating
    public void showInAppRating() {
        // Unlike showAppReview, this shows the rating on this instance directly, without checking
        // lifecycle state or clearing the "AppReview" flag.
        new CustomerSession(this).showRating();
    }

    //loading dialog
    public void showLoadingDialog() {
        try {
            // Earlier general dialogs are closed first. ColorDrawable(0) makes the window
            // background transparent so only the loading layout shows. The title feature must be
            // requested before show, and dismissDialogs closes this dialog later.
            dismissDialogs();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setCancelable(false);
            LayoutInflater inflater = getLayoutInflater();
            alertDialogBuilder.setView(inflater.inflate(R.layout.loading, null));
            loadingDialog = alertDialogBuilder.create();
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPaymentAlertDialog(String title, String alertTitle, String btnOneText, DialogInterface.OnClickListener btnOneCL, String btnTwoText, DialogInterface.OnClickListener btnTwoCL) {
        // Returns without showing anything once the activity is finishing or destroyed. This
        // dialog can be cancelled. paymentAlertDialog is not among the dialogs dismissDialogs
        // closes.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        dismissDialogs();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(alertTitle);
        paymentAlertDialog = alertDialogBuilder.create();
        if (!btnOneText.equals("")) {
            paymentAlertDialog.setButton(-1, btnOneText, btnOneCL);
        }
        if (!btnTwoText.equals("")) {
            paymentAlertDialog.setButton(-2, btnTwoText, btnTwoCL);
        }
        paymentAlertDialog.setOnShowListener(dialogInterface -> {
            if (!btnOneText.equals(""))
                paymentAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
            if (!btnTwoText.equals(""))
                paymentAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        });
        paymentAlertDialog.show();
    }

    //show prompt dialog
    public void showPromptAlertDialog(String title, String alertTitle, String btnOneText, DialogInterface.OnClickListener btnOneCL, String btnTwoText, DialogInterface.OnClickListener btnTwoCL) {
        // Only an earlier promo dialog is dismissed. Button rules match showDeleteAlertDialog: an
        // empty text omits its button and a null text throws.
        dismissPromptDialog();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(alertTitle);
        promoDialog = alertDialogBuilder.create();
        if (!btnOneText.equals("")) {
            promoDialog.setButton(-1, btnOneText, btnOneCL);
        }
        if (!btnTwoText.equals("")) {
            promoDialog.setButton(-2, btnTwoText, btnTwoCL);
        }
        promoDialog.setOnShowListener(dialogInterface -> {
            if (!btnOneText.equals(""))
                promoDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
            if (!btnTwoText.equals(""))
                promoDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        });
        promoDialog.show();
    }

    public void showAlertDialog(String title, String alertTitle) {
        // A single translated "ok" button using DismissDialogListener(3). Exceptions are printed,
        // and a finishing or destroyed activity shows nothing.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        try {
            dismissDialogs();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder.setMessage(alertTitle);
            alertDialog = alertDialogBuilder.create();
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, AppPreferences.getInstance().translate("ok"), new DismissDialogListener(3));
            alertDialog.setOnShowListener(dialog -> alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain())));
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the six-argument form, the one button is added without checking its text, and
     * failures are caught and printed.
     */
    public void showAlertDialog(String title, String alertTitle, String btnOneText, DialogInterface.OnClickListener btnOneCL) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        try {
            dismissDialogs();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder.setMessage(alertTitle);
            alertDialog = alertDialogBuilder.create();
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, btnOneText, btnOneCL);
            alertDialog.setOnShowListener(dialog -> alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain())));
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no try block here, so a null button text or a show failure propagates to the
     * caller. Empty texts omit their buttons.
     */
    public void showAlertDialog(String title, String alertTitle, String btnOneText, DialogInterface.OnClickListener btnOneCL, String btnTwoText, DialogInterface.OnClickListener btnTwoCL) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        dismissDialogs();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(alertTitle);
        alertDialog = alertDialogBuilder.create();
        if (!btnOneText.equals("")) {
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, btnOneText, btnOneCL);
        }
        if (!btnTwoText.equals("")) {
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, btnTwoText, btnTwoCL);
        }
        alertDialog.setOnShowListener(dialogInterface -> {
            if (!btnOneText.equals(""))
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
            if (!btnTwoText.equals(""))
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        });
        alertDialog.show();
    }

    //schedule the in-app rating prompt
    public void startInAppRatingCountdown() {
        try {
            // The delay is in seconds, so 30 gives 30*1000 = 30000 ms. A null concept throws and
            // is caught, which means no alarm is set. Exact-alarm rules match setCartExpiry.
            Concept concept = AppPreferences.getInstance().getConcept();
            int seconds = concept.getPromptRatingSeconds();
            if (seconds > 0) {
                //We got to show an alert
                Intent alertIntent = new Intent(this, AppRatingBroadcastReceiver.class);
                PendingIntent mAlarmSender = PendingIntent.getBroadcast(this, 1, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                if (alarmManager != null) {
                    alarmManager.cancel(mAlarmSender);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || alarmManager.canScheduleExactAlarms()) {
                        long duration = seconds * 1000;
                        long triggerTimeWhileIdle = System.currentTimeMillis() + duration;
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTimeWhileIdle, mAlarmSender);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //animate activity components
    public void animateSpringView(Techniques animation, long duration, View view, int repeatCount) {
        // Nothing animates immediately. A SpringLayoutListener is added to the view's tree
        // observer, and each call adds another one.
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new SpringLayoutListener(this, view, animation, duration, repeatCount));
    }

    public void animateView(Techniques animation, long duration, View view) {
        // Plays once over the given duration with an accelerate-decelerate curve, and reports to a
        // SwitchAnimatorListener bound to the view.
        YoYo.with(animation)
                .duration(duration)
                .repeat(0)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new SwitchAnimatorListener(view, 1))
                .playOn(view);
    }

    public void animateSpringView(Techniques animation, long duration, View view, final float translationY) {
        // Same one-shot setup, with a TranslateAnimatorListener given the requested translationY.
        YoYo.with(animation)
                .duration(duration)
                .repeat(0)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new TranslateAnimatorListener(view, translationY, 1))
                .playOn(view);
    }

    public void animateView(Techniques animation, long duration, View view, Animator.AnimatorListener animatorListener) {
        // Same one-shot setup, with the caller supplying the animator listener.
        YoYo.with(animation)
                .duration(duration)
                .repeat(0)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(animatorListener)
                .playOn(view);
    }

    public final void applyDynamicTheme(String selectedColor) {
        //retrieve individual components of the color
        int currentRed = Integer.valueOf(selectedColor.substring(1, 3), 16);
        int currentGreen = Integer.valueOf(selectedColor.substring(3, 5), 16);
        int currentBlue = Integer.parseInt(selectedColor.substring(5, 7), 16);
        //apply rounding frequency helps easy class identification for mapping purposes
        currentRed = Math.round(currentRed / 15) * 15;
        currentGreen = Math.round(currentGreen / 15) * 15;
        // Color.rgb sets alpha to ff, so toHexString always yields eight digits; rgb(195,0,0)
        // gives "ffc30000", and substring(2) leaves "c30000" for initBase to read.
        currentBlue = Math.round(currentBlue / 15) * 15;
        //get new color from the given values
        int rounded = Color.rgb(currentRed, currentGreen, currentBlue);
        //get hex string without alpha
        String finalColor = Integer.toHexString(rounded).substring(2);
        //get dynamic theme pref
        SharedPreferences prefs = getSharedPreferences("DynamicTheme", 0);
        //register preference changes
        SharedPreferences.Editor prefsEditor = prefs.edit();
        //set the new color
        prefsEditor.putString("color", finalColor);
        //apply preference changes
        prefsEditor.apply();

        //change language
        AppHelper.getInstance3().applyLanguage(this);
        // The fresh Configuration carries only the locale, which also becomes the JVM default
        // locale, before the resources are updated.
        Locale locale = AppHelper.getInstance3().getLocale();
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, null);

        // The default typeface is applied to the content root and whatever views it holds at this
        // moment.
        View rootView = findViewById(android.R.id.content);
        AppUtils.applyDefaultTypeface(rootView);
    }
}
