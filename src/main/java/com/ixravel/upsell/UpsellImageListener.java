/*
 * Shows or hides an upsell card's image view according to how its Glide load ends. Both callbacks
 * return false, so Glide still delivers the resource, or its error handling, to the target.
 */
package com.ixravel.upsell;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class UpsellImageListener implements RequestListener<Drawable> {

  public final UpsellViewHolder holder;

  public UpsellImageListener(UpsellViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    holder.image.setVisibility(View.GONE);
    return false;
  }

  @Override
  public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    // Made visible again because a recycled holder may still be hidden from an earlier failed
    // load.
    holder.image.setVisibility(View.VISIBLE);

    return false;
  }
}
