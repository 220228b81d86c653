/*
 * Implements four callback interfaces (activity result, info-window click, map loaded, camera
 * idle) in one class, and routes each call by casting target to the object that interface needs.
 * onActivityResult branches on type: 13 resets and reloads a menu fragment after a successful
 * result, and any other type treats the result as a Boolean permission answer for an order-type
 * fragment. The map callbacks never check type and cast target directly. The caller must pair each
 * registration with a target of the matching class, or a ClassCastException is thrown.
 */
package app.skyline.internal

import android.app.Activity
import android.content.ActivityNotFoundException
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.branches.ui.MapReadyCallback
import app.notifications.listeners.ActivityToolbarUpdater
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnCompleteListener
import com.ixravel.order.views.OrderTrackMapCallback
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import app.api.ApiClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.ixravel.addresses.views.AddressesActivity
import com.ixravel.auth.views.AuthFragment
import com.ixravel.auth.views.GuestActivity
import com.ixravel.auth.views.GuestFragment
import com.ixravel.branches.BranchesActivity
import com.ixravel.main.MainActivity
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.order.views.AddressActivity
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.solosdk.api.models.objects.Customer
import com.ixravel.solosdk.api.models.objects.Loyalty
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Slide
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody
import com.ixravel.util.handler.ErrorHandler
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Optional
import java.util.UUID

/**
 * Shared callback whose behaviour is selected by [type]; [target] is the object it acts on.
 */
class DispatchHandler : ActivityResultCallback<Any?>, GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnMapLoadedCallback, GoogleMap.OnCameraIdleListener {

    val target: Any?
    val type:   Int


    /**
     * Stores both arguments unchanged, so the caller is responsible for matching typeId to the
     * kind of target.
     */
    constructor(target: Any?, typeId: Int) {
        type        = typeId
        this.target = target
    }

    constructor(context: Context, typeId: Int) {
        type = typeId
        // Both branches assign the context, so for every typeId the target is the context itself.
        when (typeId) {
            9 -> {
                target = context
            }
            else -> {
                target = context
            }
        }
    }


    constructor() {
        type   = 28
        target = HashSet<Any?>()
    }



    override fun onActivityResult(data: Any?) {
        when (type) {
            13 -> {
                // With type 13 the incoming data must be an ActivityResult, or this cast throws.
                val result = data as ActivityResult
                // Acts only when the result code is RESULT_OK; any other result leaves the menu
                // untouched.
                if (result.resultCode == Activity.RESULT_OK) {
                    val fragment = target as NewMenuFragment
                    fragment.resetState()
                    // A detached fragment has no activity, so only the toolbar update is skipped;
                    // the reset and reload still run.
                    val activity = fragment.activity
                    if (activity != null) {
                        val mainActivity = activity as? MainActivity
                        val action = ActivityToolbarUpdater(1, 21)
                        // The toolbar update runs only when the host is a MainActivity; any other
                        // host is skipped silently.
                        if (mainActivity != null) {
                            action.invoke(mainActivity)
                        }
                    }
                    // Both fields are updated before reloadMenu is called, so they already hold
                    // the new values when the reload runs.
                    fragment.shouldRefresh = true
                    fragment.selectedPosition = -1
                    fragment.reloadMenu()
                }
            }
            else -> {
                // Every type other than 13 lands here, so data must be a non-null Boolean, or the
                // cast throws.
                if (data as Boolean) {
                    (target as OrderTypeFragment).onPermissionGranted()
                } else {
                    (target as OrderTypeFragment).onPermissionDenied()
                }
            }
        }
    }


    /**
     * The marker title must be a decimal integer, such as "42", which becomes the branch id. A
     * null title fails at !!, and a non-numeric title throws NumberFormatException.
     */
    override fun onInfoWindowClick(item: Marker) {
        (((target as MapReadyCallback).activity as BranchesActivity).selectBranch(
                Integer.parseInt(item.title!!), true))
    }


    /**
     * Runs once the map has loaded: the loading dialog is shown first, then the address refresh
     * starts.
     */
    override fun onMapLoaded() {
        val listener = target as MapReadyCallback
        (listener.activity as AddressActivity).showLoadingDialog()
        (listener.activity as AddressActivity).refreshAddress()
    }

    override fun onCameraIdle() {
        val listener = target as OrderTrackMapCallback
        val activity = listener.activity
        // Clearing zoomPending on the first idle makes the clamp happen once, so later user zooms
        // are left alone. For example, zoom 15 is moved down to 12, while zoom 10 stays as it is.
        if (activity.zoomPending) {
            activity.zoomPending = false
            if (activity.map.cameraPosition.zoom > 12f) {
                // moveCamera applies the new zoom at once, without animation.
                listener.activity.map.moveCamera(CameraUpdateFactory.zoomTo(12f))
            }
        }
    }

}
