package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Spinner
import app.auth.CountrySpinnerListener
import app.core.EventStore
import app.core.InternalLogger
import app.events.ActionEvent
import app.events.EventDetails
import app.loyalty.ClickHandler
import app.interaction.CheckedChangeTracker
import app.interaction.SeekBarChangeTracker
import listeners.TextChangeWatcher
import com.google.crypto.tink.shaded.protobuf.u0_2
import io.ktor.utils.io.C_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.cert.Certificate
import java.util.Date
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import p3.A_2
import ud.I_2
import ud.J_2

abstract class MiscUtils {
    abstract fun reportError(str: String?)

    @Throws(SSLPeerUnverifiedException::class)
    abstract fun lookup(str: String?, list: List<*>?): List<*>?

    companion object {
        @JvmField
        var creator: S3.d_2? = null

        @SuppressLint("StaticFieldLeak")
        @JvmField
        var cachedContext: Context? = null

        const val defaultFlags = 0

        @JvmStatic
        fun boundsMessage(index: Int, size: Int, desc: String): String {
            // A negative index is reported before size is validated.
            if (index < 0) {
                return u0_2.B("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return u0_2.B("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        @JvmStatic
        fun getIntOrNull(json: JSONObject, key: String): Int? {
            val value: Any? = try {
                json.getInt(key)
            } catch (e: Throwable) {
                createFailure(e)
            }
            // A failure wrapper stands for a missing or non-integer key, and it maps to null. Any
            // other value is already the Int from getInt.
            return (if (value is rb.o_2) null else value) as Int?
        }

        @JvmStatic
        fun logTaskEvent(task: xd.a_2, queue: xd.b_2, message: String) {
            xd.c_2.j.fine("${queue.b} ${String.format("%-22s", message)}: ${task.a}")
        }

        /** Throws a copy of [cause] when one can be made, otherwise [cause] itself. */
        @JvmStatic
        fun rethrowCopied(cause: Throwable) {
            var copy: Throwable? = null
            try {
                copy = C_2.b(cause, cause)
            } catch (ignored: Throwable) {
            }
            // If making the copy throws or returns null, the original cause is thrown unchanged.
            throw copy ?: cause
        }

        /** Suspends until the producer's channel is closed, then always runs [block]. */
        @JvmStatic
        suspend fun awaitClose(scope: ProducerScope<*>, block: () -> Unit) {
            // This compares the context Job with the scope by identity. A ProducerScope coroutine
            // is its own Job, so the check only passes from inside that producer's block.
            if (coroutineContext[Job] !== scope) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
            try {
                // This suspends until the channel closes. If the caller is cancelled instead, the
                // finally still runs block, so cleanup happens either way.
                suspendCancellableCoroutine<Unit> { cont ->
                    scope.invokeOnClose { cont.resume(Unit) }
                }
            } finally {
                block()
            }
        }

        @JvmStatic
        fun boxTypeIfNeeded(possiblyPrimitiveType: Any, needBoxing: Boolean): Any {
            if (!needBoxing) {
                return possiblyPrimitiveType
            }
            val type = possiblyPrimitiveType as mc.l_2
            if (type is mc.k) {
                val primitiveType = type.i
                if (primitiveType != null) {
                    val internalName = Bc.b_2.c(primitiveType.wrapperFqName).e()
                    return mc.g_2.d(internalName)
                }
            }
            return type
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, out: OutputStream, bufferSize: Int): Long {
            val buffer = ByteArray(bufferSize)
            var read = input.read(buffer)
            var copied = 0L
            // read() returns -1 only at end of stream. A zero-length read keeps the loop going and
            // writes nothing.
            while (read >= 0) {
                out.write(buffer, 0, read)
                copied += read.toLong()
                read = input.read(buffer)
            }
            return copied
        }

        @JvmStatic
        fun recordActionEvent(action: String?, detail: String?, view: View) {
            val simpleName = view.javaClass.simpleName
            // Only the view's simple class name is recorded, not its id or text.
            val event = ActionEvent(action, simpleName, detail, "", 0, Date(), EventDetails())
            InternalLogger.debug("n", "added action event: $event")
            EventStore.add(event)
        }

        @JvmStatic
        fun createFailure(exception: Throwable): rb.o_2 {
            return rb.o_2(exception)
        }

        /** Formats a duration in nanoseconds as rounded s, ms or µs, right-aligned to six characters. */
        @JvmStatic
        fun formatDuration(ns: Long): String {
            val s = when {
                // Each branch rounds half away from zero before truncating division. For example,
                // 1_499_999 ns gives 1 ms and 1_500_000 ns gives 2 ms. The thresholds sit at 999.5
                // units so a value never rounds up to "1000 µs".
                ns <= -999_500_000L -> "${(ns - 500_000_000) / 1_000_000_000} s "
                ns <= -999_500L -> "${(ns - 500_000) / 1_000_000} ms"
                ns <= 0L -> "${(ns - 500) / 1_000} \u00b5s"
                ns < 999_500L -> "${(ns + 500) / 1_000} \u00b5s"
                ns < 999_500_000L -> "${(ns + 500_000) / 1_000_000} ms"
                else -> "${(ns + 500_000_000) / 1_000_000_000} s "
            }
            return String.format("%6s", s)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun handshakeOf(session: SSLSession): ud.m_2 {
            val empty = emptyList<Certificate>()
            val cipherSuiteName: String = session.cipherSuite
                ?: throw IllegalStateException("cipherSuite == null")
            // The NULL cipher suites mean no negotiated encryption. They are rejected as an I/O
            // failure rather than used.
            if (cipherSuiteName == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteName == "SSL_NULL_WITH_NULL_NULL") {
                throw IOException("cipherSuite == $cipherSuiteName")
            }
            val cipherSuite = ud.i_2.b.c(cipherSuiteName)
            val protocol: String = session.protocol
                ?: throw IllegalStateException("tlsVersion == null")
            if ("NONE" == protocol) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion: J_2 = I_2.a(protocol)
            val peerCertificates: List<Certificate> = try {
                val certificates = session.peerCertificates
                if (certificates != null) {
                    vd.b_2.l(*certificates)
                } else {
                    empty
                }
            } catch (e: SSLPeerUnverifiedException) {
                empty
            }
            val localCertificates = session.localCertificates
            return ud.m_2(
                tlsVersion,
                cipherSuite,
                if (localCertificates != null) vd.b_2.l(*localCertificates) else empty
            ) { peerCertificates }
        }

        @JvmStatic
        fun Jc.m_2<*>.getValue(p: Mb.u_2<*>): Any? {
            return invoke()
        }

        @JvmStatic
        fun View.hide() {
            visibility = View.GONE
        }

        /** True for any byte that is not a UTF-8 continuation byte. */
        @JvmStatic
        fun isNotContinuationByte(b: Byte): Boolean {
            // Continuation bytes are 0x80..0xBF, which as signed bytes are -128..-65. Every other
            // byte value is greater than -65.
            return b > -65
        }

        @JvmStatic
        fun View.isDisplayed(): Boolean {
            return visibility == View.VISIBLE
        }

        /**
         * Derives a property name from an accessor name starting with [prefix].
         * Bit 4 of [flags] strips the prefix, bit 8 discards [addPrefix].
         */
        @JvmStatic
        fun propertyNameByPrefix(methodName: tc.g_2, prefix: String, addPrefix: String?, flags: Int): tc.g_2? {
            // Flag bit 4 means strip the prefix. Flag bit 8 overrides addPrefix so it is never
            // applied.
            val removePrefix = (flags and 4) != 0
            val prefixToAdd = if ((flags and 8) != 0) null else addPrefix
            if (!methodName.b) {
                val identifier = methodName.c()
                // A name that equals the prefix exactly, or that does not start with it, yields
                // null.
                if (identifier.startsWith(prefix) && identifier.length != prefix.length) {
                    val next = identifier[prefix.length]
                    // A lowercase letter right after the prefix means the prefix is just part of a
                    // longer word, as in "issue" for "is". Such names are rejected.
                    if (next !in 'a'..'z') {
                        if (prefixToAdd != null) {
                            return tc.g_2.e(prefixToAdd + identifier.removePrefix(prefix))
                        }
                        if (!removePrefix) {
                            return methodName
                        }
                        var name = identifier.removePrefix(prefix)
                        if (name.length != 0 && AsciiCase.isUpperAt(0, name)) {
                            // A run of capitals is lowercased except for its last letter, which
                            // starts the next word. For example, "URLValue" becomes "urlValue",
                            // and an all-caps "URL" becomes "url".
                            if (name.length != 1 && AsciiCase.isUpperAt(1, name)) {
                                val firstLower = name.indices.firstOrNull { !AsciiCase.isUpperAt(it, name) }
                                name = if (firstLower != null) {
                                    val end = firstLower - 1
                                    AsciiCase.toLowerAscii(name.substring(0, end)) + name.substring(end)
                                } else {
                                    AsciiCase.toLowerAscii(name)
                                }
                            } else if (name.length != 0) {
                                val first = name[0]
                                if (first in 'A'..'Z') {
                                    name = Character.toLowerCase(first) + name.substring(1)
                                }
                            }
                        }
                        // The result is returned only if it is a valid identifier by tc.g_2.f.
                        // Otherwise the method falls through to null.
                        if (tc.g_2.f(name)) {
                            return tc.g_2.e(name)
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readStreamBytes(input: InputStream): ByteArray {
            // The buffer is sized from available() as a hint, but never smaller than 8192. The
            // result is still complete when available() underestimates.
            val buffer = ByteArrayOutputStream(Math.max(8192, input.available()))
            copyStream(input, buffer, 8192)
            return buffer.toByteArray()
        }

        /** Wraps the existing listeners of every leaf view under [parent] with tracking ones. */
        @JvmStatic
        fun attachInteractionListeners(parent: ViewGroup) {
            // The children are snapshotted first so the walk visits a fixed list while listeners
            // are replaced.
            val children = (0 until parent.childCount).map { parent.getChildAt(it) }
            for (view in children) {
                view.id
                // Nested groups are handled recursively, so only leaf views get tracking
                // listeners.
                if (view is ViewGroup) {
                    attachInteractionListeners(view)
                    continue
                }
                var checkedListener: CompoundButton.OnCheckedChangeListener? = null
                var seekBarListener: SeekBar.OnSeekBarChangeListener? = null
                var originalListener: Any? = null
                if (view is CompoundButton) {
                    try {
                        // The current checked listener is read by reflection because
                        // CompoundButton has no getter for it. If the lookup fails, the tracker
                        // wraps null.
                        val declaredField = Class.forName("android.widget.CompoundButton")
                            .getDeclaredField("mOnCheckedChangeListener")
                        declaredField.isAccessible = true
                        val value = declaredField.get(view)
                        if (value is CompoundButton.OnCheckedChangeListener) {
                            checkedListener = value
                            originalListener = value
                        }
                    } catch (e: NoSuchFieldException) {
                        InternalLogger.error("Reflection", "No Such Field.", null)
                    } catch (e: IllegalAccessException) {
                        InternalLogger.error("Reflection", "Illegal Access.", null)
                    } catch (e: ClassNotFoundException) {
                        InternalLogger.error("Reflection", "Class Not Found.", null)
                    }
                    // The tracker always replaces the listener, even when reflection failed. In
                    // that case the original listener is dropped.
                    view.setOnCheckedChangeListener(CheckedChangeTracker(view, checkedListener))
                    continue
                }
                if (view is Button) {
                    try {
                        val declaredField = Class.forName("android.view.View").getDeclaredField("mListenerInfo")
                        declaredField.isAccessible = true
                        val listenerInfo = declaredField.get(view)
                        val clickListenerField = Class.forName("android.view.View\$ListenerInfo")
                            .getDeclaredField("mOnClickListener")
                        // mListenerInfo stays null until a listener of any kind has been set, so
                        // there may be no click listener to keep.
                        if (listenerInfo != null) {
                            val value = clickListenerField.get(listenerInfo)
                            if (value is View.OnClickListener) {
                                originalListener = value
                            }
                        }
                    } catch (e: NoSuchFieldException) {
                        InternalLogger.error("Reflection", "No Such Field.", null)
                    } catch (e: IllegalAccessException) {
                        InternalLogger.error("Reflection", "Illegal Access.", null)
                    } catch (e: ClassNotFoundException) {
                        InternalLogger.error("Reflection", "Class Not Found.", null)
                    }
                    // Buttons are CompoundButton's supertype. Checked views were already handled
                    // above, so this branch only sees plain buttons.
                    view.setOnClickListener(ClickHandler(14, view, originalListener))
                    continue
                }
                if (view is EditText) {
                    view.addTextChangedListener(TextChangeWatcher(view, 10))
                    continue
                }
                if (view is SeekBar) {
                    try {
                        val declaredField = Class.forName("android.widget.SeekBar")
                            .getDeclaredField("mOnSeekBarChangeListener")
                        declaredField.isAccessible = true
                        val value = declaredField.get(view)
                        if (value is SeekBar.OnSeekBarChangeListener) {
                            seekBarListener = value
                            originalListener = value
                        }
                    } catch (e: NoSuchFieldException) {
                        InternalLogger.error("Reflection", "No Such Field.", null)
                    } catch (e: IllegalAccessException) {
                        InternalLogger.error("Reflection", "Illegal Access.", null)
                    } catch (e: ClassNotFoundException) {
                        InternalLogger.error("Reflection", "Class Not Found.", null)
                    }
                    view.setOnSeekBarChangeListener(SeekBarChangeTracker(seekBarListener))
                    continue
                }
                if (view is Spinner) {
                    val onItemSelectedListener = view.onItemSelectedListener
                    view.onItemSelectedListener = CountrySpinnerListener(onItemSelectedListener, 6)
                }
            }
        }

        @JvmStatic
        fun throwOnFailure(value: Any?) {
            if (value is rb.o_2) {
                throw value.a
            }
        }

        @JvmStatic
        fun View.show() {
            visibility = View.VISIBLE
        }

        @JvmStatic
        @Throws(n3.g_2::class)
        fun getCreator(context: Context): S3.d_2 {
            A_2.j(context)
            Log.d("n", "preferredRenderer: null")
            val cached = creator
            // The creator is built once and cached in the companion object. Later calls return it
            // without checking Play services availability again.
            if (cached == null) {
                val availability = n3.h_2.b(context, 13400000)
                // A nonzero availability code means Play services is missing or older than
                // required. The code is carried in the thrown exception.
                if (availability != 0) {
                    throw n3.g_2(availability)
                }
                Log.i("n", "Making Creator dynamically")
                val classLoader = getRemoteContext(context)!!.classLoader
                val instance: Any
                try {
                    A_2.j(classLoader)
                    instance = newInstance(classLoader.loadClass("com.google.android.gms.maps.internal.CreatorImpl"))
                } catch (e: ClassNotFoundException) {
                    throw IllegalStateException("Unable to find dynamic class com.google.android.gms.maps.internal.CreatorImpl")
                }
                val binder = instance as IBinder?
                val proxy: S3.d_2? = if (binder == null) {
                    null
                } else {
                    // A local interface is used directly when the binder lives in this process.
                    // Otherwise calls go through the proxy.
                    val local = binder.queryLocalInterface("com.google.android.gms.maps.internal.ICreator")
                    if (local is S3.d_2) {
                        local
                    } else {
                        S3.d_2(binder, "com.google.android.gms.maps.internal.ICreator", 4)
                    }
                }
                // The creator is cached before the init call. If that call fails, later calls
                // still return this proxy without retrying init.
                creator = proxy
                try {
                    val remoteContext = getRemoteContext(context)!!
                    val resources = remoteContext.resources
                    val wrappedResources = x3.b_2(resources)
                    val parcel = proxy!!.C()
                    M3.a_2.b(parcel, wrappedResources)
                    parcel.writeInt(12451000)
                    proxy.E(6, parcel)
                } catch (e: RemoteException) {
                    throw F9.m_2(e)
                }
                return creator!!
            }
            return cached
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // The common in-range case returns before any message is built.
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                // A negative size is only reported when the index is non-negative. A negative
                // index takes priority.
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = u0_2.B("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = u0_2.B("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /** Loads the maps module context, falling back to the Play services package context. */
        @JvmStatic
        fun getRemoteContext(context: Context): Context? {
            val cached = cachedContext
            if (cached == null) {
                context.applicationContext
                val remoteContext: Context? = try {
                    y3.d_2.c(context, y3.d_2.b, "com.google.android.gms.maps_dynamite").a
                } catch (e: Exception) {
                    // The two literals are identical, so the retry branch never runs. Control
                    // always goes to the package-context fallback.
                    if ("com.google.android.gms.maps_dynamite" != "com.google.android.gms.maps_dynamite") {
                        try {
                            Log.d("n", "Attempting to load maps_dynamite again.")
                            y3.d_2.c(context, y3.d_2.b, "com.google.android.gms.maps_dynamite").a
                        } catch (retryError: Exception) {
                            Log.e("n", "Failed to load maps module, use pre-Chimera", retryError)
                            try {
                                // Flags 3 combine CONTEXT_INCLUDE_CODE and
                                // CONTEXT_IGNORE_SECURITY, which is needed to load classes from
                                // that package.
                                context.createPackageContext("com.google.android.gms", 3)
                            } catch (notFound: PackageManager.NameNotFoundException) {
                                null
                            }
                        }
                    } else {
                        Log.e("n", "Failed to load maps module, use pre-Chimera", e)
                        try {
                            context.createPackageContext("com.google.android.gms", 3)
                        } catch (notFound: PackageManager.NameNotFoundException) {
                            null
                        }
                    }
                }
                // A null result is cached too. Because the check treats null as "not cached", a
                // failed load is retried on the next call.
                cachedContext = remoteContext
                return remoteContext
            }
            return cached
        }

        @JvmStatic
        fun checkRange(startIndex: Int, endIndex: Int, size: Int) {
            if (startIndex < 0 || endIndex < startIndex || endIndex > size) {
                throw IndexOutOfBoundsException(
                    if (startIndex >= 0 && startIndex <= size) {
                        if (endIndex >= 0 && endIndex <= size) {
                            u0_2.B(
                                "end index (%s) must not be less than start index (%s)",
                                endIndex,
                                startIndex
                            )
                        } else {
                            boundsMessage(endIndex, size, "end index")
                        }
                    } else {
                        boundsMessage(startIndex, size, "start index")
                    }
                )
            }
        }

        @JvmStatic
        fun newInstance(clazz: Class<*>): Any {
            try {
                return clazz.newInstance()
            } catch (e: InstantiationException) {
                val name = clazz.name
                throw IllegalStateException("Unable to instantiate the dynamic class $name")
            } catch (e: IllegalAccessException) {
                val name = clazz.name
                throw IllegalStateException("Unable to call the default constructor of $name")
            }
        }
    }
}
