/*
 * Gathers unrelated static helpers on an abstract class. They cover a JSON and text file cache,
 * uploads and model files, level-filtered logging, stream and socket wrapping, byte-buffer
 * copying, header-parameter parsing, navigation-controller lookup and stack-trace checks. The
 * cache helpers all resolve their folder through getInstrumentCacheDir and do nothing when it
 * returns null. Every logging helper reads the shared mutable logLevel through isLoggable.
 * parseHeaderParams drives parseParamValue, addHeaderParam and substringTrimmed, passing them
 * lazily created lists so that empty results allocate nothing.
 */
package app.instrument.support

import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class NavigationHelper {

    companion object {
        @JvmField
        var logLevel = Log.WARN

        @JvmStatic
        fun readCachedJson(fileName: String): JSONObject? {
            val cacheDir = getInstrumentCacheDir() ?: return null

            val cachedFile = File(cacheDir, fileName)
            try {
                // Any failure, including a missing file or text that is not valid JSON, lands in
                // the catch. The file is then deleted, so a damaged entry is dropped and the
                // caller gets null.
                val contents = c2.P_2.L(FileInputStream(cachedFile))
                return JSONObject(contents)
            } catch (e: Exception) {
                deleteCachedFile(fileName)
            }

            return null
        }

        @JvmStatic
        fun clearArrayRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            // fromIndex is inclusive and toIndex exclusive, so (2, 5) clears indices 2, 3 and 4.
            // When fromIndex >= toIndex nothing changes. Indices outside the array throw
            // ArrayIndexOutOfBoundsException.
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        /**
         * In the checked-order mode returns [preferred] or, without one, the first of [first] and [second]
         * contained in [set]; otherwise returns the single element of [set] together with [preferred], if any.
         */
        @JvmStatic
        fun selectEntry(
            set: Set<Enum<*>>,
            first: Enum<*>,
            second: Enum<*>,
            preferred: Enum<*>?,
            checkOrder: Boolean
        ): Any? {
            if (checkOrder) {
                // Only the first of first and second found in set counts, checked in that order.
                val found = if (set.contains(first)) {
                    first
                } else if (set.contains(second)) {
                    second
                } else {
                    null
                }
                // Example: with set {first, second} and preferred == second, found is first, so
                // null is returned.
                if (found == first && preferred == second) {
                    return null
                }
                // With no preferred, found is returned, which is null when set holds neither
                // value. A non-null preferred is returned even when set does not contain it.
                if (preferred == null) {
                    return found
                }
                return preferred
            }
            return sb.u_2.w1(if (preferred != null) sb.u_2.L1(sb.O_2.F(set, preferred)) else set)
        }

        @JvmStatic
        fun deleteCachedFile(fileName: String?) {
            val cacheDir = getInstrumentCacheDir() ?: return
            // A null name is ignored. The result of delete is not checked, so removing a file that
            // does not exist is silent.
            if (fileName != null) {
                val cachedFile = File(cacheDir, fileName)
                cachedFile.delete()
            }
        }

        @JvmStatic
        fun uploadInstruments(featureName: String, instrument: JSONArray, callback: J1.E_2) {
            // An empty array sends nothing and never touches the callback.
            if (instrument.length() == 0) {
                return
            }

            val requestInstruments = JSONObject()
            try {
                // The array goes in as its JSON string, not as a nested array.
                requestInstruments.put(featureName, instrument.toString())
                val `object` = c2.P_2.o()
                if (`object` != null) {
                    // The merged keys are put after featureName, so a key with the same name
                    // replaces the feature entry. Any JSONException, here or above, drops the
                    // whole upload without a request.
                    for (key in `object`.keys()) {
                        requestInstruments.put(key, `object`.get(key))
                    }
                }
            } catch (e: JSONException) {
                return
            }

            // The target is the value of J1.A_2.b() with "/instruments" appended.
            E8.k.A(
                null,
                String.format("%s/instruments", J1.A_2.b()),
                requestInstruments,
                callback
            ).d()
        }

        @JvmStatic
        fun logDebug(tag: String, msg: String) {
            if (NavigationHelper.isLoggable(Log.DEBUG)) {
                Log.d(tag, msg)
            }
        }

        @JvmStatic
        fun logVerbose(tag: String, msg: String) {
            if (NavigationHelper.isLoggable(Log.VERBOSE)) {
                Log.v(tag, msg)
            }
        }

        @JvmStatic
        fun logWarning(tag: String, msg: String) {
            if (isLoggable(Log.WARN)) {
                Log.w(tag, msg)
            }
        }

        @JvmStatic
        fun logError(tag: String, msg: String) {
            if (NavigationHelper.isLoggable(Log.ERROR)) {
                Log.e(tag, msg)
            }
        }

        @JvmStatic
        fun logErrorWithCause(tag: String, msg: String, tr: Throwable) {
            if (isLoggable(Log.ERROR)) {
                Log.e(tag, msg, tr)
            }
        }

        @JvmStatic
        fun isLoggable(logLevel: Int): Boolean {
            // The parameter shadows the field, so this.logLevel is needed. Android levels rise
            // with severity (VERBOSE 2 to ERROR 6). With the default WARN (5), ERROR (6) passes
            // and DEBUG (3) is suppressed.
            return this.logLevel <= logLevel
        }

        @JvmStatic
        fun createAttributes(
            type: Kc.b0_2,
            flag: Boolean,
            descriptor: ic.E_2?,
            defaults: Int
        ): jc.a_2 {
            // Bits of defaults mark arguments that fall back to their default values
            val flagValue = if ((defaults and 1) != 0) false else flag
            // Note the argument order at the constructor: secondFlag goes before flagValue.
            // Example: defaults = 6 keeps flag, makes secondFlag false and drops the descriptor.
            val secondFlag = (defaults and 2) == 0
            val effectiveDescriptor = if ((defaults and 4) != 0) null else descriptor
            val descriptorSet = if (effectiveDescriptor != null) sb.O_2.K(effectiveDescriptor) else null
            return jc.a_2(type, secondFlag, flagValue, descriptorSet, 34)
        }

        @JvmStatic
        fun refreshModelFile(modelConfig: X1.e_2, callback: ArrayList<*>) {
            // Delete older version models
            val modelDir = X1.h_2.b()
            // Files are named useCase_versionId. Example: with useCase "m" and version 3, "m_2" is
            // deleted and "m_3" is kept.
            val versionId = modelConfig.d
            val useCase = modelConfig.a

            if (modelDir != null) {
                val files = modelDir.listFiles()
                if (files != null && files.size != 0) {
                    val newFileNamePrefix = useCase + "_" + versionId

                    for (file in files) {
                        val name = file.name
                        // Both tests are prefix tests with ignoreCase false, so case must match
                        // exactly.
                        if (name.startsWith(useCase, false) &&
                            !name.startsWith(newFileNamePrefix, false)
                        ) {
                            file.delete()
                        }
                    }
                }
            }

            val modelFileName = useCase + "_" + versionId
            val downloader = B2.g1_2(callback, 15)
            val uriString = modelConfig.b
            val downloadedFile = File(X1.h_2.b(), modelFileName)
            // A file already present for this version goes straight to the downloader's b method,
            // and no task runs.
            if (downloadedFile.exists()) {
                downloader.b(downloadedFile)
                return
            }

            val downloadTasks = H7.d_2(uriString, downloadedFile, downloader)
            downloadTasks.execute()
        }

        @JvmStatic
        fun getInstrumentCacheDir(): File? {
            val cacheDir = File(J1.A_2.a().cacheDir, "instrument")
            // Null only when the folder is missing and mkdirs fails. An existing folder is
            // returned without any further check.
            return if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                null
            } else cacheDir

        }

        @JvmStatic
        fun writeCachedFile(fileName: String?, outputFileString: String?) {
            val cacheDir = getInstrumentCacheDir() ?: return
            // An existing file is overwritten with the UTF-8 bytes. Any exception is swallowed, so
            // callers cannot tell a failed write apart.
            if (fileName != null && outputFileString != null) {
                val outputFile = File(cacheDir, fileName)
                try {
                    val outputStream = FileOutputStream(outputFile)
                    outputStream.write(outputFileString.toByteArray(Charsets.UTF_8))
                    outputStream.close()
                } catch (e: Exception) {
                }
            }
        }

        @JvmStatic
        fun newStreamSource(stream: InputStream): Id.d_2 {
            return Id.d_2(stream, Id.A_2())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun newSocketSource(socket: Socket): Id.d_2 {
            // The object from Id.x(socket) is passed to both the inner and the outer Id.d_2.
            // socket.inputStream throws IOException if the socket is closed or not connected.
            val timeout = Id.x(socket)
            val inputStream = socket.inputStream
            val source = Id.d_2(inputStream, timeout)
            return Id.d_2(timeout, source)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun newSocketSink(socket: Socket): Id.c_2 {
            // Same layering as newSocketSource, with the leading 1 and 0 arguments choosing
            // between the two Id.c_2 constructor forms.
            val timeout = Id.x(socket)
            val outputStream = socket.outputStream
            val sink = Id.c_2(1, outputStream, timeout)
            return Id.c_2(0, timeout, sink)
        }

        /**
         * Returns the part of [text] between [startIndex] and [endIndex] with surrounding whitespace removed.
         */
        @JvmStatic
        fun substringTrimmed(startIndex: Int, endIndex: Int, text: String): String {
            // Indices follow String.substring, so a bad range throws
            // StringIndexOutOfBoundsException before trimming.
            return text.substring(startIndex, endIndex).trim()
        }

        @JvmStatic
        fun writeBuffer(sink: La.b_2, buffer: ByteBuffer) {
            val size = buffer.remaining()
            val writePosition = sink.c
            // Example: with sink.c = 90, sink.e_3 = 100 and 16 bytes remaining, only 10 bytes fit,
            // so K3.a_2 is thrown before anything is written.
            val writableSize = sink.e_3 - writePosition
            if (writableSize < size) {
                throw K3.a_2(
                    "Not enough free space to write buffer content of $size bytes, available $writableSize bytes."
                )
            }

            val tmpBuffer = sink.a

            if (buffer.hasArray() && !buffer.isReadOnly) {
                // The slice covers only the remaining bytes of the backing array, in big-endian
                // order, so reads from it leave the buffer's own position alone.
                val array = buffer.array().let { ByteBuffer.wrap(it, buffer.arrayOffset() + buffer.position(), buffer.remaining()) }.slice().order(ByteOrder.BIG_ENDIAN)
                Ia.b_2.a(array, tmpBuffer, 0, size, writePosition)
                // The position is moved to the limit by hand so the caller sees the buffer fully
                // consumed, as ByteBuffer.put does in the other branch.
                buffer.position(buffer.limit())
            } else {
                android.support.v4.media.session.a_2.r(writePosition, buffer.remaining(), tmpBuffer).put(buffer)
            }

            // The sink is told about size only after the bytes are in place, and only on success.
            sink.a(size)
        }

        /**
         * Repacks the four low-order bytes of [value] into an integer, clamping each byte.
         */
        @JvmStatic
        fun packRgba(value: Long): Int {
            // Each byte is cut out by shift and mask, then shifted back to its slot. Example:
            // 0x11223344 gives 0x11223300 here, and the low byte 0x44 is ORed in below.
            val high = (U1.v_2.m((value shr 24 and 0xffL).toInt(), 0, 255) shl 24) or
                    (U1.v_2.m((value shr 16 and 0xffL).toInt(), 0, 255) shl 16) or
                    (U1.v_2.m((value shr 8 and 0xffL).toInt(), 0, 255) shl 8)
            return U1.v_2.m((value and 0xffL).toInt(), 0, 2555) or high
        }

        @JvmStatic
        fun createDefaultConfig(flags: Int): o8.c_2 {
            // Example: flags = 2 gives false, flags = 0 or 1 gives true.
            return o8.c_2((flags and 2) == 0)
        }

        @JvmStatic
        fun parseModelConfig(modelObject: JSONObject?): X1.e_2? {
            if (modelObject == null) {
                return null
            }

            try {
                // getString, getInt and getJSONArray throw JSONException for a missing key, and
                // the outer catch then returns null. Only rules_uri is optional and defaults to
                // null.
                val useCase = modelObject.getString("use_case")
                val uriString = modelObject.getString("asset_uri")
                val rulesUriString = modelObject.optString("rules_uri", null)
                val versionId = modelObject.getInt("version_id")
                val instance = X1.g_2.a
                val thresholdsJsonArr = modelObject.getJSONArray("thresholds")
                // When either h2.a_2.b check is true, thresholds are skipped and the config still
                // returns with null thresholds.
                val thresholdArr: FloatArray? = if (!h2.a_2.b(X1.g_2::class.java)) {
                    try {
                        if (!h2.a_2.b(instance) && thresholdsJsonArr != null) {
                            try {
                                val arr = FloatArray(thresholdsJsonArr.length())
                                for (i in arr.indices) {
                                    try {
                                        // A JSONException for one entry leaves that slot at 0f. A
                                        // non-numeric string throws NumberFormatException instead,
                                        // which reaches the Throwable catch. Example: ["0.5", "x"]
                                        // yields null thresholds, not a partial array.
                                        arr[i] = java.lang.Float.parseFloat(thresholdsJsonArr.getString(i))
                                    } catch (e: JSONException) {
                                    }
                                }
                                arr
                            } catch (e: Throwable) {
                                h2.a_2.a(e, instance)
                                null
                            }
                        } else {
                            null
                        }
                    } catch (e: Throwable) {
                        h2.a_2.a(e, X1.g_2::class.java)
                        null
                    }
                } else {
                    null
                }
                return X1.e_2(useCase, uriString, rulesUriString, versionId, thresholdArr)
            } catch (je: Exception) {
                return null
            }

        }

        @JvmStatic
        fun toVarianceKind(variance: Kc.g0_2) =
            when (variance) {
                // The when has no else branch, so adding a constant to Kc.g0_2 stops this from
                // compiling until it is mapped.
                Kc.g0_2.INVARIANT -> Nc.i_2.INV
                Kc.g0_2.IN_VARIANCE -> Nc.i_2.IN
                Kc.g0_2.OUT_VARIANCE -> Nc.i_2.OUT
            }

        @JvmStatic
        fun findNavController(fragment: Fragment): androidx.navigation.t_2 {
            // Walks up the parent chain. At each level the fragment itself is checked first, then
            // the y entry of its parent fragment manager. The first NavHostFragment found wins.
            var findFragment: Fragment? = fragment
            while (findFragment != null) {
                if (findFragment is NavHostFragment) {
                    return findFragment.p2()
                }
                val primaryNavFragment = findFragment.parentFragmentManager.y
                if (primaryNavFragment is NavHostFragment) {
                    return primaryNavFragment.p2()
                }
                findFragment = findFragment.parentFragment
            }

            // Used only when no ancestor matched. The fragment's own view is tried before a dialog
            // window's decor view.
            val fragmentView = fragment.view
            if (fragmentView != null) {
                return W1.e_2.h(fragmentView)
            }

            val dialog = (fragment as? DialogFragment)?.dialog
            val dialogView = dialog?.window?.decorView
            if (dialogView != null) {
                return W1.e_2.h(dialogView)
            }

            throw IllegalStateException("Fragment $fragment does not have a NavController set")
        }

        @JvmStatic
        fun forEachMultimapEntry(
            values: Ba.s_2,
            action: Fb.p_2
        ) {
            // Each entry of values.d() is destructured and passed to action as key and value.
            for ((key, value) in values.d()) {
                action.invoke(key, value)
            }
        }

        @JvmStatic
        fun getSize(group: Qb.g_2): Int {
            return group.a().size
        }

        @JvmStatic
        fun buildPerformanceConsoleUrl(
            projectId: String,
            packageName: String
        ): String {
            // Both values are inserted as given, with no escaping.
            return "https://console.firebase.google.com/project/$projectId/performance/app/android:$packageName"
        }

        @JvmStatic
        fun isGetsocknameFailure(
            e: AssertionError
        ): Boolean {
            // True only when a cause exists and the message holds the phrase with exact case.
            return e.cause != null
                    && e.message != null
                    && e.message!!.contains(
                "getsockname failed",
                false
            )
        }

        @JvmStatic
        fun isFacebookFrame(
            element: StackTraceElement
        ): Boolean {
            val elementName = element.className.startsWith(
                "com.facebook",
                false
            )
            val metaName = element.className.startsWith(
                "com.meta",
                false
            )
            // The double negation reduces to elementName || metaName, which is true for a class
            // under either prefix.
            return !(!(elementName || metaName))
        }

        @JvmStatic
        fun isCalledFromFacebookClick(
            thread: Thread
        ): Boolean {
            // Frames are checked from the top of the stack. The first frame under either prefix
            // that is not skipped decides the result.
            val stackTrace = thread.stackTrace ?: return false
            for (element in stackTrace) {
                if (isFacebookFrame(element)) {
                    // A matching frame outside the two listed subpackages returns true at once.
                    if (!element.className.startsWith(
                            "com.facebook.appevents.codeless",
                            false
                        )
                        && !element.className.startsWith(
                            "com.facebook.appevents.suggestedevents",
                            false
                        )
                    ) {
                        return true
                    }
                    // Inside those subpackages, click and touch handler frames are skipped so the
                    // scan goes on, and any other method returns true. With no matching frame the
                    // result is false.
                    if (element.methodName.startsWith(
                            "onClick",
                            false
                        )
                        || element.methodName.startsWith(
                            "onItemClick",
                            false
                        )
                        || element.methodName.startsWith(
                            "onTouch",
                            false
                        )
                    ) {
                        continue
                    }
                    return true
                }
            }
            return false
        }

        /**
         * Splits a comma separated header value into items, each with its semicolon separated parameters.
         */
        @JvmStatic
        fun parseHeaderParams(
            text: String?
        ): List<wa.i_2> {
            if (text == null) {
                return emptyList()
            }
            // Lazy lists are created only on first add, so isInitialized tells whether anything
            // was added. This lets empty results share emptyList().
            val items = lazy(LazyThreadSafetyMode.NONE) { ArrayList<wa.i_2>() }
            var start = 0
            while (start <= text.lastIndex) {
                val params = lazy(LazyThreadSafetyMode.NONE) { ArrayList<wa.j_2>() }
                // Marks the first ';' of the item, so the item value ends there and later
                // parameters cannot move it.
                var valueEnd: Int? = null
                var position = start
                // Each pass of this loop handles one item. Example: "a;q=1, b" yields ("a", [q=1])
                // and then ("b", []).
                L@ while (true) {
                    if (position <= text.lastIndex) {
                        val current = text[position]
                        if (current != ',') {
                            if (current == ';') {
                                if (valueEnd == null) {
                                    valueEnd = position
                                }
                                position++
                                var paramEnd = position
                                while (true) {
                                    if (paramEnd > text.lastIndex) {
                                        // A parameter name running to the end of the text is added
                                        // with an empty value.
                                        addHeaderParam(params, text, position, paramEnd, "")
                                        break
                                    }
                                    val paramChar = text[paramEnd]
                                    if (paramChar == '=') {
                                        val parsed = parseParamValue(text, paramEnd)
                                        val next: Int = parsed.first
                                        addHeaderParam(params, text, position, paramEnd, parsed.second)
                                        // parseParamValue returns the index of the delimiter after
                                        // the value, so the next pass of L handles that ';' or
                                        // ','.
                                        position = next
                                        continue@L
                                    }
                                    if (paramChar == ';' || paramChar == ',') {
                                        // A name with no '=' is added with an empty value.
                                        // paramEnd then stays on the delimiter so L can see it.
                                        addHeaderParam(params, text, position, paramEnd, "")
                                        break
                                    }
                                    paramEnd++
                                }
                                position = paramEnd
                                continue@L
                            }
                            position++
                            continue@L
                        }
                        // A ',' ends the item. A leading comma therefore adds an item with an
                        // empty value.
                        items.value.add(
                            wa.i_2(
                                substringTrimmed(start, valueEnd ?: position, text),
                                if (params.isInitialized()) params.value else emptyList()
                            )
                        )
                        position++
                    } else {
                        // The end of text closes the last item. A trailing comma leaves start past
                        // lastIndex, so no empty item follows it.
                        items.value.add(
                            wa.i_2(
                                substringTrimmed(start, valueEnd ?: position, text),
                                if (params.isInitialized()) params.value else emptyList()
                            )
                        )
                    }
                    start = position
                    break
                }
            }
            return if (items.isInitialized()) items.value else emptyList()
        }

        /**
         * Reads a parameter value following the '=' at [equalsIndex]; returns the index to continue from and the value.
         */
        private fun parseParamValue(text: String, equalsIndex: Int): Pair<Int, String> {
            val valueStart = equalsIndex + 1
            // A '=' at the very end gives an empty value.
            if (text.length == valueStart) {
                return Pair(valueStart, "")
            }
            if (text[valueStart] != '"') {
                var position = valueStart
                while (position <= text.lastIndex) {
                    val current = text[position]
                    if (current == ';' || current == ',') {
                        // An unquoted value runs to the next ';' or ',' and is trimmed. The
                        // returned index points at that delimiter, or at the text length.
                        return Pair(position, substringTrimmed(valueStart, position, text))
                    }
                    position++
                }
                return Pair(position, substringTrimmed(valueStart, position, text))
            }
            // Scanning starts after the opening quote.
            var position = equalsIndex + 2
            val builder = StringBuilder()
            while (position <= text.lastIndex) {
                val current = text[position]
                if (current == '"') {
                    val afterQuote = position + 1
                    var next = afterQuote
                    while (next < text.length && text[next] == ' ') {
                        next++
                    }
                    // A closing quote counts only when it is followed by optional spaces and then
                    // the end of text or ';'. The returned index is just past that quote, so the
                    // caller skips the spaces itself.
                    if (next == text.length || text[next] == ';') {
                        return Pair(afterQuote, builder.toString())
                    }
                }
                if (current == '\\' && position < text.lastIndex - 2) {
                    builder.append(text[position + 1])
                    position += 2
                    continue
                }
                builder.append(current)
                position++
            }
            // An unterminated quote returns the collected text with the opening quote put back.
            // Example: a;q="x gives the value "x.
            return Pair(position, "\"" + builder.toString())
        }

        @JvmStatic
        fun addHeaderParam(
            params: Lazy<ArrayList<wa.j_2>>,
            text: String,
            start: Int,
            end: Int,
            value: String
        ) {
            val name = substringTrimmed(
                start,
                end,
                text
            )
            val length = name.length
            // Blank names are dropped, as with "a;;b". Reading params.value is what creates the
            // list, so only real parameters initialise it.
            if (length == 0) {
                return
            }
            params.value.add(
                wa.j_2(
                    name,
                    value
                )
            )
        }
    }

    /**
     * None of the companion functions call these abstract hooks. Each concrete subclass must
     * supply all seven.
     */
    abstract fun onStateChanged(
        target: z.f_2,
        next: z.f_2
    )

    /**
     * The three isEqual hooks share one shape: a z.g_2 plus an expected and an update value of the
     * same type, with a Boolean result.
     */
    abstract fun isEqualKeys(
        future: z.g_2,
        expected: z.c_2,
        update: z.c_2
    ): Boolean

    abstract fun onEvent(event: V5.q_2)

    abstract fun isEqualPair(
        future: z.g_2,
        expected: z.f_2,
        update: z.f_2
    ): Boolean

    abstract fun isEqualValues(
        future: z.g_2,
        expected: Any?,
        update: Any?
    ): Boolean

    abstract fun onFailure(th: Throwable)

    abstract fun onThreadEvent(
        target: z.f_2,
        thread: Thread
    )
}
