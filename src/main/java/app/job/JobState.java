/*
 * States a job can be in, from Pending through three Running variants to Complete.
 */
package app.job;

public enum JobState {
	Pending,
	Complete,
	Running,
	RunningDelay,
	RunningAsync,
	RunningWaitForDependencies
}
