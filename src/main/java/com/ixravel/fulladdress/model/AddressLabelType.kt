/*
 * Lists the three fixed categories that an AddressLabel's type field can take.
 */
package com.ixravel.fulladdress.model

enum class AddressLabelType {
    HOME, WORK, OTHER
}
