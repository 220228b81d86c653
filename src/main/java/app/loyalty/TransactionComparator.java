/*
 * Orders loyalty history by date for the presenter. Mode 0 compares LoyaltyTransaction objects by
 * their createdAt timestamps, and any other mode compares date heading strings. In both modes
 * presenter.enabled reverses the order, so true sorts newest first and false oldest first. Each
 * call builds its own formatter and parses in GMT.
 */
package app.loyalty;

import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TransactionComparator implements Comparator {
    public final int mode;
    public final LoyaltyPresenter presenter;

    public TransactionComparator(LoyaltyPresenter loyaltyPresenter, int n) {
        this.mode = n;
        this.presenter = loyaltyPresenter;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.mode) {
            case 0: {
                LoyaltyTransaction transaction = (LoyaltyTransaction)object;
                LoyaltyTransaction otherTransaction = (LoyaltyTransaction)object2;
                LoyaltyPresenter loyaltyPresenter = this.presenter;
                try {
                    // A new SimpleDateFormat on each call means no formatter instance is shared,
                    // since that class is not thread-safe.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    // Parsing both timestamps in GMT+0 keeps them in one zone, so device time zone
                    // settings do not shift the comparison.
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                    Date date = simpleDateFormat.parse(transaction.getCreatedAt());
                    Date otherDate = simpleDateFormat.parse(otherTransaction.getCreatedAt());
                    // With enabled true and the first date later, otherDate.compareTo(date) is -1,
                    // so the later transaction sorts first.
                    int n = loyaltyPresenter.enabled ? otherDate.compareTo(date) : date.compareTo(otherDate);
                    return n;
                }
                catch (ParseException parseException) {
                    parseException.printStackTrace();
                    // A timestamp that cannot be parsed makes the pair compare as equal, so
                    // sorting continues instead of throwing.
                    return 0;
                }
            }
            default: {
                String s = (String)object;
                String t = (String)object2;
                LoyaltyPresenter loyaltyPresenter = this.presenter;
                try {
                    // Month names are parsed in the device locale, so the headings must be written
                    // with that same locale.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                    Date date = simpleDateFormat.parse(s);
                    Date otherDate = simpleDateFormat.parse(t);
                    int n = loyaltyPresenter.enabled ? otherDate.compareTo(date) : date.compareTo(otherDate);
                    return n;
                }
                catch (ParseException parseException) {
                    parseException.printStackTrace();
                    return 0;
                }
            }
        }
    }
}
