/*
 * Turns a DayOfWeek into display text and exposes one shared DefaultWeekdayFormatter instance.
 */
package app.calendar;

import app.analytics.DefaultWeekdayFormatter;

import org.threeten.bp.DayOfWeek;

public interface WeekdayFormatter {

    DefaultWeekdayFormatter weekdayFormatter = new DefaultWeekdayFormatter();

    CharSequence formatWeekday(DayOfWeek day);
}
