/*
 * Exception subtype, open for subclassing, whose constructors forward any message and cause to
 * Exception.
 */
package errors

open class MessageException : Exception {
    constructor()
    constructor(message: String) : super(message)
    constructor(message: String, kind: Int) : super(message)
    constructor(cause: Throwable) : super(cause)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
