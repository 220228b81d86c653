// Library roles that R8 merged into CallbackRouter, set aside (this file stays on not-built.txt):
// the build uses the libraries' own classes for them (Crashlytics settings fetch, Play services
// binder calls, retrofit's CompletableFuture adapter, kotlin-reflect's CopyBuilder, Material's
// snackbar insets, Facebook's implicit logging, uCrop's scale text, credentials' clear callback).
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
 * Each role method casts target to the one type it needs, so an instance serves only the roles
 * whose type matches what it was built with, and calling any other role throws ClassCastException.
 * kind is read only by accept: 5 picks the RemoteClient path and any other value takes the binder
 * path.
 */
class CallbackRouterLibraryRoles(val target: Any, val kind: Int) :
    SuccessContinuation<Void?, Void?>,
    OptionSelectedListener,
    OnApplyWindowInsetsListener,
    CopyBuilder<FunctionDescriptor>,
    CallAdapter<Any?, Any>,
    CredentialManagerCallback<Void?, Any>,
    RemoteCall<Api.AnyClient, TaskCompletionSource<Any?>> {
    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument before the object
     * exists, so target is never null through this constructor; kind 26 is not 5, so accept would
     * take its binder branch.
     */
    constructor(argument: CallArgument) : this(Preconditions.checkNotNull(argument), 26)

    /**
     * Wraps the context with a null string and uses the same kind as the two-argument form, so
     * both give a ContextHolder target, which is what logEvent casts to.
     */
    constructor(context: Context) : this(ContextHolder(context, null), 12)

    constructor(context: Context, string: String?) : this(ContextHolder(context, string), 12)

    /**
     * value is a fraction scaled to a whole percent with truncation: 0.456 becomes 45.6, then 45,
     * shown as "45%". If the activity's scale text view is null, nothing is set.
     */
    fun setProgressText(value: Float) {
        target as UCropActivity
        target.mTextViewScalePercent?.also {
            it.text = String.format(Locale.getDefault(), "%d%%", (value * 100).toInt())
        }
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Only the bottom, left and right system insets are copied into the bar; the top inset is
        // ignored.
        val systemBottom = insets.systemWindowInsetBottom
        (target as BaseTransientBottomBar<*>).apply {
            extraBottomMarginWindowInset = systemBottom
            extraLeftMarginWindowInset = insets.systemWindowInsetLeft
            extraRightMarginWindowInset = insets.systemWindowInsetRight
        }.updateMargins()
        // The insets are returned unconsumed, so listeners further down still receive them.
        return insets
    }

    fun logEvent(bundle: Bundle?, value: String?) {
        // When automatic logging of app events is off, the call does nothing and target is never
        // cast.
        if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
            target as ContextHolder

            target.logImplicitly(bundle, value)
        }
    }

    override fun onResult(result: Void?) {
        target as CancellableContinuation<Unit>

        // Only an active continuation is resumed; one that was already cancelled or resumed is
        // left alone, which avoids resuming it a second time.
        if(target.isActive) {
            target.resumeWith(Result.success(Unit))
        }
    }

    /**
     * Fetches settings, caches them with an expiry, stores the instance identifier and publishes
     * the parsed settings. Every outcome, including a failed request, returns an already completed
     * task holding null.
     */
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
            // Each log line is written only when its tag is loggable at that level, so the query
            // params appear only at verbose.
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
        // A null result from handleResponse takes the same path as a failed request: nothing is
        // parsed, cached or published.
        if (settingsJson != null) {
            val settingsData: SettingsData = (target.parser as SettingsParser).parse(settingsJson)
            val expiresAt: Long = settingsData.expiresAtMillis
            val cacheWriter: CrashlyticsCacheFile = target.cacheFile as CrashlyticsCacheFile
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            var w: FileWriter? = null
            try {
                // expires_at is added to the JSON before it is written, so the cached file carries
                // the expiry the parser computed.
                settingsJson.put("expires_at", expiresAt)
                w = FileWriter(cacheWriter.file as File)
                w.write(settingsJson.toString())
                w.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                // This runs in finally, so the writer is closed even after a failed write; w is
                // still null if the FileWriter constructor itself threw.
                CommonUtils.close(w, "Failed to close settings writer.")
            }

            CardBinding.logSettings(settingsJson, "Loaded settings: ")
            // The identifier is taken from the request data, and a null value is stored as it is.
            val instanceId: String? = appSettingsData.groupStates as String?
            val preferences = (target.context as Context).getSharedPreferences("com.google.firebase.crashlytics", 0)
            val editor = preferences.edit()
            editor.putString("existing_instance_identifier", instanceId)
            // apply saves in the background without blocking. After it, the current settings are
            // stored before the pending source is completed, so code woken by that task already
            // finds them in currentSettings. trySetResult leaves an already completed source
            // unchanged instead of throwing.
            editor.apply()

            (target.currentSettings as AtomicReference<SettingsData>).set(settingsData)
            (target.pendingSettings as AtomicReference<TaskCompletionSource<SettingsData>>).get().trySetResult(settingsData)
        }

        // The same completed task is returned whether or not settings were loaded, so callers
        // cannot tell success from failure by this result.
        return Tasks.forResult(null)
    }

    override fun accept(client: Api.AnyClient, source: TaskCompletionSource<Any?>) {

        // Chooses the parcel layout and transaction code from kind. Both branches place a binder
        // callback that wraps source into the parcel, and this method never completes source
        // itself.
        when (kind) {
            5 -> {
                client as RemoteClient

                target as RemoteRequest
                val callback = ResultBinder(source)
                val service = client.service as RemoteService
                val parcel: Parcel = service.obtainData()
                // The callback binder is written before the string value. A parcel is read in the
                // order it was written, so the receiving side depends on this order.
                parcel.writeStrongBinder(callback)
                parcel.writeString(target.value)
                // Sends the filled parcel with code 2. The other branch uses code 63 with a
                // different layout, so a code and its layout must change together.
                service.transact(2, parcel)
            }
            else -> {
                client as BinderClient

                target as BinderRequest

                val service = client.service as BinderService
                val callback = TaskBinder(1, source)
                val parcel: Parcel = service.obtainParcel()
                // The request goes first as a parcelable, then the callback binder, then a null
                // string as the last field.
                ParcelWriter.writeParcelable(parcel, target)
                ParcelWriter.writeBinder(parcel, callback)
                parcel.writeString(null)
                service.transactCall(63, parcel)
            }
        }
    }

    /**
     * The future is returned at once, before the call has a response; the callback passed to
     * enqueue receives that same future.
     */
    override fun adapt(call: Call<Any?>): Any {

        val promise = CompletableFutureCallAdapterFactory.CallCancelCompletableFuture(call)
        call.enqueue(CrashlyticsSettings(promise, 15))
        return promise
    }

    /**
     * Every setter of this builder ignores its argument and returns this, so any chain of setters
     * changes nothing and build yields the same descriptor.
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
     * Returns target itself, cast to ErrorFunctionDescriptor; no new descriptor is built from the
     * values passed to the setters.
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
     * The response type is target itself; a target that is not a Type throws ClassCastException
     * here.
     */
    override fun responseType(): Type {

        target as Type
        return this.target
    }

    override fun setCopyOverrides(copyOverrides: Boolean): CopyBuilder<FunctionDescriptor> {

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

    override fun setOriginal(original: CallableMemberDescriptor?): CopyBuilder<FunctionDescriptor> {
        return this
    }

    // No caller registers this role (a size/option selector of MenuItemFragment).
    override fun onOptionSelected(position: Int) {
        // Positions 0 and 1 act only once the fragment has loaded its item. Position 0 passes true
        // when the session is active, and position 1 passes the opposite. Example: with an active
        // session, position 1 calls loadMenuItem(false). Any other position does nothing.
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
}
