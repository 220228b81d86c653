/*
 * Turns each stack trace element into its toString text, usable as a function.
 */
package trace

object StackTraceFormatter : (StackTraceElement) -> String {
    override fun invoke(element: StackTraceElement): String = element.toString()
}
