/*
 * Holds the API, embed and vault base URLs for staging and production, and only staging is marked
 * debuggable. Each URL passes through onServer once, when the enum class is initialized. The
 * ixravel.server property therefore has to be set before Environment is first used, because later
 * changes are not picked up.
 */
package com.peldalio.shared.util

enum class Environment(
    baseUrl: String,
    embedUrl: String,
    vaultUrl: String,
    val debuggable: Boolean = false
) {
    Staging(
        baseUrl = "https://staging-web.payhub.example/api/v1.4/",
        embedUrl = "https://stg-embed.payhub.example/embed/",
        vaultUrl = "https://vault-staging.payhub.example/api/v1/",
        debuggable = true
    ),
    Production(
        baseUrl = "https://web.payhub.example/api/v1.4/",
        embedUrl = "https://embed.payhub.example/embed/",
        vaultUrl = "https://vault.payhub.example/api/v1/"
    );

    /**
     * The app's server setting (JVM system property ixravel.server), when set, takes the place of
     * the hosts: https://web.payhub.example/api/v1.4/ becomes <server>peldalio/api/v1.4/.
     */
    val baseUrl: String = onServer(baseUrl)
    val embedUrl: String = onServer(embedUrl)
    val vaultUrl: String = onServer(vaultUrl)
}

internal fun onServer(url: String): String {
    // An unset or blank property leaves the URL unchanged.
    val server = System.getProperty("ixravel.server")?.takeIf { it.isNotBlank() } ?: return url
    // The scheme and host are dropped and the remaining path is kept. A server value "S/" loses
    // its trailing slash, so the embed URL becomes S/peldalio/embed/.
    return server.trimEnd('/') + "/peldalio/" + url.substringAfter("://").substringAfter('/')
}
