package app.common

import app.api.ApiClient
import callbacks.CallbackHandler
import core.Logger
import core.Preferences
import crypto.EngineFactory
import events.EventListener
import events.ResultListener
import frames.Keyframe
import functions.ValueConsumer
import hashing.DigestContainer
import json.GsonHolder
import keyframes.KeyframeSource
import loading.ReportReader
import media.MediaInitializer
import ordering.ReportOrder
import outcome.DatePattern
import outcome.FallbackZoneName
import outcome.Failure
import outcome.OffsetPattern
import outcome.Outcome
import outcome.Success
import outcome.ZoneName
import pools.ObjectFactory
import registry.Registry
import reports.ReportFiles
import requests.RequestCallback
import results.Outcomes
import sdk.Sdk
import session.Session
import settings.Config
import settings.FileMatcher
import settings.Restrictions
import settings.SettingsStore
import shared.OutcomeSupport
import app.transport.HttpResponse
import app.transport.ResponseHandler
import uploads.ReportCallback

import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever

import androidx.databinding.CreateWeakListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.WeakListener
import androidx.databinding.WeakPropertyListener

import java.io.File
import java.io.Serializable
import java.lang.ref.ReferenceQueue
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import com.ixravel.solosdk.api.models.objects.Integration

import io.ably.lib.types.AblyException
import io.ably.lib.types.ErrorInfo

