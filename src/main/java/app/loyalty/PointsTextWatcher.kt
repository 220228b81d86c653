package app.loyalty

import android.text.Editable
import android.text.TextWatcher

class PointsTextWatcher(fragment: RedeemLoyaltyDialog?) : TextWatcher {
    val fragment: RedeemLoyaltyDialog?

    init {
        this.fragment = fragment
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Cancel the pending points check while the user is still typing.
        if (fragment!!.presenter != null) {
            fragment!!.handler.removeCallbacks(fragment!!.presenter!!)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Cancel the pending points check before scheduling a new one.
        if (fragment!!.presenter != null) {
            fragment!!.handler.removeCallbacks(fragment!!.presenter!!)
        }
        // A new runnable captures the current Editable and the loyalty at the moment of the
        // change.
        fragment!!.presenter = ActionRunnable(fragment, s, fragment!!.loyalty, this, 0)

        // Post the presenter to the handler with a 500ms delay.
        // This schedules the UI update to run 500ms from now.
        fragment!!.handler.postDelayed(fragment!!.presenter!!, 500)
    }
}
