package com.peldalio.shared.util

/**
 * Each environment bundles its API, embed and vault base URLs; all end with a slash so relative
 * paths can be appended.
 */
enum class Environment(
    val baseUrl: String,
    val embedUrl: String,
    val vaultUrl: String,
    val debuggable: Boolean = false
) {
    /**
     * Only Staging is debuggable; Production keeps the default false.
     */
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
    )
}
