/*
 * Broadcast receiver that decides how to ask for an app review. Nothing happens unless a config is
 * loaded and its prompt-rating seconds are above zero. Then, when this process is not in the
 * foreground, an "AppReview" preference is stored as true; when it is in the foreground and an
 * activity is current, that activity shows the review at once.
 */
package com.ixravel.ratings;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixravel.base.BaseActivity;

import app.storage.BooleanStringBuilder;

import app.core.AppPreferences;

public class AppRatingBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        // Any importance other than IMPORTANCE_FOREGROUND, visible or cached included, counts as
        // background.
        boolean isInBackground = (appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);

        if (AppPreferences.getInstance().getConfig() != null && AppPreferences.getInstance().getConfig().getPromptRatingSeconds() > 0) {
            if (isInBackground)
                BooleanStringBuilder.saveBooleanPreference(AppPreferences.getInstance().prefs, "AppReview", true);
            else if (BaseActivity.currentActivity != null) {
                BaseActivity.currentActivity.showAppReview();
            }
        }
    }
}
