package com.ixravel.upsell;

import android.graphics.drawable.Drawable;
import android.view.View;

import imagedata.ImageDataSource;

import imageload.LoadException;

import imagerequest.ImageLoadListener;

import imagetarget.ImageTarget;

public final class UpsellImageListener implements ImageLoadListener {

  public final UpsellViewHolder holder;

  public UpsellImageListener(UpsellViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final boolean onLoadFailed(LoadException e, Object model, ImageTarget target, boolean isFirstResource) {
    // A failed load hides the image view instead of leaving an empty slot.
    holder.image.setVisibility(View.GONE);
    // Returning false lets the loader go on with its usual handling, including any error drawable.
    return false;
  }

  @Override
  public final boolean onResourceReady(Object resource, Object model, ImageTarget target, ImageDataSource dataSource, boolean isFirstResource) {
    Drawable drawable = (Drawable) resource;
    holder.image.setVisibility(View.VISIBLE);

    // Returning false leaves setting the drawable on the target to the loader.
    return false;
  }
}
