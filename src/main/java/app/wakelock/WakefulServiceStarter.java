/*
 * Starts a service from an intent and takes a wake lock with a one-minute timeout while it starts.
 * One TimedWakeLock is created on first use and shared by later calls. The whole call runs under a
 * static lock, so holder creation, intent marking and acquisition do not interleave between
 * threads.
 */
package app.wakelock;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import app.power.TimedWakeLock;

public abstract class WakefulServiceStarter {
    public static TimedWakeLock wakeLockHolder;

    /**
     * One minute, 60000 ms, passed to acquire as the timeout.
     */
    public static final long wakeTimeoutMillis = TimeUnit.MINUTES.toMillis(1L);

    public static final Object lock = new Object();

    public static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized (lock) {
            if (wakeLockHolder == null) {
                TimedWakeLock createdWakeLockHolder = new TimedWakeLock(context);
                wakeLockHolder = createdWakeLockHolder;
                synchronized (createdWakeLockHolder.lock) {
                    createdWakeLockHolder.referenceCounted = true;
                }
            }

            // Mark the intent as wakeful; the wake lock is only acquired if it was not marked before
            boolean wakeful = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
            intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
            // The marker is written before starting, so the started service receives the marked
            // intent.
            ComponentName component = context.startService(intent);
            // startService returns null when no matching service is found; in that case no wake
            // lock is taken.
            if (component == null) {
                return null;
            }
            if (!wakeful) {
                wakeLockHolder.acquire(wakeTimeoutMillis);
            }
            return component;
        }
    }
}
