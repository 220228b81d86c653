/*
 * Holds an icon integer and a type string, compared by value.
 */
package com.ixravel.fulladdress

data class AddressType(val icon: Int, val type: String)
