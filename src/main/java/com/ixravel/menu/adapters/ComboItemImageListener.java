/*
 * Glide request listener tied to one combo-item row. It makes the row's image view visible whether
 * the load succeeds or fails, and on failure puts the default cover drawable in it.
 * ComboItemListAdapter attaches a new listener to each remote image request.
 */
package com.ixravel.menu.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixravel.R;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public final class ComboItemImageListener implements RequestListener {
   /**
    * The row whose image view this listener updates.
    */
   public final ComboItemListAdapter$ViewHolderData holder;

   public ComboItemImageListener(ComboItemListAdapter$ViewHolderData holder) {
      this.holder = holder;
   }
   
   @Override
   public final boolean onLoadFailed (GlideException exception, Object target, Target isFirstResource, boolean model) {

            ComboItemListAdapter$ViewHolderData holder = this.holder;

            holder.imageModifierItem.setVisibility(View.VISIBLE);
            holder.imageModifierItem.setImageResource(R.drawable.default_cover);

            // Returning false lets Glide go on with its own failure handling on the target as
            // well.
            return false;
         }

   @Override
   public final boolean onResourceReady (Object resource, Object target, Target model, DataSource isFirstResource, boolean dataSource) {

            Drawable d = (Drawable) resource;

            holder.imageModifierItem.setVisibility(View.VISIBLE);
            // Returning false lets Glide put the loaded resource into the image view itself.
            return false;
         }
}
