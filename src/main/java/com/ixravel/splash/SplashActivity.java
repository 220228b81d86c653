/*
 * Runs the app's launch screen. On creation it moves stored credentials out of older preference
 * files into the current session objects, once per install. On each resume it connects to a shared
 * remote-config project, saves the HMAC secret string fetched from it, and then calls setupSplash.
 * setupSplash shows the logo or the splash video, starts the logo animation, fetches config,
 * resolves the country, verifies the device and loads application data, and schedules a permission
 * check. navigateNext picks the next screen (language, onboarding or main) and guards against
 * running twice. Fields are public because the listener classes below read them.
 */
package com.ixravel.splash;

import app.menu.ViewTask;
import com.ixravel.main.MainActivity;
import com.ixravel.onboarding.views.OnboardingActivity;
import tasks.ConfigTask;


import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import app.session.AppHandler;

import app.util.GsonProvider;

import app.api.ApiClient;


import app.ui.ScreenView;

import app.splash.SplashFlow;
import app.splash.SplashCallback;
import app.splash.DataCallback;
import app.splash.ResultCallbackAdapter;
import app.splash.SplashDialogClickListener;
import app.splash.PermissionCheckTask;
import app.splash.VideoCompletionListener;
import app.splash.VideoPreparedListener;
import app.splash.MainActivityNavigator;
import app.splash.ExitOrHomeDialogListener;
import app.order.callbacks.ActionClickListener;

import analytics.AnalyticsConstants;

import app.prefs.PreferenceUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import remote.RemoteApp;
import remote.RemoteAppOptions;

import config.ConfigComponent;
import config.RemoteConfig;

import settings.ConfigSettings;

import com.google.android.gms.common.internal.Preconditions;


import security.RootChecker;


import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.Tasks;
import com.ixravel.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.country.CountryRunnable;
import com.ixravel.country.SupportedCountry;
import com.ixravel.language.LanguageActivity;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.util.obfuscator.Keychain;
import com.ixravel.util.obfuscator.ObfuscatorKt;
import com.ixravel.util.hmac.HmacUtil;

import java.util.ArrayList;
import java.util.UUID;

public class SplashActivity extends BaseActivity implements ScreenView {

