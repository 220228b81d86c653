package app.dispatch2

import app.dispatch.MultiCaseLambda
import app.dispatch.ValueProducer
import app.binding.BaseShimmerListBinding
import app.binding.BaseHeaderBinding
import app.callbacks.ComboSelectionManager
import app.loyalty.DelayedAction
import app.activity.ActivityActionLambda
import app.combo.ComboMealUiRunnable
import app.combo.ComboSummaryPage
import app.adapters.MultiTypeAdapter
import app.promotions.CampaignsAdapter
import app.builtins.BuiltInsSettingsHolder
import app.scopes.ScopeFactoryHolder
import app.types.DefaultTypeRefiner
import app.memberscope.MemberLookupScope
import app.descriptors.DeferredLookup
import app.deserialization.LazyListHolder
import app.reporting.AnnotationReportSettings
import app.annotations.AnnotationArgumentNames
import app.annotations.AnnotationTargetMapper
import app.annotations.RetentionAnnotation
import app.annotations.TargetAnnotation
import app.arguments.ArrayArgument
import app.arguments.EnumArgument
import app.names.QualifiedClassId
import app.names.SimpleName
import app.builtinnames.BuiltInFqNames
import app.constants.EnumConstantValue
import app.packages.PackageScope
import app.resolution.ResolverComponents
import app.collections.ListCompactor
import app.navigator.FragmentDialogNavigator
import app.http.AndroidHttpEngine
import app.builders.SerialBuilderLambda
import app.support.ValueProvider
import app.work.ResultTask
import app.model.ProducedValue
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartFragment
import com.ixravel.combo.ComboMealActivity
import com.ixravel.elvetro.ElvetroFragment
import com.ixravel.digitalcoupons.views.DigitalCouponFragment
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.promotions.views.PromotionFragment
import com.ixravel.promotions.views.PromotionsFragment
import com.ixravel.solosdk.api.models.objects.Campaign
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.R
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Zero-argument lambda whose behaviour is selected by [caseId], operating on [capture].
 */
