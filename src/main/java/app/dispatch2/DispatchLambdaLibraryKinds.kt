// Not built (on not-built.txt): the cases of app.dispatch2.DispatchLambda that are copies of library code:
// kotlin-reflect (type parameter bounds, built-ins settings, member scopes, annotation retention and targets,
// package part scopes), navigation-fragment's NavHostFragment controller setup, ktor's Android engine context,
// kotlinx-serialization's polymorphic descriptor and a result-producing task. No caller in the app builds these
// cases; the libraries' own classes do this work.

    // DispatchLambda case (was line 4)
import app.dispatch.ValueProducer

    // DispatchLambda case (was line 14)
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

    // DispatchLambda case (was line 61)
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor

    // DispatchLambda case (was line 74)
@OptIn(InternalSerializationApi::class)

    // DispatchLambda case (was line 85)
        0 -> (capture as ReflectTypeParameter).descriptor.upperBounds.map { ReflectType(it, null) }

    // DispatchLambda case (was line 118)
        4 -> (capture as BuiltInsSettingsHolder).let { holder ->
            val settingsComputation = holder.settingsComputation
                ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            // The settings computation runs at most once: it is cleared after a successful call,
            // so a second call hits the AssertionError. If the computation throws, the field is
            // left set and a later call retries it.
            settingsComputation.invoke().also { holder.settingsComputation = null }
        }

    // DispatchLambda case (was line 130)
        7 -> (capture as ScopeFactoryHolder).scopeFactory.invoke(DefaultTypeRefiner) as MemberLookupScope
        /**
         * The lookup runs only when this case is called: the source is asked for the key, and
         * resolve is called on what it returns.
         */
        8 -> (capture as DeferredLookup).let { it.source.lookup(it.key).resolve() }

    // DispatchLambda case (was line 159)
        14 -> (capture as LazyListHolder).lazyItems.value as List<*>

    // DispatchLambda case (was line 170)
        // The global level comes first, then the optional migration level, then one "@name:level"
        // entry per annotation. For example, global "warn" plus annotation "A" at "strict" gives
        // ["warn", "@A:strict"].
        18 -> buildList<String> {
            // The migration level is added only when it is non-null, so the array has at least one
            // element and at most two plus one per annotation.
            val settings = capture as AnnotationReportSettings
            add(settings.globalLevel.description)
            settings.migrationLevel?.let { add("under-migration:${it.description}") }
            settings.annotationLevels.forEach { (name, version) ->
                add("@$name:${version.description}")
            }
        }.toTypedArray()

    // DispatchLambda case (was line 186)
        20 -> (capture as RetentionAnnotation).firstArgument.let { kotlinType ->
            val ktClass = if (kotlinType is EnumArgument) {
                val descriptor = kotlinType.entry
                // The enum entry's name is looked up in retentionByName. An unknown name gives
                // null, and the case then returns an empty map.
                AnnotationTargetMapper.retentionByName[SimpleName.identifier(descriptor.name).asString()]
            } else null

            // The retention is rebuilt as an enum constant of the annotation retention class,
            // using the looked-up entry's own name, so only names the mapper knows are kept.
            val kClass = ktClass?.let {
                EnumConstantValue(
                    QualifiedClassId.topLevel(BuiltInFqNames.annotationRetention),
                    SimpleName.identifier(it.name)
                )
            }

            // Example: an enum argument whose name is in retentionByName yields a one-entry map,
            // while an array or any other argument yields emptyMap.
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

    // DispatchLambda case (was line 213)
        23 -> {
            // capture is smart-cast to NavHostFragment after this line, so the rest of the case
            // uses it directly.
            capture as NavHostFragment
            // context is null until the fragment is attached, and in that case the exception ends
            // the case before any controller is built.
            val context = capture.context
                ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
            val navController = NavHostController(context)
            // The controller is tied to the fragment's lifecycle and view model store before any
            // graph is set.
            navController.setLifecycleOwner(capture)
            navController.setViewModelStore(capture.viewModelStore)

            navController.navigatorProvider.apply {
                // The dialog navigator is added before the fragment navigator. Both use the child
                // fragment manager, so the destinations' fragments belong to this fragment.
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
            // The provider runs each time state is saved, so it stores the controller's state at
            // that moment, not its state at setup.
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
                // The graph id is read from capture.c when state is saved, so if the id changes
                // later, the newer id is the one saved.
                Bundle().apply { putInt("android-support-nav:fragment:graphId", capture.c) }
            }
            // A graph id of 0 means no graph. When neither the saved state nor the arguments give
            // one, no graph is set here.
            if (capture.c != 0) {
                // The graph from capture.c is set with no start arguments. The start destination
                // bundle in the arguments is read only in the else branch.
                navController.setGraph(
                    navController.navInflater.inflate(capture.c),
                    null
                )
            } else {
                val args = capture.arguments
                // Example: no arguments, or arguments without the graph id key, give 0, and no
                // graph is set. A non-zero id inflates that graph with the start destination
                // bundle, which may be null.
                val graphId = args?.getInt("android-support-nav:fragment:graphId") ?: 0
                val startDestinationArgs = args?.getBundle("android-support-nav:fragment:startDestinationArgs")
                if (graphId != 0) {
                    navController.setGraph(navController.navInflater.inflate(graphId), startDestinationArgs)
                }
            }
            // The controller is returned whether or not a graph was set.
            navController
        }
        /**
         * One member scope is built per binary class of the package fragment. mapNotNullTo drops
         * classes for which createPackagePartScope gives null, and ListCompactor.compact is
         * applied before the list becomes an array.
         */
        24 -> (capture as PackageScope).let { packageScope ->
            ListCompactor.compact(
                packageScope.packageFragment.binaryClasses.values.mapNotNullTo(ArrayList<MemberLookupScope>()) { binaryClass ->
                    (packageScope.context.components as ResolverComponents).descriptorResolver
                        .createPackagePartScope(packageScope.packageFragment, binaryClass)
                }
            ).toTypedArray()
        }
        /**
         * The provider is called each time this case runs; nothing is cached here.
         */
        25 -> (capture as ValueProvider).provide()
        // SupervisorJob keeps one failing child from cancelling its siblings. The empty exception
        // handler swallows uncaught child failures instead of passing them on.
        26 -> SupervisorJob(null) + CoroutineExceptionHandler { _, _ -> } +
            (capture as AndroidHttpEngine).dispatcher + CoroutineName("ktor-android-context")
        27 -> {
            val serializer = capture as PolymorphicSerializer<*>
            // No element descriptors are passed directly; the elements come from a
            // SerialBuilderLambda of kind 11 over the serializer.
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
        /**
         * Inside run, producer is read from the ResultTask, and runCatching wraps the cast value
         * in a successful Result.
         */
        28 -> (capture as ResultTask).run {
            // Any Throwable from the producer, including a failed cast, is captured in the Result
            // rather than thrown.
            runCatching { (producer as ValueProducer).invoke() as ProducedValue }
        }

    // DispatchLambda case 17 (builds app.ui3.CampaignAdapter, which stays on the list; no caller builds this case) (was line 117)
        17 -> CampaignAdapter().also { builder ->
            val campaigns = emptyArray<Campaign>()
            // The click handler is a MultiCaseLambda of kind 24 over the promotions fragment. The
            // adapter starts with an empty campaign array until campaigns is set again.
            val onCampaignClick = MultiCaseLambda(capture as PromotionsFragment, 24)
            builder.campaigns = campaigns
            builder.onSelect = onCampaignClick
        }
