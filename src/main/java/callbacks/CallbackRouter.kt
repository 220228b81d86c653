package callbacks

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.ClearCredentialException
import args.CallArgument
import binders.BinderClient
import binders.BinderService
import binders.ParcelWriter
import binders.TaskBinder
import clicks.MapClickListener
import com.facebook.FacebookSdk
import com.facebook.UserSettingsManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.ixravel.auth.views.AuthFragment
import com.ixravel.auth.views.GuestActivity
import com.ixravel.auth.views.GuestFragment
import com.ixravel.branches.BranchesActivity
import com.ixravel.browser.PDFViewActivity
import com.ixravel.main.MainActivity
import com.ixravel.menu.viewholders.MenuItemDetailsViewHolder
import com.ixravel.menu.views.MenuItemFragment
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.order.views.AddressActivity
import com.ixravel.order.views.OrderTrackActivity
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.solosdk.api.models.objects.Ingredient
import com.ixravel.util.handler.ErrorHandler
import com.ixravel.verification.views.CodeActivity
import com.yalantis.ucrop.UCropActivity
import common.AppLog.logMessage
import common.AppLog.logObject
import app.core.AppPreferences
import common.AppSession
import common.LogLevel
import app.callbacks.CardBinding
import app.callbacks.ComboSelectionManager
import crashlytics.CrashlyticsCacheFile
import crashlytics.SettingsData
import events.ContextHolder
import geo.CameraUpdates
import hints.PhoneHintListener
import ingredients.IngredientToggleListener
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.lang.reflect.Type
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor.CopyBuilder
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorFunctionDescriptor
import kotlinx.coroutines.CancellableContinuation
import app.dispatch.CartMenuLambda
import loading.LoadErrorListener
import maps.MapDelegateHolder
import menuitem.MenuItemDetailsPresenter
import network.HttpGetRequest
import app.menuitem.load.OrderLocationPresenter
import org.json.JSONException
import org.json.JSONObject
import dialogs.OtpAuthorizer
import progress.CompletionListener
import remote.RemoteClient
import remote.RemoteRequest
import remote.RemoteService
import remote.ResultBinder
import requests.BinderRequest
import responses.ResponseListener
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.CompletableFutureCallAdapterFactory
import selection.OptionSelectedListener
import settings.SettingsParser
import settings.StatusListener
import spi.CrashlyticsSettings
import threads.UiThread
import utils.CommonUtils
import viewer.CallbackDispatch

/**
 * Shared implementation of many listener interfaces; [kind] selects which behaviour
 * a method that several callers share runs against [target].
 */