@OptIn(InternalSerializationApi::class)
class DispatchLambda(
    val capture: Any?,
    val caseId: Int
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    /**
     * Each branch casts capture to the type that case expects, so a mismatched caseId and capture
     * fails with ClassCastException; any caseId not listed falls to the final branch.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> (capture as ReflectTypeParameter).descriptor.upperBounds.map { ReflectType(it, null) }
        1 -> (capture as Map<*, *>).entries.sumOf { (key, value) ->
            val valueHash = when (value) {
                is BooleanArray -> value.contentHashCode()
                is CharArray -> value.contentHashCode()
                is ByteArray -> value.contentHashCode()
                is ShortArray -> value.contentHashCode()
                is IntArray -> value.contentHashCode()
                is FloatArray -> value.contentHashCode()
                is LongArray -> value.contentHashCode()
                is DoubleArray -> value.contentHashCode()
                is Array<*> -> value.contentHashCode()
                else -> value!!.hashCode()
            }
            // Each entry contributes value hash xor (key hash * 127), and the entries are summed,
            // so the total does not depend on iteration order. Array values use contentHashCode,
            // so equal contents give equal hashes. A null value throws, and a non-String key fails
            // the cast.
            valueHash xor ((key as String).hashCode() * 127)
        }
        2 -> {
            // A FragmentActivity that is not a BaseActivity is skipped silently; either way the
            // result is Unit.
            val baseActivity = (capture as FragmentActivity) as? BaseActivity
            val activityAction = ActivityActionLambda(1, 12)
            if (baseActivity != null) {
                activityAction.invoke(baseActivity)
            }
            Unit
        }
        3 -> (capture as OrderTypeFragment).let {
            it.arguments ?: throw IllegalStateException("Fragment $it has null arguments")
        }
        4 -> (capture as BuiltInsSettingsHolder).let { holder ->
            val settingsComputation = holder.settingsComputation
                ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            // The settings computation runs at most once: it is cleared after a successful call,
            // so a second call hits the AssertionError. If the computation throws, the field is
            // left set and a later call retries it.
            settingsComputation.invoke().also { holder.settingsComputation = null }
        }
        5 -> capture
        6 -> (capture as CartFragment).let {
            it.arguments ?: throw IllegalStateException("Fragment $it has null arguments")
        }
        7 -> (capture as ScopeFactoryHolder).scopeFactory.invoke(DefaultTypeRefiner) as MemberLookupScope
        8 -> (capture as DeferredLookup).let { it.source.lookup(it.key).resolve() }
        9 -> {
            // The action is posted to the main looper 500 ms later, so it runs on the UI thread
            // after this call returns, not inline.
            Handler(Looper.getMainLooper()).postDelayed(DelayedAction((capture as BaseShimmerListBinding), 19), 500)
            Unit
        }
        10 -> {
            Handler(Looper.getMainLooper()).postDelayed(DelayedAction((capture as BaseHeaderBinding), 20), 500)
            Unit
        }
        11 -> {
            (capture as ComboSummaryPage).adapter?.notifyDataSetChanged()
            Unit
        }
        12 -> ((capture as ComboSelectionManager).activity as ComboMealActivity).let {
            it.runOnUiThread(ComboMealUiRunnable(it, 3))
        }
        13 -> {
            val adapter = capture as MultiTypeAdapter
            // The selected position is read once before the call, so the rules see the position as
            // it was when this branch started.
            val childData = adapter.data as List<*>
            val selectedPosition = adapter.selectedPosition
            val refreshCallback = MultiCaseLambda(adapter, 16)
            (adapter.host as ComboSelectionManager).applyVisibilityRules(childData, selectedPosition, refreshCallback)
            Unit
        }
        14 -> (capture as LazyListHolder).lazyItems.value as List<*>
        15 -> (capture as NavController).let { NavInflater(it.context, it.navigatorProvider) }
        16 -> (capture as PromotionFragment).let {
            it.arguments ?: throw IllegalStateException("Fragment $it has null arguments")
        }
        17 -> CampaignsAdapter().also { builder ->
            val campaigns = emptyArray<Campaign>()
            val onCampaignClick = MultiCaseLambda(capture as PromotionsFragment, 24)
            builder.campaigns = campaigns
            builder.onCampaignClick = onCampaignClick
        }
        // The global level comes first, then the optional migration level, then one "@name:level"
        // entry per annotation. For example, global "warn" plus annotation "A" at "strict" gives
        // ["warn", "@A:strict"].
        18 -> buildList<String> {
            val settings = capture as AnnotationReportSettings
            add(settings.globalLevel.description)
            settings.migrationLevel?.let { add("under-migration:${it.description}") }
            settings.annotationLevels.forEach { (name, version) ->
                add("@$name:${version.description}")
            }
        }.toTypedArray()
        // Only back stack entries whose destination uses the navigator named "composable" are
        // kept; the State's value must be a List of NavBackStackEntry.
        19 -> ((capture as State<*>).value as List<*>).filter {
            (it as NavBackStackEntry).destination.navigatorName == "composable"
        }
        20 -> (capture as RetentionAnnotation).firstArgument.let { kotlinType ->
            val ktClass = if (kotlinType is EnumArgument) {
                val descriptor = kotlinType.entry
                AnnotationTargetMapper.retentionByName[SimpleName.identifier(descriptor.name).asString()]
            } else null

            val kClass = ktClass?.let {
                EnumConstantValue(
                    QualifiedClassId.topLevel(BuiltInFqNames.annotationRetention),
                    SimpleName.identifier(it.name)
                )
            }

            kClass?.let { mapOf(AnnotationArgumentNames.retentionValue to it) } ?: emptyMap<Any?, Any?>()
        }
        // A single enum argument is wrapped in a list so it maps the same way as an array with one
        // element. Any other argument kind yields an empty map.
        21 -> (capture as TargetAnnotation).firstArgument.let {
            when (it) {
                is ArrayArgument -> AnnotationTargetMapper.mapTargets(it.elements())
                is EnumArgument -> AnnotationTargetMapper.mapTargets(listOf(it))
                else -> null
            }?.let { targets -> mapOf(AnnotationArgumentNames.allowedTargets to targets) } ?: emptyMap<Any?, Any?>()
        }
        22 -> (capture as ElvetroFragment).let {
            it.arguments ?: throw IllegalStateException("Fragment $it has null arguments")
        }
        23 -> {
            capture as NavHostFragment
            val context = capture.context
                ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
            val navController = NavHostController(context)
            navController.setLifecycleOwner(capture)
            navController.setViewModelStore(capture.viewModelStore)

            navController.navigatorProvider.apply {
                addNavigator(FragmentDialogNavigator(capture.requireContext(), capture.childFragmentManager))
                // An id of 0 or -1 means the fragment has no usable container id, so the default
                // container id from the navigation fragment resources is used instead.
                val containerId = if (capture.id != 0 && capture.id != -1) {
                    capture.id
                } else {
                    R.id.nav_host_fragment_container
                }
                addNavigator(FragmentNavigator(capture.requireContext(), capture.childFragmentManager, containerId))
            }

            // Restored controller state is applied before any graph is set, so the back stack can
            // be rebuilt when the graph is set below.
            capture.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                ?.let { navController.restoreState(it) }
            capture.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState") {
                // A controller with nothing to save still registers an empty Bundle under this
                // key.
                navController.saveState() ?: Bundle.EMPTY
            }
            // A restored graph id overrides the one in the arguments. This keeps the same graph
            // across recreation even if the arguments change.
            capture.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                ?.let { capture.c = it.getInt("android-support-nav:fragment:graphId") }
            capture.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId") {
                Bundle().apply { putInt("android-support-nav:fragment:graphId", capture.c) }
            }
            // A graph id of 0 means no graph. When neither the saved state nor the arguments give
            // one, no graph is set here.
            if (capture.c != 0) {
                navController.setGraph(
                    navController.navInflater.inflate(capture.c),
                    null
                )
            } else {
                val args = capture.arguments
                val graphId = args?.getInt("android-support-nav:fragment:graphId") ?: 0
                val startDestinationArgs = args?.getBundle("android-support-nav:fragment:startDestinationArgs")
                if (graphId != 0) {
                    navController.setGraph(navController.navInflater.inflate(graphId), startDestinationArgs)
                }
            }
            navController
        }
        24 -> (capture as PackageScope).let { packageScope ->
            ListCompactor.compact(
                packageScope.packageFragment.binaryClasses.values.mapNotNullTo(ArrayList<MemberLookupScope>()) { binaryClass ->
                    (packageScope.context.components as ResolverComponents).descriptorResolver
                        .createPackagePartScope(packageScope.packageFragment, binaryClass)
                }
            ).toTypedArray()
        }
        25 -> (capture as ValueProvider).provide()
        // SupervisorJob keeps one failing child from cancelling its siblings. The empty exception
        // handler swallows uncaught child failures instead of passing them on.
        26 -> SupervisorJob(null) + CoroutineExceptionHandler { _, _ -> } +
            (capture as AndroidHttpEngine).dispatcher + CoroutineName("ktor-android-context")
        27 -> {
            val serializer = capture as PolymorphicSerializer<*>
            val descriptor = buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN,
                *emptyArray<SerialDescriptor>(),
                builder = SerialBuilderLambda(serializer, 11)
            )
            // The base class is attached to the descriptor, so descriptors for different
            // polymorphic bases stay distinct even though they share a serial name.
            ContextDescriptor(descriptor, serializer.baseClass)
        }
        28 -> (capture as ResultTask).run {
            // Any Throwable from the producer, including a failed cast, is captured in the Result
            // rather than thrown.
            runCatching { (producer as ValueProducer).invoke() as ProducedValue }
        }
        else -> (capture as DigitalCouponFragment).let {
            it.arguments ?: throw IllegalStateException("Fragment $it has null arguments")
        }
    }
}
