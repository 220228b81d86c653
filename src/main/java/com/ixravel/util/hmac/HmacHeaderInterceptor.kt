package com.ixravel.util.hmac

import Id.h_2
import J1.J_2
import com.ixravel.solosdk.api.models.objects.Application
import com.ixravel.solosdk.api.models.objects.endpoint.Endpoint
import app.core.AppPreferences
import ud.B_2
import ud.D_2
import ud.q_2
import ud.r_2
import ud.z_2
import zd.e_2
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class HmacHeaderInterceptor : r_2 {

    companion object {
        const val HEADER_SIGNATURE = "X-FO-Signature"
        // a request carrying this header with the value "true" is not signed
        private const val NO_HMAC = "noHmac"
    }

    private fun bodyToString(request: B_2?): String {
        return try {
            val buffer = h_2()
            if (request != null) request.c(buffer) else return ""
            buffer.T()
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    private fun isEndpointHmacProtected(request: z_2): Boolean {
        val httpMethod = request.b
        val path = request.a.i().path
        val application: Application? = AppPreferences.getInstance().application
        val endPoints: List<Endpoint> =
            application?.attributes?.hmacEndpoints ?: emptyList()
        var isProtected = false
        for (i in endPoints.indices) {
            val endpoint: Endpoint = endPoints[i]
            // Method and path are both compared case-insensitively. Only the URL path takes part,
            // not the query or host, and the first match ends the scan.
            isProtected = httpMethod.equals(endpoint.method, ignoreCase = true) && path.equals(endpoint.path, ignoreCase = true)
            if (isProtected)
                break
        }
        return isProtected
    }

    override fun intercept(chain: q_2): D_2 {
        chain as e_2
        val request: z_2 = chain.e
        // A request opts out of signing by carrying this header with the exact value "true".
        val noHmac = request.c.h(NO_HMAC) == "true"
        val newRequestBuilder = request.a()
        (newRequestBuilder.d as J_2).e(NO_HMAC)
        // The opt-out header is dropped from the rebuilt request before this check, whether or not
        // signing happens.
        if (!noHmac && isEndpointHmacProtected(request)) {
            val unixTimestamp: String = try {
                val formattedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                formattedDate.timeZone = TimeZone.getTimeZone("UTC")
                // Formatting then parsing at second precision drops the milliseconds. Dividing by
                // 1000 then gives whole Unix seconds, so 1234567890999 ms becomes "1234567890".
                formattedDate.parse(formattedDate.format(Date()))?.time?.div(1000)?.toString() ?: ""
            } catch (e: ParseException) {
                throw RuntimeException(e)
            }

            // The header has the shape "<seconds>|YOUR_HMAC_SALT|<base64 hmac>", where the hmac
            // covers the body text. A request with no body is signed over "".
            val signature =
                "$unixTimestamp|YOUR_HMAC_SALT|" + HmacUtil.encrypt(bodyToString(request.d))
            newRequestBuilder.c(
                HEADER_SIGNATURE,
                signature.trim().replace(" ", "")
            )
        }
        val newRequest: z_2 = newRequestBuilder.j()
        return chain.b(newRequest)
    }
}
