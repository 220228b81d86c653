/*
 * Routes callbacks from several listener interfaces (activity results, SMS retrieval, map clicks,
 * PDF rendering, network responses and Play services tasks) to one stored target object. The
 * integer kind passed at construction chooses which target type a method expects. Each override
 * casts target, and where several screens share a method, a when on kind picks the branch. A
 * router built with a kind that does not match its target therefore throws ClassCastException at
 * the first callback, so it must only be registered with the listener that matches its kind.
 * Beyond target and kind the router keeps no state, and every result ends as a call on the
 * target's own screen, presenter or preferences.
 */
package callbacks

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.credentials.exceptions.ClearCredentialException
import app.branches.ui.MapReadyCallback
import app.core.AppPreferences
import app.core.AppUtils.logMessage
import app.core.AppUtils.logObject
import app.core.MessageSeverity
import app.dispatch.CartMenuLambda
import app.menuitem.load.OrderLocationPresenter
import app.session.ResponseCallback
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.ixravel.auth.views.AuthFragment
import com.ixravel.auth.views.GuestActivity
import com.ixravel.auth.views.GuestFragment
import com.ixravel.branches.BranchesActivity
import com.ixravel.browser.PDFViewActivity
import com.ixravel.main.MainActivity
import com.ixravel.menu.viewholders.MenuItemDetailsViewHolder
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.order.views.AddressActivity
import com.ixravel.order.views.OrderTrackActivity
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.solosdk.api.models.objects.Ingredient
import com.ixravel.util.handler.ErrorHandler
import com.ixravel.verification.views.CodeActivity
import com.rajat.pdfviewer.PdfRendererView
import dialogs.OtpAuthorizer
import kotlinx.coroutines.CancellableContinuation
import menu.listeners.IngredientListener
import menuitem.MenuItemDetailsPresenter
import org.json.JSONException
import org.json.JSONObject
import receivers.SmsBroadcastReceiver
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Shared implementation of many listener interfaces; [kind] selects which behaviour
 * a method that several callers share runs against [target].
 */
