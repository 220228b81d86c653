// Not built (on not-built.txt): the roles of app.crashlytics.util.ImageRequest that copy library code (kotlin-reflect
// name tables, glide caches, Mixpanel, crashlytics report sending, the QR encoder's mode and Reed-Solomon steps,
// protobuf-lite field sets, firebase components) and its kinds 2 and 15 (Play services resources, a PDF page cache),
// which no built caller makes. The app's kind 16 (the loyalty QR code's options) stays in ImageRequest.kt.

package app.crashlytics.util

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import app.callbacks.AppSettings
import app.data.AnalyticsListener
import app.dispatch.EntryFactory
import app.image.BitmapCache
import app.measurement.service.ResultCallback
import app.menu3.DispatchWrapper
import app.util.GsonProvider
import app.util.MiscUtils
import com.google.android.gms.common.R
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import functions.BinaryFunction
import reflect.TypeArgument
import reflect.TypeDescriptor
import tasks.SettingsProvider
import tasks.TaskContinuation
import listeners.CodedOutput
import serialization.Serializer
import jvmutil.ClassUtils
import producers.OwnerProducer
import metadata.NameKind
import metadata.QualifiedNameTable
import metadata.StringTable
import resolver.NameResolver
import cache.CacheEntry
import cache.CacheMap
import cache.CacheReference
import cache.KeyPart
import analytics.AnalyticsHandler
import results.NameParts
import results.ResultHolder
import galois.GaloisField
import galois.GaloisPolynomial
import collectionutil.CollectionUtils
import collection.CompactMap
import reports.ReportManager
import reports.ReportSender
import fieldset.ExtensionEntryHolder
import fieldset.FieldKey
import fieldset.FieldSet
import fieldset.FieldType2
import fieldset.MessageLite
import barcode.Mode
import barcode.ModeChoice
import barcode.ModeTable
import java.io.File
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * One object plays one of several roles chosen by kind, and every role keeps its state in the same
 * two untyped slots, primary and secondary, which each method casts to what its role expects.
 * Calling a method on an instance built for another role fails with a ClassCastException. Each
 * method must therefore be used only with the constructor that fills the slots to match.
 * NameResolver is served by the string and qualified-name tables, and then() is served by the
 * report roles.
 */
class ImageRequestLibraryKinds : NameResolver, TaskContinuation {

    /**
     * Role selector, fixed at construction. The constructors pick the slot contents from it,
     * then() branches on 8, and invokeCached branches on 4.
     */
    @JvmField
    val kind: Int
    /**
     * Slot contents by role, as the constructors set them: 3 holds a StringTable and a
     * QualifiedNameTable; 4 and 5 hold a BinaryFunction and its class cache; 7 holds a GaloisField
     * and the generator list; 8 holds an executor and a ReportSender; 9 holds a SettingsProvider
     * and a ReportManager; 11 holds a field iterator and its current entry. computeMinCost expects
     * a cost table and a choice table, each indexed by mode ordinal and then by position.
     */
    @JvmField
    var primary: Any?
    @JvmField
    var secondary: Any?

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(kind: Int) : this(
        kind,
        null,
        null,
    ) {
        // Kind 12 starts with an empty reference and a CompactMap; every other kind built this way
        // gets two counters starting at 0.
        when (kind) {
            12 -> {
                this.primary = AtomicReference<Any>()
                this.secondary = CompactMap(0)
            }
            else -> {
                this.primary = AtomicInteger()
                this.secondary = AtomicInteger()
            }
        }
    }

    /**
     * The list starts with the constant polynomial 1, the degree-0 generator, so
     * encodeErrorCorrection can extend it one factor per degree; index d of the list holds the
     * degree-d generator.
     */
    constructor(field: GaloisField) : this(7, field, ArrayList<GaloisPolynomial>()) {
        (secondary as ArrayList<GaloisPolynomial>).add(GaloisPolynomial(field, intArrayOf(1)))
    }

