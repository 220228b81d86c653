/*
 * Stand-in for custom-qr-generator's QR content (the QR image library is not served): the text a code carries.
 */
package com.github.alexzhirkevich.customqrgenerator

interface QrData {
    fun encode(): String

    data class Text(val value: String) : QrData {
        override fun encode() = value
    }
}
