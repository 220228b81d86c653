/*
 * A plain mutable pair; @JvmField lets Java code read and write both as fields.
 */
package models

/** One option of the subscription home's filter dialog: its name and whether it is on. */
class FilterItem {
    @JvmField
    var name: String? = null

    @JvmField
    var selected: Boolean = false
}
