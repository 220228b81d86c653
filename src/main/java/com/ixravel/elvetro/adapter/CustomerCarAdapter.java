/*
 * Shows the customer's saved cars as selectable cards or, in edit mode, as cards with edit and
 * delete actions. Each bind fills in the name, the color swatch and either the maker logo or the
 * maker text. It then attaches a ClickHandler to the whole card and, in edit mode, a
 * VehicleActionClickListener to each action. selectedCarId and editMode are only read during
 * binding, so after either one changes, the caller must refresh the list before the cards update.
 */
package com.ixravel.elvetro.adapter;

import com.ixravel.R;
import ui.ViewUtils;

import app.loyalty.ClickHandler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixravel.elvetro.ElvetroFragment;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;


import app.elvetro.ImageLoadListener;

import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.core.AppUtils;

public final class CustomerCarAdapter extends RecyclerView.Adapter {
    public ElvetroFragment fragment;
    public ArrayList cars;
    public Context context;
    /**
     * Starts empty, so no card is marked selected until a car id is assigned; it is compared
     * against CustomerCar.id.
     */
    public String selectedCarId;
    /**
     * Defaults to false, which gives the selection layout.
     */
    public boolean editMode;

    public CustomerCarAdapter(Context context, ArrayList cars, ElvetroFragment fragment) {
        this.context = context;
        this.cars = cars;
        this.fragment = fragment;
        this.selectedCarId = "";
    }

    @Override
    public final int getItemCount() {
        return this.cars.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CustomerCarAdapter$ViewHolderData holder = (CustomerCarAdapter$ViewHolderData) viewHolder;
        CustomerCar customerCar = (CustomerCar) this.cars.get(position);
        ViewUtils.setTranslatedText("color", "Color", holder.carColorLabel);
        ViewUtils.setTranslatedText("maker", "Maker", holder.itemCarMakerLabel);
        String plateNumber = customerCar.attributes.plateNumber;
        // Prefers the plate number; a null or empty plate falls back to the maker name, so a car
        // with plate "" is shown by its maker name.
        String displayName = (plateNumber == null || plateNumber.isEmpty()) ? customerCar.attributes.carMakerName : customerCar.attributes.plateNumber;
        String carMakerId = customerCar.attributes.carMakerId;
        // Cars without a known maker show the maker name as text instead of a logo
        if (carMakerId == null || carMakerId.isEmpty()) {
            // 8 is GONE and 0 is VISIBLE, so only one of the logo and the text takes up space.
            holder.makerImage.setVisibility(8);
            holder.makerOtherText.setVisibility(0);
            holder.makerOtherText.setText(customerCar.attributes.carMakerName);
        } else {
            holder.makerImage.setVisibility(0);
            holder.makerOtherText.setVisibility(8);
            String makerImageUri = customerCar.attributes.carMakerImageUri;
            // A null URI, the text "null", an empty URI or a default-image URI all load the same
            // fallback image.
            if (makerImageUri == null || makerImageUri.equalsIgnoreCase("null") || makerImageUri.isEmpty() || makerImageUri.toLowerCase().contains("default-image.png")) {
                makerImageUri = "https://cdn.menu-app.example/system/default-image.png";
            }
            // Loads the image at 80x80 px, centred inside the view, with automatic disk caching.
            RequestBuilder request = Glide.with(this.context).load(makerImageUri).apply(new RequestOptions().override(80, 80)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).apply(RequestOptions.centerInsideTransform());
            request.listener(new ImageLoadListener(2));
            request.into(holder.makerImage);
        }
        // color must be non-null; any '#' is removed and a single one is added in front before
        // conversion.
        holder.colorImage.setImageDrawable(AppUtils.colorDrawableFromHex("#" + customerCar.attributes.color.replace("#", "")));
        holder.itemCarName.setText(displayName);
        // Reset on every bind, because a recycled holder would otherwise keep the listener for an
        // earlier position.
        holder.mainConstraint.setOnClickListener(new ClickHandler(this, customerCar, position, 13));
        if (this.editMode) {
            // Edit mode drops the selection stroke, hides the radio icon and shows the edit/delete
            // area; code 0 goes to the edit container and code 1 to the delete container.
            holder.mainLayout.setStrokeWidth(0);
            holder.editableLayout.setVisibility(0);
            holder.itemCarSelected.setVisibility(8);
            holder.editVehicleConstraint.setOnClickListener(new app.elvetro.VehicleActionClickListener(this, customerCar, position, 0));
            holder.deleteVehicleConstraint.setOnClickListener(new app.elvetro.VehicleActionClickListener(this, customerCar, position, 1));
        } else {
            // A card is highlighted by id match: the matching car gets stroke 2 and a checked
            // radio, and all other cars get stroke 0 and the default radio.
            if (customerCar.id.equals(this.selectedCarId)) {
                holder.mainLayout.setStrokeWidth(2);
                holder.itemCarSelected.setImageResource(R.drawable.ic_radio_button_checked);
            } else {
                holder.itemCarSelected.setImageResource(R.drawable.ic_radio_default);
                holder.mainLayout.setStrokeWidth(0);
            }
            // Both branches set the stroke and the icon, so a recycled holder never keeps another
            // car's selected look.
            holder.itemCarSelected.setVisibility(0);
            holder.editableLayout.setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each new holder is bound once here, and onBindViewHolder then reuses its fields for
        // every position it is recycled to.
        View view = ViewUtils.inflate(viewGroup, R.layout.item_cars, viewGroup, false);
        CustomerCarAdapter$ViewHolderData holder = new CustomerCarAdapter$ViewHolderData(view);
        ButterKnife.bind(holder, view);
        return holder;
    }
}