class ResultConsumer(@JvmField val variant: Int) : RequestCallback, ResultListener, KeyframeSource, EngineFactory,
    ResponseHandler, CreateWeakListener, MediaInitializer, ObjectFactory, EventListener, ValueConsumer {

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        // A null provider falls back to the default provider lookup.
        if (provider == null) {
            return KeyFactory.getInstance(algorithm)
        }
        return KeyFactory.getInstance(algorithm, provider)
    }

    override fun accept(inset: Any?) {
    }

    override fun create(): Any {
        try {
            return DigestContainer(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            // SHA-256 is a required algorithm on the JVM, so this failure is rethrown unchecked.
            throw RuntimeException(e)
        }
    }

    override fun onResult(code: Int, data: Serializable?) {
    }

    override fun isCached(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun currentKeyframe(): Keyframe {
        throw IllegalStateException("not implemented")
    }

    override fun onStart() {
    }

    override fun isValueChanged(progress: Float): Boolean {
        return false
    }

    override fun initialize(mediaMetadata: MediaMetadataRetriever, source: Any) {
        val descriptor = source as AssetFileDescriptor
        mediaMetadata.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    @Throws(AblyException::class)
    override fun handleResponse(response: HttpResponse, info: ErrorInfo?): Any? {
        if (info != null) {
            // Any error info takes precedence over the response body.
            throw AblyException.fromErrorInfo(info)
        }
        return response.body
    }

    override fun onEvent(event: Any?) {
    }

    override fun isEmpty(): Boolean = true

    override fun create(
        viewDataBinding: ViewDataBinding?,
        localFieldId: Int,
        referenceQueue: ReferenceQueue<ViewDataBinding>?
    ): WeakListener<*> {
        return WeakPropertyListener(viewDataBinding, localFieldId, referenceQueue).listener
    }

    override fun endProgress(): Float {
        return 1.0f
    }

    override fun startProgress(): Float {
        return 0.0f
    }

    override fun onError(e: Any) {
        // Variant 14 deliberately drops errors. Variants 1 and 11 log only the string form.
        when (variant) {
            1 -> Logger.logError(e.toString())
            5 -> Logger.logError(e)
            11 -> Logger.logError(e.toString())
            12 -> Logger.logError(e)
            14 -> {
            }
            else -> Logger.logError(e)
        }
    }

    override fun onSuccess(a: Any) {
        when (variant) {
            1 -> try {
                val json = JSONObject(a.toString())
                // An absent or JSON null "data" field leaves the stored integration unchanged.
                if (json.has("data") && !json.isNull("data")) {
                    val integration = GsonHolder.gson()
                        .fromJson(json.getJSONObject("data").toString(), Integration::class.java)
                    Preferences.getInstance().setIntegration(integration)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            5 -> Logger.logSuccess(a.toString())
            11 -> try {
                val json = JSONObject(a.toString())
                if (json.has("data") && !json.isNull("data")) {
                    val integration = GsonHolder.gson()
                        .fromJson(json.getJSONObject("data").toString(), Integration::class.java)
                    Preferences.getInstance().setIntegration(integration)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The payload is ignored here. Variant 12 reacts to success by sending the current
            // session.
            12 -> ApiClient.getInstance().send(Session.current(), CallbackHandler(12))
            14 -> {
            }
            else -> Logger.logSuccess(a.toString())
        }
    }

    @Synchronized
    fun getConfig(): Config {
        // With no settings stored for the current key, a fresh default Config is built on each
        // call.
        val appSettings = SettingsStore.find(Sdk.currentKey()) ?: return Config.defaults.create()
        return appSettings.config
    }

    fun getRegistry(): Registry {
        return synchronized(this) { Registry.instance }
    }

    private fun ignoreValue(value: Any?) {
    }

    private fun ignoreError(error: Any?) {
    }

    override fun toString(): String {
        return when (variant) {
            15 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var primary: ResultConsumer? = null

        @JvmField
        var secondary: ResultConsumer? = null

        /**
         * Parses a "+HHMM" / "-HHMM" offset into nanoseconds; a '+' offset yields a negative value.
         */
        @JvmStatic
        fun parseOffset(offset: String): Outcome {
            try {
                // The input must be exactly a sign followed by four digits, as in "+0530". Any
                // require failure is caught below and returned as a Failure.
                require(offset.length == 5)
                var negative = false
                require(listOf('-', '+').contains(offset[0]))
                val digits = offset.substring(1..4)
                for (index in 0 until digits.length) {
                    require(Character.isDigit(digits[index]))
                }
                val hours = offset.substring(1..2).toLong()
                require(0L <= hours && hours < 24L)
                val minutes = offset.substring(3..4).toLong()
                require(0L <= minutes && minutes < 60L)
                when (offset[0]) {
                    '+' -> {
                    }
                    '-' -> negative = true
                    else -> throw Exception()
                }
                val sixty = 60L
                // For example, "-0530" gives (5*60+30)*60*1e9 = 19_800_000_000_000 ns. This fits
                // easily in a Long.
                val nanos = (hours * sixty + minutes) * sixty * 1000000000
                // The sign is inverted, so "+0100" gives -3_600_000_000_000. Adding this to a
                // local time yields UTC.
                val value: Long = if (!negative) -nanos else nanos
                return Success(value)
            } catch (e: Throwable) {
                return Failure(e)
            }
        }

        @JvmStatic
        fun parseTimestamp(text: String, prefix: String): Outcome {
            var result: Outcome
            try {
                val separator = OffsetPattern.instance.value()
                // Groups 3, 5 and 7 refer to groups inside the separator pattern, so that pattern
                // must itself define at least seven groups. The lazy (.*?) is group 1.
                val match = Regex(prefix + "(.*?)(" + separator + ")").find(text)
                // A missing match or a missing date or nanos group throws here. The throw is
                // caught and turned into a Failure.
                val date = match?.groups?.get(3)?.value!!
                val nanos = match?.groups?.get(5)?.value!!
                val offset = match?.groups?.get(7)?.value
                val parsed = parseDate(date, nanos, offset)
                result = Success(parsed)
            } catch (e: Throwable) {
                result = Failure(e)
            }
            // flatten is needed because result wraps the Outcome returned by parseDate.
            return OutcomeSupport.flatten(result)
        }

        @JvmStatic
        fun parseDate(date: String, nanos: String, offset: String?): Outcome {
            var result: Outcome
            try {
                val format: DateFormat = SimpleDateFormat(DatePattern.instance.value(), Locale.US)
                var zoneResult: Outcome
                try {
                    val timeZone = TimeZone.getTimeZone(ZoneName.instance.value())
                    zoneResult = Success(timeZone)
                } catch (e: Throwable) {
                    zoneResult = Failure(e)
                }
                // If looking up the zone name fails, the fallback zone is used instead.
                val zone = Outcomes.getOrDefault(zoneResult, TimeZone.getTimeZone(FallbackZoneName.instance.value())) as TimeZone
                format.calendar.timeZone = zone
                // parse throws on text that does not fit the pattern. The !! also turns a null
                // result into a failure.
                val parsed: Date = format.parse(date)!!
                val extraNanos = nanos.toLong()
                val offsetNanos: Long = if (offset != null) {
                    (Outcomes.getOrNull(parseOffset(offset)) as Long?) ?: 0L
                } else {
                    0L
                }
                // Milliseconds are scaled to nanoseconds before adding. For example, 1_000 ms plus
                // "500" nanos gives 1_000_000_500.
                val total: Long = parsed.time * 1000000 + extraNanos + offsetNanos
                result = Success(total)
            } catch (e: Throwable) {
                result = Failure(e)
            }
            return result
        }

        /**
         * Binary search over '\n'-separated lines for the line equal to the labels from [labelIndex] on,
         * joined with '.'.
         */
        @JvmStatic
        fun binarySearchLines(ligature: ByteArray, lines: Array<ByteArray>, labelIndex: Int): String? {
            // Binary search over the whole byte buffer, where low and high are byte offsets rather
            // than line indices. Each probe snaps back to the start of the line containing the
            // midpoint.
            var low = 0
            var high = ligature.size
            while (low < high) {
                var ix = (low + high) / 2
                // Scanning backward stops at -1 when the midpoint falls in the first line, so the
                // line then starts at offset 0.
                while (ix > -1 && ligature[ix] != 0x0a.toByte()) {
                    ix--
                }
                // Now ix is either -1 or the index of the '\n' before the line.
                val start = ix + 1
                // The scan for the line end starts one byte past the start, so every line is taken
                // to hold at least one byte. It also relies on a trailing '\n' after the last
                // line, or the read runs past the array.
                var endOffset = 1
                var end: Int
                while (true) {
                    end = start + endOffset
                    if (ligature[end] == 0x0a.toByte()) {
                        break
                    }
                    endOffset++
                }
                val lineLength = end - start

                // Compare the labels, with a '.' between them, against the line byte by byte.
                var currentLabel = labelIndex
                var expectDot = false
                var j = 0
                var i = 0
                var diff: Int
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        // j is reset to -1 after a label switch, and the ++ after the dot
                        // comparison brings it to 0, so the next label is read from its first
                        // byte.
                        labelByte = lines[currentLabel][j].toInt() and 0xff
                    }
                    // Both bytes are masked to 0..255, so the ordering is unsigned byte order. The
                    // buffer must be sorted in that order for the search to converge.
                    diff = labelByte - (ligature[start + i].toInt() and 0xff)
                    if (diff != 0) {
                        break
                    }
                    i++
                    j++
                    if (i == lineLength) {
                        break
                    }
                    if (lines[currentLabel].size != j) {
                        continue
                    }
                    // The last label is used up and no dot follows it, so the comparison ends with
                    // diff 0.
                    if (currentLabel == lines.size - 1) {
                        break
                    }
                    currentLabel++
                    expectDot = true
                    j = -1
                }
                if (diff < 0) {
                    // The searched name sorts before this line, so the range is narrowed to end at
                    // the '\n' before it (or at -1).
                    high = ix
                } else if (diff > 0) {
                    // The next search range starts just after this line's terminating '\n'.
                    low = end + 1
                } else {
                    // Shared prefix: the shorter remainder decides.
                    val lineBytesLeft = lineLength - i
                    var labelBytesLeft = lines[currentLabel].size - j
                    for (fullBlock in currentLabel + 1 until lines.size) {
                        labelBytesLeft += lines[fullBlock].size
                    }
                    if (labelBytesLeft < lineBytesLeft) {
                        high = ix
                    } else if (labelBytesLeft > lineBytesLeft) {
                        low = end + 1
                    } else {
                        // these are identical
                        return String(ligature, start, lineLength, StandardCharsets.UTF_8)
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun sendCrashReports() {
            // Nothing is read or sent while restrictions are active.
            if (Restrictions.isActive()) {
                return
            }
            val directory = ReportFiles.directory()
            val files: Array<File> = if (directory == null) {
                arrayOf()
            } else {
                // listFiles returns null on an I/O error, and that case is treated like an empty
                // directory.
                directory.listFiles(FileMatcher(1)) ?: arrayOf()
            }
            val crashReports = files.map { ReportReader.read(it) }
            val validReports = crashReports.filter { it.isValid() }
            val sortedReports = validReports.sortedWith(ReportOrder(20))
            val reportArray = JSONArray()
            // At most the first five reports in ReportOrder order are sent. The callback still
            // receives the full sorted list.
            for (i in 0 until minOf(sortedReports.size, 5)) {
                reportArray.put(sortedReports[i])
            }
            ReportFiles.send("crash_reports", reportArray, ReportCallback(sortedReports, 1))
        }
    }
}
