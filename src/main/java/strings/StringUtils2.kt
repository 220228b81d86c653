package strings

/** String checks the adapters share. */
object StringUtils2 {
    /** Whether text holds part, comparing case-insensitively when ignoreCase is set. */
    @JvmStatic
    fun contains(text: CharSequence, part: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(part, ignoreCase)
}
