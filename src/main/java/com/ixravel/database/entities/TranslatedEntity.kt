/*
 * Holds one text in three languages under Gson's en-us, ar-sa and fr keys, and turns it into the
 * app's Translated.
 */
package com.ixravel.database.entities

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.objects.Translated

/**
 * A text in the three app languages as the menu file and the cache store it.
 */
data class TranslatedEntity(
        @SerializedName("en-us")
        var english: String? = "",
        @SerializedName("ar-sa")
        var arabic: String? = "",
        @SerializedName("fr")
        var french: String? = ""
)

/**
 * The app's Translated for this text; a null entity gives an empty one.
 */
fun TranslatedEntity?.toDomain(): Translated {
    val translated = Translated()
    if (this != null) {
        // A null language becomes an empty string, so Translated never gets null from here.
        translated.english = english ?: ""
        translated.arabic = arabic ?: ""
        translated.french = french ?: ""
    }
    return translated
}
