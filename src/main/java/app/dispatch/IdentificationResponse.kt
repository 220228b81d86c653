/*
 * Turns a raw response body into either a parsed identification or an error value. The constructor
 * decodes the bytes as JSON and takes the request ID. It then passes the object to parseError when
 * it has an error key, or to parseIdentification otherwise. Any exception on the way, including a
 * missing required key, is caught and becomes a generic parse error, so exactly one of
 * identification and failure is non-null afterwards.
 */
package app.dispatch

import app.handlers.MultiPurposeHandler
import app.identity.ConfidenceScore
import app.identity.DefaultValue
import app.identity.FingerprintResponse
import app.identity.TaggedValue
import app.identity.Timestamp
import org.json.JSONObject

class IdentificationResponse(name: ByteArray?, responseCallback: MultiPurposeHandler) : ApiResponse(name) {
    val identification: FingerprintResponse?
    val failure: TaggedValue?
    init {
        // Kotlin decodes the bytes as UTF-8. A null body becomes "{}", which has no error key, so
        // it fails in parseIdentification for lack of products and ends as the parse error.
        val json = name?.let { String(it) } ?: "{}"
        // The ID is read before any later step can throw, so the fallback error still carries it;
        // if the text is not JSON at all, it stays empty.
        var requestID = ""
        var error: TaggedValue? = null
        var parsed: FingerprintResponse? = null
        try {
            val jsonPayload = JSONObject(json)
            requestID = jsonPayload.optString(SettingKeys.requestId)
            if (jsonPayload.has(SettingKeys.error)){
                error = parseError(jsonPayload, requestID)
            } else {
                parsed = parseIdentification(jsonPayload, requestID)
            }
        } catch (ex: Exception) {
            parsed = null
            error = DefaultValue(requestID, "Response cannot be parsed")
        }
        identification = parsed
        failure = error
    }

    fun parseError(jsonPayload: JSONObject, requestID: String): TaggedValue {
        // A missing code or message reads as an empty string from optString, while an error value
        // that is not an object throws into the constructor's catch.
        val errorCode = jsonPayload.getJSONObject(SettingKeys.error).optString(SettingKeys.errorCode)
        val errorMessage = jsonPayload.getJSONObject(SettingKeys.error).optString(SettingKeys.errorMessage)
        // Every code yields a DefaultValue. WrongRegion, TokenExpired and Failed always use fixed
        // text, and unmatched codes, including an empty one, give "Unknown error."
        return when(errorCode) {
            "RequestCannotBeParsed" -> DefaultValue(requestID, errorMessage ?: "Request cannot be parsed")
            "TooManyRequests" -> DefaultValue(requestID, errorMessage ?: "Too many requests, rate limit exceeded")
            "WrongRegion" -> DefaultValue(requestID, "Wrong region")
            "TokenRequired" -> DefaultValue(requestID, errorMessage ?: "API key required")
            "TokenNotFound" -> DefaultValue(requestID, errorMessage ?: "API key not found")
            "TokenExpired" -> DefaultValue(requestID, "API key expired")
            "Failed" -> DefaultValue(requestID, "Request failed")
            "HeaderRestricted" -> DefaultValue(requestID, errorMessage ?: "Not available with restricted header")
            "OriginNotAvailable" -> DefaultValue(requestID, errorMessage ?: "Not available for this origin")
            "NotAvailableWithoutUA" -> DefaultValue(requestID, errorMessage ?: "Not available when User-Agent is unspecified")
            "SubscriptionNotActive" -> DefaultValue(requestID, errorMessage ?: "Subscription is not active")
            "NotAvailableForCrawlBots" -> DefaultValue(requestID, errorMessage ?: "Not available for crawl bots")
            "RequestTimeout" -> DefaultValue(requestID, errorMessage ?: "Server-side timeout")
            "UnsupportedVersion" -> DefaultValue(requestID, errorMessage ?: "Android agent version not supported")
            "InstallationMethodRestricted" -> DefaultValue(requestID, errorMessage ?: "The installation method of the agent is not allowed for the customer")
            else -> DefaultValue(requestID, "Unknown error.")
        }
    }

    fun parseIdentification(jsonPayload: JSONObject, requestID: String): FingerprintResponse {
        // The products, identification, data and result chain and visitorId are required and throw
        // when absent; the remaining fields are optional.
        val identificationData = jsonPayload
            .getJSONObject("products")
            .getJSONObject("identification")
            .getJSONObject("data")

        val result = identificationData.getJSONObject("result")
        val visitorId = result.getString("visitorId")
        val confidenceScore = run {
            val confidenceData = result.optJSONObject("confidence")
            ConfidenceScore(confidenceData?.optDouble("score", 0.0) ?: 0.0)
        }
        val firstSeen = run {
            val firstSeenData = result.optJSONObject("firstSeenAt")
            // An absent firstSeenAt object gives NOT_AVAILABLE for both parts, while a present
            // object that lacks a key gives an empty string.
            Timestamp(
                firstSeenData?.optString("global") ?: NOT_AVAILABLE,
                firstSeenData?.optString("subscription") ?: NOT_AVAILABLE
            )
        }
        val lastSeen = run {
            val lastSeenData = result.optJSONObject("lastSeenAt")
            Timestamp(
                lastSeenData?.optString("global") ?: NOT_AVAILABLE,
                lastSeenData?.optString("subscription") ?: NOT_AVAILABLE
            )
        }
        val visitorFound = result.optBoolean("visitorFound", false)
        // These three values are never read from the payload and always hold NOT_AVAILABLE; the
        // raw result object is kept as text in the last argument.
        val incognito = NOT_AVAILABLE
        val vpn = NOT_AVAILABLE
        val iPInfo = NOT_AVAILABLE
        val jsonPayloadStr = result.toString()
        return FingerprintResponse(requestID, visitorId, confidenceScore, visitorFound, incognito, null, vpn, iPInfo, firstSeen, lastSeen, jsonPayloadStr
        )
    }

    private companion object {
        private const val NOT_AVAILABLE = "n\\a"
    }
}
