/*
 * Packs many unrelated zero-argument computations into one function object: invoke switches on
 * kind, casts receiver to the type that branch expects, and returns that branch's value. No branch
 * keeps state between calls, so each invocation depends only on receiver and the static objects it
 * reads. The branches cover view invalidation, user-profile queries, file and settings reads,
 * fetching and caching a decoded payload, location permission checks, override resolution over
 * supertype scopes, fragment argument lookup, credential error reporting and wrapping reflection
 * values.
 */
package app.dispatch3

import app.dispatch.AppContextHelper
import app.dispatch.ConfigLoader
import app.dispatch.DefaultPriority
import app.dispatch.DeviceServices
import app.dispatch.FailureResult
import app.dispatch.OkResult
import app.dispatch.Outcome
import app.dispatch.ResponseResult
import app.dispatch.ApiResponse
import app.dispatch.SessionConfig
import app.dispatch.CachePath
import app.dispatch.LocationPermissions
import app.dispatch.ResultWrapper
import app.dispatch.SettingEntry
import app.dispatch.TaskLambda
import app.dispatch.SettingKeys
import app.session.AppHandler
import app.data.CategoryBinding
import app.data.FacebookLoginCallback
import app.data.SessionPrefs
import app.core.AppHelper
import callbacks.CallbackRouter
import app.skyline.internal.DispatchHandler
import app.events.ClickHandler
import app.config.CouponMenuItemType
import app.base.CountryKey
import app.results.ResultDefaults
import app.tasks.ProgressHelper
import app.files.FileUtils
import app.functions.Thunk
import app.scopes.ClassScope
import app.scopes.DeferredValue
import app.scopes.Scope
import app.scopes.ScopeCollector
import app.scopes.TypeScope
import app.members.ClassifierMember
import app.members.FunctionMember
import app.members.Member
import app.members.NamedMember
import app.members.PropertyMember
import app.declarations.SimpleFunction
import app.overrides.CartPresenter
import app.lists.ListUtils
import app.ids.ClassKey
import app.registry.ClassRegistry
import app.registry.ProtoComponents
import app.protoscopes.ProtoClass
import app.protoscopes.ProtoElement
import app.protoscopes.ProtoMemberScope
import app.lookup.NameLookup
import app.naming.NameResolver
import app.types.AppsData
import app.types.CartItemsType
import app.types.TypeFactory
import app.types.TypeHolder
import app.types.TypeRef
import app.errors.ErrorKind
import app.errors.ErrorTypes
import app.deferred.LazyListSource
import app.reflection.ApplicationType
import app.reflection.Property0
import app.reflection.Property0Accessor
import app.reflection.Property1
import app.reflection.Property1Accessor
import app.reflection.Property2
import app.reflection.Property2Accessor
import app.reflection.ReflectedElement
import credentials.ClearCredentialStateException
import credentials.GetCredentialUnsupportedException
import auth.CredentialCallback
import com.google.android.gms.internal.measurement.f1_2
import android.support.v4.media.session.a_2
import com.ixravel.auth.views.GuestFragment
import com.ixravel.menu.views.MenuItemFragment
import com.ixravel.newmenu.views.PopularNowFragment
import com.ixravel.notification.views.NotificationFragment
import android.Manifest
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.os.Build
import android.os.UserManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileNotFoundException
import kotlin.jvm.internal.Lambda

