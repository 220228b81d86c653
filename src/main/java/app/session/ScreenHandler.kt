/*
 * Acts as the listener for two tasks, chosen by the listener interface the caller uses. onComplete
 * expects an OrderTypeActivity target: a successful location settings task calls
 * onLocationSettingsReady, a resolvable failure opens the resolution dialog with request code 1,
 * and any other failure ends after its stack trace is printed. onCameraIdle expects a
 * MapReadyCallback whose activity is an AddressActivity: each idle event either shows the location
 * marker or clears the skip flag, then takes the camera center, asks the presenter for its address
 * and shows the marker there. kind is stored, but the methods here never read it.
 */
package app.session

import android.content.IntentSender
import app.branches.ui.MapReadyCallback
import app.menuitem.load.OrderLocationPresenter
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.ixravel.order.views.AddressActivity
import com.ixravel.order.views.OrderTypeActivity
import com.google.android.gms.maps.model.Marker

/**
 * A single class serving many roles; kind selects the role, and target holds the object each role
 * casts to, so a wrong target fails with ClassCastException at first use. (Its library roles stand
 * aside in ScreenHandlerLibraryRoles.kt.)
 */
class ScreenHandler : OnCompleteListener<LocationSettingsResponse>, GoogleMap.OnCameraIdleListener {

    // 24 for the address map's camera, 25 for the order type screen's location settings check.
    val kind: Int;
    // Every role casts it without a null check, so it must be set before any role method runs.
    var target: Any?;

    /**
     * Leaves target null, so it must be set before either listener method runs.
     */
    constructor(i: Int) {
        kind = i;
        target = null;
    }
    constructor (o: Any?, i: Int) {
        kind = i;
        target = o;
    }

    // Status 6 means the location settings can be fixed by the user, so the resolution dialog is
    // started; other failures are only logged.
    override fun onComplete(task: Task<LocationSettingsResponse>) {
        val activity: OrderTypeActivity = target as OrderTypeActivity
        try {
            // getResult rethrows the task's failure as ApiException, so the line below runs only
            // on success.
            task.getResult(ApiException::class.java)
            activity.onLocationSettingsReady()
        } catch (e1: ApiException) {
            e1.printStackTrace()
            // 6: the failure can be resolved by the user
            if (e1.statusCode == 6) {
                try {
                    // Request code 1 is the order type screen's location flow.
                    (e1 as ResolvableApiException).startResolutionForResult(
                        activity, 1
                    )
                } catch (e2: IntentSender.SendIntentException) {
                    e2.printStackTrace()
                }
            } else {
                e1.statusCode
            }
        }
    }

    override fun onCameraIdle() = moveMapToSelectedLocation()

    fun moveMapToSelectedLocation() {
        // The target must be a MapReadyCallback whose activity is an AddressActivity; any other
        // target fails at these casts.
        val holder: MapReadyCallback = target as MapReadyCallback
        val activity: AddressActivity = holder.activity as AddressActivity
        var marker: Marker? = null

        // A camera move made by the app sets skipCameraIdle; that one idle event resets the flag
        // instead of activating the marker, while the address is fetched either way.
        if(!activity.skipCameraIdle && (activity.locationMarker.also { marker = it }) != null) {
            marker?.isVisible = true;
        } else {
            activity.skipCameraIdle = false;
        }
        val addressActivity: AddressActivity = holder.activity as AddressActivity;
        val presenter = addressActivity.presenter;
        // The address is taken for the center of the camera after the move, not for where the
        // marker was.
        val position: LatLng = addressActivity.map.cameraPosition.target;
        // The presenter must be an OrderLocationPresenter; the marker goes to the camera center
        // with the address that presenter returns for it.
        addressActivity.showMapMarker(position, (presenter as OrderLocationPresenter).getAddressFromLatLng(position));
    }

}