    constructor(function: BinaryFunction, kind: Int) : this(
        kind,
        function,
        if (kind == 5) {
            ConcurrentHashMap()
        } else {
            CacheMap()
        },
    )

    constructor(context: Context, kind: Int) : this(kind, null, null) {
        when (kind) {
            2 -> {
                this.primary = context
                this.secondary = null
            }
            15 -> {
                // The bitmap cache is sized at one eighth of the maximum heap in KiB: a 256 MiB
                // heap gives 262144 / 8 = 32768.
                this.primary = BitmapCache((Runtime.getRuntime().maxMemory() / 1024).toInt() / 8)
                // The cache folder is created when missing, so later file writes into it have a
                // parent directory.
                this.secondary = File(context.cacheDir, "___pdf___cache___").also {
                    if (!it.exists()) it.mkdirs()
                }
            }
            else -> {
                CartItemsType.checkNotNull(context)
                val resources = context.resources
                this.primary = resources
                // Keeps the package that owns a Play services string resource, so getStringByName
                // can look strings up by name in that package.
                this.secondary =
                    resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
            }
        }
    }

    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    constructor(sender: ReportSender, executor: ExecutorService, name: String) : this(
        8,
        executor,
        sender,
    )

    constructor(holder: ExtensionEntryHolder) : this(11, null, null) {
        val fieldSet = holder.extensions
        // The iterator stays in primary and the first entry (null for an empty set) goes in
        // secondary; writeFieldsUntil consumes them in that order.
        val iterator = fieldSet.fields.entries.iterator()
        this.primary = iterator
        if (iterator.hasNext()) this.secondary = iterator.next()
    }

    constructor(manager: ReportManager, settingsProvider: SettingsProvider) : this(
        9,
        settingsProvider,
        manager,
    )

    constructor(strings: StringTable, qualifiedNames: QualifiedNameTable) : this(3, strings, qualifiedNames)

    /**
     * Example: packages kotlin and collections with classes Map and Entry give
     * "kotlin/collections/Map.Entry"; with no packages the result is only the dotted class chain.
     */
    override fun getQualifiedName(index: Int): String {
        val parts = resolveName(index)
        val packages = parts.packages
        val className = CollectionUtils.joinToString(parts.classes, ".", null, null, null, 62)
        if (packages.isEmpty()) return className
        return CollectionUtils.joinToString(packages, "/", null, null, null, 62) + "/" + className
    }

    /**
     * Reads the string table directly by index, so an index out of range throws.
     */
    override fun getString(index: Int) = (primary as StringTable).strings[index]

    /**
     * Walks the whole parent chain only to read the local flag.
     */
    override fun isLocal(index: Int): Boolean = resolveName(index).isLocal

