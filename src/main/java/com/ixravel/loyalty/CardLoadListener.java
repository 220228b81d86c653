package com.ixravel.loyalty;

import app.loyalty.DelayedAction;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import g1.B_2;

import x1.f_2;

/**
 * Image load callbacks for the tier card artwork; both return false, so the loader still handles
 * the result itself.
 */
public final class CardLoadListener implements w1.d_2
{
    public final LoyaltyActivity activity;

    public CardLoadListener(LoyaltyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(final B_2 exception, final Object model, final f_2 target, final boolean isFirstResource)
    {
        // On failure a fixed purple card with white text is used, so the text stays readable
        // whatever the artwork was.
        activity.tierCard.setCardBackgroundColor(Color.parseColor("#5730BF"));
        activity.tier.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.cardNumberLabel.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.cardNumber.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.customerName.setTextColor(ContextCompat.getColor(activity, R.color.white));
        return false;
    }

    @Override
    public boolean onResourceReady(final Object resource, final Object model, final f_2 target, final d1.a_2 dataSource, final boolean isFirstResource)
    {
        final Drawable drawable = (Drawable) resource;
        // Brightness sampling runs on a new thread through DelayedAction; the drawable cast is not
        // used afterwards.
        final Thread thread = new Thread(new DelayedAction(this, 0));
        thread.start();
        return false;
    }
}
