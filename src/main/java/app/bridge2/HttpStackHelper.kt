/*
 * Behaviour switches on the integer kind fixed at construction, and kind is the only state. The
 * same object can create a Cipher or MessageDigest, repack a two-element array as an Android Pair,
 * read a monotonic clock, or act as a ResponseCallback that logs. The two-argument constructor
 * ignores its source.
 */
package app.bridge2

import android.os.SystemClock
import android.util.Log
import android.util.Pair
import app.session.ResponseCallback
import com.ixravel.solosdk.api.models.objects.Loyalty
import java.security.MessageDigest
import java.security.Provider
import javax.crypto.Cipher

class HttpStackHelper(val kind: Int) : ResponseCallback {

    constructor(source: Any?, kind: Int) : this(kind)

    private fun noopN(o: Any?) {

    }

    private fun noopO(o: Any?) {

    }

    private fun noopP(o: Any?) {

    }

    /**
     * Kind 24 gives a Cipher and every other kind a MessageDigest, so callers must cast the Any
     * result. A null provider leaves the choice of provider to the platform.
     */
    fun createCipherOrDigest(algorithm: String, provider: Provider?): Any {
        return when (kind) {
            24 -> {
                if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
            }
            else -> {
                if (provider == null) MessageDigest.getInstance(algorithm) else MessageDigest.getInstance(algorithm, provider)
            }
        }
    }

    fun apply(o: Any): Any {
        // A non-array input fails here with ClassCastException, before the size check.
        val args = o as Array<*>
        if (args.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got " + args.size)
        }
        val arg1 = args[0]
        val arg2 = args[1]
        val list = arg1 as List<*>
        val loyalty = arg2 as Loyalty
        // The order is swapped, so [list, loyalty] becomes Pair(loyalty, list).
        return Pair(loyalty, list)
    }

    fun getTime(): Long {
        return when (kind) {

            else -> {
                // Every kind reaches this branch. elapsedRealtime counts milliseconds since boot,
                // sleep included, so it does not jump when the wall clock is changed.
                SystemClock.elapsedRealtime()
            }
        }
    }

    /**
     * Kinds 2, 5 and 12 only log, and other kinds are ignored; the answer of kind 5 (the customer's
     * orders sent as device info) is not read.
     */
    override fun onError(o: Any?) {
        when (kind) {
            2, 5, 12 -> {
                // Kotlin's toString on a null Any? returns "null", so a null error still logs
                // instead of throwing.
                Log.w("HttpStackHelper", o.toString())
            }
        }
    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            2, 12 -> {
                Log.d("HttpStackHelper", o.toString())
            }
            // This empty branch keeps kind 5 out of the debug log, which kinds 2 and 12 write to.
            5 -> {
            }
        }
    }
}
