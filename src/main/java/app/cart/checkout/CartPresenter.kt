package app.cart.checkout

/**
 * The cart screen's presenter as the cart's views and adapters hold it; CartPresenterImpl is the one the
 * program creates.
 */
interface CartPresenter
