package app.order.callbacks

import android.Manifest
import android.app.PendingIntent
import android.content.IntentSender
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.core.AppPreferences
import app.location.ComboMealActivityLocation
import app.menuitem.load.OrderLocationPresenter
import app.result.LauncherResult
import app.result.PermissionLauncherRequest
import app.result.ResultCallback
import app.tasks.TaskCompleteListener
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.Task
import com.ixravel.order.views.AddressActivity

/**
 * Handles the location settings check and the result of the settings dialog launched from it.
 */
class LocationSettingsCallback(val activity: AddressActivity) : ResultCallback<LauncherResult>,
    TaskCompleteListener {
    override fun onComplete(task: Task<*>) {
        try {
            // getResult throws ApiException when the settings check failed; updates are only
            // requested on success.
            task.getResult(ApiException::class.java)
            activity.requestLocationUpdates()

        } catch (e: ApiException) {
            e.printStackTrace()
            val status = e.statusCode
            when (status) {
                // A resolvable failure opens the system settings dialog through the activity
                // launcher, and onResult handles what comes back.
                CommonStatusCodes.RESOLUTION_REQUIRED -> {
                    val resolvable = e as ResolvableApiException
                    val pendingIntent: PendingIntent = resolvable.status.resolution!!
                    val sender: IntentSender = pendingIntent.intentSender
                    val request = PermissionLauncherRequest(sender, null, 0, 0)
                    activity.permissionLauncher.launch(request)
                }
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    // The location settings can't be changed from here.
                    activity.dismissDialogs()
                }
            }
        }
    }

    override fun onResult(result: LauncherResult) {
        // Only fine location counts as granted; anything else marks location as denied.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            AppPreferences.instance().setLocationDenied(false)
            (activity.presenter as OrderLocationPresenter).setLocationTracker(ComboMealActivityLocation(activity))
        } else {
            AppPreferences.instance().setLocationDenied(true)
        }
    }
}
