/*
 * Every received Ably message, whatever its content, makes the presenter fetch the customer's last
 * order again.
 */
package app.ui.callbacks

import io.ably.lib.types.Message
import mainscreen.MainPresenter

/**
 * A live update of the customer's last order (kind 0): the order is read again, so once it has
 * arrived the rating prompt can follow.
 */
class OrderUpdateListener(private val presenter: MainPresenter, private val kind: Int) : (Message) -> Unit {
    override fun invoke(message: Message) {
        presenter.fetchLastOrder()
    }
}