    public static final int DEFAULT_FLAG = 0x00000000;
    public MediaPlayer mediaPlayer;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.vvSplash)
    public VideoView vvSplash;
    @BindView(R.id.video_overlay)
    View videoOverlay;
    @BindView(R.id.background)
    ImageView background;
    public MediaController mediaController;
    /**
     * Set to true by setupViews when the video branch starts. A later setupViews call then shows
     * the static logo instead of starting the video again, and resumeVideo restarts playback only
     * when this is set.
     */
    public boolean videoStarted = false;
    public SplashFlow presenter;
    /**
     * The four from* flags are loaded from intent extras in setupSplash. fromRecreate also makes
     * startExitAnimation skip the dashboard animation.
     */
    public boolean fromChangeLanguage = false;
    public boolean fromConcepts = false;
    public boolean fromRecreate = false;
    public boolean fromRouter = false;
    public boolean showLogoAnimation = true;
    /**
     * When true, setupSplash returns before doing anything.
     */
    public boolean skipSplash = false;
    /**
     * Ends up true only when navigateNext targets MainActivity; it is false for the language and
     * onboarding screens.
     */
    public boolean startingMain;

    /**
     * Set by the first navigateNext call, so any later call starts no screen.
     */
    public boolean navigated = false;

    /**
     * Both launchers are registered in onCreate and set to null in onDestroy.
     */
    public ActivityResultLauncher<String> resultLauncher;
    public ActivityResultLauncher<Intent> settingsLauncher;

    /**
     * When true, navigateNext hands the intent to a delayed task instead of the exit animation.
     */
    public boolean forceDelay = false;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that setupSplash's later getIntent reads see this intent's
        // extras.
        setIntent(intent);
    }


    public void showUpdateRequired(String message, String redirect) {


        // The title is empty. The update button hands the redirect to ActionClickListener, and
        // cancel uses ExitOrHomeDialogListener with code 0.
        showForceUpdateDialog("", message, AppPreferences.getInstance().translate("update"), new ActionClickListener(this, redirect), AppPreferences.getInstance().translate("cancel"), new ExitOrHomeDialogListener(this, 0));

    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the launcher home screen. super is not called, so the splash is
        // not finished.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // The permission result is ignored; resumeVideo runs whether or not permission was
        // granted.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> resumeVideo());

        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallbackAdapter(this, 0));

        // The presenter must exist before onResume, whose completion handler reaches setupSplash
        // through it.
        presenter = new SplashFlow(this);


        Bundle b = getIntent().getExtras();
        // The deep-link extra is read only when no deep link is pending. Otherwise, or when there
        // are no extras or no such key, both the pending link and its source are cleared.
        if (AnalyticsConstants.pendingDeepLink.isEmpty() && b != null && b.containsKey("deep-link")) {
            String url = b.getString("deep-link");
            if (url != null && !url.isEmpty()) {
                String[] split = url.split("/");
                url = split.length >= 2 ? "https://" + "V8YXRC4ZFQhNcoAZ".toLowerCase() + ".page.link/" + split[1].replace("-", "/") : url;
                AppUtils.routeDeepLink(url);
            }
        } else {
            AnalyticsConstants.deepLinkSource = "";
            AnalyticsConstants.pendingDeepLink = "";
        }

        // move the stored credentials out of the legacy preference files
        if (!AppPreferences.getInstance().prefs.getBoolean("isAuthCredentialMigrated", false)) {
            // Locks the session singleton while it is filled. Missing keys fall back to "" or 0,
            // and the loyalty and customer JSON are parsed only when present.
            synchronized (CustomerSession.getInstance()) {
                SharedPreferences oldPrefs = CustomerSession.context.getSharedPreferences("Generic_SharedPreferences", 0);
                String password = oldPrefs.getString("password", "");
                String uniqueId = oldPrefs.getString("unique_id", "");
                String deviceId = oldPrefs.getString("device_id", "");
                String firebase = oldPrefs.getString("firebase", "");
                String device = oldPrefs.getString("device", "");
                int provider = oldPrefs.getInt("provider", 0);
                String token = oldPrefs.getString("token", "");
                String loyaltyJson = oldPrefs.getString("customer_loyalty", null);
                if (loyaltyJson != null) {
                    Loyalty loyalty = GsonProvider.getGson().fromJson(loyaltyJson, Loyalty.class);
                    CustomerSession.getInstance().setLoyalty(loyalty);
                }
                String customerJson = oldPrefs.getString("customer", null);
                if (customerJson != null) {
                    Customer customer = GsonProvider.getGson().fromJson(customerJson, Customer.class);
                    CustomerSession.getInstance().setCustomer(customer);
                }
                // Each old key is removed with its own synchronous commit before the values are
                // written into the session.
                oldPrefs.edit().remove("password").commit();
                oldPrefs.edit().remove("unique_id").commit();
                oldPrefs.edit().remove("device_id").commit();
                oldPrefs.edit().remove("customer_loyalty").commit();
                oldPrefs.edit().remove("customer").commit();
                oldPrefs.edit().remove("firebase").commit();
                oldPrefs.edit().remove("device").commit();
                oldPrefs.edit().remove("provider").commit();
                oldPrefs.edit().remove("token").commit();
                CustomerSession.getInstance().setUniqueId(uniqueId);
                CustomerSession.getInstance().setDeviceId(deviceId);
                CustomerSession.getInstance().setFirebase(firebase);
                CustomerSession.getInstance().setDevice(device);
                CustomerSession.getInstance().setProvider(provider);
                CustomerSession.getInstance().setPassword(password);
                CustomerSession.getInstance().setToken(token);
            }
            // The same move for the SDK token and language. The language defaults to "ar-sa" when
            // none was stored.
            synchronized (AppHandler.getInstance2()) {
                SharedPreferences soloPrefs = AppHandler.context.getSharedPreferences("Solo.Preferences", 0);
                String soloToken = soloPrefs.getString("Solo.Token", "");
                String soloLanguage = soloPrefs.getString("Solo.Language", "ar-sa");
                soloPrefs.edit().remove("Solo.Token").commit();
                soloPrefs.edit().remove("Solo.Language").commit();
                AppHandler.getInstance2().saveToken(soloToken);
                AppHandler.getInstance2().saveLanguage(soloLanguage);
            }
            // The flag is written last, after both moves, so the check above skips the migration
            // on later launches.
            PreferenceUtils.putBoolean(AppPreferences.getInstance().prefs, "isAuthCredentialMigrated", true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resultLauncher = null;
        settingsLauncher = null;
        // The media player is released only when the splash video is enabled.
        if (AppUtils.isSplashVideoEnabled()) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppUtils.isSplashVideoEnabled() && mediaPlayer != null) {
            vvSplash.pause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Each value is revealed from the Keychain. checkNotEmpty throws when the app id or API
        // key is empty; the project id and package name are not checked.
        String projectId = ObfuscatorKt.reveal(Keychain.INSTANCE.getSHARED_PROJECT_ID());
        String appId = ObfuscatorKt.reveal(Keychain.INSTANCE.getSHARED_PROJECT_APPLICATION_ID());
        Preconditions.checkNotEmpty(appId, "ApplicationId must be set.");
        String apiKey = ObfuscatorKt.reveal(Keychain.INSTANCE.getSHARED_PROJECT_API_KEY());
        Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
        RemoteAppOptions options = new RemoteAppOptions(appId, apiKey, null, null, null, null, projectId);
        String packageName = ObfuscatorKt.reveal(Keychain.INSTANCE.getSHARED_PROJECT_PACKAGE_NAME());

        // reuse the shared project app if it was already initialized
        ArrayList<RemoteApp> apps;
        // The registered apps are copied under the lock and searched outside it. Each is checked
        // as not deleted, and the first whose name equals the package name is reused; otherwise a
        // new app is initialized under that name.
        synchronized (RemoteApp.LOCK) {
            apps = new ArrayList<>(RemoteApp.INSTANCES.values());
        }
        RemoteApp secondaryApp = null;
        for (RemoteApp app : apps) {
            app.checkNotDeleted();
            if (app.name.equals(packageName)) {
                secondaryApp = app;
                break;
            }
        }
        if (secondaryApp == null) {
            secondaryApp = RemoteApp.initialize(this, options, packageName);
        }

        // Captured once so the completion lambda uses the presenter as it is at this resume.
        SplashFlow flow = presenter;
        RemoteConfig remoteConfig = secondaryApp.get(ConfigComponent.class).get("firebase");
        // always fetch fresh remote config values
        ConfigSettings builder = new ConfigSettings();
        builder.setMinimumFetchInterval(0L);
        ConfigSettings settings = new ConfigSettings(builder);
        // ConfigTask code 3 applies the zero-interval settings on the config's own executor, off
        // the main thread.
        Tasks.call(remoteConfig.executor, new ConfigTask(3, remoteConfig, settings));
        // The shared project's config holds the HMAC secret of this environment; once it is
        // fetched the splash starts.
        new Handler().post(() -> remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            // The string is read whether or not the fetch succeeded. It is stored only on success
            // with a non-empty value, so a failed fetch keeps the previously saved secret.
            String sharedStringConfig = remoteConfig.getString(HmacUtil.getSharedStringRemoteConfigKey());
            if (task.isSuccessful() && !sharedStringConfig.isEmpty()) {
                AppPreferences.getInstance().prefs.edit().putString("SharedStringConfig", sharedStringConfig).apply();
            }
            // Runs on success and on failure alike. Because onResume repeats, setupSplash can run
            // several times, and logoAnimated and videoStarted keep the logo animation and the
            // video from restarting.
            flow.splashActivity.setupSplash();
        }));
    }

    @Override
    public void recreate() {
        // Starts a fresh splash with concepts and recreate=true and finishes this one. setupSplash
        // then reads recreate into fromRecreate, which shows the logo at 4x scale when there is no
        // video.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("concepts", fromConcepts);
        intent.putExtra("recreate", true);
        startActivity(intent);
        finish();
    }


    public void resumeVideo() {

        // Playback resumes only when video is enabled and already started. PermissionCheckTask
        // code 1 is posted after 600 ms in every case.
        if (AppUtils.isSplashVideoEnabled()) {
            if (vvSplash != null && videoStarted)
                vvSplash.start();
        }
        new Handler().postDelayed(new PermissionCheckTask(this, 1), 600);


    }

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException for anything but a SplashFlow.
        this.presenter = (SplashFlow) presenter;
    }

    public void setupSplash() {
        if (skipSplash)
            return;
        setStatusBarColor(AppPreferences.getInstance().getColorMain());

        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("fromChangeLanguage")) {
                fromChangeLanguage = b.getBoolean("fromChangeLanguage");
            }
            if (b.containsKey("concepts")) {
                fromConcepts = b.getBoolean("concepts");
            }

            if (b.containsKey("recreate")) {
                fromRecreate = b.getBoolean("recreate");
            }

            // A missing router extra reads as false.
            fromRouter = b.getBoolean("router", false);
        }
        boolean isVideo = AppUtils.isSplashVideoEnabled();
        // A language change without video shows the views, clears the flag and opens the main
        // screen after 500 ms. It skips config, country, device and data loading.
        if (!isVideo && fromChangeLanguage) {
            setupViews();
            fromChangeLanguage = false;
            new Handler(Looper.getMainLooper()).postDelayed(new MainActivityNavigator(this), 500);

        } else {
            if (!isVideo && fromRecreate) {
                image.setScaleX(4);
                image.setScaleY(4);
                image.setVisibility(View.VISIBLE);
            }
            SplashFlow flow = presenter;
            SplashActivity activity = flow.splashActivity;
            activity.setupViews();
            // logoAnimated lives on the presenter, so the dashboard animation starts at most once
            // per presenter even though onResume repeats.
            if (!flow.logoAnimated) {
                flow.logoAnimated = true;
                activity.startExitAnimation(true, null);
            }
            flow.config = RemoteConfig.getInstance();
            // always fetch fresh remote config values
            ConfigSettings builder = new ConfigSettings();
            builder.setMinimumFetchInterval(0L);
            ConfigSettings settings = new ConfigSettings(builder);
            RemoteConfig remoteConfig = flow.config;
            Tasks.call(remoteConfig.executor, new ConfigTask(3, remoteConfig, settings));
            // Config is fetched first, then the country lookup (CountryRunnable code 7) is posted,
            // then the device is verified, which may fetch application data.
            new Handler().post(new CountryRunnable(flow, 7));
            activity.verifyDeviceAndSync();
        }
        // Posted on both branches: PermissionCheckTask code 0 runs 1500 ms after each setupSplash
        // call.
        new Handler().postDelayed(new PermissionCheckTask(this, 0), 1500);


    }

    /**
     * The country is read three times. With no country, the background is "#FAFBFC", the logo is
     * shown, and the background image is not used.
     */
    public void setupViews() {
        SupportedCountry country = AppPreferences.getInstance().getCountry();
        container.setBackgroundColor(Color.parseColor(country != null ? country.splashColor : "#FAFBFC"));

        SupportedCountry logoCountry = AppPreferences.getInstance().getCountry();
        // A null country counts as logo enabled.
        if (logoCountry != null ? logoCountry.splashLogo : true) {
            if (fromChangeLanguage) {
                image.setScaleX(4);
                image.setScaleY(4);
            }
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }

        SupportedCountry backgroundCountry = AppPreferences.getInstance().getCountry();
        // A country splash background blanks the logo image and shows the background view. In that
        // case the video never starts.
        if (backgroundCountry != null ? backgroundCountry.splashBackground : false) {
            image.setImageResource(android.R.color.transparent);
            background.setVisibility(View.VISIBLE);
        } else if (videoStarted || !AppUtils.isSplashVideoEnabled()) {
            image.setImageResource(R.drawable.img_logo_launcher);

        } else {
            // Set before playback so that a repeat call falls into the logo branch above.
            videoStarted = true;
            videoOverlay.setVisibility(View.VISIBLE);
            vvSplash.setVisibility(View.VISIBLE);
            image.setVisibility(View.INVISIBLE);
            background.setVisibility(View.INVISIBLE);
            // The controller is created once and anchored to the video view.
            if (mediaController == null) {
                mediaController = new MediaController(this);
                mediaController.setAnchorView(vvSplash);
            }

            Uri video;
            // Points the video view at the raw splash resource inside this package.
            video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash);
            vvSplash.setVideoURI(video);
            vvSplash.requestFocus();
            // The prepared and completion listeners are attached before start so neither event is
            // missed.
            vvSplash.setOnPreparedListener(new VideoPreparedListener(this));

            vvSplash.setOnCompletionListener(new VideoCompletionListener(this));
            vvSplash.start();

        }
    }

    @Override
    public void setupTranslations() {
        throw null;
    }

    @Override
    public void setupFonts() {
        throw null;
    }

    public void startExitAnimation(boolean goToDashboard, Intent target) {

        // Returns without animating once the activity is finishing or destroyed, or when there is
        // no application context.
        if (isFinishing() || isDestroyed() || getApplicationContext() == null) {
            return;
        }

        // A recreated splash skips the dashboard animation. The exit toward a target intent still
        // plays.
        if (goToDashboard && fromRecreate) {
            return;
        }
        // A concept key equal to this fixed value gets no logo animation at all; navigateNext uses
        // a fade transition for the same key.
        if (AppPreferences.getInstance().getConceptKey().equalsIgnoreCase("CGqbTzpyKa9"))
            return;

        AnimationSet animationSet = null;
        Animation animation;
        // Dashboard: move_down. Exit: grow_from_bottom, or on a recreated screen a set that scales
        // the logo to 0.4 around its centre while fading alpha from 1 to 0, both over 1000 ms.
        if (goToDashboard) {
            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_down);
        } else {
            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.grow_from_bottom);
            if (fromRecreate) {
                animationSet = new AnimationSet(true);
                Animation scale = new ScaleAnimation(1, 0.4f, 1, 0.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scale.setDuration(1000);
                scale.setFillAfter(true);
                animationSet.addAnimation(scale);
                animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(1000);
                animation.setFillAfter(true);
                animationSet.addAnimation(animation);
            }
        }

        // Keeps the final frame. The listener posts the next step 500 ms after the animation
        // starts.
        animation.setFillAfter(true);
        animation.setAnimationListener(new SplashAnimationListener(this, goToDashboard, target));

        if (animationSet == null) {
            image.startAnimation(animation);
        } else {
            image.startAnimation(animationSet);
        }
    }

    /**
     * Example: a language is chosen, onboarding is not skipped, and the country is null, so the
     * result is OnboardingActivity because a null country counts as onboarding enabled. With no
     * language chosen, LanguageActivity is picked whatever the other flags are.
     */
    public void navigateNext(boolean languageSelected, boolean skipOnboarding, boolean filledLocation) {
        if (!navigated) {
            navigated = true;

            // The pending route survives only when the splash was opened from the router.
            if (!fromRouter)
                AnalyticsConstants.pendingRoute = null;

            // The mode key is set to 1 before any target is chosen.
            AppPreferences.getInstance().setModeKey(1);
            Intent intent = new Intent(this, MainActivity.class);
            startingMain = true;
            if (!languageSelected) {
                startingMain = false;
                intent = new Intent(this, LanguageActivity.class);
            } else if (!skipOnboarding) {
                SupportedCountry country = AppPreferences.getInstance().getCountry();
                if (country != null ? country.onboardingEnabled : true) {
                    startingMain = false;
                    intent = new Intent(this, OnboardingActivity.class);
                } else {
                    intent.putExtra("home", true);
                }
            } else {
                intent.putExtra("home", true);
            }

            // forceLocation is attached to every target, not only MainActivity.
            intent.putExtra("forceLocation", filledLocation);

            // For this concept the target opens with a platform fade and the splash finishes right
            // away.
            if (AppPreferences.getInstance().getConceptKey().equalsIgnoreCase("CGqbTzpyKa9")) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out);
                startActivity(intent, options.toBundle());
                finish();
                return;
            }

            SupportedCountry country = AppPreferences.getInstance().getCountry();
            // A splash background or forceDelay starts the target 500 ms later. Without video, the
            // exit animation carries the intent. With video and neither condition, this method
            // starts nothing, and navigated stays true.
            if ((country != null ? country.splashBackground : false) || forceDelay) {
                new Handler().postDelayed(new ViewTask(2, this, false, intent), 500);
            } else if (!AppUtils.isSplashVideoEnabled()) {
                startExitAnimation(false, intent);
            }


        }


    }

    public void verifyDeviceAndSync() {

        // A rooted device gets only the alert. No session refresh, device registration or
        // application fetch follows.
        if (RootChecker.isRooted(this)) {
            showAlertDialog("", AppPreferences.getInstance().translateOrDefault("rooted_device_message", "This device appears to be rooted. This application is not supported on rooted devices."), AppPreferences.getInstance().translate("ok"), new SplashDialogClickListener(this, 2));
        } else {

            // A logged-in user with a token refreshes the session in the saved language. Otherwise
            // a stored device token registers the device.
            if (CustomerSession.getInstance().isLoggedIn() && !CustomerSession.getInstance().getAuthToken().isEmpty()) {
                ApiClient.getCustomerService().refreshSession(CustomerSession.getInstance().getAuthToken(), AppHandler.getInstance2().getSavedLanguageTag(), new DataCallback(2));
            } else if (!CustomerSession.getInstance().getDeviceToken().isEmpty()) {
                String uniqueId = CustomerSession.getInstance().getUniqueId();
                // A random UUID is created and kept in the session when no unique id exists yet,
                // so later registrations reuse it.
                if (uniqueId.isEmpty()) {
                    uniqueId = UUID.randomUUID().toString();
                    CustomerSession.getInstance().setUniqueId(uniqueId);
                }

                String fireToken = null;
                String mobile = null;
                // The user id and mobile are sent only for a logged-in session; otherwise both
                // stay null.
                if (CustomerSession.getInstance().isLoggedIn()) {
                    fireToken = CustomerSession.getInstance().getUserId();
                    mobile = CustomerSession.getInstance().getCustomer().getAttributes().getMobile();
                }
                ApiClient.createAuthApi().registerDevice(CustomerSession.getInstance().getDeviceToken(), uniqueId, mobile, fireToken, new DataCallback(4));

            }

            // Application data is requested only until the presenter marks it loaded.
            if (!presenter.dataLoaded) {
                ApiClient.createSessionApi().fetchApplication(new SplashCallback(presenter, 0));
            }
        }
    }
}