class CallbackRouter(val target: Any, val kind: Int) :
    SuccessContinuation<Void?, Void?>,
    OptionSelectedListener,
    IngredientToggleListener,
    PhoneHintListener,
    LoadErrorListener,
    MapClickListener,
    OnApplyWindowInsetsListener,
    StatusListener,
    ActivityResultCallback<ActivityResult?>,
    CompletionListener,
    ResponseListener,
    CopyBuilder<FunctionDescriptor>,
    CallAdapter<Any?, Any>,
    OnCompleteListener<Any?>,
    CredentialManagerCallback<Void?, Any>,
    RemoteCall<Api.AnyClient, Any?> {

    /**
     * Preconditions.checkNotNull throws on a null argument before kind 26 is set.
     */
    constructor(argument: CallArgument) : this(Preconditions.checkNotNull(argument), 26)

    constructor(context: Context) : this(ContextHolder(context, null), 12)

    constructor(context: Context, string: String?) : this(ContextHolder(context, string), 12)

    /**
     * Stores the AccessTokenManager preferences as the target, with kind 11.
     */
    constructor() : this (FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE), 11)

    override fun onActivityResult(result: ActivityResult?) {
        when (kind) {
            14 -> {
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    target as NewMenuHomePageFragment
                    target.getActivity()?.also {
                        val mainActivity = it as? MainActivity
                        val action = CartMenuLambda(1, 26)
                        mainActivity?.apply {
                            action.invoke(this)
                        }
                    }
                    // Set before loadMenu so the reload can see that a resume is pending.
                    target.resumePending = true
                    target.loadMenu()
                }
            }

            19 -> {
                if(result != null) {
                    val intent: Intent? = result.data
                    val message: String?
                    if (intent != null) {
                        try {
                            val extraSmsMessage: String? = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                            if (extraSmsMessage != null) {

                                // The \b anchors stop a longer digit run from matching in part:
                                // with otpLength 4, "12345" gives no match.
                                val pattern: Pattern =
                                    Pattern.compile(
                                        String.format(
                                            "\\b\\d{%s}\\b",
                                            *arrayOf<Any>(AppPreferences.getInstance().configuration.otpLength.toString()),
                                        ),
                                    )
                                val matcher: Matcher = pattern.matcher(extraSmsMessage)
                                var otpCode = ""
                                // Keeps the last run of exactly otpLength digits in the SMS, so a
                                // later code wins; with otpLength 6, "123456 or 654321" yields
                                // "654321". If none match, an empty string is passed on.
                                while (matcher.find()) {
                                    otpCode = matcher.group(0)
                                }
                                message = otpCode
                                (target as AuthFragment).verifyCodeDialog?.setCode(message)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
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
                                            *arrayOf<Any>(AppPreferences.getInstance().configuration.otpLength.toString()),
                                        ),
                                    )
                                val matcher: Matcher = pattern.matcher(extraSmsMessage)
                                var otpCode = ""
                                // Same last-match rule as the AuthFragment branch, so both fill
                                // the dialog with the same code for the same SMS.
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
                // This else branch covers every kind other than 14, 19 and 21, and it assumes the
                // target is an OrderTypeFragment.
                result as ActivityResult

                target as OrderTypeFragment
                target.activity?.also {
                    // Only the fine location permission counts; if only coarse location is
                    // granted, the location is marked as denied.
                    if (ContextCompat.checkSelfPermission(
                                it,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED) {
                        // When the fragment is detached, context is null, so no tracker is set and
                        // the denied flag is left unchanged.
                        target.context?.also {
                            AppPreferences.getInstance().setLocationDenied(false)
                            val presenter = target.orderPresenter
                            val locationTracker = LocationTracker(it)
                            (presenter as OrderLocationPresenter).setLocationTracker(locationTracker)
                        }
                    } else {
                        AppPreferences.getInstance().setLocationDenied(true)
                        target.onLocationDenied()
                    }
                }
            }
        }
    }

    override fun onStatus(message: String?) {
        // The PDF callbacks post to the UI thread with code 0 for an error, 1 for completion and 2
        // for a status update.
        UiThread.post(CallbackDispatch(target as PDFViewActivity, 2))
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            23 -> {
                target as BranchesActivity
                try {
                    task.getResult(ApiException::class.java)
                    target.onLocationSettingsSatisfied()
                } catch (exception: ApiException) {
                    exception.printStackTrace()
                    when (exception.statusCode) {
                        // Only RESOLUTION_REQUIRED opens the system dialog; the result comes back
                        // to the target activity. Other status codes are only printed.
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                            // Show the dialog by calling startResolutionForResult().
                            val resolvable: ResolvableApiException =
                                exception as ResolvableApiException
                            resolvable.startResolutionForResult(target)
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {}
                    }
                }
            }

            else -> {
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
                            resolvable.startResolutionForResult(target)
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {}
                    }
                }
            }
      }
    }

    fun setProgressText(value: Float) {
        target as UCropActivity
        target.mTextViewScalePercent?.also {
            // The scale fraction is shown as a whole percent and truncated: 0.756 becomes "75%".
            it.text = String.format(Locale.getDefault(), "%d%%", (value * 100).toInt())
        }
    }

    override fun onCompleted() {
        UiThread.post(CallbackDispatch(target as PDFViewActivity, 1))
    }

    override fun onError(throwable: Throwable) {
        UiThread.post(CallbackDispatch(target as PDFViewActivity, 0))
    }

    override fun onOptionSelected(position: Int) {
        // Positions 0 and 1 are mirror images: 0 passes the session's active state to loadMenuItem
        // and 1 passes its negation. Other positions do nothing, and nothing loads until
        // hasLoadedItem is set.
        when (position) {
            0 -> {
                target as MenuItemFragment
                if(target.hasLoadedItem) {
                    if (AppSession.getInstance().isActive()) {
                        target.loadMenuItem(true)
                    } else {
                        target.loadMenuItem(false)
                    }
                }
            }

            1 -> {
                target as MenuItemFragment
                if(target.hasLoadedItem) {
                    if (AppSession.getInstance().isActive()) {
                        target.loadMenuItem(false)
                    } else {
                        target.loadMenuItem(true)
                    }
                }
            }

            else -> {

            }
        }
    }

    override fun onApplyWindowInsets(
        v: View?,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The bottom, left and right insets are copied before updateMargins; insets is returned
        // unchanged, so it is not consumed here.
        val systemBottom = insets.systemWindowInsetBottom
        (target as BaseTransientBottomBar<*>).apply {
            extraBottomMarginWindowInset = systemBottom
            extraLeftMarginWindowInset = insets.systemWindowInsetLeft
            extraRightMarginWindowInset = insets.systemWindowInsetRight
        }.updateMargins()
        return insets
    }

    override fun onIngredientToggled(applied: Boolean, ingredient: Ingredient) {
        target as MenuItemDetailsViewHolder
        (target.presenter as MenuItemDetailsPresenter).also {
            // The stored selection becomes the opposite of applied, and this runs before refresh
            // so that the recomputed item sees it.
            ingredient.attributes.setSelected(!applied)
            it.refresh(it.menuItem, -1)
        }

        target.ingredientsAdapter.notifyDataSetChanged()
    }

    fun logEvent(bundle: Bundle?, value: String?) {
        // Nothing is logged when automatic app-event logging is turned off in the Facebook
        // settings.
        if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
            target as ContextHolder

            target.logImplicitly(bundle, value)
        }
    }

    override fun onResult(result: Void?) {
        target as CancellableContinuation<Unit>

        // Resuming a continuation that has already been cancelled or resumed is skipped, so a late
        // callback cannot resume it twice.
        if(target.isActive) {
            target.resumeWith(Result.success(Unit))
        }
    }

    override fun onError(error: Any) {

        when (kind) {
            8 -> {
                error as ClearCredentialException

                target as CancellableContinuation<Unit>

                // Same isActive guard as onResult, so a credential callback that arrives after
                // cancellation is dropped.
                if(target.isActive) {
                    target.resumeWith(Result.failure(error))
                }
            }

            else -> {
                target as OtpAuthorizer
                target.activity.dismissLoadingDialog()
                logObject(error)
                if (error is JSONObject) {
                    try {
                        val json: JSONObject = error
                        logMessage(LogLevel.ERROR, json.toString())
                        // JSONObject.get throws JSONException when "error" or "messages" is
                        // absent, which sends control to the generic translated message below.
                        val errorAsObject: Any? = json.get("error")
                        val messageAsObject: Any? = json.get("messages")
                        val message: String? = ErrorHandler.getErrorMessage(errorAsObject, AppPreferences.getInstance().translate("an_error_occurred"), null)
                        if (messageAsObject is JSONObject) {
                            val messageString: String = messageAsObject.getString("message")
                            val code: String = messageAsObject.getString("errorCode")
                            // Error code "210" is the only case shown with false as the second
                            // argument; every other message dialog here passes true.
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
                    target.activity.showMessageDialog(AppPreferences.getInstance()
                            .translate("an_error_occurred"), true)
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        target as OtpAuthorizer
        target.activity.dismissLoadingDialog()
        // A result that is a JSONObject only dismisses the loading dialog; a null result or any
        // other type shows the generic error.
        result?.also {
            if (it !is JSONObject) {
                target.activity.showMessageDialog(AppPreferences.getInstance().translate("an_error_occurred"), true)
            }
        } ?: run {
            target.activity.showMessageDialog(AppPreferences.getInstance().translate("an_error_occurred"), true)
        }
    }

    override fun onHintIntent(intent: Intent?) {
        when (kind) {
            4 -> {
                intent?.also {
                    try {
                        target as CodeActivity
                        // Request code 6 marks this result when it comes back to CodeActivity; if
                        // no activity can handle the intent, the error is only printed.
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
                        target.facebookLoginLauncher.launch(it)

                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Shows the marker, updates the presenter and then moves the camera, all to the tapped point.
     */
    override fun onMapClick(location: LatLng) {
        target as MapDelegateHolder
        (target.host as AddressActivity).locationMarker?.setVisible(true)
        ((target.host as AddressActivity).presenter as OrderLocationPresenter).updateLocation(location)
        (target.host as AddressActivity).map.animateTo(CameraUpdates.forLocation(location))
    }

    override fun then(result: Void?): Task<Void?> {
        target as CardBinding
        val appSettingsData: ComboSelectionManager = target.request as ComboSelectionManager
        val requestFactory: CrashlyticsSettings = target.settingsCall as CrashlyticsSettings
        val settingsUrl: String = requestFactory.url as String
        var settingsJson: JSONObject?
        try {
            val requestHeaders = CrashlyticsSettings.queryParamsFor(appSettingsData)
            val httpRequest = HttpGetRequest(settingsUrl, requestHeaders)
            httpRequest.header("User-Agent", "Crashlytics Android SDK/18.2.11")
            httpRequest.header("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN")
            CrashlyticsSettings.applyHeaders(httpRequest, appSettingsData)
            val requestMessage = "Requesting settings from $settingsUrl"
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", requestMessage, null)
            }
            val paramsMessage = "Settings query params were: $requestHeaders"
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", paramsMessage, null)
            }
            val response = httpRequest.execute()
            settingsJson = requestFactory.handleResponse(response)
        } catch (ex: IOException) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", ex)
            settingsJson = null
        }
        // When the request fails or the response gives no JSON, the settings stay unchanged and
        // the pending task is left as it is.
        if (settingsJson != null) {
            val settingsData: SettingsData = (target.parser as SettingsParser).parse(settingsJson)
            val expiresAt: Long = settingsData.expiresAtMillis
            val cacheWriter: CrashlyticsCacheFile = target.cacheFile as CrashlyticsCacheFile
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            var w: FileWriter? = null
            try {
                // expires_at is written into the JSON before it is saved, so the cached file
                // carries its own expiry.
                settingsJson.put("expires_at", expiresAt)
                w = FileWriter(cacheWriter.file as File)
                w.write(settingsJson.toString())
                w.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                // The writer is closed even when the write fails; a failed write is only logged,
                // and the steps after it still run.
                CommonUtils.close(w, "Failed to close settings writer.")
            }

            CardBinding.logSettings(settingsJson, "Loaded settings: ")
            // The instance identifier saved below is taken from groupStates.
            val instanceId: String? = appSettingsData.groupStates as String?
            val preferences = (target.context as Context).getSharedPreferences("com.google.firebase.crashlytics", 0)
            val editor = preferences.edit()
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()

            (target.currentSettings as AtomicReference<SettingsData>).set(settingsData)
            (target.pendingSettings as AtomicReference<TaskCompletionSource<SettingsData>>).get().trySetResult(settingsData)
        }

        // Always succeeds with null, so a failed fetch never fails the continuation chain.
        return Tasks.forResult(null)
    }

    override fun accept(client: Api.AnyClient, source: TaskCompletionSource<Any?>) {

        when (kind) {
            5 -> {
                client as RemoteClient

                target as RemoteRequest
                val callback = ResultBinder(source)
                val service = client.service as RemoteService
                val parcel: Parcel = service.obtainData()
                // The order of writes is the wire format the transaction reads: callback binder,
                // then value, then code 2.
                parcel.writeStrongBinder(callback)
                parcel.writeString(target.value)
                service.transact(2, parcel)
            }
            else -> {
                client as BinderClient

                target as BinderRequest

                val service = client.service as BinderService
                val callback = TaskBinder(1, source)
                val parcel: Parcel = service.obtainParcel()
                // The parcelable, then the callback binder, then a null string, sent as
                // transaction 63; the reader expects this order.
                ParcelWriter.writeParcelable(parcel, target)
                ParcelWriter.writeBinder(parcel, callback)
                parcel.writeString(null)
                service.transactCall(63, parcel)
            }
        }
    }

    override fun adapt(call: Call<Any?>): Any {

        // The future is returned before the call finishes; cancelling the future cancels the call.
        val promise = CompletableFutureCallAdapterFactory.CallCancelCompletableFuture(call)
        call.enqueue(CrashlyticsSettings(promise, 15))
        return promise
    }

    /**
     * Every CopyBuilder setter ignores its argument and returns this, so build always yields the
     * target unchanged.
     */
    override fun setOwner(owner: DeclarationDescriptor): CopyBuilder<FunctionDescriptor> {

        return this
    }

    override fun setHiddenForResolutionEverywhereBesideSupercalls(): CopyBuilder<FunctionDescriptor> {

        return this
    }

    override fun setKind(kind: CallableMemberDescriptor.Kind): CopyBuilder<FunctionDescriptor> {

        return this
    }

    override fun setValueParameters(parameters: List<ValueParameterDescriptor>): CopyBuilder<FunctionDescriptor> {

        return this
    }

    override fun setVisibility(visibility: DescriptorVisibility): CopyBuilder<FunctionDescriptor> {

        return this
    }

    override fun setAdditionalAnnotations(additionalAnnotations: Annotations): CopyBuilder<FunctionDescriptor> {

        return this
    }

    /**
     * The target must be an ErrorFunctionDescriptor, or this cast throws.
     */
    override fun build(): FunctionDescriptor {

        return target as ErrorFunctionDescriptor
    }

    override fun setReturnType(type: KotlinType): CopyBuilder<FunctionDescriptor> {

        return this
    }

    override fun setExtensionReceiverParameter(extensionReceiverParameter: ReceiverParameterDescriptor?): CopyBuilder<FunctionDescriptor> {

        return this
    }

    override fun setModality(modality: Modality): CopyBuilder<FunctionDescriptor> {

        return this
    }

    override fun setName(name: Name): CopyBuilder<FunctionDescriptor> {

        return this
    }

    /**
     * The target itself is the response type, so the router must be built with a Type as its
     * target.
     */
    override fun responseType(): Type {

        target as Type
        return this.target
    }

    override fun setCopyOverrides(): CopyBuilder<FunctionDescriptor> {

        return this
    }

    override fun setSignatureChange(): CopyBuilder<FunctionDescriptor> {

        return this
    }

    override fun setDropOriginalInContainingParts(): CopyBuilder<FunctionDescriptor> {

        return this
    }

    override fun setPreserveSourceElement(): CopyBuilder<FunctionDescriptor> {

        return this
    }

    override fun setHiddenToOvercomeSignatureClash(): CopyBuilder<FunctionDescriptor> {


        return this
    }

    override fun setOriginal(): CopyBuilder<FunctionDescriptor> {
        return this
    }
}
