package callbacks;

import app.crashlytics.util.Checks;
import app.measurement.service.ApiSpec;
import app.measurement.service.UnregisterListenerCall;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.f_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.location.LocationRequest;

import dispatch.ApiDispatcher;
import dispatch.HolderKey;
import dispatch.ListenerCallPair;
import dispatch.QueuedCall;
import dispatch.TaskCall;

import holders.HeldListener;

import java.util.concurrent.atomic.AtomicInteger;

import listenercalls.RegisterListenerCall;

import locationbridge.ListenerBridge;

import locationclient.LocationClient;
import locationclient.RemovalContinuation;
import locationclient.RemovalExecutor;

import locationsetup.LocationSetup;

import registration.RegistrationBuilder;

import tasks.TaskSource;

/**
 * Wraps a LocationClient and forwards location fixes to an optional consumer. Status and provider
 * callbacks are ignored.
 */
public final class BranchesView implements LocationListener {

    public final Context context;
    public final LocationClient client;
    public LocationRequest locationRequest;
    public CallbackRouter listener;
    public BranchesContract consumer;

    public BranchesView(Context context) {
        this.context = context;
        int setupVersion = LocationSetup.VERSION;
        a_2 options = b_2.p;
        f_2 settings = f_2.c;
        ApiSpec api = LocationClient.API;
        this.client = new LocationClient(context, null, api, options, settings);
    }

    /**
     * Does nothing unless fine location permission is granted (0 is PERMISSION_GRANTED). Must run
     * on a thread that has a Looper, because updates are bound to it.
     */
    public final void requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
            this.locationRequest = new LocationRequest();
            this.locationRequest.j();
            this.locationRequest.c = 60000L;
            this.locationRequest.g = 0f;
            this.locationRequest.a = 100;
            // removeLocationUpdates rebuilds the listener key from this router and the same simple
            // class name. Replacing the field before removal leaves the earlier registration
            // unreachable.
            this.listener = new CallbackRouter(this, 0);
            LocationClient locationClient = this.client;
            LocationRequest locationRequest = this.locationRequest;
            // Updates arrive on the calling thread's looper. myLooper returns null on a thread
            // without one, and the next check rejects that.
            Looper mainLooper = Looper.myLooper();
            Checks.checkNotNull(mainLooper, "invalid null looper");
            HeldListener heldListener = new HeldListener(mainLooper, this.listener, CallbackRouter.class.getSimpleName());
            ListenerBridge bridge = new ListenerBridge(locationClient, heldListener);
            f1_2 registerCall = new f1_2(15, bridge, false, locationRequest);
            RegistrationBuilder builder = new RegistrationBuilder();
            builder.registerCall = registerCall;
            builder.unregisterCall = bridge;
            builder.holder = heldListener;
            // This same method key is later passed to bindTask.
            builder.methodKey = 2436;
            HolderKey key = (HolderKey) heldListener.key;
            Checks.checkNotNull(key, "Key must not be null");
            HeldListener builderHolder = (HeldListener) builder.holder;
            int methodKey = builder.methodKey;
            RegisterListenerCall registerListenerCall = new RegisterListenerCall(builder, builderHolder, methodKey);
            UnregisterListenerCall unregisterListenerCall = new UnregisterListenerCall(20, builder, key);
            Checks.checkNotNull((HolderKey) builderHolder.key, "Listener has already been released.");
            ApiDispatcher dispatcher = locationClient.dispatcher;
            TaskSource taskSource = new TaskSource();
            dispatcher.bindTask(taskSource, methodKey, locationClient);
            TaskCall taskCall = new TaskCall(new ListenerCallPair(registerListenerCall, unregisterListenerCall), taskSource);
            AtomicInteger callCounter = dispatcher.callCounter;
            // Stores the dispatcher's counter value at the time the call is queued.
            QueuedCall queuedCall = new QueuedCall(taskCall, callCounter.get(), locationClient);
            // The registration is handed to the dispatcher's handler as message 8.
            Handler handler = dispatcher.handler;
            handler.sendMessage(handler.obtainMessage(8, queuedCall));
        }

    }

    /**
     * The null check rejects a call made before requestLocationUpdates has set the router.
     */
    public final void removeLocationUpdates() {
        if (this.client != null) {
            CallbackRouter router = this.listener;
            String simpleName = CallbackRouter.class.getSimpleName();
            Checks.checkNotNull(router, "Listener must not be null");
            Checks.checkNotEmpty(simpleName, "Listener type must not be empty");
            this.client.b(new HolderKey(router, simpleName), 2418).o(RemovalExecutor.INSTANCE, RemovalContinuation.INSTANCE);
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        if (this.consumer != null)
            this.consumer.onLocationChanged(location);
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public final void onProviderEnabled(String provider) {

    }

    @Override
    public final void onProviderDisabled(String provider) {

    }
}
