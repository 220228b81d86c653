/*
 * Names the address levels from city down to streets; listeners pass these levels to the
 * fragment's resetAdapters.
 */
package com.ixravel.fulladdress.view

enum class FullAddressType {
    CITY,
    NEIGHBORHOOD,
    BLOCKS,
    STREETS
}
