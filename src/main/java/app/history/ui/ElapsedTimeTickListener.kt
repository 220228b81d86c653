/*
 * Copies the chronometer's text onto the timeline card on each tick, so the card shows the running
 * time; every action value does the same.
 */
package app.history.ui

import android.widget.Chronometer
import com.ixravel.history.views.OrderFragment

class ElapsedTimeTickListener(private val fragment: OrderFragment, private val action: Int) : Chronometer.OnChronometerTickListener {
    override fun onChronometerTick(chronometer: Chronometer?) {
        when (action) {
            // binding must still exist, so a tick after the view is gone throws.
            0 -> fragment.binding!!.timelineCard.text = chronometer?.text.toString()
            else -> fragment.binding!!.timelineCard.text = chronometer?.text.toString()
        }
    }
}
