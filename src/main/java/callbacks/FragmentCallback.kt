package callbacks

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.ixravel.auth.views.AuthFragment

/**
 * Receives a screen's result: [kind] 1 is the guest screen handing its "checkout" flag back to the
 * sign-in screen that opened it.
 */
class FragmentCallback(private val target: Any?, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            1 -> (target as AuthFragment).isCheckout = result.getBoolean("checkout")
        }
    }
}
