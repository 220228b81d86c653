/*
 * Holds one address label's text, its integer icon value and its AddressLabelType category.
 */
package com.ixravel.fulladdress.model

data class AddressLabel(
    val label: String,
    val icon: Int,
    val type: AddressLabelType
)
