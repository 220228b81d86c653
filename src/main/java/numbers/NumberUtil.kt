package numbers

/** Number checks used when formatting amounts. */
object NumberUtil {
    /** True when the value has a fractional part, e.g. 2.5 but not 2.0. */
    @JvmStatic
    fun hasDecimals(value: Double): Boolean = value % 1.0 != 0.0
}
