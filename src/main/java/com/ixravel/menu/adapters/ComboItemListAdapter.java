/*
 * Feeds a RecyclerView of combo component choices, one card for each ComponentModifierItem in
 * items. Each bind sizes the card to a third of the screen width that remains after a padding
 * dimension. It shows the item's name in the saved language and, for a selected item, adds a
 * colored price supplement and a check mark. It loads the thumbnail with Glide and sends card
 * clicks through MenuClickHandler with this adapter, the item and its position. The public fields
 * are set from outside; items and activity are dereferenced on every bind.
 */
package com.ixravel.menu.adapters;


import app.menu.MenuPresenterContract;

import app.adapters.MenuClickHandler;

import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;
import com.ixravel.R;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Translated;


import java.util.ArrayList;


import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;

public final class ComboItemListAdapter extends RecyclerView.Adapter {
   public FragmentActivity activity;
   /**
    * Each element is cast to ComponentModifierItem during binding.
    */
   public ArrayList items;
   public MenuPresenterContract selectionCallback;
   public int selectedPosition;
   /** The position of the combo component this list shows. */
   public int index;
   
   @Override
   public final int getItemCount () {
      // items must be non-null before the RecyclerView asks for the count.
      return this.items.size();
   }
   
   @Override
   public final void onBindViewHolder (RecyclerView.ViewHolder __holder, int position) {
      ComboItemListAdapter$ViewHolderData holder = (ComboItemListAdapter$ViewHolderData) __holder;
      ComponentModifierItem item = (ComponentModifierItem) this.items.get(position);
      DisplayMetrics metrics = new DisplayMetrics();
      FragmentActivity content = this.activity;
      // A failed display lookup is only logged, and the metrics keep their default values.
      if (content != null) try {
         content.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      }
      catch (Exception x) {
         x.printStackTrace();
      }
      // Three cards share a row. With a 1080 px screen and a combo_with_and_padding of 60 px,
      // itemWidth is (1080 - 60) / 3 = 340, and itemHeight is 340 + 340 / 7 = 340 + 48 = 388 in
      // integer math.
      int itemWidth = (metrics.widthPixels - this.activity.getResources().getDimensionPixelSize(R.dimen.combo_with_and_padding)) / 3;
      int itemHeight = itemWidth + itemWidth / 7;
      holder.mainCard.getLayoutParams().width = itemWidth;
      holder.mainCard.getLayoutParams().height = itemHeight;
      holder.imageModifierItem.getLayoutParams().width = itemWidth;
      // The image takes 60% of the card height: 388 * 0.6 = 232.8, truncated to 232.
      holder.imageModifierItem.getLayoutParams().height = (int) (itemHeight * 0.6);
      if (item.selected) {
         String priceLabel;
         // A nonzero price adds a bracketed +price wrapped in a font tag in the app's main color.
         // A zero price adds no price text, only the trailing space.
         if (item.price != 0.0)  {
            priceLabel = "(<font color='" + AppPreferences.getInstance().getColorMain() + "'>+" + AppUtils.formatPriceSpanned(item.price) + "</font>)";
         } else {
            priceLabel = "";
         }
         TextView label = holder.mealSizeLabel;
         StringBuilder builder = new StringBuilder();
         String langTag = AppHelper.getInstance3().getSavedLanguageTag();
         Translated name = item.name;
         // Tag en-us (any case) picks English, fr picks French, and every other tag falls back to
         // Arabic.
         builder.append(langTag.equalsIgnoreCase("en-us") ? name.getEnglish():langTag.equalsIgnoreCase("fr") ? name.getFrench():name.getArabic())
            .append(" ")
            .append(priceLabel);
         String html = builder.toString();
         // Html.fromHtml turns the font tag into a colored span inside the label text.
         label.setText(Html.fromHtml(html), TextView.BufferType.SPANNABLE);
         holder.checkSelected.setVisibility(View.VISIBLE);
      } else {
         TextView label = holder.mealSizeLabel;
         String languageTag = AppHelper.getInstance3().getSavedLanguageTag();
         Translated name = item.name;
         label.setText(languageTag.equalsIgnoreCase("en-us") ? name.getEnglish():languageTag.equalsIgnoreCase("fr") ? name.getFrench():name.getArabic());
         // Both branches set the check mark's visibility because a recycled holder may still show
         // it from an earlier item. GONE also frees its space.
         holder.checkSelected.setVisibility(View.GONE);
      }

      // A path containing default-image.png is treated like a missing image: the bundled cover is
      // shown and no Glide request is made.
      if (item.image != null && !item.image.contains("default-image.png")) {
         String imageUrl = AppUtils.toThumbnailCdnUrl(item.image);
         RequestBuilder request = com.bumptech.glide.Glide.with(this.activity).load(imageUrl).skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).apply(new com.bumptech.glide.request.RequestOptions());
         // Once Glide finishes, the listener makes the image visible, and on failure it swaps in
         // the default cover.
         request.listener(new ComboItemImageListener(holder));
         request.into(holder.imageModifierItem);
      } else {
         holder.imageModifierItem.setImageResource(R.drawable.default_cover);
      }

      // A new handler is built on every bind, so it carries this row's item and position, not
      // those of a recycled row.
      holder.mainCard.setOnClickListener(new MenuClickHandler(this, item, position, 0));
   }
   
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder (ViewGroup root, int pos) {
      // The view is inflated with the parent for its layout params but not attached, because
      // RecyclerView adds the view itself.
      View view = android.view.LayoutInflater.from(root.getContext()).inflate(R.layout.combo_meal_size_item_layout, root, false);
      ComboItemListAdapter$ViewHolderData holder = new ComboItemListAdapter$ViewHolderData(view);
      // Binding must happen here, since onBindViewHolder reads the holder's view fields directly.
      ButterKnife.bind(holder, view);
      return holder;
   }
}
