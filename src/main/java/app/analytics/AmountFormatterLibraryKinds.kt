// Not built (on not-built.txt): the members of app.analytics.AmountFormatter that are copies of library code:
// play-services' DynamiteModule version policy (evaluate), zxing's data-matrix Base256 encoder (encode),
// crashlytics' missing-analytics event logger (log) and glide's video decoder file-descriptor initializer (set).
// The libraries' own classes do this work; the app builds AmountFormatter only as a response callback and price format.

    // AmountFormatter member (was line 30)
    override fun evaluate(context: Context, id: String, lookup: EvalLookup): EvalDecision {
        // Both values are looked up before the comparison; the secondary lookup passes true.
        val result = EvalDecision()
        result.first = lookup.primaryOf(context, id)
        val second = lookup.secondaryOf(context, id, true)
        result.second = second
        // Worked values: first 3 and second 5 give 1, both 5 give -1, and both 0 give 0.
        val first = result.first
        // Returns 0 only when both values are zero. Otherwise it returns -1 when first is at least
        // second, and 1 when second is larger.
        result.comparison = if (first == 0 && second == 0) 0 else (if (first >= second) -1 else 1)
        return result
    }

    // AmountFormatter member (was line 43)
    /**
     * Builds a length prefix followed by the collected characters. Index 0 is a placeholder that
     * is overwritten once the final length is known.
     */
    override fun encode(encodeContext: EncodeContext) {
        // The whole prefixed segment is collected first, so its length can be patched in before
        // anything is written.
        val prefix = StringBuilder()
        prefix.append('\u0000')
        // Collection stops early when fewer than 5 punctuation characters follow the current
        // position. It then sets nextEncoding to 0, switching away from this mode.
        while (encodeContext.hasMetadata()) {
            prefix.append(encodeContext.next())
            // The position advances after each character; the punctuation check starts at the new
            // position.
            val segmentEnd = ++encodeContext.pos
            if (EncoderModes.countPunct(encodeContext.message, segmentEnd, 5) != 5) {
                encodeContext.nextEncoding = 0
                break
            }
        }
        // Excludes the placeholder at index 0 from the counted length.
        val dataLength = prefix.length - 1
        val codewords = encodeContext.codewords
        // The buffer needs room for the existing codewords, the data and at least one prefix byte.
        val bufferLength = codewords.length + dataLength + 1
        // The spare capacity is read after ensure, so it comes from the symbol that ensure settled
        // on.
        encodeContext.ensure(bufferLength)
        val remaining = encodeContext.symbol.capacity - bufferLength
        // The length is written only if more input follows or the symbol has spare capacity.
        // Otherwise the placeholder stays 0, meaning the data runs to the end of the symbol.
        if (encodeContext.hasMetadata() || remaining > 0) {
            // Lengths up to 249 fit in one byte.
            if (dataLength <= 249) {
                // Example: 100 characters give a single prefix value of 100.
                prefix.setCharAt(0, dataLength.toChar())
            } else if (dataLength <= 1555) {
                // Example: 300 characters give 249 + 1 = 250 and then 300 % 250 = 50; 1555 gives
                // 255 and 55.
                prefix.setCharAt(0, (249 + dataLength / 250).toChar())
                prefix.insert(1, (dataLength % 250).toChar())
            } else {
                // Anything past 1555 characters cannot be expressed and stops encoding.
                throw IllegalStateException("Message length not in valid ranges: $dataLength")
            }
        }
        for (i in 0 until prefix.length) {
            // each written value is offset by an amount derived from its position in the output
            val temp = (codewords.length + 1) * 149 % 255 + 1 + prefix[i].code
            // Example: with no codewords yet, the offset is 149 % 255 + 1 = 150, so a value of 10
            // becomes 160 and 250 becomes 400 - 256 = 144; the offset is recomputed from the
            // current length of codewords on each pass.
            encodeContext.write((if (temp <= 255) temp else temp - 256).toChar())
        }
    }

    // AmountFormatter member (was line 88)
    override fun log(eventData: Bundle?) {
        // Writes the debug message only when the FirebaseCrashlytics tag is loggable at DEBUG
        // level.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            // The null passed as the throwable logs only the message.
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }


    /**
     * Hands the retriever the descriptor's underlying FileDescriptor.
     */
    override fun set(target: MediaMetadataRetriever, descriptor: Any?) {
        // The descriptor must be a ParcelFileDescriptor. Any other type, or null, fails the cast.
        target.setDataSource((descriptor as ParcelFileDescriptor).fileDescriptor)
    }
