/*
 * Registers and later clears fragment result listeners for three request keys on the parent
 * fragment manager of the fragment passed in, with that fragment as lifecycle owner. Each one
 * forwards the key and the bundle to a two-argument handler, and the handler's return value is
 * dropped.
 */
package carthelpers

import androidx.fragment.app.Fragment

/**
 * The cart's waits for a screen it opens to hand a result back (a fragment result on the cart's own
 * fragment manager): the order type screen, the curbside (car) screen and sign in. The handler gets
 * the request key and the result bundle; onFragmentResult stops every wait once one answered.
 */
object CartHelper {
    /**
     * These are the request keys the opened screens must use when they set their results; a result
     * under any other key reaches none of these handlers.
     */
    const val ORDER_TYPE_RESULT = "order_type"
    const val ELVETRO_RESULT = "elvetro"
    const val SIGN_IN_RESULT = "auth"

    /** Waits for the order type screen, which the cart opens before checkout. */
    @JvmStatic
    fun setOrderTypeCallback(fragment: Fragment, handler: Function2<Any?, Any?, Any?>) = listen(fragment, ORDER_TYPE_RESULT, handler)

    /** Waits for the curbside screen, where the customer picks a car. */
    @JvmStatic
    fun showResult(fragment: Fragment, handler: Function2<Any?, Any?, Any?>) = listen(fragment, ELVETRO_RESULT, handler)

    /** Waits for sign in, which a guest's checkout opens. */
    @JvmStatic
    fun registerSignInCallback(fragment: Fragment, handler: Function2<Any?, Any?, Any?>) = listen(fragment, SIGN_IN_RESULT, handler)

    /**
     * It must get a fragment with the same parent manager the listen calls used, because the
     * listeners live on that manager and not on the fragment.
     */
    @JvmStatic
    fun onFragmentResult(fragment: Fragment) {
        val manager = fragment.parentFragmentManager
        for (key in arrayOf(ORDER_TYPE_RESULT, ELVETRO_RESULT, SIGN_IN_RESULT)) {
            manager.clearFragmentResultListener(key)
        }
    }

    private fun listen(fragment: Fragment, key: String, handler: Function2<Any?, Any?, Any?>) {
        // A new listener for a key replaces any earlier one for that key, and the manager removes
        // it once the owning fragment is destroyed.
        fragment.parentFragmentManager.setFragmentResultListener(key, fragment) { requestKey, bundle ->
            handler.invoke(requestKey, bundle)
        }
    }
}
