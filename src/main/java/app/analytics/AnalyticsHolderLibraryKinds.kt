// Not built (on not-built.txt): the roles of app.analytics.AnalyticsHolder that are copies of library code
// (kotlin-reflect annotation visitors and type tables, glide's stream reader and buffer rewinder, appcompat's
// ActionMenuView and Toolbar menu callbacks, Mixpanel's people-increment, crashlytics' keys map and analytics
// receiver, material's collapsing-text font applier, gms task continuation). The libraries' own classes do
// this work; the app builds AnalyticsHolder only as a holder and as the calendar's title formatter.

    // AnalyticsHolder (was line 9)
import app.actionbar.ToolbarActionBridge

    // AnalyticsHolder (was line 11)
import app.checks.RegistrationChecks
import app.collectors.ArrayArgumentCollector
import app.connector.AnalyticsBridgeImpl
import app.constants.ClassLiteral
import app.definitions.LatLngInterpolator
import app.events.AnalyticsEventReceiver
import app.failures.WrappedRemoteException
import app.fonts.FontApplier
import app.keys.BoundedKeyMap
import app.logging.NavigationHelper
import app.measurement.service.MenuItemClickForwarder
import app.menu.MenuCallback
import app.menu.MenuModel
import app.metadata.AnnotationArgumentVisitor
import app.metadata.AnnotationArrayArgumentVisitor
import app.names.ClassIdentifier
import app.names.SimpleName
import app.proto.TypeProto
import app.proto.TypeProtoBuilder
import app.proto.TypeTableProto
import app.registry.DefinitionRegistry
import app.rewind.Rewinder
import app.tasks.TaskContinuation
import app.text.CollapsingTextState
import app.tracking.AnalyticsTracker
import app.tracking.ProfileUpdate

    // AnalyticsHolder (was line 57)
    AnalyticsEventReceiver, FontApplier, TitleFormatter, TaskContinuation {
    override fun visitEnd() {
    }

    override fun cleanup() {
    }


    // AnalyticsHolder (was line 73)

    constructor(typeTable: TypeTableProto) : this(mapTypes(typeTable))

    /**
     * true gives a BoundedKeyMap sized 8192, false one sized 1024; the reference starts unmarked.
     */
    constructor(z: Boolean) : this(
        AtomicMarkableReference(
            BoundedKeyMap(
                if (z) 8192 else 1024
            ), false
        )
    )

    override fun rewindBuffer(): Any {
        val buffer = value as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun visitAnnotation(classId: ClassIdentifier, name: SimpleName): AnnotationArgumentVisitor? {
        return null
    }

    override fun logEvent(bundle: Bundle) {
        (value as AnalyticsBridgeImpl).logEvent("clx", "_ae", bundle)
    }

    override fun visitEnum(name: SimpleName, enumClassId: ClassIdentifier, entryName: SimpleName) {
    }

    override fun applyFont(typeface: Typeface) {
        val textState = value as CollapsingTextState
        if (textState.setCollapsedTypeface(typeface)) {
            textState.recalculate(false)
        }
    }

    fun getType(index: Int): TypeProto {
        return (value as List<*>)[index] as TypeProto
    }

    @Throws(IOException::class)
    override fun readUnsignedShort(): Int {
        // Big-endian: bytes 0x12 then 0x34 give 0x1234 (4660).
        val i: Int = readByte().toInt()
        return i shl 8 or readByte().toInt()
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val menuItem = (value as ActionMenuView).Q
        return if (menuItem != null) {
            val toolbar = (menuItem as MenuItemClickForwarder).target as Toolbar
            // The toolbar's menu host gets the item first, then the window callback.
            val handled: Boolean = if (toolbar.W.onMenuItemSelected(item)) {
                true
            } else {
                val listener = toolbar.b0
                if (listener != null) {
                    ((listener as MenuItemClickForwarder).target as ToolbarActionBridge).windowCallback
                        .onMenuItemSelected(0, item)
                } else false
            }
            if (handled) {
                return true
            }
            false
        } else false
    }

    fun getSnapshot(): Map<*, *> {
        val reference = (value as AtomicMarkableReference<*>).reference as BoundedKeyMap
        // The copy is taken under the map's own lock so writers can't change it mid-copy; callers
        // get a read-only copy that later writes don't touch.
        return synchronized(reference) {
            Collections.unmodifiableMap(
                HashMap(reference.entries)
            )
        }
    }

    override fun visitClassLiteral(name: SimpleName, literal: ClassLiteral) {
    }

    @Throws(IOException::class)
    override fun readByte(): Short {
        val read = (value as InputStream).read()
        // End of stream is turned into an exception, so readUnsignedShort never builds a value
        // from a -1.
        return if (read != -1) read.toShort() else throw ClickHandler()
    }

    fun incrementProperty(property: String?, amount: Double) {
        val analyticsTracker = value as AnalyticsTracker
        // Opt-out is checked again before each step so a change made meanwhile still stops the
        // update before it is queued.
        if (!analyticsTracker.hasOptedOut()) {
            val map: Map<*, *> = HashMap<Any?, Any?>()
            (map as HashMap<String?, Double>)[property] = amount
            if (!analyticsTracker.hasOptedOut()) {
                val obj = JSONObject(map)
                try {
                    // Builds a profile update whose "$add" operation adds amount to the named
                    // property.
                    val properties = buildEventProperties(obj, "\$add")
                    if (!analyticsTracker.hasOptedOut()) {
                        val update = ProfileUpdate(properties, analyticsTracker.token)
                        val dispatcher = analyticsTracker.dispatcher
                        val message = Message.obtain()
                        message.what = 0
                        message.obj = update
                        dispatcher.worker.runMessage(message)
                    }
                } catch (e: JSONException) {
                    NavigationHelper.log("MixpanelAPI.API", "Exception incrementing properties", e)
                }
            }
        }
    }

    fun submitDefinition(definition: LatLngInterpolator) {
        RegistrationChecks.verify((value as DefinitionRegistry).register(definition))
    }

    override fun visit(name: SimpleName, argument: Any?) {
    }

    // AnalyticsHolder (was line 203)

    fun buildEventProperties(payload: Any?, operation: String): JSONObject {
        var distinctId: String?
        var deviceId: String?
        var hadPersistedDistinctId: Boolean
        val properties = JSONObject()
        val analyticsTracker = this.value as AnalyticsTracker
        // Each identity field is read under the identity lock, loading persisted state first if
        // that has not happened yet.
        synchronized(analyticsTracker.identity) {
            if (!analyticsTracker.identity.loaded) {
                analyticsTracker.identity.load()
            }
            distinctId = analyticsTracker.identity.distinctId
        }
        synchronized(analyticsTracker.identity) {
            if (!analyticsTracker.identity.loaded) {
                analyticsTracker.identity.load()
            }
            deviceId = analyticsTracker.identity.deviceId
        }
        properties.put(operation, payload)
        properties.put("\$token", analyticsTracker.token)
        properties.put("\$time", System.currentTimeMillis())
        synchronized(analyticsTracker.identity) {
            if (!analyticsTracker.identity.loaded) {
                analyticsTracker.identity.load()
            }
            hadPersistedDistinctId = analyticsTracker.identity.hadPersistedDistinctId
        }
        properties.put("\$had_persisted_distinct_id", hadPersistedDistinctId)
        // Absent ids are left out of the payload rather than written as null.
        if (deviceId != null) {
            properties.put("\$device_id", deviceId)
        }
        if (distinctId != null) {
            properties.put("\$distinct_id", distinctId)
            // The same distinct id is sent both as "$distinct_id" and "$user_id".
            properties.put("\$user_id", distinctId)
        }
        properties.put("\$mp_metadata", analyticsTracker.sessionMetadata.build(false))
        return properties
    }

    @Throws(IOException::class)
    override fun skip(count: Long): Long {
        // Negative counts skip nothing and return 0.
        if (count < 0) {
            return 0
        }
        var remaining = count
        while (remaining > 0) {
            val skipped = (value as InputStream).skip(remaining)
            if (skipped > 0) {
                remaining -= skipped
            } else if ((value as InputStream).read() == -1) {
                break
            } else {
                remaining--
            }
        }
        // Returns how many bytes were actually passed over, which is less than count only at end
        // of stream.
        return count - remaining
    }

    override fun then(task: Task<*>?): Any? {
        // The task's result is ignored; the wrapped Callable decides what is returned.
        return (value as Callable<*>).call()
    }

    override fun onMenuModeChange(menu: MenuModel) {
        val callback = (value as ActionMenuView).L
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    override fun visitArray(name: SimpleName): AnnotationArrayArgumentVisitor? {
        // Only an array argument named "b" is collected; every other array is skipped.
        return if ("b" == name.asString()) ArrayArgumentCollector(
            this,
            2
        ) else null
    }

    companion object {
        // Types from the first nullable index onwards are rebuilt as nullable.
        private fun mapTypes(typeTable: TypeTableProto): List<TypeProto> {
            var types = typeTable.typeList
            // Bit 1 marks that firstNullable is set; without it the list is returned unchanged.
            if ((typeTable.bitField and 1) == 1) {
                val firstNullable = typeTable.firstNullable
                val mutableList = ArrayList<TypeProto>(types.size)
                var i = 0
                for (type: TypeProto in types) {
                    val next = i + 1
                    var result = type
                    // Example: with firstNullable 2 and four types, indexes 2 and 3 are rebuilt
                    // nullable and 0 and 1 stay as they were.
                    if (i >= firstNullable) {
                        val builder: TypeProtoBuilder = TypeProto.newBuilder(result)
                        // Bit 2 marks the nullable field as present, so it is set together with
                        // the value.
                        builder.bitField = builder.bitField or 2
                        builder.nullable = true
                        result = builder.build()
                        if (!result.isInitialized()) {
                            throw WrappedRemoteException(
                                13
                            )
                        }
                    }
                    mutableList.add(result)
                    i = next
                }
                types = mutableList
            }
            return types
        }
    }
