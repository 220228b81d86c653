/*
 * Reacts to map input and to the location-settings check for the order fragment. A marker click
 * reads a branch id from the marker title. It selects the first matching primary, secondary or
 * tertiary branch, and otherwise asks the presenter for a store. The my-location button moves the
 * camera to a fixed point, requests location updates and runs UI action 6. When the
 * location-settings task completes, success leads to a permission request. Failure shows an error
 * and, if the problem can be resolved, launches the resolution through the fragment's
 * permissionLauncher.
 */
package app.order.callbacks

import androidx.activity.result.IntentSenderRequest
import android.app.PendingIntent
import android.content.IntentSender
import app.menuitem.load.OrderLocationPresenter
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.ixravel.base.BaseActivity
import com.ixravel.order.views.OrderTypeFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnCompleteListener

class OrderLocationCallbacks(private val fragment: OrderTypeFragment): GoogleMap.OnMarkerClickListener, GoogleMap.OnMyLocationButtonClickListener,
    OnCompleteListener<LocationSettingsResponse> {

    /**
     * Returning true consumes the click, so the map skips its default centering and info window;
     * returning false lets that default run.
     */
    override fun onMarkerClick(mapMarker: Marker): Boolean {
        try {

            // The marker text holds the id of the clicked branch
            if (mapMarker.title!=null){

                // An empty title consumes the click without selecting anything.
                if (mapMarker.title!= null && mapMarker.title?.isEmpty()!!){
                    return true
                }

                // A non-numeric title such as "abc" makes toInt throw NumberFormatException. That
                // exception is caught below, so the method returns false.
                val branchClickedId  = if (mapMarker.title!=null) mapMarker.title?.toInt() else 0

                // The three known branches are checked in order, and the first whose branchId
                // matches is selected; id 7 matching both primary and secondary selects primary.
                if (fragment.primaryBranch!=null && fragment.primaryBranch?.branchId==branchClickedId){
                    fragment.selectBranchById(branchClickedId!!,true)
                    return true
                }

                if (fragment.secondaryBranch!=null && fragment.secondaryBranch?.branchId==branchClickedId){
                    fragment.selectBranchById(branchClickedId!!,true)
                    return true
                }

                if (fragment.tertiaryBranch!=null && fragment.tertiaryBranch?.branchId==branchClickedId){
                    fragment.selectBranchById(branchClickedId!!,true)
                    return true
                }

                // The second flag is true only when neither elvetro nor pickup is selected, so
                // delivery is the default case; a null store leaves the selection unchanged.
                val store = (fragment.orderPresenter as OrderLocationPresenter)
                    .getStore(branchClickedId!!,
                        !fragment.isElvetroSelected && !fragment.isPickupSelected,
                        fragment.isElvetroSelected)
                // When getStore returns null, control falls through to return false and the map's
                // default marker handling runs.
                store?.let {
                    fragment.updateStoreSelection(branchClickedId,store,true)
                    return true
                }

            }

        }catch (e: NumberFormatException){
            e.printStackTrace()
        }
        return false
    }

    /**
     * Returning false lets the map run its own my-location handling after the fixed camera move
     * and update request.
     */
    override fun onMyLocationButtonClick(): Boolean {

        // Fixed fallback camera position
        fragment.googleMap?.moveCamera(CameraUpdateFactory
            .newLatLngZoom(LatLng(24.7193534,
                46.4861749), 15f))

        fragment.requestLocationUpdates()

        (fragment.activity as? BaseActivity)?.let { OrderTypeUiAction(fragment, 6).invoke(it) }
        return false

    }

    override fun onComplete(task: Task<LocationSettingsResponse>) {
        try {
            // getResult with ApiException::class.java rethrows a failed settings check as
            // ApiException, so the permission request runs only when the settings are satisfied.
            task.getResult(ApiException::class.java)

            fragment.requestLocationPermission()

        }catch (e: ApiException){
            // The error is shown for every failure status, before the resolvable case is handled.
            fragment.showLocationSettingsError()
            e.printStackTrace()

            when (e.statusCode){
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->{
                    try {
                        // Only RESOLUTION_REQUIRED reaches this cast. The resolution PendingIntent
                        // is wrapped with no fill-in intent and zero flags, and nothing is
                        // launched if permissionLauncher is null.
                        val rae: ResolvableApiException = e as ResolvableApiException
                        val mResolvable: PendingIntent = rae.status.resolution!!
                        val intentSender: IntentSender = mResolvable.intentSender
                        val intentSenderRequest = IntentSenderRequest.Builder(intentSender).setFillInIntent(null).setFlags(0, 0).build()
                        fragment.permissionLauncher?.launch(intentSenderRequest)

                    }catch (sie: IntentSender.SendIntentException){
                       sie.printStackTrace()
                    }
                }
                else ->{

                }
            }
        }
    }
}
