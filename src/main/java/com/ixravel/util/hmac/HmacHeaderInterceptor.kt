/*
 * Adds a signature header to outgoing OkHttp requests whose method and path match an
 * HMAC-protected endpoint listed in the stored application attributes. intercept first strips the
 * opt-out header, then checks the endpoint list. For a match it builds a timestamped signature
 * over the request body with HmacUtil.encrypt and sets it before passing the request on.
 */
package com.ixravel.util.hmac

import com.ixravel.solosdk.api.models.objects.Application
import com.ixravel.solosdk.api.models.objects.endpoint.Endpoint
import app.core.AppPreferences
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class HmacHeaderInterceptor : Interceptor {

    companion object {
        const val HEADER_SIGNATURE = "X-FO-Signature"
        // a request carrying this header with the value "true" is not signed
        private const val NO_HMAC = "noHmac"
    }

    private fun bodyToString(request: RequestBody?): String {
        return try {
            val buffer = Buffer()
            if (request != null) request.writeTo(buffer) else return ""
            buffer.readUtf8()
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    private fun isEndpointHmacProtected(request: Request): Boolean {
        val httpMethod = request.method
        // The URL path excludes the query string, so matching ignores query parameters; a missing
        // application yields an empty list, and then no endpoint is protected.
        val path = request.url.toUrl().path
        val application: Application? = AppPreferences.getInstance().getApplication()
        val endPoints: List<Endpoint> =
            application?.attributes?.hmacEndpoints ?: emptyList()
        var isProtected = false
        for (i in endPoints.indices) {
            val endpoint: Endpoint = endPoints[i]
            isProtected = httpMethod.equals(endpoint.method, ignoreCase = true) && path.equals(endpoint.path, ignoreCase = true)
            if (isProtected)
                break
        }
        return isProtected
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val noHmac = request.header(NO_HMAC) == "true"
        val newRequestBuilder = request.newBuilder()
        // Removed whether or not signing happens, so the opt-out marker is never sent to the
        // server.
        newRequestBuilder.removeHeader(NO_HMAC)
        if (!noHmac && isEndpointHmacProtected(request)) {
            val unixTimestamp: String = try {
                val formattedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                formattedDate.timeZone = TimeZone.getTimeZone("UTC")
                // Formatting to whole seconds and parsing back drops the milliseconds, and
                // dividing by 1000 then gives Unix seconds as a decimal string.
                formattedDate.parse(formattedDate.format(Date()))?.time?.div(1000)?.toString() ?: ""
            } catch (e: ParseException) {
                throw RuntimeException(e)
            }

            // Joined as timestamp, fixed middle segment and body HMAC, separated by pipes; a null
            // body, or one that fails to write, is signed as the empty string.
            val signature =
                "$unixTimestamp|YOUR_HMAC_SALT|" + HmacUtil.encrypt(bodyToString(request.body))
            newRequestBuilder.header(
                HEADER_SIGNATURE,
                signature.trim().replace(" ", "")
            )
        }
        val newRequest: Request = newRequestBuilder.build()
        return chain.proceed(newRequest)
    }
}
