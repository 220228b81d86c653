/*
 * Runs one of three jobs by mode. Mode 0 loads the presenter's menu: when the cache qualifies, it
 * reads categories from the database through CategoryLoader; otherwise it downloads the menu and
 * passes the parsed JSON to MenuSyncTask. Each of those paths starts its own single-thread
 * executor. Mode 1 does no work in run. Any other mode starts the next activity from a splash
 * activity with a fade and closes the splash.
 */
package app.menu;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.ixravel.database.AppDatabase;
import android.app.Activity;
import network.ApiCallback;
import okhttp3.Headers;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.concurrent.Executors;

import app.api.ApiClient;
import util.ViewUtils;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.MenuHelper;

public final class ViewTask implements Runnable {
    public final int mode;
    public final Object target;
    public final boolean flag;
    public final Object argument;

    public ViewTask(int mode, Object target, boolean flag, Object argument) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
    }

    /**
     * Fixes mode to 1, storing the behaviour as target and the view as argument.
     */
    public ViewTask(SwipeDismissBehavior swipeDismissBehavior, View view, boolean dismiss) {
        this.mode = 1;
        this.target = swipeDismissBehavior;
        this.argument = view;
        this.flag = dismiss;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                String menuId = ViewUtils.getApplicationId();
                boolean orderTypeMenus = false;
                boolean excludedAppKey = false;
                // Order-type menus count only when flag is set. Either they or an excluded app key
                // forces a fresh download.
                orderTypeMenus = this.flag && AppPreferences.getInstance().hasOrderTypeMenus();
                excludedAppKey = AppUtils.isExcludedAppKey();
                MenuPresenter menuPresenter = (MenuPresenter) this.target;
                // Serve the cached menu when it exists and is less than five minutes old
                if (!orderTypeMenus && !excludedAppKey && ((AppDatabase) this.argument).menuCategoryDao().hasCategories(menuId)
                        && (new Date().getTime() - AppPreferences.getInstance().preferences.getLong("MenuCached", 0L)) < 300000L) {
                    AppDatabase database = AppDatabase.getInstance();
                    Executors.newSingleThreadExecutor().execute(new CategoryLoader(menuPresenter, database, menuId, true));
                    return;
                }
                // Reached when the cache is unusable. A missing MenuCached time reads as 0, making
                // the age the whole current epoch time, so a first run always downloads. The retry
                // count rises before each download.
                ++menuPresenter.loadRetry;
                String menuUrl = MenuHelper.getMenuUrl();
                // excludedAppKey is assigned twice, so the anonymous callback needs this final
                // copy.
                final boolean excluded = excludedAppKey;
                // The downloaded menu is stored and shown by MenuSyncTask; a failed download tries
                // again through fetchMenu, which falls back to the stored menu after three tries.
                ApiClient.createAuthApi().fetchMenu(menuUrl, new ApiCallback() {
                    @Override
                    public void onSuccess(Headers headers, Object response) {
                        try {
                            Executors.newSingleThreadExecutor().execute(new MenuSyncTask(menuPresenter, new JSONObject(response.toString()), AppDatabase.getInstance(), excluded));
                        } catch (JSONException e) {
                            // A response that is not valid JSON is handled the same way as a
                            // network error.
                            menuPresenter.fetchMenu(false);
                        }
                    }

                    @Override
                    public void onError(Object error) {
                        menuPresenter.fetchMenu(false);
                    }
                });
                return;
            }
            case 1: {
                // Settling a swipe dismissal is SwipeDismissBehavior's own work (its settle
                // runnable reads the behaviour's package-private drag helper), so nothing is left
                // to do here.
                return;
            }
            default: {
                Intent intent = (Intent) this.argument;
                // Nothing happens when flag is set or no intent was given, and the splash stays
                // open.
                if (this.flag || intent == null) return;
                Activity splashActivity = (Activity) this.target;
                splashActivity.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(splashActivity,
                        android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
                // Finishing after the start removes the splash, so going back does not return to
                // it.
                splashActivity.finish();
                return;
            }
        }
    }
}
