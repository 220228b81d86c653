/*
 * A one-method contract, so logging code can call any screen without knowing its type.
 */
package app.history.ui

/** A screen that logs the pending add-to-cart event when it is shown. */
interface TranslationView {
    fun logAddToCartEvent()
}