// Zero-argument function whose work is chosen by [kind]; [receiver] is the captured value.
class OwnerProvider(val receiver: Any?, val kind: Int) : Lambda<Any?>(0), Thunk<Any?> {
    /**
     * Each branch casts receiver before using it, so a kind paired with the wrong receiver type
     * fails with ClassCastException. Any kind outside 0 to 28, negatives included, takes the else
     * branch.
     */
    override fun invoke(): Any? =
        when (kind) {
        // invalidate returns nothing, so this kind yields Unit.
        0 -> (receiver as View).invalidate()
        1 -> run<ResponseResult> {
            val manager = (receiver as CallbackRouter).target as UserManager
            val count = manager.userProfiles.size
            // isManagedProfile is only read on API 30 or later; on older devices null is stored,
            // which keeps "unknown" apart from false.
            val managedProfile = if (Build.VERSION.SDK_INT >= 30) manager.isManagedProfile else null
            val isSystemUser = manager.isSystemUser
            ResponseResult(count, managedProfile, isSystemUser)
        }
        2 -> run {
            val file = File(receiver as String)
            // The explicit existence check makes a missing path fail with FileNotFoundException
            // before any read is attempted.
            if (!file.exists()) throw FileNotFoundException()
            FileUtils.readBytes(file)
        }
        // The non-null assertion turns an absent setting into a NullPointerException instead of a
        // null result.
        3 -> Settings.Global.getString((receiver as DispatchHandler).target as ContentResolver, SettingKeys.primary.key())!!
        4 -> run {
            val config = receiver as CouponMenuItemType
            val provider = config.provider as f1_2
            // Fetch the payload, decode it and store it only when its entry has the default priority.
            var outcome: Outcome =
                try {
                    val callback = provider.b as FacebookLoginCallback
                    val request = AppHelper(provider.c as CategoryBinding)
                    // A failed request is captured by runCatching rather than thrown, and a null
                    // body throws inside the try, so either case ends up as a FailureResult from
                    // the catch below.
                    val response = runCatching { callback.executeRequest(request) }
                    val receivedContent = (ResultDefaults.orDefault(response, ApiResponse(null)) as ApiResponse).body
                        ?: throw Exception()
                    OkResult(receivedContent)
                } catch (e: Throwable) {
                    FailureResult(e)
                }
            // Each stage passes a FailureResult through unchanged, so the first error decides the
            // outcome. On success the value changes from the raw ByteArray to a CountryKey that
            // pairs the decoded SettingEntry with the original bytes.
            outcome = when (outcome) {
                is OkResult -> {
                    val receivedContent = outcome.value as ByteArray
                    val holder = config.handler as AppHandler
                    val dispatchHandler = DeviceServices.DEFAULT_CONFIG
                    when (val decoded = holder.decodeSettings(receivedContent)) {
                        is OkResult -> OkResult(CountryKey(decoded.value as SettingEntry, receivedContent))
                        is FailureResult -> decoded
                    }
                }
                is FailureResult -> outcome
            }
            // An entry whose priority is not DefaultPriority becomes a failure, so only
            // default-priority payloads reach the write below.
            outcome = when (outcome) {
                is OkResult ->
                    if (((outcome.value as CountryKey).first as SettingEntry).priority !is DefaultPriority) FailureResult(Exception(""))
                    else outcome
                is FailureResult -> outcome
            }
            // Failures are dropped here without being rethrown, and the branch returns Unit
            // whether or not anything was written.
            if (outcome is OkResult) {
                val entry = outcome.value as CountryKey
                val path = config.cachePath as CachePath
                val message = entry.second as ByteArray
                val MESSAGE_KEY = (config.keySource as ResultWrapper).name()
                // The write is submitted to ProgressHelper while holding the lock on path. mkdirs
                // runs before writeBytes so the directory exists, and the target file is path +
                // "/" + the key name.
                synchronized(path) {
                    ProgressHelper.submit { File(path.path).mkdirs(); File(path.path + "/" + MESSAGE_KEY).writeBytes(message) }
                }
            }
            Unit
        }
        5 -> run {
            val t = receiver as FacebookLoginCallback
            // Exceptions from invoke or from the cast end up inside the returned Result instead of
            // propagating.
            runCatching { (t.owner as ConfigLoader).invoke() as SessionConfig }
        }
        // The set holds zero, one or two entries. For example, if only coarse location is granted,
        // it contains just LocationPermissions.coarse.
        6 -> buildSet<Any?> {
            val context = receiver as AppContextHelper

            if (ContextCompat.checkSelfPermission(context.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                add(LocationPermissions.fine)
            }

            if (ContextCompat.checkSelfPermission(context.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                add(LocationPermissions.coarse)
            }
        }
        7 -> run {
            val s = receiver as ClassScope
            val declared = s.computeDeclaredFunctions()

            // ScopeCollector gathers whatever resolveOverrides produces into this list.
            val result = ArrayList<Any?>(3)
            val containingClass = s.containingClass
            val fromSupertypes = ArrayList<Any?>()
            // Members from every direct supertype's member scope are pooled before grouping, so
            // members with the same name from different supertypes are resolved together.
            for (supertype in containingClass.typeConstructor.supertypes) {
                fromSupertypes.addAll(a_2.l(supertype.memberScope, null, 3) as Iterable<Any?>)
            }

            // Members are grouped by name and then split into functions and non-functions. Only
            // the function group is matched against declared functions with that name; the other
            // group gets an empty list. For example, an inherited function foo and an inherited
            // property foo produce two resolveOverrides calls.
            for ((name, functionsAndPropertiesFromSupertypes) in
                fromSupertypes.filterIsInstance<Member>().groupBy { it.name }) {
                for ((isFunction, functionsAndPropertiesFromSupertypesGroup) in
                    functionsAndPropertiesFromSupertypes.groupBy { it is FunctionMember }) {
                    val functionsAndPropertiesFromCurrent: Collection<Any?> =
                        if (isFunction) declared.filter { it.name == name }
                        else emptyList()
                    CartPresenter.DEFAULT.resolveOverrides(name, functionsAndPropertiesFromSupertypesGroup,
                        functionsAndPropertiesFromCurrent, containingClass,
                        ScopeCollector(result, s))
                }
            }
            // Declared functions come first, followed by the compacted resolved members.
            declared + ListUtils.compact(result)
        }
        8 -> run<Any?> {
            // The thunk is invoked on every call. A DeferredValue is unwrapped so the caller
            // receives the scope it holds.
            val value = (receiver as Thunk<*>).invoke() as Scope
            if (value is DeferredValue) value.unwrap() else value
        }
        9 -> run {
            val t = receiver as TypeScope
            t.select(a_2.l(t.scope, null, 3))
        }
        10 -> CartItemsType((receiver as CartItemsType).underlying())
        11 -> run {
            val s = receiver as MenuItemFragment
            // This pattern is repeated for four fragment kinds: a missing arguments bundle throws
            // IllegalStateException naming the fragment, instead of returning null.
            s.arguments ?: throw IllegalStateException("Fragment $s has null arguments")
        }
        // Only classes whose package path is the root and that are not in EXCLUDED are kept. Their
        // short names are returned in the map's insertion order.
        12 -> ((receiver as ClickHandler).index.classes as LinkedHashMap<ClassKey, *>).keys
            .filter { it.packageName.asPath().isRoot() && !ClassRegistry.EXCLUDED.contains(it) }
            .map { it.shortName() }
        13 -> run {
            val t = receiver as CallbackRouter
            val clearCredentialException = ClearCredentialStateException(
                "androidx.credentials.TYPE_CLEAR_CREDENTIAL_UNSUPPORTED_EXCEPTION",
                "Your device doesn't support credential manager",
            )
            // The callback receives the exception instead of it being thrown, and the branch
            // yields Unit; kind 14 follows the same pattern.
            t.onError(clearCredentialException)
            Unit
        }
        14 -> run {
            val t = receiver as CredentialCallback
            val getCredentialUnsupportedException = GetCredentialUnsupportedException("Your device doesn't support credential manager")
            t.onError(getCredentialUnsupportedException)
            Unit
        }
        15 -> run {
            val t = receiver as SessionPrefs
            // Names are collected from two sources: functions and properties inherited from
            // supertypes, and the function and property names in the class proto, resolved through
            // the nameResolver. The HashSet drops duplicates, so a name both inherited and
            // declared appears once.
            val result = HashSet<Any?>()
            val owner = t.classDescriptor as ProtoClass
            for (supertype in owner.typeConstructor.supertypes) {
                for (member in a_2.l(supertype.memberScope, null, 3) as Collection<NamedMember>) {
                    // Other inherited member kinds are skipped; only SimpleFunction and
                    // PropertyMember names are added.
                    if (member is SimpleFunction || member is PropertyMember) {
                        result.add(member.name)
                    }
                }
            }

            val classProto = owner.classProto
            for (function in classProto.functionList) {
                result.add(NameLookup.nameOf(owner.context.nameResolver as NameResolver, function.nameIndex))
            }

            for (property in classProto.propertyList) {
                result.add(NameLookup.nameOf(owner.context.nameResolver as NameResolver, property.nameIndex))
            }
            result + result
        }
        16 -> run {
            val t = receiver as ProtoMemberScope
            val extraNames = t.extraNames()
            // A null extraNames makes the whole result null. Otherwise the result is the union of
            // member names, the table's keys and the extra names.
            if (extraNames != null) t.memberNames() + t.table.byName.keys + extraNames else null
        }
        17 -> run {
            val t = receiver as ProtoElement
            val context = t.context
            (context.components as ProtoComponents).loader.load(t.proto, context.nameResolver as NameResolver).toList()
        }
        18 -> AppsData((receiver as TypeHolder).compute())
        19 -> TypeFactory.create((receiver as TypeRef).target as ClassifierMember)
        20 -> ErrorTypes.create(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, (receiver as FacebookLoginCallback).toString())
        21 -> (receiver as EditText).text
        22 -> run {
            val s = receiver as PopularNowFragment
            s.arguments ?: throw IllegalStateException("Fragment $s has null arguments")
        }
        23 -> run {
            val t = receiver as LazyListSource
            // The result is null when no supplier is set; otherwise the supplier is invoked on
            // each call.
            t.supplier?.let { it.invoke() as List<*> }
        }
        24 -> run {
            val s = receiver as GuestFragment
            s.arguments ?: throw IllegalStateException("Fragment $s has null arguments")
        }
        25 -> run {
            val s = receiver as NotificationFragment
            s.arguments ?: throw IllegalStateException("Fragment $s has null arguments")
        }
        // Kinds 26 to 28 and the else branch each wrap the receiver in a fresh object without
        // reading anything else.
        26 -> ApplicationType.of((receiver as ReflectedElement).descriptor())
        27 -> Property0Accessor(receiver as Property0)
        28 -> Property1Accessor(receiver as Property1)
        else -> Property2Accessor(receiver as Property2)
    }
}
