/*
 * Binds each MenuItem in the presenter's items list to an upsell card in a RecyclerView.
 * onCreateViewHolder inflates the card, binds its views with ButterKnife and gives the holder the
 * shared presenter. onBindViewHolder then fills the card from the item at that position: a
 * highlighted outline and quantity row when the quantity is non-zero, a struck-through list price
 * when one is set, a Glide image with a fallback URL, and the line price. Card taps go to the
 * presenter's view, plus and minus taps go to listener objects made on each bind, and
 * UpsellImageListener shows or hides the image according to the load result.
 */
package com.ixravel.upsell;

import app.solver.ViewUtils;


import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.cart2.CartPresenter;
import cart.MinusClickListener;
import app.cart2.UpsellClickListener;

import app.core.AppPreferences;
import app.core.AppUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.cart2.MenuView;

public final class UpsellAdapter extends RecyclerView.Adapter {

  /**
   * Shared presenter whose items list is read live by getItemCount and onBindViewHolder, so any
   * change to that list must be announced through the RecyclerView notify calls.
   */
  public final CartPresenter data;

  public UpsellAdapter(CartPresenter data) {
    this.data = data;
  }

  @Override
  public final int getItemCount() {
    return data.items.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates UpsellViewHolder.
    UpsellViewHolder upsellViewHolder = (UpsellViewHolder) holder;
    MenuItem item = data.items.get(position);

    // The listener is rebuilt on every bind so that the captured item matches this position after
    // the holder is recycled.
    upsellViewHolder.container.setOnClickListener(v -> ((MenuView) data.view).showItemDetail(item));

    // Both branches set visibility and stroke colour because holders are reused, and a skipped
    // branch would leave the previous item's state on the card.
    if (item.getAttributes().getQuantity() != 0) {
      upsellViewHolder.quantityLayout.setVisibility(View.VISIBLE);
      // Color.parseColor throws IllegalArgumentException if the stored main colour cannot be
      // parsed.
      upsellViewHolder.container.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
    } else {
      upsellViewHolder.quantityLayout.setVisibility(View.GONE);
      upsellViewHolder.container.setStrokeColor(ContextCompat.getColor(upsellViewHolder.itemView.getContext(), android.R.color.transparent));
    }

    // Only a positive list price counts as a discount; zero or a negative value hides the old
    // price and the indicator.
    if (item.getAttributes().getListPrice() > 0) {
      SpannedString spannedString = AppUtils.formatPrice(item.getAttributes().getListPrice());
      SpannableString builder = new SpannableString(spannedString);
      builder.setSpan(new StrikethroughSpan(), 0, spannedString.length(), 0);
      upsellViewHolder.oldPrice.setText(builder);

      upsellViewHolder.discountIndicator.setVisibility(View.VISIBLE);
      upsellViewHolder.oldPrice.setVisibility(View.VISIBLE);
    } else {
      upsellViewHolder.discountIndicator.setVisibility(View.GONE);
      upsellViewHolder.oldPrice.setVisibility(View.GONE);
    }


    upsellViewHolder.plus.setOnClickListener(new UpsellClickListener(upsellViewHolder, 2));
    upsellViewHolder.minus.setOnClickListener(new MinusClickListener(upsellViewHolder, item));

    String image = item.getAttributes().getImage();

    // The null check comes first so that equalsIgnoreCase is never called on null; for example,
    // "NULL" or ".../Default-Image.PNG" also switch to the fallback URL.
    if (image == null ||
            image.equalsIgnoreCase("null") ||
            image.isEmpty() ||
            image.toLowerCase().contains("default-image.png")) {
      image = "https://cdn.ordering.example/system/default-image.png";
    }

    // skipMemoryCache(false) keeps memory caching on, while disk caching is off, so an image that
    // has left memory is fetched again.
    RequestBuilder<android.graphics.drawable.Drawable> glide = Glide.with(upsellViewHolder.itemView.getContext())
            .load(image)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .apply(RequestOptions.centerCropTransform());

    // The listener is attached before into(), because into() starts the request.
    glide.listener(new UpsellImageListener(upsellViewHolder));
    glide.into(upsellViewHolder.image);

    upsellViewHolder.quantity.setText(AppUtils.toWesternDigits(String.valueOf(item.getAttributes().getQuantity())));
    upsellViewHolder.name.setText(item.getAttributes().getName());
    // Multiplies by at least 1: a quantity of 0 shows the unit price, and a quantity of 3 at a
    // finalPrice of 2.5 shows 7.5.
    upsellViewHolder.price.setText(AppUtils.formatPriceSpanned(item.getAttributes().getFinalPrice() * Math.max(item.getAttributes().getQuantity(), 1)));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    UpsellViewHolder upsellViewHolder;

    // Passing false inflates the card without attaching it, since RecyclerView attaches item views
    // itself.
    upsellViewHolder = new UpsellViewHolder(ViewUtils.inflateView(parent, 2131558748, parent, false));
    ButterKnife.bind(upsellViewHolder, upsellViewHolder.itemView);
    // The presenter is set before setupFonts and before any click can reach the holder.
    upsellViewHolder.presenter = data;
    upsellViewHolder.setupFonts();

    return upsellViewHolder;
  }
}
