package app.cart.checkout

/**
 * The cart screen's presenter as the cart's views and adapters hold it; CartPresenter2 is the one the
 * program creates.
 */
interface CartPresenter
