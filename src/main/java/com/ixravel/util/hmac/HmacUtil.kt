/*
 * Computes the HMAC-SHA256 request signature and picks environment-specific values from Keychain.
 * encrypt takes its key from the SharedStringConfig preference, falling back to
 * getDefaultSharedStringConfig. It returns the Base64 of the lowercase hex digest. The two getters
 * choose a Keychain constant by matching substrings of a fixed base URL and pass it through
 * reveal.
 */
package com.ixravel.util.hmac

import android.util.Base64
import app.core.AppPreferences
import com.ixravel.util.obfuscator.Keychain
import com.ixravel.util.obfuscator.reveal
import java.nio.charset.StandardCharsets
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HmacUtil {

    @JvmStatic
    fun encrypt(data: String?): String {

        // When the preference is absent, getString returns the default, and that value is then
        // Base64-decoded like a stored one; only a null or empty result uses the default as is.
        val sharedStringConfig = AppPreferences.getInstance().prefs.getString("SharedStringConfig", getDefaultSharedStringConfig())
        val decodedString: String
        if (sharedStringConfig != null && sharedStringConfig.isNotEmpty()) {
            val bytes = Base64.decode(sharedStringConfig, Base64.DEFAULT)
            decodedString = String(bytes)
        } else {
            decodedString = getDefaultSharedStringConfig()
        }

        // signature = base64( hex( HmacSHA256( data , secret ) ) )
        val hmacSha256 = Mac.getInstance("HmacSHA256")
        val keySpec = SecretKeySpec(decodedString.toByteArray(Charsets.UTF_8), "HmacSHA256")
        hmacSha256.init(keySpec)
        // Null data and the literal text null, in any case, are both signed as zero bytes.
        val encryptedData = hmacSha256.doFinal(if (data == null || data.equals("null", ignoreCase = true)) "".toByteArray(Charsets.UTF_8) else data.toByteArray(Charsets.UTF_8))
        val hashedStringHex = bytesToHex(encryptedData)

        // The 32-byte digest becomes 64 hex characters and then 88 Base64 characters; NO_WRAP
        // keeps out line breaks, which a header value cannot hold.
        return Base64.encodeToString(
            hashedStringHex.toByteArray(StandardCharsets.UTF_8),
            Base64.NO_WRAP
        )
    }

    private fun bytesToHex(bytes: ByteArray): String {
        val hexArray = "0123456789abcdef".toCharArray()
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            // Masking with 0xFF undoes sign extension, so the byte 0x3A gives 3 from the high
            // nibble and a from the low one, producing 3a.
            val v = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = hexArray[v ushr 4]
            hexChars[j * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hexChars)
    }

    @JvmStatic
    fun getDefaultSharedStringConfig(): String {
        val base: String = "https://api.backend.example/"
        // The first matching substring wins, so a URL containing both merchant and staging picks
        // the merchant value; with the base shown, none match and the final branch is taken.
        val encryptedValue =
            if (base.lowercase().contains("dev-api"))
                Keychain.SHARED_STRING_CONFIG_DEVELOP
            else if (base.lowercase().contains("marketing"))
                Keychain.SHARED_STRING_CONFIG_MARKETING
            else if (base.lowercase().contains("merchant"))
                Keychain.SHARED_STRING_CONFIG_MERCHANT
            else if (base.lowercase().contains("consumer"))
                Keychain.SHARED_STRING_CONFIG_CONSUMER
            else if (base.lowercase().contains("kiosk"))
                Keychain.SHARED_STRING_CONFIG_KIOSK
            else if (base.lowercase().contains("staging"))
                Keychain.SHARED_STRING_CONFIG_STAGING
            else if (base.lowercase().contains("preprod-api"))
                Keychain.SHARED_STRING_CONFIG_PREPROD
            else
                Keychain.SHARED_STRING_CONFIG
        return reveal(encryptedValue)
    }

    @JvmStatic
    fun getSharedStringRemoteConfigKey(): String {
        val base: String = "https://api.backend.example/"
        // Uses the same substring order as getDefaultSharedStringConfig, so both functions resolve
        // to the same environment for a given base.
        val encryptedValue =
            if (base.lowercase().contains("dev-api"))
                Keychain.SHARED_PROJECT_REMOTE_CONFIG_DEVELOP_KEY
            else if (base.lowercase().contains("marketing"))
                Keychain.SHARED_PROJECT_REMOTE_CONFIG_MARKETING_KEY
            else if (base.lowercase().contains("merchant"))
                Keychain.SHARED_PROJECT_REMOTE_CONFIG_MERCHANT_KEY
            else if (base.lowercase().contains("consumer"))
                Keychain.SHARED_PROJECT_REMOTE_CONFIG_CONSUMER_KEY
            else if (base.lowercase().contains("kiosk"))
                Keychain.SHARED_PROJECT_REMOTE_CONFIG_KIOSK_KEY
            else if (base.lowercase().contains("staging"))
                Keychain.SHARED_PROJECT_REMOTE_CONFIG_STAGING_KEY
            else if (base.lowercase().contains("preprod-api"))
                Keychain.SHARED_PROJECT_REMOTE_CONFIG_PREPROD_KEY
            else
                Keychain.SHARED_PROJECT_REMOTE_CONFIG_KEY
        return reveal(encryptedValue)
    }
}
