/*
 * Checks that the rating bottom sheet keeps submit disabled until every rating holds a non-zero
 * value. Two ratings at zero are put into the sheet's list before it is attached to a plain
 * activity, and its list is laid out. Row listeners are then fired directly. Rating only the first
 * row, and then giving the second row zero, must both leave submit disabled.
 */
package com.ixravel.orders;

import static org.junit.Assert.assertFalse;

import android.widget.Button;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixravel.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;
import com.ixravel.solosdk.api.models.objects.Rating;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rating sheet refuses to submit while a rating is left empty. */
@RunWith(RobolectricTestRunner.class)
public class RatingSheetTest {
    @BeforeClass
    public static void host() {
        OrdersSession.host();
    }

    /**
     * Calls the row's listener as a user change (fromUser true) instead of setting the bar, so the
     * sheet's handling runs even when the value, such as 0 on an empty row, would not change the
     * bar.
     */
    private static void rate(RecyclerView list, int position, float stars) {
        RatingBar bar = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.value);
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
    }

    @Test
    public void submitStaysRefusedUntilEveryRatingIsChosen() throws Exception {
        OrdersSession.start();
        RatingsBottomSheetDialogFragment sheet = new RatingsBottomSheetDialogFragment();
        // Both ratings start at 0, the value this test treats as not yet chosen.
        for (String topic : new String[]{"food", "delivery"})
            sheet.ratings.add(new Gson().fromJson("{\"type\":\"rating\",\"attributes\":{\"name\":\"" + topic + "\",\"rating\":0}}", Rating.class));
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sheet).commitNow();
        RecyclerView list = sheet.requireView().findViewById(R.id.recyclerView);
        // Without measure and layout the list has no view holders, and rate() would find none.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        Button submit = sheet.requireView().findViewById(R.id.submit);
        assertFalse(submit.isEnabled());

        rate(list, 0, 4);
        assertFalse("one rating is still empty", submit.isEnabled());
        rate(list, 1, 0);
        assertFalse("an empty choice does not count", submit.isEnabled());
    }
}
