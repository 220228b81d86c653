/*
 * Builds the Android Ktor HTTP client and turns failed calls into the app's mapped errors. Through
 * DefaultRequest, every request gets an SDK version header and a lang query parameter, and JSON
 * bodies go through kotlinx serialization. The validator checks each response's status code and
 * throws a Ktor response exception for 300 and above. The exception handler then reads that
 * response's body, collects the field errors and throws what ErrorMapper returns, so callers see
 * mapped errors instead of Ktor's.
 */
package com.peldalio.shared.datasource.network

import com.peldalio.shared.errorhandling.ErrorInfo
import com.peldalio.shared.errorhandling.ErrorMapper
import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.util.DefaultLogManager
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.DefaultRequest.DefaultRequestBuilder
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.serialization.kotlinx.json.DefaultJson
import io.ktor.client.plugins.DefaultRequest

internal class KtorClientFactory {
    fun build(
        enableLogs: Boolean,
        sdkVersion: String
    ): HttpClient {
        return HttpClient(Android) {
            expectSuccess = true
            if (enableLogs) {
                install(Logging) {
                    level = LogLevel.ALL
                }
            }
            install(DefaultRequest) {
                handleSdkVersionHeaderHeader("android@$sdkVersion")
            }
            install(ContentNegotiation) {
                register(ContentType.Application.Json, KotlinxSerializationConverter(jsonWithIgnoredUnknownKeys))
            }
            install(ContentNegotiation) {
                register(ContentType.Application.Json, KotlinxSerializationConverter(DefaultJson))
            }
            // validateResponse raises a typed exception for a bad status, and
            // handleResponseExceptionWithRequest then receives that exception, or any other
            // request failure, and rethrows it in mapped form.
            HttpResponseValidator {
                validateResponse { response -> handleResponseValidation(response) }
                handleResponseExceptionWithRequest { exception, _ -> exception.handleNetworkException() }
            }
        }
    }
}

/**
 * Always ends by throwing. When the failure carries an HTTP response (a ResponseException or any
 * subclass), it throws the mapped server error. Any other throwable takes the no-response path.
 */
suspend fun Throwable.handleNetworkException() {
    DefaultLogManager.error("Handling network exception", this)

    // For ResponseException, get the actual response
    val response =
        when (this) {
            is ResponseException -> this.response
            is ServerResponseException -> this.response
            is RedirectResponseException -> this.response
            is ClientRequestException -> this.response
            else -> null
        }

    if (response != null) {
        // Access the raw response body as text
        val responseBody = response.body<ByteArray>()
        val responseBodyString = responseBody.toString(Charsets.UTF_8)
        DefaultLogManager.debug("Response body as string: $responseBodyString")

        val jsonParser = jsonWithIgnoredUnknownKeys
        // Parse the response body as JSON; a body that is not a JSON object (a gateway's HTML
        // page, plain text) gives no field errors, so the mapped server error is still thrown.
        val jsonElement = runCatching { jsonParser.decodeFromString<JsonObject>(responseBodyString) }
            .getOrElse { JsonObject(emptyMap()) }

        val errorInfoList = mutableListOf<ErrorInfo>()
        // Stays null unless the body has the status shape, which is the only place a general
        // message is read.
        var generalErrorMessage: String? = null

        // Process JSON content
        if (jsonElement.containsKey("status")) {
            // With {"status":{"message":"Invalid input","errors":[{"email":"Required"}]}}, the
            // message is "Invalid input" and there is one ErrorInfo("email","Required"); each key
            // of each error object becomes its own entry.
            val status = jsonElement["status"]?.jsonObject
            val errors = status?.get("errors")?.jsonArray
            generalErrorMessage = status?.get("message")?.jsonPrimitive?.content
            errors?.forEach { error ->
                DefaultLogManager.debug("Processing error: $error")
                // Entries of errors that are not objects are logged and then skipped.
                if (error is JsonObject) {
                    error.forEach { (key, value) ->
                        DefaultLogManager.debug("Mapping network error: key=$key, message=${value.jsonPrimitive.content}")
                        errorInfoList.add(ErrorInfo(key, value.jsonPrimitive.content))
                    }
                }
            }
        } else {
            // Without status, each top-level key is a field error. {"email":["Taken","Too
            // short"],"code":42} gives ErrorInfo("email","Taken") and ErrorInfo("code","42"), and
            // a nested object is kept as its JSON text.
            jsonElement.forEach { (key, value) ->
                val message =
                    if (value is JsonPrimitive) {
                        value.jsonPrimitive.content
                    } else if (value is JsonArray) {
                        // Only the first entry of an error array is reported
                        val firstElement = value.jsonArray.firstOrNull()
                        // An empty array has no first element, so the message becomes the text
                        // null. An object or array entry is kept as JSON text.
                        if (firstElement is JsonPrimitive) firstElement.content else firstElement.toString()
                    } else if (value is JsonPrimitive) {
                        value.jsonPrimitive.content
                    } else {
                        value.toString()
                    }
                DefaultLogManager.debug("Mapping network error: key=$key, message=$message")
                errorInfoList.add(ErrorInfo(key, message))
            }
        }
        DefaultLogManager.debug("Mapped network errors: $errorInfoList")

        // Map server error
        val mhThrowable = ErrorMapper.mapServerError(generalErrorMessage, errorInfoList, this)
        DefaultLogManager.error("Mapped server error: $mhThrowable")
        // The mapped error is thrown, so callers never return normally from this branch; any
        // exception raised while reading the body, or by a "status" of another shape (above), also
        // propagates instead of the mapped one.
        throw mhThrowable
    } else {
        // Handle exceptions without a response
        DefaultLogManager.error("No response available. Mapping generic throwable.")
        // The mapped result is thrown, so a failure without a response reaches callers as the
        // mapped error, as the branch above does.
        throw ErrorMapper.mapThrowable(this)
    }
}

/**
 * Each status from 300 upward throws a Ktor exception carrying the body text. For example, 302
 * gives RedirectResponseException, 404 ClientRequestException, 503 ServerResponseException, and
 * 600 or more a plain ResponseException. Anything below 300 is only logged and passes.
 */
suspend fun HttpCallValidatorConfig.handleResponseValidation(response: HttpResponse) {
    val statusCode = response.status.value
    DefaultLogManager.info("Handling response validation for status code: $statusCode")
    when (statusCode) {
        in 300..399 -> {
            DefaultLogManager.error("Redirect response exception with status code: $statusCode")
            throw RedirectResponseException(response, response.bodyAsText())
        }

        in 400..499 -> {
            DefaultLogManager.error("Client request exception with status code: $statusCode")
            throw ClientRequestException(response, response.bodyAsText())
        }

        in 500..599 -> {
            DefaultLogManager.error("Server response exception with status code: $statusCode")
            throw ServerResponseException(response, response.bodyAsText())
        }

        else -> {
            if (statusCode >= 600) {
                DefaultLogManager.error("Unexpected response exception with status code: $statusCode")
                throw ResponseException(response, response.bodyAsText())
            }
            DefaultLogManager.info("Response validation completed successfully for status code: $statusCode")
        }
    }
}

/**
 * Called from the DefaultRequest block, this adds the x-sdk-version header and a lang parameter
 * taken from the name of LocalizationManager's current locale.
 */
fun DefaultRequestBuilder.handleSdkVersionHeaderHeader(sdkVersion: String) {
    DefaultLogManager.debug("Appending SDK version header: $sdkVersion")
    headers.append("x-sdk-version", sdkVersion)
    url.parameters.append("lang", LocalizationManager.locale.name)
}
