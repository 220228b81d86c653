/*
 * Formats money amounts by passing them to PriceFormat, reports the outcome of API calls through
 * the ResponseCallback methods, and computes a 128-bit hash of a string as hex text. The
 * constructor's type value picks the reaction: 7 and any unlisted value save device data from a
 * successful response and log failed ones, while 12 and 5 ignore both outcomes. For any type other
 * than 7, 12 or 5, success also sends the saved language tag for each guest id through ApiClient,
 * using a type-5 instance so those nested replies end quietly. The hash helpers keep no state
 * between calls.
 */
package app.analytics

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.util.Log
import app.api.ApiClient
import app.core.AppPreferences
import app.core.AppHelper
import app.core.CustomerSession
import app.core.logObject
import app.core.saveDeviceFromResponse
import app.core.toWesternDigits
import app.session.ResponseCallback
import app.currency.PriceFormat
import com.ixravel.solosdk.api.models.objects.CurrencyFormat
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The type is fixed at construction and read on every callback, so each API call needs its own
 * instance built with the value that matches the reply it expects.
 */
class AmountFormatter (val type: Int): ResponseCallback {

    /**
     * Never puts the symbol first and never marks the amount negative; call
     * formatCurrencySymbolled directly when either is needed.
     */
    fun formatCurrency(amount: Double, withSpace: Boolean): SpannedString {
        return formatCurrencySymbolled(amount, withSpace, false)
    }

    /**
     * The when checks type for an exact match, so only 7, 12 and 5 change the behaviour; every
     * other value takes the else branch.
     */
    override fun onSuccess(data: Any?) {
        when (type) {
            7 -> {
                saveDeviceFromResponse(data.toString())
            }
            12 -> {
                return
            }
            5 -> {
                return
            }
            else -> {
                // For every type other than 7, 12 and 5, the device data is saved before the
                // language updates start, whether or not a session is logged in.
                saveDeviceFromResponse(data.toString())
                // The update only runs when a logged-in session has at least one guest id; with an
                // empty list nothing is sent.
                if (CustomerSession.getInstance().isLoggedIn && CustomerSession.getInstance().guestIds.isNotEmpty()) {
                    for (guestId in CustomerSession.getInstance().guestIds)
                        // One request is made per guest id, and each gets a new
                        // AmountFormatter(5), whose success and error handlers both return at
                        // once, so these replies never start more updates.
                        ApiClient.getInstance().updateLanguage(guestId, AppHelper.getInstance3().getSavedLanguageTag(), AmountFormatter(5))
                }
            }
        }
    }

    /**
     * Type 7 and unlisted types log the error payload; 12 and 5 drop it with no logging.
     */
    override fun onError(data: Any?) {
        when (type) {
            7 -> {
                logObject(data)
            }
            12 -> {
                return
            }
            5 -> {
                return
            }
            else -> {
                logObject(data)
            }
        }
    }

