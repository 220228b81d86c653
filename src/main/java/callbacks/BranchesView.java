package callbacks;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;

/**
 * Asks the device's location service for fixes and forwards each one to the listener (the
 * presenter that started it). Status and provider callbacks are ignored.
 */
public final class BranchesView implements LocationListener {

    public final Context context;
    public final LocationManager client;
    public LocationRequest locationRequest;
    public BranchesContract listener;

    public BranchesView(Context context) {
        this.context = context;
        this.client = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Does nothing unless fine location permission is granted (0 is PERMISSION_GRANTED).
     */
    public final void start() {
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
            this.locationRequest = LocationRequest.create();
            this.locationRequest.setInterval(60000L);
            this.locationRequest.setSmallestDisplacement(0f);
            this.locationRequest.setPriority(100);
            // Updates arrive on the calling thread's looper; a thread without one gets the main
            // looper.
            Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            this.client.requestLocationUpdates(LocationManager.GPS_PROVIDER, this.locationRequest.getInterval(), 0f, this, looper);
        }

    }

    /**
     * Stops the updates start asked for; without any, nothing changes.
     */
    public final void stop() {
        if (this.client != null) {
            this.client.removeUpdates(this);
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        if (this.listener != null)
            this.listener.onLocationChanged(location);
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
