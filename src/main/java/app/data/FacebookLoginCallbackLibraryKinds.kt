// Not built (on not-built.txt): the parts of app.data.FacebookLoginCallback that are copies of library code:
// constraintlayout's ConstraintSet parser, kotlin-reflect's annotation deserializer and type-parameter erasure,
// retrofit's Gson converter and executor callback, emoji2's span builder, a pager indicator's ViewPager
// attacher, a JSON-over-HTTPS request with a framed, XOR-masked body, Room's delete statement, Lottie's network
// fetch, Play services' map and sensor helpers, moshi/okio options, rx's emitter. Also the answers of kinds 5
// (store update), 9 (address saved), 17 (Facebook sign-in, now app.login.FacebookCallback), 25 and the default
// (delivery address), whose presenters are not in the tree and that no caller builds.

    // FacebookLoginCallback (was line 153)
    /**
     * owner is the builder that deliverResult fills. target is built from this instance, so it is
     * assigned last.
     */
    constructor(intentBuilder: B2.m_2) {
        // Each constructor sets kind to its own constant and fills owner and target with that
        // kind's objects. The methods below cast owner and target to the types one kind stores, so
        // calling a method meant for another kind fails with a ClassCastException.
        kind = 4
        owner = intentBuilder
        target = K1.j_2.s(A7.a_2(this, 5))
    }

    /**
     * Kind 23: target keeps the map delegate that requestMap calls, and the fragment is passed to
     * A_2.j before it is stored in owner.
     */
    constructor(mapFragment: SupportMapFragment, mapDelegate: S3.f_2) {
        kind = 23
        target = mapDelegate
        A_2.j(mapFragment)
        owner = mapFragment
    }

    /**
     * target is the function erasedUpperBound calls with a (parameter, attributes) key, created
     * through the storage named here.
     */
    constructor(erasure: F4.e_2) {
        // Kind 13: owner supplies the fallback value that defaultTypeOrError returns, and target,
        // built on storage, is the function erasedUpperBound invokes with each key.
        kind = 13
        val storage = Jc.l_2("Type parameter upper bound erasure results")
        owner = K1.j_2.s(A7.a_2(this, 20))
        target = storage.b(H0_2(this, 8))
    }

    constructor(value: D_2) {
        // Kind 29: owner is a fresh f1_2 whose b and c fields update overwrites, and target is the
        // value update returns.
        kind = 29
        owner = f1_2(27, false)
        target = value
    }

    /**
     * Only the application context is handed on, so the caller's context is not kept. With no
     * cache key there is no cache, and resultFromConnection reads straight from the connection.
     */
    constructor(context: Context, url: String?, cacheKey: String?) {
        kind = 21
        val applicationContext = context.applicationContext
        // owner keeps the URL that fetchSync opens and that resultFromConnection passes to the
        // cache and the parser.
        owner = url
        // Only whether cacheKey is null matters. Its text is not stored, and a non-null key makes
        // target a cache built on the application context, which resultFromConnection then writes
        // through.
        if (cacheKey == null) {
            target = null
        } else {
            target = A0_2(applicationContext, 3)
        }
    }

    constructor(module: C_2, notFoundClasses: n_2) {
        // Kind 8: owner is the module and target the table of classes not found.
        // deserializeAnnotation passes both to the class lookup, and resolveValue and
        // conformsToType also read owner as the module.
        kind = 8
        owner = module
        target = notFoundClasses
    }

    /**
     * target is the statement that delete binds and runs.
     */
    constructor(database: AppDatabase_Impl) {
        kind = 0
        // owner is the database whose c, d, v and n calls delete makes around running the compiled
        // statement.
        owner = database
        EntityInsertAdapter(database, 3)
        EntityUpdateAdapter(database, 3)
        DeleteStatement(database, 8)
        target = DeleteStatement(database, 9)
    }

    constructor(attacher: I9.f_2, pager: ViewPager) {
        // Kind 11: target keeps the pager, which f, g, getCount, h, j and k all read; owner later
        // holds the listener that j registers.
        kind = 11
        target = pager
    }

    // FacebookLoginCallback (was line 227)
        @JvmStatic
        fun sampleSensor(sampler: FacebookLoginCallback, sensor: Sensor?, count: Int, timeoutMillis: Long, samplingPeriod: Int): List<*> {
            // Returns sb.C_2.a when there is no sensor or no manager.
            if (sensor != null) {
                // owner must hold this sampler's SensorManager; a null owner takes the same early
                // return as a null sensor.
                val sensorManager = sampler.owner as SensorManager?
                if (sensorManager != null) {
                    // The latch starts at count and is shared with the listener, so the wait ends
                    // when it reaches zero or when timeoutMillis passes. Count 0 opens it at once,
                    // and a negative count makes CountDownLatch throw IllegalArgumentException.
                    val latch = CountDownLatch(count)
                    // The listener adds to this list, and this same list object is returned to the
                    // caller once the listener is removed.
                    val events = LinkedList<Any?>()
                    val listener = Q0_2(latch, events)
                    // samplingPeriod goes straight to registerListener, so it is a delay in
                    // microseconds or one of SensorManager's SENSOR_DELAY constants.
                    sensorManager.registerListener(listener, sensor, samplingPeriod)
                    try {
                        // An interrupt ends the wait early, and the events gathered so far are
                        // still returned. Catching the exception clears the thread's interrupt
                        // flag.
                        latch.await(timeoutMillis, TimeUnit.MILLISECONDS)
                    } catch (e: InterruptedException) {
                    }
                    // Unregistering before returning stops later callbacks from adding to the list
                    // the caller receives.
                    sensorManager.unregisterListener(listener)
                    // This is the list the listener filled, so it can hold fewer than count events
                    // when the timeout or an interrupt came first.
                    return events
                }
            }
            return sb.C_2.a
        }

    // FacebookLoginCallback (was line 278)
        // Encodes each name as a quoted, escaped JSON string for fast option matching.
        @JvmStatic
        fun optionsOf(vararg names: String): FacebookLoginCallback {
            try {
                // One slot per name, filled by index, so encoded has exactly names.size entries
                // when the loop ends.
                val encoded = arrayOfNulls<Id.k>(names.size)
                // A single buffer serves every name; after each name's closing quote, M() is
                // called and that name's entry is taken out with O(buffer.b).
                val buffer = Id.h_2()
                for (index in names.indices) {
                    val name = names[index]
                    // The table is read only for characters below 0x80; a null entry means the
                    // character needs no escape and stays in the current run.
                    val replacements = S0.b_2.e
                    // 34 is the double quote that opens and closes each encoded name.
                    buffer.Z(34)
                    val length = name.length
                    var last = 0
                    for (i in 0 until length) {
                        val ch = name[i]
                        val replacement: String?
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // Runs that need no escaping are copied in one slice, from last up to the
                        // escaped character.
                        if (last < i) {
                            buffer.d0(last, i, name)
                        }
                        buffer.e0(replacement)
                        // last moves past the escaped character, so the next slice starts right
                        // after it.
                        last = i + 1
                    }
                    // Copies what follows the last escape; a name with no escapes is copied whole
                    // here, in one slice from 0.
                    if (last < length) {
                        buffer.d0(last, length, name)
                    }
                    buffer.Z(34)
                    buffer.M()
                    // The entry is taken only after the closing quote, so each slot holds the full
                    // quoted form of its name.
                    encoded[index] = buffer.O(buffer.b)
                }
                // The names are cloned, so later changes to the caller's array don't affect the
                // options. encoded keeps the same order, so entry i belongs to names[i].
                return FacebookLoginCallback(24, names.clone(), false, j2.b_2.x(encoded))
            } catch (e: IOException) {
                // An IOException from the buffer is rethrown as an AssertionError, so callers get
                // an unchecked error and no options object.
                throw AssertionError(e)
            }
        }

    // FacebookLoginCallback (was line 331)
    /**
     * Reads one constraint set: it takes the id attribute, walks the parser to the closing
     * constraintset tag, and stores the set in target under that id.
     */
    fun parseConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintSet = q_2()
        val attributeCount = parser.attributeCount
        var index = 0
        while (index < attributeCount) {
            val attributeName = parser.getAttributeName(index)
            val attributeValue = parser.getAttributeValue(index)
            // Attributes other than id, and null names or values, are passed over; with no id
            // attribute at all the loop ends without moving the parser or storing a set.
            if (attributeName == null || attributeValue == null || "id" != attributeName) {
                index++
                continue
            }
            var identifier: Int
            // A value with a slash is resolved by name in this package. getIdentifier returns 0,
            // not -1, for an unknown name, so the numeric branch below doesn't run in that case.
            if (attributeValue.contains("/")) {
                // Everything after the first slash is the name, so "@+id/header" is looked up as
                // "header".
                val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                identifier = context.resources.getIdentifier(name, "id", context.packageName)
            } else {
                identifier = -1
            }
            if (identifier == -1) {
                // Without a slash, the value after its first character is parsed as a number, so
                // "@123" gives 123.
                if (attributeValue.length > 1) {
                    // A value such as "@abc" makes parseInt throw NumberFormatException. The
                    // catches below don't cover it, so it leaves this method before anything is
                    // stored.
                    identifier = Integer.parseInt(attributeValue.substring(1))
                } else {
                    // A one-character value leaves identifier at -1, and the set is still stored
                    // under -1.
                    Log.e("ConstraintLayoutStates", "error in parsing id")
                }
            }
            // Parser errors are only printed, so the set is still stored afterwards, holding the
            // constraints that were closed before the error.
            try {
                // The walk starts from the parser's current event; starting on the ConstraintSet
                // start tag itself does nothing, because that name maps to -1 and no branch runs.
                var eventType = parser.eventType
                var constraint: F.l_2? = null
                // Event types follow XmlPullParser: 0 is the start of the document, 1 the end, 2 a
                // start tag and 3 an end tag.
                parse@ while (eventType != 1) {
                    if (eventType != 0) {
                        var tag = 3
                        if (eventType != 2) {
                            if (eventType == 3) {
                                // End tag names are lowercased before matching, while start tag
                                // names below must match case exactly.
                                val endName = parser.name.lowercase(Locale.ROOT)
                                val endTag: Int
                                when (endName) {
                                    "guideline" -> endTag = 3
                                    "constraint" -> endTag = 1
                                    "constraintoverride" -> endTag = 2
                                    "constraintset" -> endTag = 0
                                    else -> endTag = -1
                                }
                                // Closing constraintset ends the walk, leaving the parser on that
                                // end tag.
                                if (endTag == 0) {
                                    break@parse
                                }
                                // Closing a Constraint, ConstraintOverride or Guideline files the
                                // current constraint under its own id and clears it. Child tags
                                // that follow then fail the checks below.
                                if (endTag == 1 || endTag == 2 || endTag == 3) {
                                    // constraint!! throws NullPointerException when an end tag
                                    // arrives with no open constraint, for example a second
                                    // closing Guideline in a row, and the catches below don't
                                    // cover it.
                                    constraintSet.c.put(constraint!!.a, constraint)
                                    constraint = null
                                }
                            }
                        } else {
                            // Barrier keeps the starting value 3, so it goes to the case 3 branch.
                            // Guideline maps to 2.
                            when (parser.name) {
                                "Layout" -> tag = 6
                                "Motion" -> tag = 7
                                "ConstraintOverride" -> tag = 1
                                "PropertySet" -> tag = 4
                                "Transform" -> tag = 5
                                "Guideline" -> tag = 2
                                "CustomMethod" -> tag = 9
                                "Barrier" -> {}
                                "CustomAttribute" -> tag = 8
                                "Constraint" -> tag = 0
                                else -> tag = -1
                            }
                            // Cases 0 to 3 open a new constraint, while cases 4 to 9 only add to
                            // the one already open.
                            when (tag) {
                                // A Constraint, ConstraintOverride, Guideline or Barrier start tag
                                // replaces any open constraint, so one left unclosed before it is
                                // never filed in c.
                                0 -> constraint = q_2.e(context, Xml.asAttributeSet(parser), false)
                                // ConstraintOverride is the only tag that passes true to q_2.e.
                                1 -> constraint = q_2.e(context, Xml.asAttributeSet(parser), true)
                                2 -> {
                                    constraint = q_2.e(context, Xml.asAttributeSet(parser), false)
                                    constraint.d.a = true
                                }
                                3 -> {
                                    constraint = q_2.e(context, Xml.asAttributeSet(parser), false)
                                    constraint.d.h0 = 1
                                }
                                // Property, transform, layout, motion and custom children need an
                                // open constraint. Outside one they throw with the parser's line
                                // number.
                                4 -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint "
                                                + parser.lineNumber)
                                    }
                                    constraint.b.a(context, Xml.asAttributeSet(parser))
                                }
                                5 -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint "
                                                + parser.lineNumber)
                                    }
                                    constraint.e.a(context, Xml.asAttributeSet(parser))
                                }
                                6 -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint "
                                                + parser.lineNumber)
                                    }
                                    constraint.d.a(context, Xml.asAttributeSet(parser))
                                }
                                7 -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint "
                                                + parser.lineNumber)
                                    }
                                    constraint.c.a(context, Xml.asAttributeSet(parser))
                                }
                                8, 9 -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint "
                                                + parser.lineNumber)
                                    }
                                    // CustomAttribute and CustomMethod both pass the parser itself
                                    // to F.d_2.a, not an attribute set, and they fill
                                    // constraint.f.
                                    F.d_2.a(context, parser, constraint.f)
                                }
                                else -> {}
                            }
                        }
                    } else {
                        parser.name
                    }
                    // next() can throw XmlPullParserException or IOException, and both are caught
                    // below; reaching the document end (event 1) without a closing constraintset
                    // also ends the walk.
                    eventType = parser.next()
                }
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            (target as SparseArray<Any?>).put(identifier, constraintSet)
            // Only the first id attribute is handled; the loop always ends here.
            break
        }
    }

    /**
     * type is looked up through the switch map by ordinal. A null type maps to -1 and ends in the
     * unsupported-type error.
     */
    fun resolveValue(expectedType: y, value: oc.d_2, nameResolver: qc.e_2): yc.g_2 {
        // isUnsigned is read from value.x for every type, but it picks the wrapper only in the
        // byte, short, int and long cases.
        val isUnsigned = qc.d_2.M.g(value.x)
        val type = value.c
        // The case numbers come from the switch map indexed by the type's ordinal, so they follow
        // that table and not the order in which the enum declares its constants.
        when (if (type == null) -1 else Gc.d_2.`$SwitchMap$oc$c_2`[type.ordinal]) {
            1 -> {
                // Integral values are held widened in d, and narrowing keeps the low bits: d = 300
                // becomes byte 44.
                val byteValue = value.d.toInt().toByte()
                // The flag read from value.x picks the unsigned wrapper instead of the signed one.
                if (isUnsigned) {
                    // Example: d = 200 with the flag set gives z_2 holding byte -56, which has the
                    // same bits as 200.
                    return z_2(byteValue)
                }
                return yc.d_2(byteValue)
            }
            2 -> {
                // The char takes the low 16 bits of d, so d = 65 gives 'A', and so does d = 65601.
                val charValue = value.d.toInt().toChar()
                return yc.e_2(charValue)
            }
            3 -> {
                // d = 70000 narrows to short 4464, because only the low 16 bits are kept.
                val shortValue = value.d.toInt().toShort()
                if (isUnsigned) {
                    return z_2(shortValue)
                }
                return w_2(shortValue)
            }
            4 -> {
                // d = 4294967297, which is 2^32 + 1, narrows to int 1.
                val intValue = value.d.toInt()
                if (isUnsigned) {
                    return z_2(intValue)
                }
                return yc.k(intValue)
            }
            5 -> {
                val longValue = value.d
                if (isUnsigned) {
                    return z_2(longValue)
                }
                return u_2(longValue)
            }
            6 -> {
                // Floating values are read from their own fields, e for float and f for double,
                // not from d.
                val floatValue = value.e
                return yc.c_2(floatValue)
            }
            7 -> {
                val doubleValue = value.f
                return yc.c_2(doubleValue)
            }
            8 -> {
                // Any non-zero d is true.
                val booleanValue: Boolean = value.d != 0L
                return yc.c_2(booleanValue)
            }
            9 -> {
                // The text is not held in value; nameResolver.b turns the index value.g into the
                // string.
                val string = nameResolver.b(value.g)
                return x(string)
            }
            10 -> {
                val classId = K1.h_2.j(nameResolver, value.h)
                val arrayDimensions = value.l
                return t_2(classId, arrayDimensions)
            }
            11 -> {
                val classId = K1.h_2.j(nameResolver, value.h)
                val entryName = K1.h_2.k(nameResolver, value.i)
                return yc.i_2(classId, entryName)
            }
            12 -> {
                // Nested annotations go through deserializeAnnotation, which resolves their own
                // arguments through this method again, so nesting of any depth is followed.
                val annotation = deserializeAnnotation(value.j, nameResolver)
                return yc.a_2(annotation as Any)
            }
            13 -> {
                val elements = value.k as Iterable<*>
                val capacity = sb.w_2.B0(elements, 10)
                val list = ArrayList<Any?>(capacity)
                // Elements are resolved recursively with the same name resolver, and the list
                // keeps their order.
                for (element in elements as Iterable<oc.d_2>) {
                    // The element type is taken from owner's module on each pass and is the same
                    // for every element; expectedType goes only to the array value built after the
                    // loop.
                    val elementType: Kc.C_2 = (owner as C_2).f().e()
                    list.add(resolveValue(elementType, element, nameResolver))
                }
                return yc.y(list, expectedType)
            }
            else -> {
                // A null type, or a table entry outside 1 to 13, ends here; the message names both
                // the value's type and the expected type.
                val message = ("Unsupported annotation argument type: " + value.c + " (expected " + expectedType + ")")
                    .toString()
                throw IllegalStateException(message)
            }
        }
    }

    /**
     * Paired with getValue: target holds the property's current value, and owner is the callback
     * run after a change.
     */
    fun setValue(thisRef: Any?, property: Mb.u_2, value: Any?) {
        // Comparison uses equals, so storing an equal value, even a distinct object, neither
        // replaces target nor invokes the owner callback.
        if (target != value) {
            target = value
            (owner as A7.a_2).invoke()
        }
    }

    /**
     * Only the first bound is examined, and an empty list gives an empty set.
     */
    fun collectUpperBounds(substitutor: a0_2, bounds: List<*>, typeAttr: jc.a_2): Set<*> {
        val result = tb.j_2()
        val iterator = bounds.iterator()
        if (iterator.hasNext()) {
            // The first element is cast to y; a list whose first element is another type fails
            // here with ClassCastException.
            val bound = iterator.next() as y
            val descriptor = bound.T().g()
            // A class descriptor leads to rebuilding the bound's arguments, and a type parameter
            // leads to its own upper bounds or the default type. Any other descriptor adds
            // nothing, and the set stays empty.
            if (descriptor is Vb.f_2) {
                val visited = typeAttr.f
                val unwrapped = bound.v0()
                val replaced: f0_2
                // For r_2, the lower bound b and the upper bound c are each rebuilt the same way
                // and then joined again.
                if (unwrapped is r_2) {
                    var lower: Kc.C_2 = unwrapped.b
                    // A type with no parameters, or whose T().g() is null, is kept as it is and
                    // skips the argument check.
                    if (!lower.T().parameters.isEmpty() && lower.T().g() != null) {
                        val parameters = lower.T().parameters
                        val iterable = parameters as Iterable<*>
                        // The list holds one entry per parameter, in parameter order, so the
                        // rebuilt type has as many arguments as it has parameters.
                        val arguments = ArrayList<Any?>(sb.w_2.B0(iterable, 10))
                        for (parameter in iterable as Iterable<U_2>) {
                            // Arguments are matched by parameter index. An argument that is
                            // missing, belongs to a parameter already being visited, or has a type
                            // the substitutor doesn't map is replaced with H_2 built from the
                            // parameter.
                            val boundArguments = bound.M()
                            var argument = sb.u_2.c1(parameter.index, boundArguments) as S_2?
                            val isVisited = visited != null && visited.contains(parameter)
                            // Example: when the parameter at index 0 is already in visited, its
                            // argument is replaced with H_2 even if the substitutor maps the
                            // argument's type, so the walk doesn't follow that parameter again.
                            var keep = false
                            if (argument != null && !isVisited) {
                                val substitution = substitutor.f()
                                val argumentType = argument.b()
                                if (substitution.d(argumentType) != null) {
                                    keep = true
                                }
                            }
                            if (!keep) {
                                argument = H_2(parameter)
                            }
                            arguments.add(argument)
                        }
                        // lower is replaced only when it had parameters; otherwise it goes into
                        // the join unchanged.
                        lower = Kc.c_2.q(lower, arguments, null, 2)
                    }
                    var upper: Kc.C_2 = unwrapped.c
                    if (!upper.T().parameters.isEmpty() && upper.T().g() != null) {
                        val parameters = upper.T().parameters
                        val iterable = parameters as Iterable<*>
                        val arguments = ArrayList<Any?>(sb.w_2.B0(iterable, 10))
                        for (parameter in iterable as Iterable<U_2>) {
                            val boundArguments = bound.M()
                            var argument = sb.u_2.c1(parameter.index, boundArguments) as S_2?
                            val isVisited = visited != null && visited.contains(parameter)
                            var keep = false
                            if (argument != null && !isVisited) {
                                val substitution = substitutor.f()
                                val argumentType = argument.b()
                                if (substitution.d(argumentType) != null) {
                                    keep = true
                                }
                            }
                            if (!keep) {
                                argument = H_2(parameter)
                            }
                            arguments.add(argument)
                        }
                        upper = Kc.c_2.q(upper, arguments, null, 2)
                    }
                    replaced = Kc.f_2.j(lower, upper)
                } else {
                    if (unwrapped !is Kc.C_2) {
                        throw F9.m_2()
                    }
                    if (!unwrapped.T().parameters.isEmpty() && unwrapped.T().g() != null) {
                        val parameters = unwrapped.T().parameters
                        val iterable = parameters as Iterable<*>
                        val arguments = ArrayList<Any?>(sb.w_2.B0(iterable, 10))
                        for (parameter in iterable as Iterable<U_2>) {
                            val boundArguments = bound.M()
                            var argument = sb.u_2.c1(parameter.index, boundArguments) as S_2?
                            val isVisited = visited != null && visited.contains(parameter)
                            var keep = false
                            if (argument != null && !isVisited) {
                                val substitution = substitutor.f()
                                val argumentType = argument.b()
                                if (substitution.d(argumentType) != null) {
                                    keep = true
                                }
                            }
                            if (!keep) {
                                argument = H_2(parameter)
                            }
                            arguments.add(argument)
                        }
                        replaced = Kc.c_2.q(unwrapped, arguments, null, 2)
                    } else {
                        replaced = unwrapped
                    }
                }
                // The rebuilt bound is substituted with OUT_VARIANCE before it is added.
                result.add(substitutor.g(Kc.c_2.h(replaced, unwrapped), g0_2.OUT_VARIANCE))
            } else if (descriptor is U_2) {
                val visited = typeAttr.f
                // A type parameter already being visited yields the default type instead of
                // recursing into its bounds again.
                if (visited != null && visited.contains(descriptor)) {
                    result.add(defaultTypeOrError(typeAttr))
                } else {
                    val upperBounds = descriptor.upperBounds
                    // The same substitutor and typeAttr are passed on, so visited is read but
                    // never extended by this method.
                    result.addAll(collectUpperBounds(substitutor, upperBounds, typeAttr))
                }
            }
        }
        return O_2.g(result)
    }

    // FacebookLoginCallback (was line 751)
    override fun c(value: Any?): Any? {
        val body = value as G_2
        var source: E_2? = body.a
        // The source is built once and cached in body.a, so a later read reuses it. When the
        // content type names no charset, Vc.a_2.a is used.
        if (null == source) {
            val contentType = body.f()
            var charset: Charset? = if (contentType == null) null else contentType.a(Vc.a_2.a)
            if (null == charset) {
                charset = Vc.a_2.a
            }
            source = E_2(body.g(), charset)
            body.a = source
        }
        // owner is the Gson instance and target the TypeAdapter for the result type; the reader
        // comes from Gson, so Gson's reader settings, such as leniency, apply.
        val jsonReader = (owner as Gson).newJsonReader(source)
        try {
            // Trailing whitespace still passes the check below, because peek skips whitespace
            // before it reports END_DOCUMENT.
            val result = (target as TypeAdapter<*>).read(jsonReader)
            // Content left after the first value, such as "{} {}", is rejected. The body is closed
            // whether reading succeeds or fails.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        } finally {
            body.close()
        }
    }

    override fun d(text: CharSequence, i: Int, j: Int, span: U.x): Boolean {
        // Spans with bit 4 set in span.c are skipped, but the method still returns true.
        if ((span.c and 4) > 0) {
            return true
        }
        if ((owner as U.z_2?) == null) {
            // The spannable is created on the first span. Text that is already Spannable is
            // wrapped directly, and other text is copied.
            owner = U.z_2(if (text is Spannable) text else SpannableString(text))
        }
        target as N5.g_2
        // Each call wraps its span in a new U.y, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
        // at either edge of the range outside the span.
        val emojiSpan = U.y(span)
        (owner as U.z_2).setSpan(emojiSpan, i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    override fun e(): Any? {
        // Returns null when no span has been added yet.
        return owner as U.z_2?
    }

    // FacebookLoginCallback (was line 822)
    override fun f(): Int {
        return (target as ViewPager).currentItem
    }

    /**
     * position is passed on unchecked; ViewPager clamps a value outside 0 to count - 1 into that
     * range.
     */
    override fun g(position: Int) {
        (target as ViewPager).setCurrentItem(position, true)
    }

    override fun get(): Any? {
        // owner's a field is cast to the Context and target's get() supplies the value; each call
        // builds a new T2.f_2 from the two.
        val context = (owner as V2.c_2).a as Context
        val value = (target as l3.i_2).get()
        return T2.f_2(context, value as T2.e_2)
    }

    override fun getCount(): Int {
        // The adapter is read on every call, so a pager that gets its adapter later reports that
        // adapter's count from then on.
        val adapter = (target as ViewPager).adapter
        if (adapter != null) {
            return adapter.c()
        }
        // A pager without an adapter reports 0 pages.
        return 0
    }

    override fun h() {
        val listener = owner as I9.d_2?
        if (listener != null) {
            // A null k0 means nothing is removed, and a second call finds the listener already
            // gone.
            val listeners = (target as ViewPager).k0
            listeners?.remove(listener)
        }
    }

    // FacebookLoginCallback (was line 865)
    @Throws(IOException::class)
    override fun i(request: b2_2): Z_2 {
        // The text from request.a() must be a JSON object, or the JSONObject constructor throws
        // JSONException out of this method; the body starts as the compact toString form.
        val json = JSONObject(request.a())
        owner as p5.c_2
        json.toString()
        json.toString(2)
        // Vc.a_2.a is also the charset used for the response text below.
        var bytes: ByteArray? = json.toString().toByteArray(Vc.a_2.a)
        var isError = 0
        // With no encoder in target, the JSON bytes are sent without a frame and the response body
        // is returned as read.
        val encoder = target as w1_2?
        if (encoder != null) {
            val compress = encoder.c
            if (compress) {
                encoder.a!!
                // Compression runs only when encoder.c is true, and its output replaces the JSON
                // bytes that are framed below.
                bytes = Mb.G_2.G(M1.f_2.h(N_2(0, bytes))) as ByteArray?
            }
            // A null result from the compression step is sent as an empty body with no frame
            // around it.
            if (bytes == null) {
                bytes = ByteArray(0)
            } else {
                // Frame: 4 header bytes, random padding, a 7-byte XOR key, then the XOR-masked payload.
                val random = Jb.f_2.a
                val header = K1.j_2.v().toByte()
                val padding = K1.j_2.v().toByte() % 128
                // Example: padding 5 puts the key at offsets 9 to 15 and starts the payload at
                // offset 16.
                val keyOffset = padding + 4
                val dataOffset = padding + 11
                // The frame is the payload plus 11 bytes plus the padding, so 100 payload bytes
                // with padding 5 make 116.
                val framed = ByteArray(bytes.size + dataOffset)
                framed[0] = header
                // Bytes 1 to 3 are offset by the header byte modulo 256: byte 1 holds 3, byte 2
                // holds 10 when compressed or 7 when not, and byte 3 holds the padding length. For
                // example, header 0xF0 gives byte 1 = 0xF3.
                val base = header.toInt() and 0xff
                framed[1] = (3 + base).toByte()
                // Example: with header 0x10, byte 2 is 0x1A when compressed and 0x17 when not.
                framed[2] = (((if (compress) 10 else 7) and 0xff) + base).toByte()
                framed[3] = ((padding.toByte().toInt() and 0xff) + base).toByte()
                val paddingSource = Jb.f_2.b
                val paddingBytes = ByteArray(padding)
                paddingSource.d().nextBytes(paddingBytes)
                // Padding fills offsets 4 up to keyOffset - 1, so the key follows it directly.
                for (k in 0 until padding) {
                    framed[4 + k] = paddingBytes[k]
                }
                val keySource = Jb.f_2.b
                val key = ByteArray(7)
                keySource.d().nextBytes(key)
                for (k in 0 until 7) {
                    framed[keyOffset + k] = key[k]
                }
                val length = bytes.size
                for (k in 0 until length) {
                    // Payload byte k is XORed with key[k % 7], so byte 7 reuses key[0] and byte 15
                    // reuses key[1].
                    framed[k + dataOffset] = (key[k % 7].toInt() xor bytes[k].toInt()).toByte()
                }
                bytes = framed
            }
        }
        // The connection is cast to HttpsURLConnection, so a request URL with any scheme other
        // than https fails here with ClassCastException.
        val connection = FirebasePerfUrlConnection.instrument(URL(request.e())
            .openConnection()) as URLConnection?
        val httpsConnection = connection!! as HttpsURLConnection
        Objects.toString(httpsConnection.url)
        // Every header in request.c() is set, and setRequestProperty replaces any earlier value of
        // the same name.
        for (name in request.c().keys as Set<String>) {
            val headerValue = request.c().get(name) as String?
            httpsConnection.setRequestProperty(name, request.c().get(name) as String?)
        }
        val method = request.b()
        // Only the two methods checked here are configured. Only the second one writes a body, and
        // bytes is non-null on every path that reaches it.
        if (method == g2_2.a) {
            httpsConnection.requestMethod = w2.c.a()
        } else if (method == g2_2.b) {
            httpsConnection.requestMethod = l2_2.c.a()
            httpsConnection.doOutput = true
            val stream = DataOutputStream(httpsConnection.outputStream)
            stream.write(bytes!!)
            stream.flush()
        }
        // Reading responseCode sends the request if it hasn't been sent and waits for the status;
        // a network failure throws IOException out of this method.
        httpsConnection.responseCode
        val responseStream: InputStream
        // Any status other than 200 reads the error stream, falling back to the normal stream when
        // there is none, and sets isError.
        if (httpsConnection.responseCode != 200) {
            var errorStream: InputStream? = httpsConnection.errorStream
            if (errorStream == null) {
                errorStream = httpsConnection.inputStream!!
            }
            responseStream = errorStream
            isError = 1
        } else {
            responseStream = DataInputStream(httpsConnection.inputStream)
        }
        // use closes the response stream even when reading or decoding throws.
        responseStream.use { stream ->
            val body = K1.n_2.r(stream)
            String(body, Vc.a_2.a)
            // The whole response is read into body first, and decoding then works on that array
            // with the same encoder that framed the request.
            if (encoder != null) {
                val decoded = encoder.a(body)
                // An error body that the encoder decodes to nothing is returned raw. A 200
                // response always returns the decoded bytes, even when they are empty.
                if (decoded.size == 0 && isError != 0) {
                    return Z_2(body)
                }
                return Z_2(decoded)
            }
            return Z_2(body)
        }
    }

    override fun j(onPageChangeListenerHelper: I9.j_2) {
        val listener = I9.d_2(onPageChangeListenerHelper, 0)
        // The listener is kept in owner, so h can later remove exactly this one.
        owner = listener
        (target as ViewPager).b(listener)
    }

    /**
     * Unlike getCount, k reads the adapter with !!, so on a pager without an adapter it throws
     * NullPointerException instead of reporting no pages.
     */
    override fun k(): Boolean {
        val adapter = (target as ViewPager).adapter
        return adapter!!.c() > 0
    }

    fun delete(key: String?) {
        val database: AppDatabase = owner as AppDatabase_Impl
        // The compiled statement is handed back to statement in the finally block, even when
        // execution throws.
        database.c()
        val statement: A4.n_2 = target as DeleteStatement
        val compiled = statement.a()
        // A null key is bound with A and any other key with e, both at index 1.
        if (key == null) {
            compiled.A(1)
        } else {
            compiled.e(1, key)
        }
        database.d()
        try {
            // If d() throws, database.v() is skipped, while n() and the return of the statement in
            // the finally block still run.
            compiled.d()
            database.v()
        } finally {
            database.n()
            statement.m(compiled)
        }
    }

    fun deserializeAnnotation(proto: oc.g_2, nameResolver: qc.e_2): Wb.c_2 {
        // proto.c is resolved to a class id through nameResolver, and the class is then looked up
        // with owner as the module and target as the not-found table.
        val classId = K1.h_2.j(nameResolver, proto.c)
        val annotationClass = Vb.y.f(owner as C_2, classId, target as n_2)
        var arguments: Map<*, *> = sb.D_2.a
        // Classes that are not annotation classes, or that have no arguments, get an empty
        // argument map.
        if (proto.d.size != 0 && !Mc.k.f(annotationClass)) {
            wc.d_2.a
            if (wc.d_2.n(annotationClass, Vb.g_2.ANNOTATION_CLASS)) {
                val constructors = annotationClass.o()
                // When w1 gives no constructor, arguments stay the empty map even though proto has
                // arguments.
                val constructor = sb.u_2.w1(constructors as Iterable<*>) as Yb.i_2?
                if (constructor != null) {
                    val parameters = (constructor as Yb.t_2).K()
                    val iterable = parameters as Iterable<*>
                    val capacity = J_2.W(sb.w_2.B0(iterable, 10))
                    // The map's initial capacity never drops below 16.
                    val initialCapacity = if (capacity < 16) 16 else capacity
                    // LinkedHashMap keeps parameter order, though the lookups below go by name.
                    val parametersByName = LinkedHashMap<Any?, Any?>(initialCapacity)
                    for (parameter in iterable) {
                        // If two parameters share a name, the later one replaces the earlier.
                        parametersByName.put(((parameter as Yb.S_2) as Yb.m_2).name, parameter)
                    }
                    val argumentList = proto.d as Iterable<oc.e_2>
                    val entries = ArrayList<Any?>()
                    for (argument in argumentList) {
                        val parameter = parametersByName.get(K1.h_2.k(nameResolver, argument.c)) as Yb.S_2?
                        var entry: Any? = null
                        // Arguments whose name matches no constructor parameter are dropped.
                        if (parameter != null) {
                            val name = K1.h_2.k(nameResolver, argument.c)
                            val type = (parameter as T_2).type
                            val argumentValue = argument.d
                            // The parameter's declared type is the expected type both for
                            // resolveValue and for the conformsToType check on its result.
                            val resolved = resolveValue(type, argumentValue, nameResolver)
                            if (conformsToType(resolved, type, argumentValue)) {
                                entry = resolved
                            }
                            // A value whose type doesn't conform is kept as an error value
                            // carrying both types, not dropped.
                            if (entry == null) {
                                val message = "Unexpected argument value: actual type " + argumentValue.c + " != expected type " + type
                                entry = yc.j_2(message)
                            }
                            // Each kept entry is a name-and-value pair from rb.m_2, and the list
                            // keeps argument order for J_2.d0, which builds the arguments map.
                            entry = rb.m_2(name, entry)
                        }
                        if (entry != null) {
                            entries.add(entry)
                        }
                    }
                    arguments = J_2.d0(entries)
                }
            }
        }
        // The result's type is the annotation class's default type, even when the argument map is
        // empty.
        val defaultType = annotationClass.i()
        val source = Q_2.n
        return Wb.c_2(defaultType, arguments, source)
    }

    // FacebookLoginCallback (was line 1078)
            5 -> {
                // Kind 5: after logging, the view still gets owner's store, which may be null.
                AppUtils.logError(error)
                (target as MenuPresenterImpl).view.onStoreUpdated(owner as Store?)
            }
            9 -> {
                // Kind 9: the message comes from ErrorHandler.getErrorMessage, given the error and
                // the translated unable_to_save_address text.
                AppUtils.logError(error)
                ((target as AddressPresenter).view as AddressView)
                    .showSaveError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("unable_to_save_address"), null))
            }
            17 -> {
                AppUtils.logError(error)
                val presenter = target as LoginPresenter
                // A JSONObject error goes through ErrorHandler with the translated facebook_error
                // text; any other error shows that text directly.
                if (error is JSONObject) {
                    val errorMessage = ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("facebook_error"), null)
                    (presenter.view as LoginView).showError(errorMessage)
                } else {
                    (presenter.view as LoginView).showError(AppPreferences.getInstance().translate("facebook_error"))
                }
            }

    // FacebookLoginCallback (was line 1102)
            // Kind 25 leaves logging to the presenter's own handler.
            25 -> {
                (target as DeliveryAddressPresenter).handleError(error)
            }
            else -> {
                // The default kind logs the error and still shows the line from owner's address.
                AppUtils.logError(error)
                (target as DeliveryAddressPresenter).view.showAddress((owner as Address).attributes.line1)
            }

    // FacebookLoginCallback (was line 1114)
    /**
     * Both callbacks run on target's executor with owner as the receiver. Only the final code
     * differs: 8 for a failure and 7 for a response.
     */
    override fun onFailure(call: Md.c_2?, t: Throwable?) {
        (target as Md.k).a.execute(C8.e_2(this, owner as Md.f_2?, t, 8))
    }

    override fun onResponse(call: Md.c_2?, response: Md.N_2?) {
        (target as Md.k).a.execute(C8.e_2(this, owner as Md.f_2?, response, 7))
    }

    // FacebookLoginCallback (was line 1128)
            5 -> {
                val presenter = target as MenuPresenterImpl
                if (response is JSONObject) {
                    try {
                        // A response without a data object throws JSONException, which is printed
                        // and passed to onError, and nothing is saved.
                        val store = Store.parseStore(response.getJSONObject("data"))
                        // The store is saved before the view is told about it and before the menu
                        // is loaded.
                        AppPreferences.getInstance().setStore(store)
                        presenter.view.onStoreUpdated(store)
                        presenter.loadMenu()
                    } catch (e2: JSONException) {
                        e2.printStackTrace()
                        onError(e2)
                    }
                } else {
                    // A response that isn't JSON goes down the error path with an empty message.
                    onError("")
                }
            }
            /**
             * Kind 9 hands owner's address, which may be null, to onAddressSaved.
             */
            9 -> {
                (target as AddressPresenter).onAddressSaved(owner as Address?)
            }
            17 -> {
                val presenter = target as LoginPresenter
                if (response is JSONObject) {
                    val customer: Customer
                    val isVerified: Boolean
                    try {
                        // data must hold attributes with status and token strings; a missing key
                        // throws JSONException, which shows facebook_error and stops before any
                        // token is stored.
                        val data = response.getJSONObject("data")
                        val attributes = data.getJSONObject("attributes")
                        // The status is trimmed and lowercased, so " Verified " is accepted. Any
                        // value other than verified or unverified stops with an error.
                        val customerStatus: String = attributes.getString("status").lowercase(Locale.getDefault()).trim { it <= ' ' }
                        if (customerStatus != "verified" && customerStatus != "unverified") {
                            (presenter.view as LoginView).showError(AppPreferences.getInstance().translate("facebook_error"))
                            return
                        }
                        // The customer is parsed from the whole data object, not from attributes
                        // alone.
                        customer = K1.j_2.o().fromJson(data.toString(), Customer::class.java)
                        val token = attributes.getString("token")
                        // The token is stored before routing, so both verified and unverified
                        // customers get a session token.
                        SessionManager.getInstance().setToken(token)
                        isVerified = customerStatus == "verified"
                    } catch (e2: JSONException) {
                        e2.printStackTrace()
                        (presenter.view as LoginView).showError(AppPreferences.getInstance().translate("facebook_error"))
                        return
                    }
                    // For kind 17, owner holds the Facebook id, which goes into the Login event
                    // and into verifyMobile or showMobileEntry.
                    val facebookId = owner as String?
                    try {
                        if (isVerified) {
                            // A verified customer logs a Login event whose only entry is the
                            // Facebook id under "Facebook". The full customer is then fetched by
                            // id with freshly built headers, and the answer goes to LoginCallbacks
                            // kind 13.
                            val eventData = HashMap<String, Any?>()
                            eventData["Facebook"] = facebookId
                            (presenter.view as AnalyticsView).logEvent("Login", eventData, "", 0.0)
                            val userId = customer.id
                            val apiClient = ApiClient.getInstance()
                            val callback = LoginCallbacks(presenter, 13)
                            val headers = RequestHeaders.shared.build()
                            apiClient.subscribe((apiClient.service as ApiService).getCustomer(headers, userId), callback)
                            return
                        }
                        // An unverified customer with a valid mobile number goes straight to
                        // verification. Everyone else is asked to enter a number.
                        if (customer.attributes.mobile != null && AppUtils.isValidMobile(customer.attributes.mobile)) {
                            presenter.verifyMobile(customer.id, facebookId, "", customer.attributes.mobile)
                            return
                        }
                        (presenter.view as LoginView).showMobileEntry(customer.id, facebookId, "")
                        return
                    } catch (e2: JSONException) {
                        e2.printStackTrace()
                        (presenter.view as LoginView).showError(AppPreferences.getInstance().translate("facebook_error"))
                    }
                } else {
                    (presenter.view as LoginView).showError(AppPreferences.getInstance().translate("facebook_error"))
                }
            }

    // FacebookLoginCallback (was line 1245)
            25 -> {
                // For kind 25, owner is the observer, and the response is the single value it
                // receives before it completes.
                val observer = owner as Xa.d_2
                val disposed = Ra.a_2.isDisposed(observer.get() as Oa.b_2?)
                val downstream = observer.a
                // onNext is sent only while the observer is not disposed. Disposal is checked
                // again afterwards, because onNext may have disposed it, and disposal is
                // guaranteed after onComplete.
                if (!disposed) {
                    downstream.onNext(response)
                }
                if (!Ra.a_2.isDisposed(observer.get() as Oa.b_2?)) {
                    try {
                        downstream.onComplete()
                    } finally {
                        Ra.a_2.dispose(observer)
                    }
                }
            }
            else -> {
                // Only a JSONObject response is parsed; a failure to read its data as an address
                // goes to onError with the exception.
                if (response is JSONObject) {
                    try {
                        // The parsed address is saved, but the line shown comes from owner's
                        // address, not from the one just parsed.
                        val address = Address.parseAddress(response.getJSONObject("data"))
                        AppPreferences.getInstance().setAddress(address)
                        (target as DeliveryAddressPresenter).view.showAddress((owner as Address).attributes.line1)
                    } catch (e2: JSONException) {
                        e2.printStackTrace()
                        onError(e2)
                    }
                } else {
                    onError("")
                }
            }

    // FacebookLoginCallback (was line 1280)
    fun conformsToType(result: yc.g_2, expectedType: y, value: oc.d_2): Boolean {
        val type = value.c
        val typeIndex: Int
        if (type == null) {
            typeIndex = -1
        } else {
            typeIndex = Gc.d_2.`$SwitchMap$oc$c_2`[type.ordinal]
        }
        // Index 10 conforms unless the expected type names a class that fails the Sb.o_2.P check.
        // Index 13 compares element by element. Every other index compares the resolved type with
        // expectedType.
        if (typeIndex != 10) {
            val module = owner as C_2
            if (typeIndex != 13) {
                // result.a(module) gives the resolved value's type in owner's module, and it must
                // equal expectedType; no wider match is tried.
                return result.a(module) == expectedType
            }
            if (result is yc.b_2) {
                val array: yc.g_2 = result
                if ((array.a as List<*>).size == value.k.size) {
                    // The element type is derived once from expectedType, and each element is
                    // checked recursively against the original value at the same index.
                    val elementType = module.f().f(expectedType)
                    val elements = array.a as Collection<*>
                    // An empty array gives the range 0..-1, which has no elements, so it conforms.
                    val range: Lb.g_2 = Lb.i_2(0, elements.size - 1, 1)
                    if (range is Collection<*> && (range as Collection<*>).isEmpty()) {
                        return true
                    }
                    val iterator: Lb.h_2 = range.iterator()
                    var element: yc.g_2
                    var elementValue: oc.d_2
                    // The loop returns true once every index is used and false at the first
                    // element that doesn't conform; later elements are not checked.
                    do {
                        if (!iterator.c) {
                            return true
                        }
                        val index = iterator.nextInt()
                        element = (array.a as List<*>).get(index) as yc.g_2
                        elementValue = value.k.get(index) as oc.d_2
                    } while (conformsToType(element, elementType, elementValue))
                    return false
                }
            }
            // This is reached when the sizes differ and also when result is not a yc.b_2.
            val message = "Deserialized ArrayValue should have the same number of elements as the original array value: " + result
            throw IllegalStateException(message.toString())
        }
        // Reached only for index 10, a class-valued argument, where expectedType's descriptor
        // decides the result.
        val descriptor = expectedType.T().g()
        val classDescriptor: Vb.f_2?
        if (descriptor is Vb.f_2) {
            classDescriptor = descriptor
        } else {
            classDescriptor = null
        }
        // If expectedType's descriptor is not a class descriptor, a class-valued argument is
        // accepted without further checks.
        if (classDescriptor == null) {
            return true
        }
        Sb.i_2.e
        if (Sb.i_2.b(classDescriptor, Sb.o_2.P)) {
            return true
        }
        return false
    }

    /**
     * Failures after the connection is created come back wrapped in H0.y, and the connection is
     * always disconnected. Creating the URL or the connection can still throw.
     */
    @Throws(IOException::class)
    fun fetchSync(): H0.y {
        T0.b_2.a()
        // owner must be the URL string given to the constructor; a null owner fails this cast
        // before any connection is made.
        val url = owner as String
        // instrument wraps the opened connection for Firebase Performance Monitoring, and the cast
        // to HttpURLConnection fails for a URL whose scheme gives another connection type.
        val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection as HttpURLConnection
        connection.requestMethod = "GET"
        try {
            connection.connect()
            // A non-null error stream or any status other than 200 counts as a failure, and the
            // message includes the status and the error body.
            if (connection.errorStream != null || connection.responseCode != 200) {
                val error = readErrorStream(connection)
                // Example: a 404 gives "Unable to fetch <url>. Failed with 404", followed by a
                // newline and the error body.
                return H0.y(IllegalArgumentException("Unable to fetch " + url + ". Failed with "
                        + connection.responseCode + "\n" + error))
            }
            // Only a 200 response with no error stream reaches resultFromConnection, which reads
            // target to choose between parsing directly and going through the cache.
            val result = resultFromConnection(connection)
            T0.b_2.a()
            return result
        } catch (e: Exception) {
            return H0.y(e)
        } finally {
            // disconnect runs once the result is built, so the body must be fully read inside
            // resultFromConnection.
            connection.disconnect()
        }
    }

    fun defaultTypeOrError(typeAttr: jc.a_2): f0_2 {
        // typeAttr.g is tried first through Hb.a_2.J; owner's value, cast to Mc.h_2, is returned
        // when g is null or J gives null.
        val defaultType = typeAttr.g
        if (defaultType != null) {
            val replaced = Hb.a_2.J(defaultType)
            if (replaced != null) {
                return replaced
            }
        }
        return (owner as rb.r_2).value as Mc.h_2
    }

    fun erasedUpperBound(typeParameter: U_2, typeAttr: jc.a_2): y {
        val key = Kc.Q_2(typeParameter, typeAttr)
        // Lookups are keyed by both the parameter and the attributes, so the same parameter under
        // different attributes is resolved separately.
        return (target as Jc.e_2).invoke(key) as y
    }

    // FacebookLoginCallback (was line 1395)
    fun requestMap(callback: R3.g_2) {
        try {
            // target must be the S3.f_2 delegate from the kind 23 constructor.
            val delegate: F3.a_2 = target as S3.f_2
            val wrapper = R3.h_2(callback)
            // The callback is wrapped in R3.h_2 and written into the parcel from delegate.C before
            // the call below.
            val parcel = delegate.C()
            M3.a_2.b(parcel, wrapper)
            // Call code 12 carries the wrapped callback. A RemoteException is rethrown unchecked
            // as F9.m_2.
            delegate.E(12, parcel)
        } catch (e: RemoteException) {
            throw F9.m_2(e)
        }
    }

    @Throws(IOException::class)
    fun resultFromConnection(connection: HttpURLConnection): H0.y {
        val contentType = connection.contentType
        // A missing content type counts as JSON. A header such as "application/zip; charset=x"
        // still selects zip because contains is used.
        val isZip = (contentType ?: "application/json").contains("application/zip")
        // target is the cache from the constructor, and it is null when no cache key was given.
        val cache = target as A0_2?
        val url = owner as String?
        val extension: Q0.a_2
        val result: H0.y
        if (isZip) {
            T0.b_2.a()
            // extension is kept for the rename below, which has to name the file cache.g wrote for
            // the same url.
            extension = Q0.a_2.ZIP
            // Without a cache the stream is parsed directly with a null key. With a cache it is
            // first written to a file and then parsed from that file under url.
            if (cache == null) {
                val stream = ZipInputStream(connection.inputStream)
                result = try {
                    H0.l_2.d(stream, null)
                } finally {
                    // T0.f_2.b receives the zip stream in the finally block, so it is handed over
                    // even when parsing throws.
                    T0.f_2.b(stream)
                }
            } else {
                val file = cache.g(url, connection.inputStream, extension)
                val stream = ZipInputStream(FileInputStream(file))
                result = try {
                    H0.l_2.d(stream, url)
                } finally {
                    T0.f_2.b(stream)
                }
            }
        } else {
            T0.b_2.a()
            extension = Q0.a_2.JSON
            if (cache == null) {
                result = H0.l_2.b(connection.inputStream, null)
            } else {
                // The JSON file is reopened from its absolute path and parsed under url, as in the
                // zip case.
                val file = cache.g(url, connection.inputStream, extension)
                result = H0.l_2.b(FileInputStream(File(file.absolutePath)), url)
            }
        }
        // After a successful parse the cache file is renamed by removing ".temp" from its path. A
        // failed rename is only logged, and the result is still returned.
        if (cache != null && result.a != null) {
            // Example: a path /c/x.temp.json becomes /c/x.json. A0_2.b is given the same url and
            // extension that cache.g was given.
            val fileName = A0_2.b(url, extension, true)
            val file = File(cache.f(), fileName)
            val finalPath = file.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            val renamed = file.renameTo(finalFile)
            finalFile.toString()
            T0.b_2.a()
            if (!renamed) {
                T0.b_2.b("Unable to rename cache file " + file.absolutePath + " to " + finalFile.absolutePath
                        + ".")
            }
        }
        return result
    }

    /**
     * Returns target as setValue last stored it, without running owner's callback.
     */
    fun getValue(thisRef: Any?, property: Mb.u_2): Any? {
        return target
    }

    fun update(first: Any?, second: Any?): Any? {
        // Each call overwrites both fields, so only the latest pair is kept.
        val holder = owner as f1_2
        holder.b = first
        holder.c = second
        // Only owner's two fields change; target is returned as it is.
        return target as D_2?
    }

    fun deliverResult(result: J2.a_2?) {
        // A null result is ignored, and no intent is built or delivered.
        if (result != null) {
            // The result is stored in the builder before j() builds the intent, and target
            // receives the intent built after that.
            val builder = owner as m_2
            builder.b = result
            val intent = builder.j()
            (target as ia.g_2).invoke(intent)
        }
    }

    // FacebookLoginCallback imports
