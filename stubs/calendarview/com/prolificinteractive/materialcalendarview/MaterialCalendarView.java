// Stand-in for com.prolificinteractive:material-calendarview 2.x (only 1.x, for the support library,
// is served): a row of day buttons from the minimum to the maximum date (or the current month when
// no range is set), each labelled with its week day and date and dressed by the decorators; a tap
// selects a day and tells the listener. No pager, arrows or month header.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.threeten.bp.LocalDate;

public class MaterialCalendarView extends HorizontalScrollView {
    public static final int SHOW_NONE = 0;
    public static final int SHOW_ALL = 7;

    private final LinearLayout days;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private OnDateSelectedListener listener;
    private WeekDayFormatter weekDayFormatter;
    private CalendarDay selected;
    private CalendarDay minimum;
    private CalendarDay maximum;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        days = new LinearLayout(context);
        days.setOrientation(LinearLayout.HORIZONTAL);
        addView(days);
        build();
    }

    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public class StateBuilder {
        private CalendarDay min = minimum;
        private CalendarDay max = maximum;

        public StateBuilder setMinimumDate(CalendarDay day) {
            min = day;
            return this;
        }

        public StateBuilder setMaximumDate(CalendarDay day) {
            max = day;
            return this;
        }

        public void commit() {
            minimum = min;
            maximum = max;
            build();
        }
    }

    public State state() {
        return new State();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public CalendarDay getSelectedDate() {
        return selected;
    }

    public void setSelectedDate(LocalDate date) {
        setSelectedDate(CalendarDay.from(date));
    }

    public void setSelectedDate(CalendarDay day) {
        selected = day;
        build();
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        build();
    }

    public void addDecorators(Collection<? extends DayViewDecorator> list) {
        for (DayViewDecorator d : list) {
            if (d != null) {
                decorators.add(d);
            }
        }
        build();
    }

    public void invalidateDecorators() {
        build();
    }

    public void setWeekDayFormatter(WeekDayFormatter formatter) {
        weekDayFormatter = formatter;
        build();
    }

    /**
     * Ignored in this stub, which draws only the days of its range; in the library this flag
     * chooses which days outside the current month are shown.
     */
    public void setShowOtherDates(int showOtherDates) {
    }

    /**
     * Ignored here, since this stub draws no arrows; in the library it sets the icon of the
     * previous-month arrow, and setRightArrow below sets the next-month one.
     */
    public void setLeftArrow(int icon) {
    }

    public void setRightArrow(int icon) {
    }

    /**
     * This and the two text-appearance setters below do nothing in this stub, while the library
     * applies the given style resource to the dates, the month header and the week-day labels.
     */
    public void setDateTextAppearance(int resourceId) {
    }

    public void setHeaderTextAppearance(int resourceId) {
    }

    public void setWeekDayTextAppearance(int resourceId) {
    }

    private void build() {
        if (days == null) {
            return;
        }
        days.removeAllViews();
        LocalDate first = minimum != null ? minimum.getDate() : LocalDate.now().withDayOfMonth(1);
        LocalDate last = maximum != null ? maximum.getDate() : first.withDayOfMonth(first.lengthOfMonth());
        for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
            final CalendarDay day = CalendarDay.from(d);
            CharSequence name = weekDayFormatter != null ? weekDayFormatter.format(d.getDayOfWeek())
                    : d.getDayOfWeek().name().substring(0, 3);
            SpannableString label = new SpannableString(name + "\n" + d.getDayOfMonth());
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            for (Object span : facade.spans) {
                label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            TextView view = new TextView(getContext());
            view.setText(label);
            view.setGravity(Gravity.CENTER);
            view.setPadding(24, 16, 24, 16);
            boolean isSelected = day.equals(selected);
            view.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
            if (isSelected && facade.selectionDrawable != null) {
                view.setBackground(facade.selectionDrawable);
            } else if (facade.backgroundDrawable != null) {
                view.setBackground(facade.backgroundDrawable);
            }
            view.setEnabled(!facade.daysDisabled);
            view.setOnClickListener(v -> {
                selected = day;
                if (listener != null) {
                    listener.onDateSelected(this, day, true);
                }
                build();
            });
            days.addView(view);
        }
    }
}
