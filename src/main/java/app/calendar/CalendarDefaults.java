/*
 * Holds one shared constant, a DispatchWrapper constructed with the argument 26.
 */
package app.calendar;

import app.menu3.DispatchWrapper;

public interface CalendarDefaults {


    DispatchWrapper defaultFormatter = new DispatchWrapper(26);
}