class CallbackRouter(val target: Any, val kind: Int) :
    IngredientListener,
    SmsBroadcastReceiver.Listener,
    GoogleMap.OnMapClickListener,
    PdfRendererView.StatusCallBack,
    ActivityResultCallback<ActivityResult?>,
    ResponseCallback,
    OnCompleteListener<Any?> {

    /**
     * Secondary constructor: the target becomes a private SharedPreferences file opened from the
     * SDK's application context, and kind is 11, which no when block in this class names, so every
     * kind-switched method takes its else branch.
     */
    constructor() : this (FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE), 11)

    /**
     * Kind 14 reloads the menu fragment after an OK result, 19 and 21 pull an OTP from a retrieved
     * SMS into a verification dialog, and any other kind rechecks the fine location permission for
     * the order type screen.
     */
    override fun onActivityResult(result: ActivityResult?) {
        when (kind) {
            14 -> {
                // The cast turns the nullable parameter into a non-null ActivityResult, so a null
                // result throws here before resultCode is read.
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    target as NewMenuHomePageFragment
                    // getActivity() may return null once the fragment is detached; then the cart
                    // action is skipped, but the flag and reload below still run.
                    target.getActivity()?.also {
                        // The safe cast means a host other than MainActivity skips the cart action
                        // without failing.
                        val mainActivity = it as? MainActivity
                        val action = CartMenuLambda(1, 26)
                        mainActivity?.apply {
                            action.invoke(this)
                        }
                    }
                    // The flag is already true when loadMenu runs, so anything loadMenu reads from
                    // it sees the pending state.
                    target.resumePending = true
                    target.loadMenu()
                }
            }

            19 -> {
                // A null result, a missing data intent or a missing SMS extra ends the branch
                // without any effect.
                if(result != null) {
                    val intent: Intent? = result.data
                    val message: String?
                    if (intent != null) {
                        try {
                            val extraSmsMessage: String? = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                            if (extraSmsMessage != null) {

                                // Builds a whole-word pattern of exactly otpLength digits from the
                                // saved configuration; if configuration is null, the !! throws and
                                // the catch below only prints the trace.
                                val pattern: Pattern =
                                    Pattern.compile(
                                        String.format(
                                            "\\b\\d{%s}\\b",
                                            *arrayOf<Any>(AppPreferences.getInstance().configuration!!.otpLength.toString()),
                                        ),
                                    )
                                val matcher: Matcher = pattern.matcher(extraSmsMessage)
                                var otpCode = ""
                                // Every match overwrites the previous one, so the last run wins:
                                // with otpLength 6 and the text "Use 123456, ref 987654", otpCode
                                // ends as 987654, while 1234567 never matches because \b needs a
                                // boundary after the sixth digit.
                                while (matcher.find()) {
                                    otpCode = matcher.group(0)
                                }
                                // With no match, the empty initial value is still passed on, and
                                // setCode is skipped only when verifyCodeDialog is null.
                                message = otpCode
                                (target as AuthFragment).verifyCodeDialog?.setCode(message)
                            }
                        } catch (e: java.lang.Exception) {
                            // Any exception here, including a failed cast of target, is only
                            // printed, so the user sees nothing.
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Same extraction as kind 19, but the code goes to a GuestFragment's dialog.
            21 -> {
                if(result != null) {
                    val intent: Intent? = result.data
                    val message: String?
                    if (intent != null) {
                        try {
                            val extraSmsMessage: String? = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                            if (extraSmsMessage != null) {

                                val pattern: Pattern =
                                    Pattern.compile(
                                        String.format(
                                            "\\b\\d{%s}\\b",
                                            *arrayOf<Any>(AppPreferences.getInstance().configuration!!.otpLength.toString()),
                                        ),
                                    )
                                val matcher: Matcher = pattern.matcher(extraSmsMessage)
                                var otpCode = ""
                                while (matcher.find()) {
                                    otpCode = matcher.group(0)
                                }
                                message = otpCode
                                (target as GuestFragment).verifyCodeDialog?.setCode(message)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            else -> {
                // Only the non-null cast matters here: resultCode is never read, so the permission
                // state alone decides the outcome, whether the user accepted or cancelled.
                result as ActivityResult

                target as OrderTypeFragment
                // Nothing happens when the fragment has no activity.
                target.activity?.also {
                    if (ContextCompat.checkSelfPermission(
                                it,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED) {
                        // The inner it shadows the activity with the fragment's context, which is
                        // what BranchesView receives; without a context the stored denial flag is
                        // left unchanged.
                        target.context?.also {
                            AppPreferences.getInstance().setLocationDenied(false)
                            val presenter = target.orderPresenter
                            // Casting orderPresenter to OrderLocationPresenter throws if the
                            // fragment holds another presenter type.
                            val locationTracker = BranchesView(it)
                            (presenter as OrderLocationPresenter).setLocationTracker(locationTracker)
                        }
                    } else {
                        // The denial is stored before the fragment is told, so the saved flag is
                        // already set when onLocationDenied runs.
                        AppPreferences.getInstance().setLocationDenied(true)
                        target.onLocationDenied()
                    }
                }
            }
        }
    }

    override fun onPdfLoadStart() {
        // The PDF callbacks run on the UI thread: an error shows the generic message, completion
        // closes any open dialog, and a status update changes nothing on screen.
    }

    /**
     * Progress values, including a null total size, are discarded.
     */
    override fun onPdfLoadProgress(progress: Int, downloadedBytes: Long, totalBytes: Long?) {
    }

    override fun onPageChanged(currentPage: Int, totalPage: Int) {
    }

    /**
     * Handles a location settings check for the branches screen (kind 23) or, for any other kind,
     * the order tracking screen; both branches run the same steps.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            23 -> {
                target as BranchesActivity
                try {
                    // getResult rethrows the task's failure when it is an ApiException; other
                    // failure types are not caught here, and success means current settings
                    // already meet the request.
                    task.getResult(ApiException::class.java)
                    target.onLocationSettingsSatisfied()
                } catch (exception: ApiException) {
                    exception.printStackTrace()
                    // RESOLUTION_REQUIRED asks Play services to show its settings dialog with
                    // request code 1, whose outcome arrives in the activity's onActivityResult;
                    // SETTINGS_CHANGE_UNAVAILABLE and unlisted codes end without any further
                    // callback.
                    when (exception.statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                            // Show the dialog by calling startResolutionForResult().
                            val resolvable: ResolvableApiException =
                                exception as ResolvableApiException
                            resolvable.startResolutionForResult(target, 1)
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {}
                    }
                }
            }

            else -> {
                // Same flow as kind 23, with the order tracking activity as both target and
                // resolution host.
                target as OrderTrackActivity
                try {
                    task.getResult(ApiException::class.java)
                    target.onLocationSettingsSatisfied()
                } catch (exception: ApiException) {
                    exception.printStackTrace()
                    when (exception.statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                            // Show the dialog by calling startResolutionForResult().
                            val resolvable: ResolvableApiException =
                                exception as ResolvableApiException
                            resolvable.startResolutionForResult(target, 1)
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {}
                    }
                }
            }
      }
    }

    /**
     * Posted with runOnUiThread so the dialog calls run on the main thread whichever thread the
     * renderer reports from.
     */
    override fun onPdfLoadSuccess(absolutePath: String) {
        val activity = target as PDFViewActivity
        activity.runOnUiThread { activity.dismissDialogs() }
    }

    override fun onError(throwable: Throwable) {
        val activity = target as PDFViewActivity
        // Shows the translated generic error with an empty title; the throwable itself is neither
        // shown nor logged.
        activity.runOnUiThread { activity.showAlertDialog("", AppPreferences.getInstance().translate("an_error_occurred")) }
    }

    /**
     * The ingredient's selection is set to the opposite of applied, the presenter refreshes its
     * current menu item with -1, and only then is the list rebound.
     */
    override fun onIngredientToggled(applied: Boolean, ingredient: Ingredient) {
        target as MenuItemDetailsViewHolder
        (target.presenter as MenuItemDetailsPresenter).also {
            ingredient.attributes.setSelected(!applied)
            it.refresh(it.menuItem, -1)
        }

        // notifyDataSetChanged redraws every row, not just the toggled one.
        target.ingredientsAdapter.notifyDataSetChanged()
    }

    /**
     * Kind 8 fails a suspended coroutine with a credential-clearing error; any other kind reports
     * a failed OTP request on the authorizer's activity.
     */
    override fun onError(error: Any?) {

        when (kind) {
            8 -> {
                // An error of another type throws here and leaves the continuation suspended.
                error as ClearCredentialException

                target as CancellableContinuation<Unit>

                // isActive skips a continuation that was already resumed or cancelled, since
                // resuming it a second time would throw.
                if(target.isActive) {
                    target.resumeWith(Result.failure(error))
                }
            }

            else -> {
                target as OtpAuthorizer
                // The loading dialog is dismissed first, so it is gone whichever message follows.
                target.activity.dismissLoadingDialog()
                logObject(error)
                if (error is JSONObject) {
                    try {
                        val json: JSONObject = error
                        logMessage(MessageSeverity.ERROR, json.toString())
                        // json.get throws JSONException when either key is absent, which sends
                        // control to the generic message in the catch, so a response needs both
                        // error and messages.
                        val errorAsObject: Any? = json.get("error")
                        val messageAsObject: Any? = json.get("messages")
                        val message: String? = ErrorHandler.getErrorMessage(errorAsObject ?: "", AppPreferences.getInstance().translate("an_error_occurred"), null)
                        // When messages is an object, its message text is shown and errorCode sets
                        // the dialog flag: code 210 passes false and every other code passes true;
                        // otherwise the text derived from error is shown with true.
                        if (messageAsObject is JSONObject) {
                            val messageString: String = messageAsObject.getString("message")
                            val code: String = messageAsObject.getString("errorCode")
                            if (code == "210") {
                                target.activity.showMessageDialog(messageString, false)
                            } else {
                                target.activity.showMessageDialog(messageString, true)
                            }
                        } else {
                            target.activity.showMessageDialog(message, true)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        target.activity.showMessageDialog(AppPreferences.getInstance()
                                .translate("an_error_occurred"), true)
                    }
                } else {
                    // Non-JSON errors, null included, get the generic translated message.
                    target.activity.showMessageDialog(AppPreferences.getInstance()
                            .translate("an_error_occurred"), true)
                }
            }
        }
    }

    /**
     * A non-null JSONObject counts as success and only closes the loading dialog; null or any
     * other type shows the generic error.
     */
    override fun onSuccess(result: Any?) {
        target as OtpAuthorizer
        target.activity.dismissLoadingDialog()
        result?.also {
            if (it !is JSONObject) {
                (target as OtpAuthorizer).activity.showMessageDialog(AppPreferences.getInstance().translate("an_error_occurred"), true)
            }
        } ?: run {
            (target as OtpAuthorizer).activity.showMessageDialog(AppPreferences.getInstance().translate("an_error_occurred"), true)
        }
    }

    /**
     * Kind 4 starts the intent from CodeActivity with request code 6; any other kind hands it to
     * GuestActivity's launcher.
     */
    override fun startIntent(intent: Intent) {
        when (kind) {
            4 -> {
                intent?.also {
                    try {
                        // The cast sits inside the try, but only ActivityNotFoundException is
                        // caught, so a wrong target type still propagates.
                        target as CodeActivity
                        target.startActivityForResult(it, 6)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                intent?.also {
                    try {
                        target as GuestActivity
                        // A null facebookLoginLauncher drops the intent without error.
                        target.facebookLoginLauncher?.launch(it)

                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Target must be a MapReadyCallback whose activity is an AddressActivity; the marker is made
     * visible, placed at the tapped point with the address the presenter derives from it, and the
     * camera then animates there.
     */
    override fun onMapClick(location: LatLng) {
        target as MapReadyCallback
        (target.activity as AddressActivity).locationMarker?.setVisible(true)
        (target.activity as AddressActivity).showMapMarker(location, ((target.activity as AddressActivity).presenter as OrderLocationPresenter).getAddressFromLatLng(location))
        (target.activity as AddressActivity).map.animateCamera(CameraUpdateFactory.newLatLng(location))
    }

}
