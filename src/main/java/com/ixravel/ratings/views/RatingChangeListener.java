/*
 * Tracks the user's star choices for one rating row and enables the sheet's submit button once
 * every rating has a value. Each user change updates the holder's selectedRatings map, keyed by
 * rating name, and writes the new value back into the adapter's list at the holder's position.
 */
package com.ixravel.ratings.views;

import android.widget.RatingBar;

import com.ixravel.solosdk.api.models.objects.Rating;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingViewHolder holder;
    public final Rating rating;

    public RatingChangeListener(RatingViewHolder _holder, Rating _rating) {
        this.holder = _holder;
        this.rating = _rating;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float _rating, boolean isChanged) {
        RatingViewHolder holder = RatingChangeListener.this.holder;
        // Only changes made by the user count; programmatic setRating calls report false here.
        if (isChanged) {
            // Zero stars removes the name from the map, so clearing a row takes it back out of the
            // count; rows with the same name share one entry.
            if (_rating > 0)
                holder.selectedRatings.put(rating.getAttributes().getName(), _rating);
            else holder.selectedRatings.remove(rating.getAttributes().getName());
            ((Rating) holder.adapter.ratings.get(holder.getAdapterPosition())).getAttributes().setRating((int) _rating);
            if (holder.owner != null) {
                // Example: with 4 ratings the button turns on when the fourth distinct name is
                // added; nothing here turns it off again, even if a later change removes an entry.
                if (holder.selectedRatings.size() == holder.adapter.ratings.size()) {
                    ((RatingsBottomSheetDialogFragment) holder.owner).submit.setAlpha(1f);
                    ((RatingsBottomSheetDialogFragment) holder.owner).submit.setEnabled(true);
                }
            }
        }
    }
}
