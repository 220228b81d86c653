package com.peldalio.shared.datasource.network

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
import oa.h_2

internal class KtorClientFactory {
    fun build(
        enableLogs: Boolean,
        sdkVersion: String
    ): HttpClient {
        return HttpClient(Android) {
            // With expectSuccess true, non-2xx responses throw, so handleResponseValidation and
            // handleNetworkException run on them instead of callers seeing the raw status.
            expectSuccess = true
            if (enableLogs) {
                // LogLevel.ALL logs headers and bodies, so enable it only in debug builds.
                install(Logging) {
                    level = LogLevel.ALL
                }
            }
            install(h_2.b) {
                handleSdkVersionHeaderHeader("android@$sdkVersion")
            }
            install(ContentNegotiation) {
                register(ContentType.Application.Json, KotlinxSerializationConverter(jsonWithIgnoredUnknownKeys))
            }
            // ContentNegotiation is installed twice; the later block's JSON converter is the one
            // in effect, so verify which Json config responses actually get before changing
            // either.
            install(ContentNegotiation) {
                register(ContentType.Application.Json, KotlinxSerializationConverter(DefaultJson))
            }
            HttpResponseValidator {
                validateResponse { response -> handleResponseValidation(response) }
                handleResponseExceptionWithRequest { exception, _ -> handleNetworkException(exception) }
            }
        }
    }
}
