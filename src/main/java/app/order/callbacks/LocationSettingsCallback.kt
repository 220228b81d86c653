/*
 * Drives the location settings check for AddressActivity and what follows it. A successful
 * settings task moves on to requesting the location permission. A resolvable failure launches the
 * system resolution through the activity's settingsLauncher. An incoming ActivityResult is handled
 * by checking fine location permission and storing whether location is denied.
 */
package app.order.callbacks

import android.Manifest
import android.app.PendingIntent
import android.content.IntentSender
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.core.AppPreferences
import callbacks.BranchesView
import app.menuitem.load.OrderLocationPresenter
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.Task
import com.ixravel.order.views.AddressActivity

class LocationSettingsCallback(val activity: AddressActivity) : ActivityResultCallback<ActivityResult>,
    OnCompleteListener<LocationSettingsResponse> {
    override fun onComplete(task: Task<LocationSettingsResponse>) {
        try {
            // getResult rethrows the task's failure as an ApiException, so reaching the next line
            // means the settings check succeeded.
            task.getResult(ApiException::class.java)
            activity.requestLocationPermission()

        } catch (e: ApiException) {
            e.printStackTrace()
            val status = e.statusCode
            // Status codes other than the two below are only logged by printStackTrace.
            when (status) {
                CommonStatusCodes.RESOLUTION_REQUIRED -> {
                    val resolvable = e as ResolvableApiException
                    // The resolution is asserted non-null, so a RESOLUTION_REQUIRED status without
                    // one throws here.
                    val pendingIntent: PendingIntent = resolvable.status.resolution!!
                    val sender: IntentSender = pendingIntent.intentSender
                    val request = IntentSenderRequest.Builder(sender).build()
                    activity.settingsLauncher.launch(request)
                }
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    // The location settings can't be changed from here.
                    activity.dismissDialogs()
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // The result code is not read; only the current fine location permission decides the
        // stored denied flag and whether a new location tracker is set on the presenter.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            AppPreferences.getInstance().setLocationDenied(false)
            (activity.presenter as OrderLocationPresenter).setLocationTracker(BranchesView(activity))
        } else {
            AppPreferences.getInstance().setLocationDenied(true)
        }
    }
}
