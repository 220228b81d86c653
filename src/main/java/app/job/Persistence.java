/*
 * The two persistence modes a BaseJob carries in its persistence field.
 */
package app.job;

public enum Persistence {
	Persistent,
	OneShot
}
