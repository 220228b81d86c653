// Not built (on not-built.txt): the cases of app.dispatch.CaseLambda that copy library code: FingerprintJS's
// package queries, digests and device signals (cases 0-4, the gms measurement location reads in 3) and
// kotlin-reflect's type, descriptor and serializer building (5-7, 9-12, 15-27 and the last case, on the minified
// Mb/Pb/Vb/Kc/Gc/qd types), with case 11's secondary constructor and the imports CaseLambda no longer uses. No built
// caller builds these cases; the libraries' own classes do this work. CaseLambda keeps the app cases 8, 13 and 14.

    // CaseLambda (imports)
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import callbacks.CallbackRouter
import app.skyline.internal.DispatchHandler
import app.data.CategoryBinding
import app.data.ConstraintBinding
import app.data.FragmentDigitalCouponsBinding
import app.data.ValueBundle
import app.handlers.MultiPurposeHandler
import app.order.OrderTypeCallback
import app.dispatch.PackageQuery
import app.session.ScreenHandler
import app.settings.SettingsStore
import app.tasks.DeferredTask
import app.util.SafeCalls
import app.wakelock.RequestManager
import java.security.MessageDigest

    // CaseLambda secondary constructor (case 11)

    /**
     * Callers of this constructor always get case 11, with the owner type as firstArg and the
     * optional Java type computation as secondArg.
     */
    constructor(type: Pb.p0_2, computeJavaType: (() -> Any?)?) : this(11, type, computeJavaType)

    // CaseLambda case 0 (was line 48)
            // Each query maps to one entry, and the result list has the same length and order as
            // the input.
            0 -> (firstArg as List<PackageQuery>).map { query ->
                val packageInfo: Any = try {
                    ((secondArg as ConstraintBinding).packageManager as PackageManager)
                        .getPackageInfo(query.packageName, 4096)
                } catch (th: Throwable) {
                    // The exception is caught and handed to K1.n_2.i, whose result stands in for
                    // the package info, so the map goes on with the next query.
                    K1.n_2.i(th)
                }
                // As in case 4, the second argument of Mb.G_2.H is the fallback, so a failed
                // lookup yields null at this query's position.
                Mb.G_2.H(sb.O_2.c(packageInfo), null) as PackageInfo?
            }


    // CaseLambda case 1 (was line 60)
            1 -> {
                // firstArg is the target range and secondArg is the string to hash.
                val intRange = firstArg as IntRange
                // An empty range has no value to map onto, so it is rejected before any hashing is
                // done.
                require(!intRange.isEmpty())
                // The algorithm is the one HashAlgorithm.DEFAULT names, so the same string always
                // maps to the same value within the same range.
                val messageDigest = MessageDigest.getInstance(HashAlgorithm.DEFAULT.algorithmName())
                // Kotlin's toByteArray without a charset encodes the string as UTF-8.
                val bytes = messageDigest.digest((secondArg as String).toByteArray())
                // A digest is at most a few dozen bytes, each in -128..127, so this Int sum cannot
                // overflow.
                var sum = 0
                for (b in bytes) {
                    // Bytes are signed, so the sum can be negative.
                    sum += b
                }
                // Maps the digest onto a value inside the range.
                val offset = Math.floorMod(sum, if (intRange.isEmpty()) 0 else intRange.last - intRange.first + 1)
                // floorMod keeps the offset between 0 and the range size minus one, even for a
                // negative sum. Example: for range 1..10 and sum -7, the size is 10, the offset is
                // 3 and the result is 4.
                intRange.first + offset
            }


    // CaseLambda case 2 (was line 78)
            2 -> {
                // firstArg supplies the context. secondArg supplies the bundle whose two strings
                // and value list feed the request.
                val holder = firstArg as ContextHolder
                val bundle = secondArg as ValueBundle
                val context = holder.context
                // Every service below is read from this one environment, so the routers, handlers
                // and bindings share its store, settings and managers.
                val environment = DeviceEnvironment(context)
                val store = environment.store
                // The same store is passed as both of the bridge's first two arguments, with true
                // as the flag.
                val storeBridge = StoreBridge(store, store, true)
                val settings = environment.settings
                // Only this binding carries the store bridge. The resolved request is built from
                // it.
                val settingsBinding = FragmentDigitalCouponsBinding(3, settings, false, storeBridge)
                val secondValue = bundle.secondValue as String
                val firstValue = bundle.firstValue as String
                val identifier = environment.identifier
                val values = bundle.values as List<*>
                // The bundle's second value is passed before its first, together with the
                // environment identifier and the value list.
                val resolvedRequest = k8.i_2(settingsBinding, secondValue, firstValue, identifier, values, 2)
                // This wrapper is backed by a new SettingsStore, not by the environment's
                // settings.
                val defaultSettings = SettingsStore(3)
                val settingsWrapper = F4.e_2(defaultSettings, 4)
                val contentResolver = environment.contentResolver
                val contentHandler = DispatchHandler(contentResolver, 3)
                val emptyWrapper = F4.e_2(3)
                val multiPurposeHandler = MultiPurposeHandler(4)
                val packageManager = environment.packageManager
                val packageRouter = CallbackRouter(packageManager, 3)
                val sensorManager = environment.sensorManager
                val sensorHandler = ScreenHandler(sensorManager)
                val userManager = environment.userManager
                val userRouter = CallbackRouter(userManager, 2)
                val locationProvider = environment.locationProvider
                val contextHolder = environment.contextHolder
                val buildSource = environment.buildSource
                val lookupTable = environment.lookupTable
                val displaySource = environment.displaySource
                val auxiliaryProvider = environment.auxiliaryProvider
                val primaryValueProvider = environment.primaryValueProvider
                val secondaryValueProvider = environment.secondaryValueProvider
                val constraintBinding = environment.constraintBinding
                // Several routers and handlers above wrap the same environment services. The
                // session receives them in this fixed positional order.
                val session = SensorSession(
                    packageRouter, sensorHandler, userRouter, identifier, buildSource, lookupTable,
                    settingsWrapper, contentHandler, emptyWrapper, multiPurposeHandler, displaySource,
                    auxiliaryProvider, primaryValueProvider, secondaryValueProvider, constraintBinding,
                    locationProvider, contextHolder
                )
                // This binding differs from settingsBinding only by having no store bridge.
                val plainBinding = FragmentDigitalCouponsBinding(3, settings, false, null)
                // The category binding pairs the environment's namespace and bucket range with the
                // bundle's first value.
                val namespace = environment.namespace
                val bucketRange = environment.bucketRange
                val categoryBinding = CategoryBinding(namespace, firstValue, bucketRange, 2)
                // The measurement binding wraps plainBinding and the category binding. It becomes
                // the request manager's measurement provider below.
                val measurementBinding = com.google.android.gms.internal.measurement.f1_2(
                    3,
                    plainBinding,
                    false,
                    categoryBinding
                )
                // The cache path is built from the same context the environment was created from.
                val cachePath = CachePath(context)
                // The decoder reads from the same store the bridge uses, and it reaches the
                // request manager through decoderHandler.
                val decoder = GzipDecoder(store)
                val decoderHandler = ScreenHandler(decoder, 4)
                val signalSettings = environment.signalSettings
                // All four fields are assigned before the manager is handed to DeviceServices.
                val requestManager = RequestManager()
                requestManager.measurementProvider = measurementBinding
                requestManager.cachePath = cachePath
                requestManager.appHandler = decoderHandler
                requestManager.signalSettings = signalSettings
                // The resulting DeviceServices combines the resolved request, the sensor session,
                // the request manager and the environment's settings. It is this case's value.
                DeviceServices(resolvedRequest, session, requestManager, settings)
            }


    // CaseLambda case 3 (was line 145)
            3 -> {
                // firstArg must be a measurement binding whose c holds a LocationManager.
                // secondArg names the location provider to query.
                val locationManager =
                    (firstArg as com.google.android.gms.internal.measurement.f1_2).c as LocationManager
                // The last known fix is returned as is. It is null when the provider has no known
                // location.
                locationManager.getLastKnownLocation(secondArg as String)
            }


    // CaseLambda case 4 (was line 151)
            4 -> (firstArg as List<PackageQuery>).map { query ->
                val packageName = query.packageName
                // Both lookups go through the session's package router, with 1 and 2 as the last
                // argument. Each is wrapped, so a thrown failure is captured and not propagated.
                val packageRouter = (secondArg as SensorSession).packageRouter
                // If the first lookup fails, empty lists are used as the fallback, so one bad
                // package never aborts the whole mapping.
                val packageLists = Mb.G_2.H(
                    SafeCalls.capture(PackageLookup(packageRouter, packageName, 1)),
                    PackageLists(emptyList<Any>(), emptyList<Any>())
                ) as PackageLists
                // Unlike the lists, a failed info lookup falls back to null.
                val info = Mb.G_2.H(
                    SafeCalls.captureNullable(PackageLookup(packageRouter, query.packageName, 2)),
                    null
                ) as PackageInfo?
                val installInfo = if (info != null) {
                    // Only the first install time is kept from the package info.
                    InstallInfo(info.firstInstallTime)
                } else {
                    // Without package info, the details still get built, with no install info.
                    null
                }
                // Each query yields one PackageDetails, in input order, so the result lines up
                // with the queries.
                PackageDetails(packageName, packageLists, installInfo)
            }


    // CaseLambda case 5 (was line 172)
            5 -> {
                // The resolver context's a leads to the loader e, and its b is passed to e.i
                // together with secondArg.
                val resolverContext = (firstArg as Gc.C_2).a
                (resolverContext.a as Gc.k).e.i(secondArg as oc.Q_2, resolverContext.b as qc.e_2)
            }


    // CaseLambda case 6 (was line 177)
            6 -> {
                val classDescriptor = firstArg as Gc.j_2
                // The member loader is reached through the descriptor's l.a, which must be a Gc.k.
                val memberLoader = (classDescriptor.l.a as Gc.k).e
                // The members loaded for the descriptor's L and secondArg are passed through
                // sb.u_2.G1, and its result is this case's value.
                sb.u_2.G1(memberLoader.m(classDescriptor.L, secondArg as oc.t_2) as Iterable<*>)
            }


    // CaseLambda case 7 (was line 183)
            7 -> {
                // secondArg's c is a function that is invoked on every call, so the type is
                // computed anew each time.
                val type = ((secondArg as Kc.A_2).c as () -> Any?).invoke() as Nc.d_2
                firstArg as Lc.f_2
                // firstArg is only cast, so a wrong type throws. The computed type is returned
                // after the cast to Kc.y.
                type as Kc.y
            }


    // CaseLambda case 9 (was line 197)
            9 -> {
                // A null list is treated as empty, so this case yields an empty list instead of
                // failing.
                val value = ((firstArg as Lc.i_2).e as Lazy<*>).value as List<*>?
                (value ?: emptyList<Any>()).map { (it as Kc.f0_2).x0(secondArg as Lc.f_2) }
            }


    // CaseLambda case 10 (was line 204)
            10 -> {
                // The container supplies both the member scope f and the expected JVM signature g.
                val container = firstArg as Pb.G_2
                val scope = container.f
                val name = secondArg as String
                val signature = container.g
                // "<init>" is the JVM name for constructors, so constructors are taken from the
                // scope's constructor list instead of being looked up by name.
                val members = (if (name == "<init>") {
                    sb.u_2.G1(scope.j() as Iterable<*>) as Collection<*>
                } else {
                    // Any other name is looked up in the scope under tc.g_2.e of the name.
                    scope.k(tc.g_2.e(name))
                }) as Iterable<*>
                val matching = ArrayList<Any?>()
                for (member in members) {
                    // A member matches when the signature Pb.C0_2.c builds for it equals the
                    // container's, compared with ==.
                    if (Pb.C0_2.c(member as Vb.v_2).c() == signature) {
                        matching.add(member)
                    }
                }
                // Exactly one member must match the signature. Zero matches or several matches
                // both throw, and the message lists every candidate member.
                if (matching.size != 1) {
                    // Example: with no candidates at all the text ends in "no members found"; with
                    // candidates but no match, or with two matches, the candidates follow the
                    // colon, one per line.
                    val membersString = sb.u_2.g1(members, "\n", null, null, Pb.b_2.j, 30)
                    throw Pb.u0_2(
                        "Function '$name' (JVM signature: $signature) not resolved in $scope:" +
                            if (membersString.length == 0) " no members found" else "\n" + membersString
                    )
                }
                // After the size check there is exactly one match, and v1 returns it.
                sb.u_2.v1(matching) as Vb.v_2
            }


    // CaseLambda case 11 (was line 234)
            11 -> {
                // secondArg is only tested for null. It decides whether Java types are attached to
                // the argument types.
                val owner = firstArg as Pb.p0_2
                // The owner's arguments come from owner.a.M(). With none, an empty list is
                // returned, and no lazy value is built.
                val typeArguments = owner.a.M()
                if (typeArguments.isEmpty()) {
                    emptyList<Any>()
                } else {
                    // With PUBLICATION mode, concurrent first reads may each compute the Java type
                    // arguments, but all readers see the first published result.
                    val javaTypeArguments = K1.j_2.r(LazyThreadSafetyMode.PUBLICATION, Pb.o0_2(owner, 0))
                    (typeArguments as Iterable<*>).mapIndexed { index, argument ->
                        val typeProjection = argument as Kc.S_2
                        // A star projection has no type or variance of its own, so it maps to the
                        // shared constant without building an argument type.
                        if (typeProjection.c()) {
                            Mb.y.c
                        } else {
                            val projectionType = typeProjection.b()
                            // With no secondArg, arguments carry no Java type, and the lazy Java
                            // type list is never read.
                            val javaType = if (secondArg == null) null else Pb.m0_2(owner, index, javaTypeArguments)
                            // Each argument type is a new Pb.p0_2 that pairs the projection's own
                            // type with its optional Java type.
                            val argumentType = Pb.p0_2(projectionType, javaType)
                            // Each variance maps one to one onto its Mb.z_2 counterpart. Because
                            // this when is the lambda's value, it covers every Kc.g0_2 value
                            // without an else branch.
                            when (typeProjection.a()) {
                                Kc.g0_2.INVARIANT -> Mb.y(Mb.z_2.INVARIANT, argumentType)
                                Kc.g0_2.IN_VARIANCE -> Mb.y(Mb.z_2.IN, argumentType)
                                Kc.g0_2.OUT_VARIANCE -> Mb.y(Mb.z_2.OUT, argumentType)
                            }
                        }
                    }
                }
            }


    // CaseLambda case 12 (was line 265)
            // This builds text of the form "@CanonicalName(entry, entry)" from the class and its
            // map entries.
            12 -> buildString {
                append('@')
                append((firstArg as Class<*>).canonicalName)
                // The map's entries are appended in iteration order, each formatted by Qb.e_2.b,
                // with ", " between them and inside "(" and ")".
                sb.u_2.f1((secondArg as Map<*, *>).entries, this, ", ", "(", ")", Qb.e_2.b, 48)
            }


    // CaseLambda case 15 (was line 298)
            15 -> {
                val factory = firstArg as Ub.g_2
                val computeContainingDeclaration = factory.b
                val module = factory.a
                // The containing declaration is computed from the module by the factory's own
                // function b, not taken from secondArg.
                val containingDeclaration = computeContainingDeclaration.invoke(module) as Vb.l_2
                val name = Ub.g_2.g
                // Supertypes come from the module through U1.v_2.N. The descriptor is declared an
                // abstract interface named Ub.g_2.g.
                val supertypes = U1.v_2.N(module.d.e()) as Collection<*>
                val storageManager = secondArg as Jc.l_2
                val descriptor = Yb.k(
                    containingDeclaration,
                    name,
                    Vb.B_2.ABSTRACT,
                    Vb.g_2.INTERFACE,
                    supertypes,
                    storageManager
                )
                // The descriptor is initialised with an empty set of constructors before it is
                // returned.
                descriptor.M(Ub.a_2(storageManager, descriptor), emptySet<Any>(), null)
                // The returned descriptor is the one just initialised, with its scope built over
                // the same storage manager.
                descriptor
            }


    // CaseLambda case 16 (was line 320)
            16 -> {
                val builtIns = firstArg as Ub.k
                val builtInsModule = builtIns.k()
                // The settings are passed as a computation over the built-ins, Pb.r0_2 with 4, not
                // as a value read now.
                val settingsComputation = Pb.r0_2(builtIns, 4)
                val storageManager = secondArg as Jc.l_2
                // The provider ties together the built-ins module, the storage manager from
                // secondArg and that settings computation.
                Ub.r_2(builtInsModule, storageManager, settingsComputation)
            }


    // CaseLambda case 17 (was line 328)
            17 -> {
                val provider = firstArg as Ub.r_2
                // module and ownerModule are both read as provider.g().a, so they refer to the
                // same module unless g() returns different objects.
                val module = provider.g().a
                val classId = Ub.g_2.h
                val ownerModule = provider.g().a
                val storageManager = secondArg as Jc.l_2
                // The class with id Ub.g_2.h is looked up in the module through a k8.n_2 built
                // over the storage manager, and i() of the result is this case's value.
                Vb.y.f(module, classId, k8.n_2(storageManager, ownerModule)).i()
            }


    // CaseLambda case 18 (was line 337)
            18 -> {
                val scope = firstArg as ic.i_2
                val context = scope.j
                val components = context.b as hc.a_2
                // A fresh component set is built field by field so the new context does not share
                // the original instance.
                val copiedComponents = hc.a_2(
                    components.a, components.b, components.c, components.d, components.e,
                    components.f, components.h, components.i, components.j, components.k,
                    components.l, components.m, components.n, components.o, components.p,
                    components.q, components.r, components.s, components.t, components.u,
                    components.v, components.w
                )
                val lazyQualifiers = context.d
                val typeParameterResolver = context.c as hc.e_2
                // The new context keeps the original type parameter resolver and lazy qualifiers.
                // Only the component set is a new object.
                val copiedContext = k8.i_2(copiedComponents, typeParameterResolver, lazyQualifiers as Lazy<*>)
                val containingDeclaration = scope.g_3()
                val classDescriptor = secondArg as Vb.f_2
                // The returned scope uses the copied context, the scope's containing declaration
                // and its h, and the class descriptor from secondArg.
                ic.i_2(copiedContext, containingDeclaration, scope.h, classDescriptor)
            }


    // CaseLambda case 19 (was line 358)
            19 -> {
                val factory = firstArg as Yb.O_2
                val storageManager = factory.T
                // secondArg is read three ways: as the underlying constructor, for its
                // annotations, and as a descriptor for its kind and receivers.
                val underlyingConstructor = secondArg as Yb.i_2
                val annotations = (underlyingConstructor as Ba.v_2).annotations
                val underlyingDescriptor = secondArg as Yb.t_2
                val kind = underlyingDescriptor.c()
                val typeAlias = factory.U
                val source = typeAlias.source
                val descriptor: Yb.t_2 = Yb.O_2(
                    storageManager,
                    factory.U,
                    underlyingConstructor,
                    factory,
                    annotations,
                    kind,
                    source
                )
                // A type alias without this value gets no substitutor. In that case the case
                // returns null, and the created descriptor is discarded.
                val substitutor = if (typeAlias.Q0() == null) null else Kc.a0_2.d(typeAlias.R0())
                var result: Any? = null
                if (substitutor != null) {
                    var dispatchReceiver: Yb.u_2? = null
                    val receiver = underlyingDescriptor.j
                    if (receiver != null) {
                        // A missing dispatch receiver stays null, and only a present one is
                        // substituted.
                        dispatchReceiver = receiver.b(substitutor)
                    }
                    // Context receivers are substituted in the same way as the dispatch receiver,
                    // keeping their order.
                    val contextReceivers = (underlyingDescriptor.b0() as Iterable<*>).map {
                        (it as Yb.u_2).b(substitutor)
                    }
                    // V0 receives the substituted receivers, the alias's k() and e, the factory's
                    // K() and g, and FINAL modality. The g!! throws if the factory's g is null.
                    descriptor.V0(
                        null,
                        dispatchReceiver,
                        contextReceivers,
                        typeAlias.k(),
                        factory.K(),
                        factory.g!!,
                        Vb.B_2.FINAL,
                        typeAlias.e
                    )
                    result = descriptor
                }
                result
            }


    // CaseLambda case 20 (was line 406)
            20 -> {
                (firstArg as f0.t_2).i(secondArg as androidx.navigation.m_2, false)
                // The call's own result is dropped, and this case always yields Unit, with false
                // passed as the flag.
                Unit
            }


    // CaseLambda case 21 (was line 411)
            21 -> ((firstArg as k8.i_2).b as hc.a_2).o.d.i((secondArg as fc.b_2).a).i()


    // CaseLambda case 22 (was line 413)
            22 -> {
                // Cases 22 and 23 differ only in where the annotations come from: here they are
                // read from the descriptor in secondArg, while in 23 secondArg is itself the
                // annotations.
                val additionalAnnotations = (secondArg as Vb.h_2).annotations
                val context = firstArg as k8.i_2
                val components = context.b as hc.a_2
                // Reading the lazy default qualifiers computes them on first use, and later reads
                // reuse that value.
                val defaultQualifiers = (context.e_3 as Lazy<*>).value as ec.u_2
                components.q.b(defaultQualifiers, additionalAnnotations)
            }


    // CaseLambda case 23 (was line 421)
            23 -> {
                val context = firstArg as k8.i_2
                val additionalAnnotations = secondArg as Wb.h_2
                val components = context.b as hc.a_2
                // The default qualifiers come from the same lazy value as in case 22, so both
                // cases share one computation per context.
                val defaultQualifiers = (context.e_3 as Lazy<*>).value as ec.u_2
                components.q.b(defaultQualifiers, additionalAnnotations)
            }


    // CaseLambda case 24 (was line 429)
            24 -> {
                val context = (firstArg as hc.d_2).a
                val javaClass = secondArg as bc.x
                // A new ic.q_2 is built for the Java class in secondArg, using the context held in
                // firstArg's a.
                ic.q_2(context, javaClass)
            }


    // CaseLambda case 25 (was line 435)
            25 -> {
                val packageFinder = ((firstArg as k8.i_2).b as hc.a_2).b
                val packageFqName = (secondArg as ic.v_2).o.e
                // This case always yields null, whatever the inputs.
                null
            }


    // CaseLambda case 26 (was line 442)
            26 -> {
                val kind = od.c_2.f
                val typeParameters = arrayOf<od.g_2>()
                val serializerFactory = secondArg as md.f_2
                val builder = md.e_2(serializerFactory, 1)
                // The descriptor is named by firstArg, uses kind od.c_2.f and has no type
                // parameters. It is filled by a builder that wraps the factory from secondArg.
                v5.Z_2.d(firstArg as String, kind, typeParameters, builder)
            }


    // CaseLambda case 27 (was line 450)
            27 -> {
                // firstArg's b is a function from the class in secondArg to a serializer. That
                // serializer is passed to qd.k, whose value is returned.
                val serializer = ((firstArg as W3.X0_2).b as (Any?) -> Any?).invoke(secondArg as Mb.d_2) as md.a_2
                qd.k(serializer)
            }


    // CaseLambda case else (was line 455)
            else -> {
                val holder = firstArg as qd.y
                // A descriptor already held is returned as is. Otherwise, one is built with a slot
                // for each enum constant.
                var descriptor: qd.b0_2? = holder.c as qd.x?
                if (descriptor == null) {
                    val values = holder.b as Array<Enum<*>>
                    // The descriptor takes its name from secondArg and its size from the constant
                    // count. Example: an enum with RED and GREEN gets size 2, with RED at index 0
                    // and GREEN at index 1.
                    val created = qd.x(secondArg as String, values.size)
                    descriptor = created
                    // Constants are added by name in declaration order, so element indexes follow
                    // the enum's ordinal order.
                    for (value in values) {
                        // Every name is added with false as the second argument.
                        created.k(value.name, false)
                    }
                }
                descriptor
            }
