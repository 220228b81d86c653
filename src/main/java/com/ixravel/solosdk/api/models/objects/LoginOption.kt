/*
 * Two login methods, where get accepts both the hyphenated wire names and short forms.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

enum class LoginOption {
    @SerializedName("mobile-number")
    MOBILE_NUMBER,
    @SerializedName("email-address")
    EMAIL,
    ;

    companion object {
        @JvmStatic
        fun get(value : String): LoginOption {
            // "mobile-number" and "mobile" both give MOBILE_NUMBER, and the email pair both give
            // EMAIL. Anything else defaults to MOBILE_NUMBER.
            return when(value){
                "mobile-number" -> MOBILE_NUMBER
                "email-address" -> EMAIL
                "mobile" -> MOBILE_NUMBER
                "email" -> EMAIL
                else -> MOBILE_NUMBER
            }
        }
    }

}