    /**
     * Returns the minimal cost of encoding `text` from `position` on while in `mode`,
     * memoizing the cost and the chosen mode change.
     */
    fun computeMinCost(text: String, mode: Mode, position: Int): Int {
        // A cached value of 0 means not yet computed: every stored cost is at least 1, because
        // each step adds 1 or 2.
        val cache = primary as Array<IntArray>
        val choices = secondary as Array<Array<ModeChoice>>
        val cached = cache[mode.ordinal][position]
        if (cached > 0) {
            return cached
        }
        var bestChoice = ModeChoice.NONE
        val next = position + 1
        val length = text.length
        // atEnd is 1 when position is the last character, so no recursive cost is added after it.
        val atEnd = if (next < length) 0 else 1
        val modes = arrayOf(Mode.A, Mode.B)
        var best = Integer.MAX_VALUE
        for (index in 0..1) {
            if (canEncodeAt(text, modes[index], position)) {
                var choice = ModeChoice.NONE
                val candidate = modes[index]
                var cost: Int
                // Staying in the current mode costs 1 for this character, while switching costs 2
                // and records the mode to latch to. ModeChoice.valueOf needs an entry with the
                // same name as the candidate mode.
                if (mode != candidate) {
                    choice = ModeChoice.valueOf(candidate.toString())
                    cost = 2
                } else {
                    cost = 1
                }
                if (atEnd == 0) {
                    cost += computeMinCost(text, modes[index], next)
                }
                if (cost < best) {
                    bestChoice = choice
                    best = cost
                }
                // A shift is weighed only when the current mode is the other one of A and B, and
                // only if the character fits the candidate. It costs 2 and continues in the
                // current mode, so the mode itself does not change.
                if (mode == modes[(index + 1) % 2]) {
                    val shift = ModeChoice.SHIFT
                    var shiftCost = 2
                    if (atEnd == 0) {
                        shiftCost = computeMinCost(text, mode, next) + 2
                    }
                    if (shiftCost < best) {
                        best = shiftCost
                        bestChoice = shift
                    }
                }
            }
        }
        // Mode C consumes two digits per step, or one when the character is 241, so the recursion
        // jumps to nextPosition. Example: in mode C with text "12" at position 0, C costs 1 with
        // nothing after it; A or B would cost at least 2 to switch, so 1 is stored.
        val modeC = Mode.C
        if (canEncodeAt(text, modeC, position)) {
            var choice: ModeChoice
            var cost: Int
            if (mode != modeC) {
                choice = ModeChoice.C
                cost = 2
            } else {
                choice = ModeChoice.NONE
                cost = 1
            }
            val nextPosition = (if (text[position] == 241.toChar()) 1 else 2) + position
            if (nextPosition < text.length) {
                cost += computeMinCost(text, modeC, nextPosition)
            }
            if (cost < best) {
                bestChoice = choice
                best = cost
            }
        }
        // No mode accepted the character, so no finite cost exists for this position.
        if (best == Integer.MAX_VALUE) {
            throw IllegalArgumentException("Bad character in input: ASCII value=" + text[position].code)
        }
        // Both tables are written together, so each mode and position pair is solved once and the
        // choice table records how the minimum was reached.
        cache[mode.ordinal][position] = best
        choices[mode.ordinal][position] = bestChoice
        return best
    }