    companion object {

        /** The concept's price format; see PriceFormat. */
        @JvmStatic
        fun formatCurrencySymbolled(amount: Double, withSpace: Boolean, symbolFirst: Boolean, negative: Boolean = false): SpannedString =
            PriceFormat.formatCurrencySymbolled(amount, withSpace, symbolFirst, negative)

        /**
         * Passes straight to PriceFormat and adds nothing; symbolized is handed on as given.
         */
        @JvmStatic
        fun formatDecimal(amount: Double, symbolized: Boolean): String = PriceFormat.formatDecimal(amount, symbolized)

        // 128-bit MurmurHash3 (x64 variant, seed 0) of the UTF-8 bytes, returned as concatenated hex
        fun hashString(input: String): String {
            val inputBytes = input.toByteArray()
            val inputLength = inputBytes.size
            // Little-endian order makes getLong treat the first of each 8 bytes as the lowest
            // byte, which the tail cases below copy by hand with their shifts.
            val x = ByteBuffer.wrap(inputBytes).order(ByteOrder.LITTLE_ENDIAN)

            // Both halves start at zero and are mixed together after every block and at the end,
            // so changing either start value changes the whole result.
            var h1: Long = 0
            var h2: Long = 0
            val c1: Long = -0x783C846EEEBDAC2BL
            val c2: Long = 0x4CF5AD432745937FL
            var k1: Long
            var k2: Long
            // Each pass uses 16 bytes, 8 for k1 and 8 for k2; a 20-byte input runs once and leaves
            // 4 bytes for the tail.
            while (x.remaining() >= 16) {
                k1 = x.getLong()
                k2 = x.getLong()
                h1 = h1 xor (java.lang.Long.rotateLeft(k1 * c1, 31) * c2)
                h1 = java.lang.Long.rotateLeft(h1, 27)
                h1 += h2
                h1 = h1 * 5 + 0x52dce729
                h2 = h2 xor (java.lang.Long.rotateLeft(k2 * c2, 33) * c1)
                h2 = java.lang.Long.rotateLeft(h2, 31)
                h2 += h1
                h2 = h2 * 5 + 0x38495ab5
            }
            // Resetting k1 and k2 keeps the last block's values out of the tail, since the tail
            // cases only xor new bytes into them.
            k1 = 0
            k2 = 0
            // compact moves the unread tail bytes to the front of the buffer and flip limits
            // reading to them, so the tail is indexed from 0; with the 20-byte example, input
            // bytes 16 to 19 become indexes 0 to 3.
            x.compact()
            x.flip()
            val remaining = x.remaining()
            if (remaining > 0) {
                // Tails of 9 to 15 bytes fill k2 from indexes 8 and up and take k1 from the first
                // 8 bytes; tails of 1 to 8 bytes fill only k1 and leave k2 at zero.
                when (remaining) {
                    15 -> {
                        // Masking with 0xFF stops a negative byte from sign-extending into the
                        // higher bits before the shift.
                        k2 = k2 xor (x.get(14).toLong() and 0xFF shl 48)
                        k2 = k2 xor (x.get(13).toLong() and 0xFF shl 40)
                        k2 = k2 xor (x.get(12).toLong() and 0xFF shl 32)
                        k2 = k2 xor (x.get(11).toLong() and 0xFF shl 24)
                        k2 = k2 xor (x.get(10).toLong() and 0xFF shl 16)
                        k2 = k2 xor (x.get(9).toLong() and 0xFF shl 8)
                        k2 = k2 xor (x.get(8).toLong() and 0xFF)
                        // After flip the position is 0, so this reads indexes 0 to 7 as one
                        // little-endian long, the same bytes the 1 to 8 cases build by hand.
                        k1 = x.getLong()
                    }
                    14 -> {
                        k2 = k2 xor (x.get(13).toLong() and 0xFF shl 40)
                        k2 = k2 xor (x.get(12).toLong() and 0xFF shl 32)
                        k2 = k2 xor (x.get(11).toLong() and 0xFF shl 24)
                        k2 = k2 xor (x.get(10).toLong() and 0xFF shl 16)
                        k2 = k2 xor (x.get(9).toLong() and 0xFF shl 8)
                        k2 = k2 xor (x.get(8).toLong() and 0xFF)
                        k1 = x.getLong()
                    }
                    13 -> {
                        k2 = k2 xor (x.get(12).toLong() and 0xFF shl 32)
                        k2 = k2 xor (x.get(11).toLong() and 0xFF shl 24)
                        k2 = k2 xor (x.get(10).toLong() and 0xFF shl 16)
                        k2 = k2 xor (x.get(9).toLong() and 0xFF shl 8)
                        k2 = k2 xor (x.get(8).toLong() and 0xFF)
                        k1 = x.getLong()
                    }
                    12 -> {
                        k2 = k2 xor (x.get(11).toLong() and 0xFF shl 24)
                        k2 = k2 xor (x.get(10).toLong() and 0xFF shl 16)
                        k2 = k2 xor (x.get(9).toLong() and 0xFF shl 8)
                        k2 = k2 xor (x.get(8).toLong() and 0xFF)
                        k1 = x.getLong()
                    }
                    11 -> {
                        k2 = k2 xor (x.get(10).toLong() and 0xFF shl 16)
                        k2 = k2 xor (x.get(9).toLong() and 0xFF shl 8)
                        k2 = k2 xor (x.get(8).toLong() and 0xFF)
                        k1 = x.getLong()
                    }
                    10 -> {
                        k2 = k2 xor (x.get(9).toLong() and 0xFF shl 8)
                        k2 = k2 xor (x.get(8).toLong() and 0xFF)
                        k1 = x.getLong()
                    }
                    9 -> {
                        k2 = k2 xor (x.get(8).toLong() and 0xFF)
                        k1 = x.getLong()
                    }
                    // With exactly 8 bytes left a single getLong fills k1; k1 is still zero here,
                    // so the xor equals a plain assignment.
                    8 -> k1 = k1 xor x.getLong()
                    7 -> {
                        k1 = 0L
                        k1 = k1 xor (x.get(6).toLong() and 0xFF shl 48)
                        k1 = k1 xor (x.get(5).toLong() and 0xFF shl 40)
                        k1 = k1 xor (x.get(4).toLong() and 0xFF shl 32)
                        k1 = k1 xor (x.get(3).toLong() and 0xFF shl 24)
                        k1 = k1 xor (x.get(2).toLong() and 0xFF shl 16)
                        k1 = k1 xor (x.get(1).toLong() and 0xFF shl 8)
                        k1 = k1 xor (x.get(0).toLong() and 0xFF)
                    }
                    6 -> {
                        k1 = 0L
                        k1 = k1 xor (x.get(5).toLong() and 0xFF shl 40)
                        k1 = k1 xor (x.get(4).toLong() and 0xFF shl 32)
                        k1 = k1 xor (x.get(3).toLong() and 0xFF shl 24)
                        k1 = k1 xor (x.get(2).toLong() and 0xFF shl 16)
                        k1 = k1 xor (x.get(1).toLong() and 0xFF shl 8)
                        k1 = k1 xor (x.get(0).toLong() and 0xFF)
                    }
                    5 -> {
                        k1 = 0L
                        k1 = k1 xor (x.get(4).toLong() and 0xFF shl 32)
                        k1 = k1 xor (x.get(3).toLong() and 0xFF shl 24)
                        k1 = k1 xor (x.get(2).toLong() and 0xFF shl 16)
                        k1 = k1 xor (x.get(1).toLong() and 0xFF shl 8)
                        k1 = k1 xor (x.get(0).toLong() and 0xFF)
                    }
                    4 -> {
                        k1 = 0L
                        k1 = k1 xor (x.get(3).toLong() and 0xFF shl 24)
                        k1 = k1 xor (x.get(2).toLong() and 0xFF shl 16)
                        k1 = k1 xor (x.get(1).toLong() and 0xFF shl 8)
                        k1 = k1 xor (x.get(0).toLong() and 0xFF)
                    }
                    3 -> {
                        k1 = 0L
                        k1 = k1 xor (x.get(2).toLong() and 0xFF shl 16)
                        k1 = k1 xor (x.get(1).toLong() and 0xFF shl 8)
                        k1 = k1 xor (x.get(0).toLong() and 0xFF)
                    }
                    2 -> {
                        k1 = 0L
                        k1 = k1 xor (x.get(1).toLong() and 0xFF shl 8)
                        k1 = k1 xor (x.get(0).toLong() and 0xFF)
                    }
                    1 -> {
                        k1 = 0L
                        k1 = k1 xor (x.get(0).toLong() and 0xFF)
                    }
                    else -> throw AssertionError("Code should not reach here!")
                }
                // The tail is mixed in the same way as a block, but without the rotate and add
                // steps; when k2 is zero the h2 line leaves h2 unchanged.
                h1 = h1 xor (java.lang.Long.rotateLeft(k1 * c1, 31) * c2)
                h2 = h2 xor (java.lang.Long.rotateLeft(k2 * c2, 33) * c1)
            }

            // The length mixed in here is inputBytes.size, which counts the encoded UTF-8 bytes
            // rather than chars.
            h1 = h1 xor inputLength.toLong()
            h2 = h2 xor inputLength.toLong()

            // These adds are order dependent: h2 takes the h1 that already includes h2, so
            // swapping them gives a different hash.
            h1 += h2
            h2 += h1

            // Both halves go through the same final mixing step, and then the two adds below
            // combine them once more.
            h1 = fmix(h1b = h1)
            h2 = fmix(h1b = h2)

            h1 += h2
            h2 += h1

            return makeHash(longArrayOf(h1, h2))
        }

        /**
         * Three shift-xor steps with two multiplies in between; Long multiplication wraps on
         * overflow, which the mixing needs.
         */
        private fun fmix(h1b: Long): Long {
            var h1 = h1b
            h1 = h1 xor (h1 ushr 33)
            h1 *= -49064778989728563L
            h1 = h1 xor (h1 ushr 33)
            h1 *= -4265267296055464877L
            h1 = h1 xor (h1 ushr 33)
            return h1
        }

        private fun makeHash(hash: LongArray): String {
            val hashString = StringBuilder()

            for (h in hash) {
                // toHexString drops leading zeros, so each half gives 1 to 16 hex digits and the
                // joined string does not always have the same length.
                hashString.append(java.lang.Long.toHexString(h))
            }

            return hashString.toString()
        }

    }
}
