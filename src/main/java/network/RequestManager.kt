/*
 * One app-wide CompositeDisposable, reached through shared.getSubscriptions(); subscriptions from
 * every screen land in the same set.
 */
package network

import io.reactivex.disposables.CompositeDisposable

/**
 * The subscriptions of the requests a screen keeps running; a screen that leaves the front clears
 * them, so their answers no longer reach it.
 */
class RequestManager {
    /**
     * clear() keeps this instance usable, whereas dispose() would make it dispose every later
     * addition at once, and the instance is never replaced.
     */
    private val subscriptions = CompositeDisposable()

    fun getSubscriptions(): CompositeDisposable = subscriptions

    companion object {
        @JvmField
        val shared = RequestManager()
    }
}
