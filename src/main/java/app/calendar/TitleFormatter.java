/*
 * Turns a calendar day into title text and holds one shared AnalyticsHolder constant.
 */
package app.calendar;

import app.analytics.AnalyticsHolder;

public interface TitleFormatter {

    AnalyticsHolder titleFormatter = new AnalyticsHolder(14);

    CharSequence formatTitle(com.prolificinteractive.materialcalendarview.CalendarDay day);
}
