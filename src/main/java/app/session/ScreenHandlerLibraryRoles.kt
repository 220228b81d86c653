// The library roles of the decompiled ScreenHandler hub (kotlin-reflect's descriptor visitor and
// class lookup, Play services' phenotype context and binder call, UCrop's wheel, the Facebook SDK's
// token preferences, Crashlytics' settings, the integrity settings decoder, the encoders' JSON
// writer, the call future of a Retrofit adapter, location results): copies of code that is not the
// app's, merged into the hub by the build that was decompiled; and the screen roles that no screen
// builds any more (payment response, cart changes, ingredient check, order type result). Kept aside
// on not-built.txt; the roles the screens build (kinds 24 and 25) stay in ScreenHandler.
package app.session

import activityactions.BaseActivityAction
import activityresult.ActivityOutcome
import activityresult.ResultCallback
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.graphics.Matrix
import android.graphics.RectF
import android.hardware.SensorManager
import android.location.Location
import android.os.Handler
import android.os.Parcel
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import apicalls.LocationResultListener
import apicalls.RemoteCall
import apiclients.BaseClient
import appcore.AppStore
import appcore.LogLevel
import appcore.Logger
import appcore.MenuSync
import authflow.AuthPresenter
import authflow.AuthView
import callbacks.CallbackRelay
import callbacks.LocationUpdates
import cartactions.ScrollToPosition
import cartflow.CartPresenterImpl
import charsets.TextCharsets
import collectionutils.CollectionHelpers
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.ixravel.auth.views.AuthFragment
import com.ixravel.auth.views.GuestActivity
import com.ixravel.auth.views.GuestFragment
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartFragment
import com.ixravel.menu.views.MenuItemFragment
import com.ixravel.order.views.AddressActivity
import com.ixravel.order.views.OrderTypeActivity
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.solosdk.api.models.objects.Ingredient
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.util.handler.ErrorHandler
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.view.GestureCropImageView
import crashcommon.CurrentTimeProvider
import crashsettings.Settings
import crashsettings.SettingsJsonTransform
import cropcontrols.ScrollListener
import descriptormodel.ClassDescriptor
import descriptormodel.DescriptorVisitor
import descriptormodel.FunctionDescriptor
import descriptors.AccessorDescriptor
import descriptors.AnnotationDescriptor
import descriptors.ClassConstructorDescriptor
import descriptors.EnumEntryDescriptor
import descriptors.ModuleDescriptor
import descriptors.PackageFragmentDescriptor
import descriptors.PropertyDescriptor
import descriptors.SimpleFunctionDescriptor
import descriptors.TypeAliasDescriptor
import descriptors.TypeParameterDescriptor
import descriptors.ValueParameterDescriptor
import errors.UnmatchedBranchException
import fallbacksettings.DefaultSettingsJsonTransform
import googlesignin.SignInIntents
import http.ApiCall
import http.ApiCallback
import http.ApiResponse
import http.BodyFuture
import http.HttpStatusException
import ingredientlist.IngredientCheckListener
import integrity.AppModeKey
import integrity.AppModeStrictValue
import integrity.BasicLevelValue
import integrity.CheckLevel
import integrity.CheckLevelKey
import integrity.Failure
import integrity.FallbackEnabledKey
import integrity.IntegrityConfigKey
import integrity.IntegrityDefaults
import integrity.IntegrityOptions
import integrity.IntegritySettings
import integrity.LenientAppMode
import integrity.Outcome
import integrity.PayloadDecoder
import integrity.PrimaryEnabledKey
import integrity.PrimaryIntervalKey
import integrity.PrimaryRetriesKey
import integrity.PrimaryTimeoutKey
import integrity.SecondaryEnabledKey
import integrity.SecondaryIntervalKey
import integrity.SecondaryRetriesKey
import integrity.SecondaryTimeoutKey
import integrity.StandardLevelValue
import integrity.StrictAppMode
import integrity.StrongLevelValue
import integrity.Success
import iterutils.SequenceUtils
import java.io.IOException
import java.io.StringWriter
import java.security.GeneralSecurityException
import java.util.Locale
import javapackages.PackageEntry
import javareflect.JavaClassHandle
import jsonencoding.EncoderConfig
import jsonencoding.JsonEncoderContext
import jsonsupport.GsonHolder
import jsonsupport.JsonReaders
import lookup.LookupSource
import mapcallbacks.CameraCallbackHolder
import mapmarkers.CenterMarker
import masterkeys.MasterKeyBuilder
import menuflow.MenuPresenterImpl
import orderflow.OrderPresenterImpl
import ordertypeactions.ConfirmDeliveryAction
import ordertypeactions.RestoreOrderTypeAction
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import packagefragments.FragmentLookup
import paymentflow.PaymentPresenter
import paymentflow.PaymentView
import phenotype.PhenotypeHolder
import phenotype.PhenotypeStore
import qualifiednames.QualifiedName
import qualifiednames.SimpleName
import reflectimpl.CallableContainer
import reflectimpl.CallableResolutionException
import reflectimpl.FunctionCallable
import reflectimpl.ValProperty0
import reflectimpl.ValProperty1
import reflectimpl.ValProperty2
import reflectimpl.VarProperty0
import reflectimpl.VarProperty1
import reflectimpl.VarProperty2
import reflectoptions.ReflectionMode
import remoteservice.BaseServiceProxy
import remoteservice.ParcelCodec
import remoteservice.ResultCallbackBinder
import remoteservice.ServiceClient
import remoteservice.ServiceOptions
import remoteservice.ServiceProxy
import requests.ResponseListener
import securepreferences.EncryptedPreferences
import securepreferences.KeyEncryptionScheme
import securepreferences.KeyScheme
import securepreferences.ValueEncryptionScheme
import servicerequests.ServiceRequest
import settingsmodes.AppMode
import settingsparsers.SettingsV3JsonTransform
import tasks.CompleteListener
import tasks.CompletionSource
import tasks.ResultTask
import thunks.ThunkDescriptor
import translations.TranslationUtils
import visibility.VisibilityListener