    /**
     * Computes `count` Reed-Solomon error-correction words for the data words at the start of
     * `data` and writes them after the data.
     */
    fun encodeErrorCorrection(count: Int, data: IntArray) {
        // At least one correction word and one data word are required, and data must be sized for
        // both.
        if (count == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val dataCount = data.size - count
        if (dataCount <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        var generators = secondary as ArrayList<GaloisPolynomial>
        val size = generators.size
        val field = primary as GaloisField
        if (count >= size) {
            // We need some more generators
            var poly = generators[generators.size - 1]
            // Each new degree multiplies the previous generator by (x + a), where a is expTable at
            // degree - 1 + generatorBase. Example: a list holding only [1] with count 2 adds
            // degrees 1 and 2, so generators[2] is the product of two such factors.
            for (degree in generators.size..count) {
                var factor = IntArray(2)
                factor[0] = 1
                val expIndex =
                    degree - 1 + field.generatorBase
                factor[1] = field.expTable[expIndex]
                if (factor[0] == 0) {
                    var first = 1
                    while (first < factor.size) {
                        if (factor[first] != 0) break
                        first++
                    }
                    if (first == factor.size) {
                        factor = intArrayOf(0)
                    } else {
                        val trimmedLength = factor.size - first
                        val trimmed = IntArray(trimmedLength)
                        System.arraycopy(factor, first, trimmed, 0, trimmedLength)
                        factor = trimmed
                    }
                }

                val polyField = poly.field
                if (polyField != field) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                poly = if (poly.isZero() || factor[0] == 0) polyField.zero else {
                    val coeffs = poly.coefficients
                    val length = coeffs.size
                    val factorLength = factor.size
                    val product = IntArray(length + factorLength - 1)
                    for (i in 0 until length) {
                        val coeff = coeffs[i]
                        for (j in 0 until factorLength) {
                            // Coefficients are stored highest degree first, and addition in this
                            // field is XOR, so each partial product is XORed into its slot.
                            product[i + j] = product[i + j] xor polyField.multiply(coeff, factor[j])
                        }
                    }
                    GaloisPolynomial(polyField, product)
                }
                generators.add(poly)
            }
        }
        val generator = generators[count]
        // Only the first dataCount words are data. Leading zeros are then stripped, so the first
        // coefficient is the polynomial's leading term.
        var info = data.copyOf(dataCount)
        var coefficients: IntArray = info
        if (dataCount == 0) {
            throw IllegalArgumentException()
        }
        if (dataCount > 1 && info[0] == 0) {
            var first = 1
            while (first < dataCount && info[first] == 0) {
                first++
            }
            if (first == dataCount) {
                coefficients = intArrayOf(0)
            } else {
                val trimmedLength = dataCount - first
                val trimmed = IntArray(trimmedLength)
                System.arraycopy(info, first, trimmed, 0, trimmedLength)
                coefficients = trimmed
            }
        }
        info = coefficients

        if (count < 0) {
            throw IllegalArgumentException()
        }
        val length = info.size
        // Multiplies by x^count: the data coefficients are followed by count zeros.
        val shifted = IntArray(length + count)
        for (i in 0 until length) {
            shifted[i] = field.multiply(info[i], 1)
        }
        var remainder = GaloisPolynomial(field, shifted)
        if (field != generator.field) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        if (generator.isZero()) {
            throw IllegalArgumentException("Divide by 0")
        }
        var quotient = field.zero
        val genDegree = generator.degree()
        val genCoeffs = generator.coefficients
        val leading = genCoeffs[genCoeffs.size - 1 - genDegree]
        if (leading == 0) {
            throw ArithmeticException()
        }
        // The generator's leading coefficient is inverted once through the log and exp tables,
        // using exp(size - 1 - k) as the inverse of exp(k).
        val leadingLog = field.logTable[leading]
        val inverseIndex = field.size - leadingLog - 1
        val inverse = field.expTable[inverseIndex]
        // Long division: each pass scales the generator to cancel the remainder's leading term and
        // subtracts it, so the remainder's degree drops until it is below the generator's.
        while (remainder.degree() >= generator.degree() && !remainder.isZero()) {
            val degreeDiff = remainder.degree() - generator.degree()
            val remDegree = remainder.degree()
            val remCoeffs = remainder.coefficients
            val scale = field.multiply(remCoeffs[remCoeffs.size - 1 - remDegree], inverse)
            if (degreeDiff < 0) {
                throw IllegalArgumentException()
            }
            val genField = generator.field
            val term = if (scale == 0) genField.zero else {
                val genLength = genCoeffs.size
                val scaled = IntArray(genLength + degreeDiff)
                for (i in 0 until genLength) {
                    scaled[i] = genField.multiply(genCoeffs[i], scale)
                }
                GaloisPolynomial(genField, scaled)
            }
            if (degreeDiff < 0) {
                throw IllegalArgumentException()
            }
            val monomial = if (scale == 0) field.zero else {
                val monomialCoeffs = IntArray(degreeDiff + 1)
                monomialCoeffs[0] = scale
                GaloisPolynomial(field, monomialCoeffs)
            }
            quotient = quotient.addOrSubtract(monomial)
            remainder = remainder.addOrSubtract(term)
        }
        val results = arrayOf(quotient, remainder)
        // The remainder can have fewer than count coefficients once leading zeros drop, so it is
        // right-aligned after the data with zeros in front. Example: count 3 and a two-coefficient
        // remainder write one 0 and then the two coefficients.
        val numZero = count - results[1].coefficients.size
        for (i in 0 until numZero) {
            data[dataCount + i] = 0
        }
        System.arraycopy(results[1].coefficients, 0, data, dataCount + numZero, results[1].coefficients.size)
    }

    fun invokeCached(descriptor: TypeDescriptor, arguments: ArrayList<TypeArgument>): Any? {
        val entry: CacheEntry
        // Kind 4 reads a per-class reference and creates the entry through the factory when the
        // reference is empty; the other kind keeps one entry per class in a ConcurrentHashMap.
        if (kind == 4) {
            val cacheRef = (secondary as CacheMap).get(
                ClassUtils.getJavaClass(descriptor),
            ) as CacheReference<CacheEntry>
            val cached = cacheRef.reference.get()
            entry = cached ?: cacheRef.getOrCreate(EntryFactory(0, 5))
        } else {
            @Suppress("UNCHECKED_CAST")
            val cache = secondary as ConcurrentHashMap<Class<*>, CacheEntry>
            val clazz = ClassUtils.getJavaClass(descriptor)
            entry = cache.get(clazz) ?: run {
                val created = CacheEntry()
                // If another thread inserted first, putIfAbsent returns that entry and it is used
                // instead, so all callers share one entry per class.
                cache.putIfAbsent(clazz, created) ?: created
            }
        }
        // The result cache is keyed by the list of wrapped arguments, so equal argument lists
        // reach the same stored result.
        val keys = arguments.map { KeyPart(it) }
        val results = entry.results
        return ((results.get(keys) ?: run {
            // A thrown error is turned into a value by wrapFailure and cached like any other
            // result, so the same arguments do not call the function again.
            val result: Any? = try {
                (primary as BinaryFunction).invoke(descriptor, arguments) as Serializer?
            } catch (e: Throwable) {
                MiscUtils.wrapFailure(e)
            }
            val holder = ResultHolder(result)
            // When two threads race, the first holder stored wins and both return its value.
            results.putIfAbsent(keys, holder) ?: holder
        }) as ResultHolder).value
    }

    fun getStringByName(name: String): String? {
        val packageName = secondary as String
        val resources = primary as Resources
        // getIdentifier returns 0 when that package has no string with this name, and that case
        // becomes null.
        val identifier = resources.getIdentifier(name, "string", packageName)
        return if (identifier == 0) null else resources.getString(identifier)
    }

    fun onAnalyticsEvent(id: Int, bundle: Bundle) {
        val locale = Locale.US
        val message =
            "Analytics listener received message. ID: " + id + ", Extras: " + bundle
        // Logs only when the FirebaseCrashlytics tag is loggable at verbose level (2).
        if (Log.isLoggable("FirebaseCrashlytics", 2)) Log.v("FirebaseCrashlytics", message, null)
        val name = bundle.getString("name")
        // Events without a name are dropped; a missing params bundle is replaced by an empty one.
        if (name == null) return
        var params =
            bundle.getBundle("params") ?: Bundle()
        // One of the two listeners is chosen by a check on params; if the chosen slot is null, the
        // event is dropped.
        val handler: AnalyticsHandler? = if ("" == params.getString("")) primary as AnalyticsListener?
        else secondary as DispatchWrapper?
        handler?.onEvent(params, name)
    }

    fun resolveName(index: Int): NameParts {
        val packages = LinkedList<String>()
        val classes = LinkedList<String>()
        var local = false
        var current = index
        // Follows parentQualifiedName links up to -1 and pushes each name to the front, so the
        // outermost package or class comes first.
        while (current != -1) {
            val entry = (secondary as QualifiedNameTable).qualifiedNames[current]
            val shortName = (primary as StringTable).strings[entry.shortName]
            // A null kind throws. A LOCAL entry counts as a class and also marks the result local.
            when (entry.kind!!) {
                NameKind.CLASS -> classes.addFirst(shortName)
                NameKind.PACKAGE -> packages.addFirst(shortName)
                NameKind.LOCAL -> {
                    classes.addFirst(shortName)
                    local = true
                }
                else -> {}
            }
            current = entry.parentQualifiedName
        }
        return NameParts(
            packages,
            classes,
            local,
        )
    }

    fun writeFieldsUntil(limit: Int, output: CodedOutput) {
        while (true) {
            // secondary is the next entry to write; null means the iterator is used up, and every
            // later call returns at once.
            val entry = secondary as Map.Entry<*, *>? ?: return
            // An entry at or above limit is left in secondary, so the next call with a higher
            // limit resumes with it. Example: field numbers 3 and 9 with limit 5 write only field
            // 3.
            if ((entry.key as FieldKey).number >= limit) return
            val key = (secondary as Map.Entry<*, *>).key as FieldKey
            val value = (secondary as Map.Entry<*, *>).value
            val defaultSet = FieldSet.DEFAULT_INSTANCE
            val type = key.type
            val repeated = key.isRepeated
            val number = key.number
            // Repeated values are written one element at a time, each with its own tag.
            if (repeated) {
                val iterator = (value as List<*>).iterator()
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    if (type == FieldType2.GROUP) {
                        val message = element as MessageLite
                        // A group is framed by a start-group tag (wire type 3) and an end-group
                        // tag (wire type 4) around the message's own bytes, as in the protobuf
                        // wire format.
                        output.writeTag(number, 3)
                        message.writeTo(output)
                        output.writeTag(number, 4)
                    } else {
                        output.writeTag(number, type.getWireType())
                        FieldSet.writeElement(output, type, element)
                    }
                }
            } else if (type == FieldType2.GROUP) {
                val message = value as MessageLite
                output.writeTag(number, 3)
                message.writeTo(output)
                output.writeTag(number, 4)
            } else {
                output.writeTag(number, type.getWireType())
                FieldSet.writeElement(output, type, value)
            }
            val iterator = primary as Iterator<Map.Entry<*, *>>
            // The iterator advances only after the write, so an exception while writing leaves the
            // same entry in place.
            if (iterator.hasNext()) secondary = iterator.next() else secondary = null
        }
    }

    override fun then(input: Any?): Task<*> =
        when (kind) {
            8 -> {
                // Kind 8 only logs a warning for null settings; otherwise it combines an event
                // task from the manager with report sending on the stored executor.
                val settings = input as AppSettings?
                if (settings == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
                    Tasks.d(null)
                } else {
                    val manager = (secondary as ReportSender).reportManager
                    Tasks.e(
                        listOf(
                            ReportManager.createEventTask(manager),
                            manager.reportCoordinator.sendReports(
                                null,
                                primary as ExecutorService,
                            ),
                        ),
                    )
                }
            }
            else -> {
                // Any other kind, such as 9, hands the flag to the manager's worker, wrapped in a
                // ResultCallback that also receives this object.
                val flag = input as Boolean?
                (secondary as ReportManager).worker.submitTask(ResultCallback(2, this, flag))
            }
        }

    companion object {
        /**
         * Appends the table entry at `index` and adds it, weighted by `counter[0]`, to `total[0]`;
         * the weight is incremented first when `flag` is non-zero.
         */
        @JvmStatic
        fun appendMode(
            list: ArrayList<Mode>,
            index: Int,
            total: IntArray,
            counter: IntArray,
            flag: Int,
        ) {
            list.add(ModeTable.codes[index])
            if (flag != 0) {
                counter[0]++
            }
            // Example: index 5, counter 2 and flag 1 make counter 3 and add 15 to total; the
            // single-element arrays let the caller see both updates.
            total[0] += index * counter[0]
        }

        /** Returns `true` if `text[position]` can be encoded in `mode`. */
        @JvmStatic
        fun canEncodeAt(text: String, mode: Mode, position: Int): Boolean {
            val ch = text[position]
            when (mode) {
                Mode.A, Mode.B -> {
                    return ch == 241.toChar() || ch == 242.toChar() || ch == 243.toChar() ||
                        ch == 244.toChar() || "".indexOf(ch) >= 0
                }
                Mode.C -> {
                    // Character 241 alone qualifies for mode C, and computeMinCost consumes it by
                    // itself.
                    if (ch == 241.toChar()) return true
                    val next = position + 1
                    // Otherwise mode C needs this character and the next to be ASCII digits, so
                    // the last character of the text can never start a pair.
                    return if (next < text.length) {
                        if (ch in '0'..'9') {
                            val second = text[next]
                            if (second in '0'..'9') return true
                        }
                        false
                    } else {
                        false
                    }
                }
                else -> return false
            }
        }
    }
}
