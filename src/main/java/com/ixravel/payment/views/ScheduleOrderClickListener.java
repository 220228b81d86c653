/*
 * Closes the sliding panel and checks the picked schedule time. It joins the scheduled day with
 * scheduledDate, formatted by AppUtils.formatTime12h, and parses the result as "yyyy-MM-dd h:mm
 * a". It then passes the current time and that moment to the presenter's validateScheduledTime. If
 * parsing fails, it shows the minimum-schedule message and dismisses dialogs.
 */
package com.ixravel.payment.views;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.core.AppPreferences;
import app.core.AppUtils;

public final class ScheduleOrderClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public ScheduleOrderClickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onClick(View view) {
        PaymentActivity paymentActivity = this.activity;
        paymentActivity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        // Minutes shown in the failure message; replaced by the concept's default schedule
        // delivery time when that is non-zero.
        int i = 1;
        try {
            Calendar now = Calendar.getInstance();
            Calendar scheduledTime = Calendar.getInstance();
            // The English locale keeps the AM/PM marker parseable whatever the device language.
            // The time part must match formatTime12h output in the "h:mm a" shape, such as "3:05
            // PM".
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH);
            paymentActivity.getClass();
            // The parsed text begins with the order's scheduled yyyy-MM-dd day (today's when none
            // was chosen) followed by the picked time.
            String day = paymentActivity.selectedDay != null ? paymentActivity.selectedDay : new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(now.getTime());
            scheduledTime.setTime(dateFormat.parse(day + " " + AppUtils.formatTime12h(paymentActivity.scheduledDate)));
            paymentActivity.presenter.validateScheduledTime(now, scheduledTime, true);
        } catch (ParseException e) {
            e.printStackTrace();
            int defaultScheduleDeliveryTime = AppPreferences.getInstance().getConcept().getDefaultScheduleDeliveryTime();
            if (defaultScheduleDeliveryTime != 0) {
                i = defaultScheduleDeliveryTime;
            }
            // "(x)" is replaced by the minutes, so a default of 30 reads "minimum of 30 min".
            paymentActivity.showMessage(AppPreferences.getInstance().translateOrDefault("minimum_scheduled_order", "Unable to process order, scheduled order is allowed minimum of (x) min from current time.").replace("(x)", "" + i));
            paymentActivity.dismissDialogs();
        }
    }
}
