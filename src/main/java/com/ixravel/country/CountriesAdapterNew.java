/*
 * Shows the supported countries as square cards in a RecyclerView and keeps track of one selected
 * country. Each bind sizes the cell from the size passed in, marks the card with a stroke and a
 * check icon when it matches the selection, loads its image through Glide, and sets a click
 * handler that replaces the selection and redraws every row. The dialog reads the final choice
 * back through getSelectedCountry.
 */
package com.ixravel.country;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;



import app.core.AppHelper;
import app.core.AppPreferences;

import util.ViewUtils;
import com.ixravel.R;

public class CountriesAdapterNew extends RecyclerView.Adapter {

    ///////////////////////////////////////////////////////////////////////////
    // variables
    ///////////////////////////////////////////////////////////////////////////

    private final int size;
    /**
     * Held by reference as passed in; positions and the item count both come from this list.
     */
    private final List<SupportedCountry> countries;
    /**
     * Null means nothing has been picked yet: rows then show the fixed default application id as
     * checked, but getSelectedCountry still returns null until a card is tapped.
     */
    private SupportedCountry selectedCountry;

    ///////////////////////////////////////////////////////////////////////////
    // constuctor
    ///////////////////////////////////////////////////////////////////////////

    public CountriesAdapterNew(int size, List<SupportedCountry> countries, SupportedCountry selectedCountry) {
        this.countries = countries;
        this.selectedCountry = selectedCountry;
        this.size = size;
    }

    ///////////////////////////////////////////////////////////////////////////
    // private functions
    ///////////////////////////////////////////////////////////////////////////

    private void setupDataView(ViewHolderData holder, int position) {
        Context context = holder.itemView.getContext();

        SupportedCountry countryItem = countries.get(position);

        // Width and height both get size, so every cell is square; the layout params object is
        // changed in place rather than replaced.
        holder.mainContainer.getLayoutParams().width = size;
        holder.mainContainer.getLayoutParams().height = size;

        // && binds tighter than ||, so there are two cases: with a selection, ids are compared
        // ignoring case; without one, only the default id counts, so "COM.BRAVA.ANDROID" would be
        // checked too.
        boolean isChecked = selectedCountry != null && countryItem.applicationId.equalsIgnoreCase(selectedCountry.applicationId)
                || selectedCountry == null && countryItem.applicationId.equalsIgnoreCase("com.brava.android");

        if (isChecked) {
            // In Arabic the check icon goes in the left (first) drawable slot; otherwise it goes
            // in the right (third) slot.
            if (AppHelper.getInstance().isArabic()) {
                // set left check
                holder.countryName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.img_0301,
                        0,
                        0,
                        0
                );
            } else {
                // set right check
                holder.countryName.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.img_0301,
                        0
                );
            }

            holder.cardContainer.setStrokeWidth(2);
        } else {
            // Rows are recycled, so an unchecked row must clear both the icon and the stroke;
            // otherwise a row that was checked earlier would keep them.
            holder.countryName.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
            );

            holder.cardContainer.setStrokeWidth(0);
        }

        // An empty imageUrl shows the bundled drawable instead of starting a Glide request.
        if (countryItem.imageUrl.isEmpty()) {
            holder.countryImage.setImageResource(R.drawable.img_017e);
        } else {
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context)
                    .load(countryItem.imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(new RequestOptions());

            // Both callbacks return false, which tells Glide the event is not handled here, so it
            // still sets the image on success and applies its normal failure handling.
            drawableRequestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });

            drawableRequestBuilder.into(holder.countryImage);
        }

        // notifyDataSetChanged rebinds every row, which is what removes the check from the
        // previously selected card.
        holder.mainContainer.setOnClickListener(v -> {
            selectedCountry = countryItem;
            notifyDataSetChanged();
        });

        // The applicationName is used as the translation key and also as the fallback text.
        holder.countryName.setText(AppPreferences.getInstance().translateOrDefault(countryItem.applicationName, countryItem.applicationName));
    }

    ///////////////////////////////////////////////////////////////////////////
    // getter functions
    ///////////////////////////////////////////////////////////////////////////

    public SupportedCountry getSelectedCountry() {
        return selectedCountry;
    }

    ///////////////////////////////////////////////////////////////////////////
    // override functions
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and viewType is ignored, so the cast in onBindViewHolder
        // always gets a ViewHolderData.
        return new ViewHolderData(ViewUtils.inflate(parent, R.layout.list_country, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int holderItreePosition) {
        setupDataView(ViewHolderData.class.cast(holder), holderItreePosition);
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    ///////////////////////////////////////////////////////////////////////////
    // inner class
    ///////////////////////////////////////////////////////////////////////////

    public static class ViewHolderData extends RecyclerView.ViewHolder {

        @BindView(R.id.main_container)
        ConstraintLayout mainContainer;

        @BindView(R.id.cardContainer)
        MaterialCardView cardContainer;

        @BindView(R.id.country_image)
        ImageView countryImage;

        @BindView(R.id.country_name)
        TextView countryName;

        public ViewHolderData(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
