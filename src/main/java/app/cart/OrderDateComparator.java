/*
 * Orders OrderHistory entries by their createdAt text, parsed as yyyy-MM-dd'T'HH:mm:ss in GMT+0.
 * The presenter's ready flag sets the direction: true gives newest first, false oldest first. Kind
 * 0 reaches the presenter through an OrderCallback owner, any other kind treats the owner as the
 * CartPresenter itself, so a mismatched owner throws ClassCastException in compare.
 */
package app.cart;

import com.ixravel.solosdk.api.models.objects.OrderHistory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class OrderDateComparator implements Comparator {
    public final int kind;
    public final Object owner;

    public OrderDateComparator(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0: {
                OrderHistory ownerOrderHistory2 = (OrderHistory) a;
                OrderHistory ownerOrderHistory = (OrderHistory) b;
                int compareValue = 0;
                try {
                    // Built per call, so no SimpleDateFormat instance is shared between
                    // comparisons; parse(String) ignores text after the seconds.
                    DateFormat outputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    outputDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                    Date ownerOrderHistory2Date = outputDateFormat.parse(ownerOrderHistory2.getCreatedAt());
                    Date ownerOrderHistoryDate = outputDateFormat.parse(ownerOrderHistory.getCreatedAt());
                    if (((OrderCallback) owner).presenter.ready) {
                        // With a at 10:00 and b at 11:00 on the same day and ready true,
                        // b.compareTo(a) is positive, so a sorts after b.
                        compareValue = ownerOrderHistoryDate.compareTo(ownerOrderHistory2Date);
                    } else {
                        compareValue = ownerOrderHistory2Date.compareTo(ownerOrderHistoryDate);
                    }
                } catch (ParseException pe) {
                    // An unparsable createdAt leaves compareValue at 0, so the pair counts as
                    // equal.
                    pe.printStackTrace();
                }
                return compareValue;
            }
            default: {
                OrderHistory ownerOrderHistory2 = (OrderHistory) a;
                OrderHistory ownerOrderHistory = (OrderHistory) b;
                int compareValue = 0;
                try {
                    DateFormat outputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    outputDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                    Date ownerOrderHistory2Date = outputDateFormat.parse(ownerOrderHistory2.getCreatedAt());
                    Date ownerOrderHistoryDate = outputDateFormat.parse(ownerOrderHistory.getCreatedAt());
                    // Same logic as kind 0, but the owner here is the presenter rather than a
                    // callback holding it.
                    if (((CartPresenter) owner).ready) {
                        compareValue = ownerOrderHistoryDate.compareTo(ownerOrderHistory2Date);
                    } else {
                        compareValue = ownerOrderHistory2Date.compareTo(ownerOrderHistoryDate);
                    }
                } catch (ParseException pe) {
                    pe.printStackTrace();
                }
                return compareValue;
            }
        }

    }
}
