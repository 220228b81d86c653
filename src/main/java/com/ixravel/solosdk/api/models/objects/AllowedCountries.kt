/*
 * Gson fills these mutable fields from hyphenated JSON keys, and each defaults to an empty string,
 * so a no-argument constructor exists.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

data class AllowedCountries
(
    @SerializedName("code")
    var code : String = "",

    @SerializedName("dial-code")
    var dialCode : String = "",

    @SerializedName("mobile-format")
    var mobileFormat : String = ""

)
