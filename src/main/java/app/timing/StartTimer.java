/*
 * Stamps the timer state's start time only if it is still zero, then wraps that same state in a
 * TimeTracker.
 */
package app.timing;

import app.tracking.TimerState;
import app.tracking.TimeTracker;

public final class StartTimer {

	public final TimerState state;
	public final TimeTracker tracker;

	public StartTimer(TimerState t) {
		if (t.startTime == 0L)
			t.startTime = System.currentTimeMillis();
		this.state = t;
		this.tracker = new TimeTracker(t);
	}
}