/**
 * A single class serving many roles; kind selects the branch in onActivityResult, onError and
 * onSuccess, and target holds the object each role casts to, so a wrong target fails with
 * ClassCastException at first use.
 */
class ScreenHandler : RemoteCall, ResponseListener, LocationResultListener, ScrollListener, ApiCallback
, CameraIdleListener, ResultCallback, DescriptorVisitor, IngredientCheckListener, CompleteListener {

    // Fixed per constructor: 6 for service requests, 3 for the sensor manager, 20 for a callable
    // container, 10 for the preferences constructor, 0 for the preferences singleton; other values
    // come from callers of the two generic constructors.
    val kind: Int;
    // Mutable so init can swap in encrypted preferences after construction; every role casts it
    // without a null check, so it must be set before any role method runs.
    var target: Any?;

    // Leaves target null; any role method called before target is set fails at its cast.
    constructor(i: Int) {
        kind = i;
        target = null;
    }
    constructor (o: Any?, i: Int) {
        kind = i;
        target = o;
    }

    // The request becomes target, which sendBinderToParcel later writes into the parcel.
    constructor(options: ServiceOptions, request: ServiceRequest) {
        kind = 6;
        target = request;
    }

    constructor(sensorManager: SensorManager) {
        kind = 3;
        val defaults = IntegrityDefaults.OPTIONS;
        target = sensorManager;
    }

    // The container becomes target, read by mapFunction and every property class made in
    // createPropertyDescriptor.
    constructor(container: CallableContainer) {
        kind = 20;
        target = container;
    }

    // Reads the application context at construction, so the SDK context must already be set up.
    constructor() {
        kind = 10;
        // Mode 0 is Context.MODE_PRIVATE; the preferences object itself becomes target.
        val sharedPreferences: SharedPreferences = SdkContext.getApplicationContext()
            .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
        target = sharedPreferences;
    }

    // Every read ends in IllegalStateException; the store is created first so it exists even
    // though the getter never returns.
    val phenotypeContext: Any
        get() {
            if(PhenotypeHolder.store == null)
                PhenotypeHolder.store = PhenotypeStore();
            // The empty block only waits until any thread holding the lock releases it before the
            // throw.
            synchronized(PhenotypeHolder.LOCK) {}
            throw IllegalStateException("Must call PhenotypeContext.setContext() first");
        }

    // Resolves recursively: a nested class is found through its outer class, a top-level one
    // through the package fragments of its parent name; returns null when either lookup fails or
    // when ReflectionMode.SOURCE is null.
    fun resolveClassDescriptor(javaClass: JavaClassHandle): ClassDescriptor? {
        val fqName: QualifiedName = javaClass.getFqName();
        if (ReflectionMode.SOURCE != null) {
            val resolvedClass: Class<*> = javaClass.klass;
            val outer: Class<*>? = resolvedClass.getDeclaringClass();
            // A top-level class has no declaring class, which ends the recursion.
            val outerKotlinClass: JavaClassHandle? = if(outer != null) JavaClassHandle(outer) else null;
            if(outerKotlinClass != null) {
                // Recursion goes one level per nesting depth: for A.B.C, A is found through its
                // package, B in A's scope, then C in B's scope.
                val outerClassDescriptor: ClassDescriptor? = resolveClassDescriptor(outerKotlinClass);
                // Nested classes are looked up in the scope of their outer class
                val classifier = outerClassDescriptor?.getMemberScope()?.findClassifier(SimpleName.identifier(resolvedClass.simpleName),
                    LookupSource.FROM_JAVA_LOADER);
                if (classifier is ClassDescriptor) {
                    return classifier;
                }
            } else {
                // The parent of a name such as a.b.C is a.b, the package searched below.
                val parent: QualifiedName = fqName.parent();
                // Only the first fragment for the package is searched.
                val packageData: PackageEntry? = CollectionHelpers.firstOrNull(
                    SequenceUtils.toList((target as FragmentLookup).fragmentsFor(parent))) as PackageEntry?;
                if (packageData != null) {
                    return packageData.members.classFinder.findClass(SimpleName.identifier(resolvedClass.simpleName), javaClass);
                }
            }
        }
        return null;
    }
    // Modules, package fragments, thunks, type aliases, enum entries, value parameters,
    // annotations and type parameter bounds all map to null, so only functions and properties
    // produce a callable.
    override fun visitModule(descriptor: ModuleDescriptor, data: Any?): Any? {
        return null;
    }

    override fun visitAccessor(descriptor: AccessorDescriptor, data: Any?): Any? {
        // Accessors go through mapFunction like every other function kind; data is ignored.
        return mapFunction(descriptor, data);
    }

    override fun visitPackageFragment(descriptor: PackageFragmentDescriptor, data: Any?): Any? {
        return null;
    }

    // Accessors, constructors and simple functions all map to the same callable type; target must
    // be a CallableContainer.
    override fun mapFunction(descriptor: FunctionDescriptor, data: Any?): Any? {
        // A new FunctionCallable is built on every call; nothing is cached.
        return FunctionCallable(target as CallableContainer, descriptor);
    }

    override fun invokeThunk(descriptor: ThunkDescriptor, data: Any?): Any? {
        return null;
    }

    override fun visitClassDescriptor(descriptor: ClassConstructorDescriptor, data: Any?): Any? {
        return mapFunction(descriptor, data);
    }

    override fun visitTypeAliasDescriptor(descriptor: TypeAliasDescriptor, data: Any?): Any? {
        return null;
    }

    // Picks the property class by the number of receivers, 0 to 2, and by mutability; e.g. a var
    // with one receiver gives VarProperty1.
    override fun createPropertyDescriptor(descriptor: PropertyDescriptor, data: Any?): Any? {
        // A property with both a dispatch and an extension receiver counts 2, a top-level
        // non-extension property counts 0.
        val receiverCount: Int = (if(descriptor.firstReceiver != null) 1 else 0) + (if (descriptor.secondReceiver != null) 1 else 0);
        if (descriptor.isVar) {
            if (receiverCount == 0) {
                return VarProperty0(target as CallableContainer, descriptor);
            } else if (receiverCount == 1) {
                return VarProperty1(target as CallableContainer, descriptor);
            } else if (receiverCount == 2) {
                return VarProperty2(target as CallableContainer, descriptor);
            }
        } else {
            if (receiverCount == 0) {
                return ValProperty0(target as CallableContainer, descriptor);
            } else if (receiverCount == 1) {
                return ValProperty1(target as CallableContainer, descriptor);
            } else if (receiverCount == 2) {
                return ValProperty2(target as CallableContainer, descriptor);
            }
        }
        // Reached only if the count were outside 0..2, which two optional receivers cannot
        // produce.
        throw CallableResolutionException("Unsupported property: $descriptor");
    }

    override fun visitFunction(descriptor: SimpleFunctionDescriptor, data: Any?): Any? {
        return mapFunction(descriptor, data);
    }

    override fun visitEnumEntry(descriptor: EnumEntryDescriptor, data: Any?): Any? {
        return null;
    }

    override fun visitValueParameter(descriptor: ValueParameterDescriptor, data: Any?): Any? {
        return null;
    }

    override fun visitAnnotation(descriptor: AnnotationDescriptor, data: Any?): Any? {
        return null;
    }

    override fun visitTypeParameterBound(descriptor: TypeParameterDescriptor, data: Any?): Any? {
        return null;
    }

    override fun cropImage() {
        (target as UCropActivity).y.f();
    }


    // The drag delta is scaled down by 42, so a 42-pixel drag rotates by one degree; a zero result
    // skips all work.
    override fun rotateImage(delta: Float) {
        val mImageView: GestureCropImageView = (target as UCropActivity).y;
        val f: Float = delta / 42.0f;
        val cropRect: RectF = mImageView.I;
        // The rotation pivots about the center of the crop rectangle, not the image.
        val cx: Float = cropRect.centerX();
        val cy: Float = cropRect.centerY();
        if (f != 0.0f) {
            val tempMatrix: Matrix = mImageView.g;
            // postRotate adds to the matrix already in place, so successive drags accumulate.
            tempMatrix.postRotate(f, cx, cy);
            mImageView.setImageMatrix(tempMatrix);
            val mRotateListener = mImageView.j;
            if (mRotateListener != null) {
                // Matrix values 1 and 0 hold the sine and cosine terms; atan2 of them, times
                // 180/pi, gives the angle in degrees, negated for display, e.g. sine 1 and cosine
                // 0 give -90.0°.
                val mValues: FloatArray = mImageView.f;
                tempMatrix.getValues(mValues);
                val sine: Double = mValues[1].toDouble();
                tempMatrix.getValues(mValues);
                val angle: Float = (-(Math.atan2(sine, mValues[0].toDouble())
                        * 57.29577951308232)).toFloat();
                // The rotate listener must be a CallbackRelay whose target is a UCropActivity; a
                // null view skips only the label update.
                val view: TextView? = ((mRotateListener as CallbackRelay).target as UCropActivity).M;
                if (view != null) {
                    // The default locale sets the decimal mark, so -90 shows as -90.0° in some
                    // locales and -90,0° in others.
                    view.setText(String.format(Locale.getDefault(), "%.1f\u00b0", angle));
                }
            }
        }
    }

    override fun resetCropBounds() {
        val mImageView: GestureCropImageView = (target as UCropActivity).y;
        mImageView.setImageToWrapCropBounds(true);
    }

    // (Kinds 17, 18 and 19, the Google sign-in results, stand in SignInResultHandler.)
    override fun onActivityResult(data: Any?) {
        // Only kind 23 is handled apart; every other kind takes the order type branch, so its
        // target must be an OrderTypeFragment whenever the result code is -1.
        when (kind) {
            23 -> {
                val result: ActivityOutcome = data as ActivityOutcome;
                (target as AddressActivity).startLocationUpdates();
            }
            else -> {
                // Default kind handles the order type screen and acts only when the result code is
                // -1.
                val result: ActivityOutcome = data as ActivityOutcome;
                // -1: the user confirmed the request
                if (result.resultCode == -1) {
                    // The previous type is kept so RestoreOrderTypeAction can put it back if the
                    // user declines.
                    val type: OrderType = AppStore.getInstance().getOrderType();
                    // Having either a saved address or location switches the order to delivery.
                    if (AppStore.getInstance().getDeliveryAddress() != null || AppStore.getInstance().getDeliveryLocation() != null) {
                        AppStore.getInstance().setOrderType(OrderType.DELIVERY);
                    }
                    // Read after the possible switch, so this is also true when the order type was
                    // already delivery.
                    val isDelivery: Boolean = AppStore.getInstance().isDeliveryOrder();
                    val fragment: OrderTypeFragment = target as OrderTypeFragment;
                    if (isDelivery) {
                        // A non-empty cart needs confirmation first, because switching removes the
                        // current pickup order.
                        if (AppStore.getInstance().getCartItems().size > 0) {
                            // The dialog text is a translation key with an English fallback;
                            // confirming and declining go to the two actions built with this
                            // fragment.
                            fragment.showConfirmationDialog(TranslationUtils.translate("change_delivery_instead_label",
                                    "Your current Pickup order will be removed from cart. Would you like to proceed and have your order delivered instead?",
                                    "getInstance().getTransla\u2026                        )"), ConfirmDeliveryAction(fragment, 1),
                                    RestoreOrderTypeAction(1, fragment, type));
                        } else {
                            // The menu id is read before and after sync; only a change forces a
                            // menu reload.
                            val menuId = AppStore.getInstance().preferences.getString("different_menu_id", "");
                            MenuSync.sync();
                            // A different menu requires reloading it with an emptied list
                            if (menuId != AppStore.getInstance().preferences.getString("different_menu_id", "")) {
                                AppStore.getInstance().setMenuItems(ArrayList());
                                fragment.showLoadingDialog();
                                // reloadingMenu is true only on this path; both paths that skip
                                // the reload set it false before proceeding.
                                fragment.reloadingMenu = true;
                                (fragment.orderPresenter as OrderPresenterImpl).loadMenu(null);
                            } else {
                                fragment.reloadingMenu = false;
                                fragment.proceedToNextStep();
                            }
                        }
                    } else {
                        fragment.reloadingMenu = false;
                        fragment.proceedToNextStep();
                    }
                }
            }
        }
    }

    // The when has only an else branch, so every kind takes this payment path and its target must
    // be a PaymentPresenter.
    override fun onError(o: Any?) {
        when (kind) {
            else -> {
                // For payment errors the message is the "detail" of the error object, or of the
                // first element when it is an array; any JSON failure, missing "error" included,
                // falls back to the generic payment message.
                val isJson: Boolean = o is JSONObject;
                val presenter: PaymentPresenter = target as PaymentPresenter;
                if (isJson) {
                    try {
                        val json: JSONObject = o as JSONObject;
                        Logger.log(LogLevel.ERROR, json.toString());
                        val error: Any? = json.get("error");
                        // The generic message stays when error is neither object nor array, for
                        // example a plain string.
                        var s: String? = AppStore.getInstance().getTranslations("sorry_error_payment");
                        if (error is JSONObject) {
                            // A missing detail throws JSONException, caught below, which shows the
                            // generic message instead.
                            s = error.getString("detail");
                        } else if (error is JSONArray) {
                            // An empty array throws JSONException at index 0, so it also ends in
                            // the generic message.
                            s = error.getJSONObject(0).getString("detail");
                        }
                        (presenter.activity as PaymentView).showError(s);
                    } catch (e: JSONException) {
                        e.printStackTrace();
                        (presenter.activity as PaymentView).showError(AppStore.getInstance().getTranslations("sorry_error_payment"));
                    }
                } else {
                    (presenter.activity as PaymentView).showError(AppStore.getInstance().getTranslations("sorry_error_payment"));
                }
            }
        }
    }

    // The throwable is passed on unwrapped, unlike HTTP failures, which arrive wrapped in
    // HttpStatusException.
    override fun onFailure(call: ApiCall, t: Throwable) {
        (target as BodyFuture).completeExceptionally(t);
    }

    // A non-success HTTP status completes the future exceptionally with the whole response, so
    // callers can inspect it.
    override fun onResponse(call: ApiCall, response: ApiResponse) {
        val successful: Boolean = response.rawResponse.isSuccessful();
        val future = target as BodyFuture;
        if (successful) {
            // The return keeps the exceptional completion below from running, so the future
            // completes once.
            future.complete(response.body);
            return;
        }
        future.completeExceptionally(HttpStatusException(response));
    }

    // Responses that are not a JSONObject are ignored for every kind; the target must be a
    // PaymentPresenter.
    override fun onSuccess(o: Any?) {
        when (kind) {
            else -> {
                val presenter: PaymentPresenter = target as PaymentPresenter;
                // Payment opens only when the response has data.option_value; otherwise nothing is
                // shown.
                if (o is JSONObject) {
                    try {
                        if (o.has("data")) {
                            // A data value that is not an object throws JSONException, caught
                            // below, which shows the generic payment error.
                            val jsonObject: JSONObject = o.getJSONObject("data");
                            if (jsonObject.has("option_value")) {
                                val optionValue = jsonObject.getString("option_value");
                                val activity = presenter.activity;
                                val reference = presenter.paymentReference;
                                val amount: Double = presenter.amount;
                                (activity as PaymentView).openPayment(reference, GsonHolder.get().toJson(presenter.paymentData), amount, optionValue);
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace();
                        (presenter.activity as PaymentView).showError(AppStore.getInstance().getTranslations("sorry_error_payment"));
                    }
                }
            }
        }
    }

    override fun onIngredientChecked(checked: Boolean, ingredient: Ingredient) {
        val fragment: MenuItemFragment = target as MenuItemFragment;
        // The fragment's menu presenter must be a MenuPresenterImpl, or the cast throws.
        val presenter: MenuPresenterImpl = fragment.menuPresenter as MenuPresenterImpl;
        // The stored selection is set to the opposite of checked, so the listener must be given
        // the state before the toggle.
        ingredient.getAttributes().setSelected(!checked);
        // Reapplies the presenter's current selected item after the attribute change, before the
        // list is redrawn.
        presenter.updateSelection(presenter.selectedItem, -1);
        // Throws NullPointerException if the fragment has no ingredients adapter yet.
        val adapter = fragment.ingredientsAdapter!!;
        // Every row is rebound, not only the ingredient that changed.
        adapter.notifyDataSetChanged();
    }

    fun hideView(view: View) {
        // A view with no parent keeps its visibility, but the listener is told 0 either way.
        if(view.parent != null) view.visibility = View.GONE;

        (target as VisibilityListener).onVisibilityChanged(0);
    }

    // The scroll is posted after 200 ms so it runs after the reload; positions past the current
    // item count are skipped.
    fun onCartItemChanged(position: Int, reload: Boolean) {
        val fragment: CartFragment = target as CartFragment;
        fragment.cartUpdated = true;
        // Any exception from the dialog is printed and dropped, so the action, reload and scroll
        // still run.
        try {
            val dialog = fragment.cartDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
        val activity = fragment.activity;
        if (activity != null) {
            // The safe cast skips the action, without failing, when the host activity is not a
            // BaseActivity.
            val baseActivity: BaseActivity? = activity as? BaseActivity;
            val action: BaseActivityAction = BaseActivityAction(1, 23);
            if (baseActivity != null) {
                action.invoke(baseActivity);
            }
        }
        if (reload) {
            (fragment.cartPresenter as CartPresenterImpl).loadCart();
        }
        // Compared with the cart items at this moment: with three items, position 2 scrolls and
        // position 3 does not.
        if (position < (fragment.cartPresenter as CartPresenterImpl).cartItems.size) {
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one, such as the main thread.
            Handler().postDelayed(ScrollToPosition(fragment, position, 3), 200L);
        }
    }

    fun onCartCleared() {
        val fragment: CartFragment = target as CartFragment;
        fragment.cartUpdated = true;
        // Requires a dialog to be showing; a null cartDialog throws here.
        val dialog = fragment.cartDialog!!;
        dialog.dismiss();
        // All four voucher fields are cleared before the cart reload so the reloaded totals carry
        // no voucher.
        AppStore.getInstance().setVoucherCode(null);
        AppStore.getInstance().setVoucherId(null);
        AppStore.getInstance().setVoucherValue(null);
        AppStore.getInstance().setVoucherType(null);
        // The fragment's voucher display is reset only after the store has been cleared.
        fragment.applyVoucher(null);
        (fragment.cartPresenter as CartPresenterImpl).loadCart();
    }

    override fun onLocationResult(relay: CallbackRelay) {
        // The target must be the LocationResult; each location, in list order, is printed and then
        // passed to the relay's LocationUpdates consumer.
        for(l in (target as LocationResult).a as List<Location>) {
            println(l.toString());
            (((relay.target as LocationUpdates).consumer)).accept(l);
        }
    }

    // Only settings version 3 has its own transform; any other version logs and uses defaults, and
    // a missing version throws JSONException.
    fun parseSettings(object_: JSONObject): Settings? {
        // getInt also accepts a numeric string, so a version given as the text 3 still selects the
        // version 3 transform.
        val version: Int = object_.getInt("settings_version")
        val transform: SettingsJsonTransform = when(version) {
            3 -> {
                SettingsV3JsonTransform(1);
            }
            else -> {
                Log.e("FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.",
                    null);
                DefaultSettingsJsonTransform(1);
                }
            }
            // The target must be a CurrentTimeProvider, passed to whichever transform was chosen.
            return transform.buildFromJson(target as CurrentTimeProvider, object_)
    }

    // Every decode or parse failure becomes a Failure instead of propagating; on success each
    // absent or mistyped integrity field takes its default.
    fun decodeSettings(bytes: ByteArray): Outcome {
        // Fallback defaults to on, while both primary and secondary checks default to off.
        val fallbackDefault: Boolean = true;
        val defaults = IntegrityDefaults.OPTIONS;
        var outcome: Outcome;
        try {
            // The target must be a PayloadDecoder; any Throwable from decoding, errors included,
            // becomes a Failure.
            val decoded: ByteArray = (target as PayloadDecoder).decode(bytes);
            outcome = Success(decoded);
        } catch (th0: Throwable) {
            outcome = Failure(th0);
        }
        if (outcome is Success) {
            val payload: ByteArray = outcome.value as ByteArray;
            try {
                // Payload text that is not a JSON object throws here and ends as the Failure set
                // in the catch below.
                val settingsJson: JSONObject = JSONObject(String(payload, TextCharsets.DEFAULT));
                val strAppSettings: String? = AppModeKey.INSTANCE.value()
                // A missing or non-text app mode value becomes null, which selects lenient mode.
                val appSettingsEncoded: String? = try { settingsJson.getString(strAppSettings); } catch (th2: Throwable) { null };
                val appSettingsDecoded: String? = appSettingsEncoded?.lowercase(Locale.ROOT);
                // Only an exact case-insensitive match of the strict value selects strict mode;
                // anything else, including a missing key, is lenient.
                val s: AppMode = if(appSettingsDecoded == AppModeStrictValue.INSTANCE.value()) StrictAppMode.INSTANCE else LenientAppMode(1);
                // A missing or non-object integrity entry gives null, so every field below takes
                // its default.
                val playIntegrity: JSONObject? = settingsJson.optJSONObject(IntegrityConfigKey.INSTANCE.value());
                val defaultLevel: CheckLevel = CheckLevel.BASIC;
                // An unknown level string gives null and then BASIC, the same as no level at all.
                val parsedLevel: CheckLevel? = if (playIntegrity != null) CheckLevelKey.INSTANCE.value().let { x ->
                    try {
                        playIntegrity.getString(x);
                    } catch (th3: Throwable) {
                        null;
                    }
                }?.lowercase(Locale.ROOT)?.let { just ->
                    when (just == BasicLevelValue.INSTANCE.value()) {
                        // A basic value maps to defaultLevel, which is BASIC.
                        true -> { defaultLevel;
                        }
                        false -> {
                            if(just == StrongLevelValue.INSTANCE.value()) CheckLevel.STRONG else if(just == StandardLevelValue.INSTANCE.value()) CheckLevel.STANDARD else null;
                        }
                    }
                } else { null };

                val level: CheckLevel = parsedLevel ?: defaultLevel
                val primaryEnabled: Boolean? = if (playIntegrity != null) PrimaryEnabledKey.INSTANCE.value().let { x ->
                    try {
                        // getBoolean accepts the strings true and false as well; any other value
                        // throws and becomes null.
                        playIntegrity.getBoolean(x);
                    } catch (th4: Throwable) {
                        null;
                    }
                } else null;
                // getLong truncates a fractional number, so 1500.9 gives 1500; a non-numeric value
                // becomes null.
                val primaryInterval: Long? = if(playIntegrity != null) PrimaryIntervalKey.INSTANCE.value().let { x ->
                    try {
                        playIntegrity.getLong(x);
                    } catch (th5: Throwable) {
                        null;
                    }
                } else null;
                val primaryRetries: Int? = if(playIntegrity != null) JsonReaders.readInt(playIntegrity, PrimaryRetriesKey.INSTANCE.value()) else null;
                val primaryTimeout: Int? = if(playIntegrity != null) JsonReaders.readInt(playIntegrity, PrimaryTimeoutKey.INSTANCE.value()) else null;
                val secondaryEnabled: Boolean? = if (playIntegrity != null) SecondaryEnabledKey.INSTANCE.value().let { x ->
                    try {
                        playIntegrity.getBoolean(x);
                    } catch (th4: Throwable) {
                        null;
                    }
                } else null;
                val secondaryInterval: Long? = if(playIntegrity != null) SecondaryIntervalKey.INSTANCE.value().let { x ->
                    try {
                        playIntegrity.getLong(x);
                    } catch (th5: Throwable) {
                        null;
                    }
                } else null;
                val secondaryRetries: Int? = if(playIntegrity != null) JsonReaders.readInt(playIntegrity, SecondaryRetriesKey.INSTANCE.value()) else null;
                val secondaryTimeout: Int? = if(playIntegrity != null) JsonReaders.readInt(playIntegrity, SecondaryTimeoutKey.INSTANCE.value()) else null;
                val fallbackEnabled: Boolean? = if(playIntegrity != null) FallbackEnabledKey.INSTANCE.value().let { x ->
                    try {
                        playIntegrity.getBoolean(x);
                    } catch (th4: Throwable) {
                        null;
                    }
                } else null;

                // Missing or unreadable values fall back to the defaults
                val settings: IntegritySettings = IntegritySettings(IntegrityOptions(level,
                        primaryEnabled ?: false,
                        primaryInterval ?: 1500L,
                        primaryRetries ?: 30,
                        primaryTimeout ?: 5000,
                        secondaryEnabled ?: false,
                        secondaryInterval ?: 1500L,
                        secondaryRetries ?: 30,
                        secondaryTimeout ?: 5000,
                        fallbackEnabled ?: fallbackDefault), s);
                // With no integrity entry at all, the result is BASIC, both checks off, intervals
                // 1500, retries 30, timeouts 5000 and fallback on.
                return Success(settings);
            } catch (th1: Throwable) {
                // A parse failure replaces the decode Success, so the caller gets a Failure from
                // the return below.
                outcome = Failure(th1);
            }
        } else if (outcome !is Failure) {
            // outcome is only ever set to a Success or a Failure above, so this throw is not
            // reached.
            throw UnmatchedBranchException();
        }
        return outcome;
    }

    // IOExceptions are swallowed, so a failed encoding returns whatever text was written before
    // the failure.
    fun serializeToString(o: Any?): String {
        val strWriter: StringWriter = StringWriter();

        try {
            // The target must be an EncoderConfig; a failed cast is not an IOException, so it
            // propagates past the catch.
            val config: EncoderConfig = target as EncoderConfig;
            val encoder: JsonEncoderContext = JsonEncoderContext(strWriter, config.typeEncoders, config.valueEncoders, config.defaultEncoder, config.skipNulls);
            encoder.add(o);
            encoder.close();
            encoder.jsonWriter.flush();
        } catch (e: IOException) {
            // Ignore
        }
        // Returns only the text written so far, which is empty if encoding failed at once.
        return strWriter.toString()
    }

    // The binder is written before the request, and the service reads them in that order; the call
    // is one-way, so results return only through the binder to completionSource.
    override fun sendBinderToParcel(client: Any?, completion: Any?) {
        val serviceClient: BaseClient = client as ServiceClient;
        val completionSource: CompletionSource = completion as CompletionSource;
        // The binder wraps completionSource, so the service's reply completes that source.
        val binder: ResultCallbackBinder = ResultCallbackBinder(1, completionSource);
        val proxy: BaseServiceProxy = serviceClient.getService() as ServiceProxy;
        val request: ServiceRequest = target as ServiceRequest;
        val parcel: Parcel = proxy.obtainParcel();
        val marker: Int = ParcelCodec.MARKER;
        parcel.writeStrongBinder(binder);
        // The request goes after the binder in the parcel, matching the order the service reads
        // them.
        ParcelCodec.writeParcelable(parcel, request);
        proxy.transactOneWay(1, parcel);
    }
}
