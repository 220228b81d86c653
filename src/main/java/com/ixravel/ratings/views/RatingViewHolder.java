/*
 * Row view for one rating in the ratings sheet: a name label and a star bar. bindRating fills both
 * from a Rating and attaches a RatingChangeListener. The adapter, activity, selectedRatings and
 * owner fields are not set in this class, so whoever creates the holder must fill them, since
 * setupViews and the listener read them.
 */
package com.ixravel.ratings.views;

import com.ixravel.R;
import app.ui.ScreenView;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.HashMap;

import app.data.AppFonts;

import app.core.AppUtils;

import presenters.RatingsPresenter;

public class RatingViewHolder extends RecyclerView.ViewHolder implements ScreenView {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.value)
    RatingBar value;

    public RatingsPresenter adapter;
    public FragmentActivity activity;
    /**
     * Per-name map of chosen values; RatingChangeListener adds and removes entries and compares
     * its size with the adapter's rating count.
     */
    public HashMap selectedRatings;
    /**
     * When non-null, RatingChangeListener casts this to RatingsBottomSheetDialogFragment to reach
     * its submit button.
     */
    public Object owner;

    @Override
    public void setPresenter(Object _presenter) {
        throw null;
    }

    @Override
    public void setupFonts() {
        name.setTypeface(AppFonts.instance.regular);
    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupViews() {
        name.setTextColor(AppUtils.getPrimaryColor(activity));
    }

    public void bindRating(Rating _rating) {
        // Detaching first keeps the setRating below from reaching the listener of the Rating this
        // recycled row showed before.
        value.setOnRatingBarChangeListener(null);
        name.setText(_rating.getAttributes().getName());
        value.setRating(_rating.getAttributes().getRating());
        value.setOnRatingBarChangeListener(new RatingChangeListener(this, _rating));
    }

    public RatingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setCartExpiry() {
    }

    @Override
    public void logEvent(String event, java.util.HashMap params, String callingClass, double timeTaken) {
    }
}
