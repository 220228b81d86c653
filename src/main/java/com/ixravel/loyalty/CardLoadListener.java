/*
 * Glide request callbacks for the loyalty card image on LoyaltyActivity. A failed load falls back
 * to a fixed purple card background with white text. A successful load schedules
 * CardBrightnessTask, which may later turn the text black if the image is light. Both callbacks
 * return false, so Glide goes on with its own handling of the result.
 */
package com.ixravel.loyalty;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import android.os.SystemClock;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixravel.R;

public final class CardLoadListener implements RequestListener
{
    public final LoyaltyActivity activity;

    public CardLoadListener(LoyaltyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(final GlideException exception, final Object model, final Target target, final boolean isFirstResource)
    {
        activity.tierCard.setCardBackgroundColor(Color.parseColor("#5730BF"));
        activity.tier.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.cardNumberLabel.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.cardNumber.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.customerName.setTextColor(ContextCompat.getColor(activity, R.color.white));
        return false;
    }

    @Override
    public boolean onResourceReady(final Object resource, final Object model, final Target target, final DataSource dataSource, final boolean isFirstResource)
    {
        final Drawable drawable = (Drawable) resource;
        // Brightness sampling runs 200 ms later, from a new thread; the drawable cast is not
        // used afterwards.
        final Thread thread = new Thread(() -> {
            // The pause gives the card view time to draw the loaded image before its drawing cache
            // is read. The sampling itself is posted back to the UI thread because it changes text
            // colours.
            SystemClock.sleep(200L);
            activity.runOnUiThread(new CardBrightnessTask(this));
        });
        thread.start();
        return false;
    }
}