import B2.A0_2
import B2.H0_2
import B2.N_2
import B2.Q0_2
import B2.Z_2
import B2.b2_2
import B2.g2_2
import B2.l2_2
import B2.w1_2
import B2.w2
import F.q_2
import H0.D_2
import J1.F_2
import Kc.H_2
import Kc.S_2
import Kc.a0_2
import Kc.f0_2
import Kc.g0_2
import Kc.r_2
import Kc.y
import U.o_2
import Vb.C_2
import Vb.Q_2
import Vb.U_2
import Yb.T_2
import app.address.AddressPresenter
import app.address.AddressView
import app.address.DeliveryAddressPresenter
import app.analytics.AnalyticsView
import app.api.ApiCallback
import app.api.ApiClient
import app.api2.ApiService
import app.api.RequestHeaders
import app.login.LoginCallbacks
import app.menu.MenuPresenterImpl
import app.search.PlaceSearchPresenter
import app.search.PlaceSearchView
import app.session.SessionManager
import com.google.android.gms.internal.measurement.f1_2
import com.ixravel.database.AppDatabase_Impl
import app.data.m_2
import app.data.n_2
import app.crashlytics.util.A_2
import sb.J_2
import sb.O_2
import ud.E_2
import ud.G_2
import yc.t_2
import yc.u_2
import yc.w_2
import yc.x
import yc.z_2
