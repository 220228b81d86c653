/*
 * Calls the secure vault's validators and formatters directly, without any screen. Each rule runs
 * on a fresh instance with one accepted input and one or more refused ones. An accepted input
 * returns true, and a refused one throws a ValidationException subtype. The formatters are checked
 * by exact output strings.
 */
package com.ixravel.paysdk

import com.peldalio.shared.securevault.exceptions.ValidationException
import com.peldalio.shared.securevault.formatters.CardFormat
import com.peldalio.shared.securevault.formatters.CVVFormatter
import com.peldalio.shared.securevault.validators.ExpireMonthValidator
import com.peldalio.shared.securevault.validators.ExpireYearValidator
import com.peldalio.shared.securevault.validators.LuhnValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

/** The card vault's own rules: a bad number and a past expiry are refused, input is laid out and cut. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VaultRulesTest {
    @Test
    fun cardNumberPassesOnlyTheLuhnCheck() {
        assertTrue(LuhnValidator().validate("4111111111111111"))
        // Only the last digit changes, which breaks the checksum. Keeping the same length and
        // prefix means the input fails on the checksum alone, so the error is LuhnException and
        // not a format error.
        assertThrows(ValidationException.LuhnException::class.java) { LuhnValidator().validate("4111111111111112") }
        // A blank string is refused as empty before any checksum is computed.
        assertThrows(ValidationException.EmptyValueException::class.java) { LuhnValidator().validate(" ") }
    }

    @Test
    fun expiryInThePastOrOutOfRangeIsRefused() {
        // The two-digit year comes from the current clock, so the cases follow the year the test
        // runs in. For a year ending in 47, "48" passes and "46" is refused.
        val yy = Calendar.getInstance().get(Calendar.YEAR) % 100
        assertTrue(ExpireYearValidator().validate("%02d".format(yy + 1)))
        assertThrows(ValidationException::class.java) { ExpireYearValidator().validate("%02d".format(yy - 1)) }
        assertThrows(ValidationException::class.java) { ExpireMonthValidator().validate("13") }
        // A single digit is refused even though 1 is a valid month, so months must come as two
        // digits, such as "01".
        assertThrows(ValidationException::class.java) { ExpireMonthValidator().validate("1") }
    }

    @Test
    fun formattersLayOutAndCutTheInput() {
        assertEquals("4111 1111 1111 1111", CardFormat().format("4111111111111111"))
        assertEquals("4111111111111111", CardFormat().removeFormat("4111 1111 1111 1111"))
        // The letter is dropped and the digits are cut to four, so "12a345" gives "1234".
        assertEquals("1234", CVVFormatter().format("12a345"))
    }
}
