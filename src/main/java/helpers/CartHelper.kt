/*
 * All three calls go through the parent fragment manager under the single key POPUP_RESULT, so the
 * popup and the menu must share that parent. runWithFragment ties the listener to the fragment's
 * lifecycle. After onActionReceived removes the listener, a later result is held until a new
 * listener is set.
 */
package helpers

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The home popup's answer to the menu: the popup hands its action back as a fragment result, the
 * menu waits for it, and stops waiting once one came.
 */
object CartHelper {
    const val POPUP_RESULT = "popup"

    @JvmStatic
    fun setFragmentResult(fragment: Fragment, result: Bundle) =
        fragment.parentFragmentManager.setFragmentResult(POPUP_RESULT, result)

    @JvmStatic
    fun runWithFragment(fragment: Fragment, handler: (Any?, Any?) -> Any?) =
        fragment.parentFragmentManager.setFragmentResultListener(POPUP_RESULT, fragment) { key, bundle ->
            handler.invoke(key, bundle)
        }

    @JvmStatic
    fun onActionReceived(fragment: Fragment) =
        fragment.parentFragmentManager.clearFragmentResultListener(POPUP_RESULT)
}
