/*
 * Runs one of two background jobs chosen by kind: kind 0 deletes the stores saved under an
 * application key, and kind 2 preloads an image URL into Glide's cache with the given disk
 * strategy. The fields are untyped, so each constructor fixes what owner, target and value hold,
 * and run casts them back by kind; any other kind runs nothing.
 */
package app.splash;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixravel.database.AppDatabase;

/**
 * Splash background work. Kind 2 preloads an image (the concept logo, the loyalty tier) so the
 * next screens show it at once. Kind 0, in SplashFlow.proceed, drops the stores cached for the
 * application, so the order screens ask for this start's branches.
 */
public final class DataSyncTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object value;

    public DataSyncTask(SplashFlow flow, AppDatabase database, String appKey) {
        this.kind = 0;
        this.owner = flow;
        this.target = database;
        this.value = appKey;
    }

    public DataSyncTask(Activity activity, String url, DiskCacheStrategy strategy, int kind) {
        this.kind = kind;
        this.owner = activity;
        this.target = strategy;
        this.value = url;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((AppDatabase) target).storeDao().deleteByStore((String) value);
        } else if (kind == 2) {
            Activity activity = (Activity) owner;
            // The activity may have closed before the task ran, and Glide.with on a destroyed
            // activity throws, so the preload is skipped.
            if (activity.isFinishing() || activity.isDestroyed()) return;
            Glide.with(activity).load((String) value).diskCacheStrategy((DiskCacheStrategy) target).preload();
        }
    }
}
