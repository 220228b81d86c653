/*
 * Reports connectivity only while observed: onActive seeds the value from the active network and
 * starts listening to the default network, and onInactive stops listening. Between observers no
 * callback is registered, and the last value stays as it was.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import androidx.lifecycle.LiveData;

/**
 * Whether the device has a network, as live data: true or false now, then each change while
 * someone observes it.
 */
public final class NetworkConnection extends LiveData<Boolean> {
    private final ConnectivityManager connectivityManager;
    /**
     * These callbacks run off the main thread, so they use postValue; they follow the default
     * network only.
     */
    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            postValue(true);
        }

        @Override
        public void onLost(Network network) {
            postValue(false);
        }
    };

    public NetworkConnection(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    protected void onActive() {
        super.onActive();
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // setValue is synchronous here because onActive runs on the main thread; a missing active
        // network counts as disconnected.
        setValue(info != null && info.isConnected());
        connectivityManager.registerDefaultNetworkCallback(callback);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        // LiveData calls onInactive once for each onActive, so the callback is never registered
        // twice.
        connectivityManager.unregisterNetworkCallback(callback);
    }
}
