// Not built (on not-built.txt): the cases of app.dispatch.MultiCaseLambda that are copies of library code:
// play-services (cases 0-2, measurement counter), kotlin-reflect (type erasure, descriptors, package lookups,
// annotation and type-parameter resolution), navigation's NavDeepLink argument filter and NavController
// factory, and similar. No caller in the app builds these cases; the libraries' own classes do this work.

    // MultiCaseLambda case (was line 43)
            0 -> {
                // Both casts throw ClassCastException if the lambda is given other types. The
                // callback wraps the channel with 0 as its second argument, where case 1 uses 1.
                val resultChannel = p as B2.I0_2
                val session = captured as B2.g0_2
                val client = session.d
                val callback = B2.v0_2(resultChannel, 0)
                val version = session.i
                // Failures while starting the request are caught: the callback still gets a result
                // so the waiting channel is not left hanging, and the error is then passed on.
                val error = com.google.crypto.tink.shaded.protobuf.u0_2.w(B2.t2_2(client, callback, callback, version, 4)).exceptionOrNull()
                // exceptionOrNull is null when starting the request succeeded, so in that case
                // nothing more happens here.
                if (error != null) {
                    callback.invoke(u2.a_2.a)
                    a.a_2.n(error)
                }
                // The case yields Unit, and any outcome travels through the channel instead.
                Unit
            }

            1 -> {
                val resultChannel = p as B2.I0_2
                val api: com.google.android.gms.common.api.g_2 = captured as L3.c_2
                val builder = o3.p_2.a()
                builder.d = L3.a_2.b
                builder.b = 2414
                // The !! throws NullPointerException if c returns null, so listeners are attached
                // only to a real task.
                val task = api.c(0, builder.a())!!
                val callback = B2.v0_2(resultChannel, 1)
                // The success and failure listeners both report into the same result channel.
                task.f(a4.k.a, B2.g1_2(callback, 0))
                // The failure listener gets the raw channel with 1, while the success listener
                // above reaches it through the callback with 0.
                task.c(B2.g1_2(resultChannel, 1))
                Unit
            }

            2 -> {
                val fqName = p as tc.c_2
                val provider = captured as Ub.s_2
                // also runs R0 only on a non-null result and then returns that result, so an
                // unknown name gives null. R0 receives the provider's property c, which is
                // separate from the method c.
                provider.c(fqName)?.also { it.R0(provider.c) }
            }

            3 -> {
                val key = p as Gc.h_2
                val deserializer = captured as Gc.i_2
                val components = deserializer.a
                val classId = key.a

                // the first factory that knows the class wins
                for (factory in components.k_2) {
                    // The cast throws ClassCastException if k_2 holds a factory of another type.
                    val descriptor = (factory as Xb.c_2).a(classId)
                    // The return leaves the enclosing function at once with the descriptor,
                    // skipping every later step of this case.
                    if (descriptor != null) return descriptor
                }
                // Classes in this set are never deserialized from metadata, so a miss from the
                // factories ends the lookup here.
                if (Gc.i_2.c.contains(classId)) return null

                // Class data passed with the key is preferred; otherwise it is looked up by class
                // id, and with neither the class cannot be resolved.
                val classData = key.b ?: components.d.g(classId) ?: return null
                // These three parts are shared by both branches below and by the final
                // construction.
                val nameResolver = classData.a
                val classProto = classData.b
                val metadataVersion = classData.c
                // f() is null for a top-level class, which picks the first branch; any other class
                // takes the outer-class branch.
                val outerClassId = classId.f()
                val context = if (outerClassId == null) {
                    // A fragment that is not an Hc.d_2 is accepted as it is. An Hc.d_2 is accepted
                    // only if its J() listing holds the class's i() name, and if no fragment
                    // qualifies the case returns null.
                    val fragment = Vb.y.i(components.f, classId.g()).firstOrNull {
                        it !is Hc.d_2 || (it.J() as Ic.q_2).m().contains(classId.i())
                    } ?: return null
                    // The context is built from the chosen fragment, the resolver, two tables
                    // derived from the proto's U and W, the version and a trailing null.
                    components.a(
                        fragment,
                        nameResolver,
                        n1.k(classProto.U),
                        Cd.l_2.j(classProto.W),
                        metadataVersion,
                        null
                    )
                } else {
                    // nested classes are resolved through their outer class
                    val outerClass = deserializer.a(outerClassId, null) as? Ic.j_2 ?: return null
                    // A nested class resolves only if its outer class declares that name;
                    // otherwise null is returned.
                    if (!outerClass.M().m().contains(classId.i())) return null
                    // The nested class reuses the outer class's l as its context instead of
                    // building one.
                    outerClass.l
                }
                // Both branches meet here, and the class data's d is the last argument.
                Ic.j_2(context, classProto, nameResolver, metadataVersion, classData.d)
            }

            /**
             * Returns the same constant whatever p and captured are.
             */
            4 -> Vb.Q_2.n

            5 -> {
                val supertypes = p as Kc.g_2
                val typeConstructor = captured as Kc.h_2
                // d() runs for its effect before the supertypes are read, and its result is
                // ignored.
                typeConstructor.d()
                var superTypes: Collection<Kc.y> = supertypes.a
                // With no declared supertypes, the single default supertype is used when there is
                // one, so the list is never left empty by accident.
                if (superTypes.isEmpty()) {
                    // When c() is also null, k() below receives an empty list.
                    superTypes = typeConstructor.c()?.let { listOf(it) } ?: emptyList()
                }
                // A List is passed as it is, and any other collection is first copied with
                // toList(). k()'s result replaces b.
                supertypes.b = typeConstructor.k(superTypes as? List<Kc.y> ?: superTypes.toList())
                Unit
            }

            6 -> {
                val kotlinTypeRefiner = p as Lc.f_2
                val constructor = captured as Kc.x
                // changed becomes true as soon as any supertype is refined, so an empty supertype
                // set keeps the original constructor.
                var changed = false
                val refinedTypes = ArrayList<Kc.y>()
                for (type in constructor.b as Iterable<Kc.y>) {
                    // Every element is refined and sets changed, so changed only tells whether
                    // there was at least one supertype. With two supertypes, two refined types are
                    // collected and changed is true.
                    refinedTypes.add(type.g0(kotlinTypeRefiner))
                    changed = true
                }
                // The LinkedHashSet keeps the refined types in order and drops duplicates.
                val refined = if (changed) {
                    // The ?. leaves alternative null when constructor.a is null.
                    val alternative = constructor.a?.g0(kotlinTypeRefiner)
                    // The alternative type is refined with the same refiner so that it matches the
                    // refined set.
                    Kc.x(LinkedHashSet(refinedTypes)).also { it.a = alternative }
                } else {
                    null
                }
                (refined ?: constructor).b()
            }

            /**
             * captured is called as a function on the type, and its result is turned into text. A
             * captured value that is not such a function throws ClassCastException.
             */
            7 -> (captured as (Kc.y) -> Any)(p as Kc.y).toString()

            // If this type parameter is already being erased higher up, recursing again would
            // loop, so the default erasure for the attributes is returned instead.
            8 -> {
                val key = p as Kc.Q_2
                val typeParameter = key.a
                val eraser = captured as k8.g_2
                val typeAttr = key.b
                // f may be null, and every check below then treats it as empty.
                val visited = typeAttr.f
                // The parameter is looked up through a(), while dependencies below are looked up
                // directly. If a() is already in the set, the case returns r(typeAttr) without
                // computing any dependencies.
                if (visited != null && visited.contains(typeParameter.a())) {
                    eraser.r(typeAttr)
                } else {
                    val defaultType = typeParameter.i()
                    val dependencies = LinkedHashSet<Vb.U_2>()
                    // dependencies starts empty and is handed to s with the default type twice and
                    // visited. The map below is built from whatever the set then holds.
                    Hb.a_2.s(defaultType, defaultType, dependencies, visited)
                    // Each dependency of the default type maps to a projection: dependencies
                    // already visited get a plain projection, the rest are erased with the current
                    // parameter added to the visited set.
                    val substitutionMap = dependencies.associate { dependency ->
                        val projection = if (visited != null && visited.contains(dependency)) {
                            Kc.d0_2.k(dependency, typeAttr)
                        } else {
                            // the current parameter counts as visited while its dependency is erased
                            val visitedWithCurrent = typeAttr.f?.plus(typeParameter) ?: setOf(typeParameter)
                            // The last argument is the eraser's s result for the dependency,
                            // computed under attributes whose visited set now includes the current
                            // parameter.
                            F4.e_2.n(
                                dependency,
                                typeAttr,
                                eraser,
                                eraser.s(dependency, jc.a_2.a(typeAttr, null, false, visitedWithCurrent, null, 47))
                            )
                        }
                        // Keys are m() of each dependency, so two dependencies with the same m()
                        // keep only the last projection.
                        dependency.m() to projection
                    }
                    // The map is wrapped in I_2 with 1 and then in a0_2, and this substitutor is
                    // applied to the upper bounds.
                    val substitutor = Kc.a0_2(Kc.I_2(substitutionMap, 1))
                    val bounds = eraser.D(substitutor, typeParameter.upperBounds, typeAttr)
                    // With a non-empty result exactly one bound is expected, and require throws
                    // otherwise; an empty result falls back to the default erasure.
                    if (!bounds.a.isEmpty()) {
                        require(bounds.size == 1) { "Should only be one computed upper bound if no need to intersect all bounds" }
                        bounds.first()
                    } else {
                        eraser.r(typeAttr)
                    }
                }
            }

            // getAndIncrement returns the value before the increment, so the first call gives the
            // starting counter value.
            9 -> ((captured as com.google.android.gms.internal.measurement.f1_2).c as AtomicInteger).getAndIncrement()

    // MultiCaseLambda case (was line 236)
            12 -> {
                val descriptor = p as Vb.d_2
                // Only DECLARATION descriptors are checked, and every other kind gives false.
                if (descriptor.c() == Vb.c_2.DECLARATION) {
                    // The cast throws if g_3() returns anything other than a Vb.f_2.
                    val classDescriptor = descriptor.g_3() as Vb.f_2
                    // The result is whether the key that wc.d_2.g derives from the class is
                    // present in Ub.d_2.j.
                    Ub.d_2.j.containsKey(wc.d_2.g(classDescriptor))
                } else {
                    false
                }
            }

            /**
             * p may be any Number and is narrowed with toInt() before h, so 3.7 becomes 3.
             */
            13 -> (captured as Vc.g_2).h((p as Number).toInt())

            /**
             * INVARIANT and the captured object's t() are passed to h on the f() of p.
             */
            14 -> (p as Vb.C_2).f().h(Kc.g0_2.INVARIANT, (captured as Sb.i_2).t())


    // MultiCaseLambda case (was line 262)
            17 -> {
                val type = p as Kc.f0_2
                // The descriptor may be of any type. Because || short-circuits, g_3() is called
                // only after the is-check has proved it a Vb.U_2.
                val descriptor = type.T().g()
                // True only for types whose descriptor is a type parameter declared outside the
                // captured declaration and that fail the first check.
                !(Kc.c_2.j(type) || descriptor !is Vb.U_2 || descriptor.g_3() == (captured as Ic.u_2))
            }

            18 -> {
                val fqName = p as tc.c_2
                val module = captured as Yb.A_2
                // A new Yb.w_2 is built on every call from the module, the name and the module's
                // c, and nothing is cached here.
                Yb.w_2(module, fqName, module.c)
            }


    // MultiCaseLambda case (was line 295)
            22 -> {
                val key = p as String
                val deepLink = captured as androidx.navigation.x
                val pathArguments = deepLink.d
                // h and k_2 are Lazy, so reading value computes each on first use and reuses it
                // after that.
                val queryArguments = ArrayList<String>()
                // Query parameters can each bind several argument names, so all of them are
                // collected.
                for (param in (deepLink.h as Lazy<Map<*, androidx.navigation.v_2>>).value.values) {
                    // addAll keeps duplicate names, which makes no difference to the contains
                    // check below. A key found among the path arguments gives false.
                    queryArguments.addAll(param.b)
                }
                // True only for keys that are none of the path arguments, query parameter
                // arguments or other declared arguments of this deep link.
                !(pathArguments + queryArguments + (deepLink.k_2 as Lazy<List<String>>).value).contains(key)
            }

            23 -> {
                // For an enum class, values() and valueOf(String) give false, while valueOf(Int)
                // or values(String) give true because their parameter types differ.
                val method = p as Method
                // Synthetic methods are always excluded.
                if (method.isSynthetic) {
                    false
                } else if ((captured as bc.n_2).a.isEnum) {
                    // skip the compiler-generated enum members
                    val isEnumMember = when (method.name) {
                        "values" -> method.parameterTypes.isEmpty()
                        "valueOf" -> Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))
                        else -> false
                    }
                    // For enums, values() with no parameters and valueOf(String) are excluded;
                    // every other method is kept.
                    !isEnumMember
                } else {
                    // Every method of a non-enum class passes unless it is synthetic.
                    true
                }
            }


    // MultiCaseLambda case (was line 359)
            25 -> ec.H_2.i.containsKey(K1.j_2.f(captured as Yb.L_2))

            26 -> {
                val fqName = p as tc.c_2
                // The captured map is only iterated and is never modified.
                val packages = (captured as V7.w_2).b as Map<tc.c_2, Any?>
                // Since map keys are unique, at most two entries can match: the name itself and
                // its parent. With no match, takeIf gives null and so does the case. The
                // LinkedHashMap keeps the order of packages, so on a tie minByOrNull takes the
                // first entry.
                val matching = LinkedHashMap<tc.c_2, Any?>()
                for ((packageName, value) in packages) {
                    // A package matches when it equals the name or, unless the name is a root, its
                    // parent.
                    if (fqName == packageName || (if (fqName.d()) null else fqName.e()) == packageName) {
                        matching[packageName] = value
                    }
                }
                // the closest package wins
                matching
                    .takeIf { it.isNotEmpty() }
                    ?.entries
                    ?.minByOrNull { j2.b_2.D(it.key, fqName).b().length }
                    ?.value
            }

            27 -> {
                // A new controller is made from the captured Context on every call. v receives p,
                // which may be null, before the controller is returned.
                val navController = U1.v_2.b(captured as Context)
                navController.v(p as Bundle?)
                navController
            }

            28 -> {
                val annotation = p as bc.d_2
                val context = captured as hc.c_2
                // Only the context's a and c are passed along with the annotation.
                fc.c_2.b(annotation, context.a, context.c)
            }

            else -> {
                // Every case value not matched above lands here, and the casts throw if p or
                // captured is of another type.
                val typeParameter = p as bc.B_2
                val resolver = captured as A6.j_2
                // Only type parameters listed in the resolver's index map resolve; their final
                // index is offset by the resolver's base, others give null.
                val index = (resolver.e as LinkedHashMap<*, *>)[typeParameter] as Int?
                if (index != null) {
                    // Each resolved parameter gets a fresh child context built from the parent's b
                    // and d, with this resolver in between.
                    val context = resolver.c as k8.i_2
                    val childContext = k8.i_2(context.b as hc.a_2, resolver, context.d as Lazy<*>)
                    val containingDeclaration = resolver.d as Vb.m_2
                    // With a base b of 2 and an index of 1 from the map, the parameter is created
                    // at index 3.
                    ic.E_2(
                        j2.b_2.i(childContext, containingDeclaration.annotations),
                        typeParameter,
                        resolver.b + index,
                        containingDeclaration
                    )
                } else {
                    null
                }
            }
