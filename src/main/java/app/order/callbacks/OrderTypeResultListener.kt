package app.order.callbacks

import android.os.Bundle
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.solosdk.api.models.objects.OrderType
import app.core.CustomerSession
import app.fragments.FragmentExtensions
import app.menuitem.load.OrderLocationPresenter

class OrderTypeResultListener(val fragment: OrderTypeFragment, val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(requestKey: Any?, bundle: Any?) {
        when (kind) {
            0 -> {
                with(bundle as Bundle) {
                    FragmentExtensions.handleResult(fragment)
                    // Elvetro is selected as soon as a result arrives, even when it is not
                    // confirmed.
                    fragment.selectOrderType(OrderType.ELVETRO)
                    // Details load only for a logged-in user whose bundle holds elvetro set to
                    // true; a missing key counts as false.
                    if (CustomerSession.getInstance().isLoggedIn() && containsKey("elvetro") && getBoolean("elvetro")) {
                        fragment.onElvetroConfirmed()
                        (fragment.orderPresenter as OrderLocationPresenter).loadElvetroDetails()
                    }
                }
            }
            else -> with(bundle as Bundle) {
                FragmentExtensions.handleResult(fragment)
                // Confirmation needs a logged-in session and the kuwait_address flag set to true;
                // otherwise only the result is handled.
                if (CustomerSession.getInstance().isLoggedIn() && containsKey("kuwait_address") && getBoolean("kuwait_address")) {
                    fragment.onKuwaitAddressConfirmed()
                }
            }
        }
    }
}
