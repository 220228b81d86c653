/*
 * Shows the customer's addresses as cards the user can select. onCreateViewHolder inflates a row
 * and binds its views. onBindViewHolder writes a colored "Deliver to" prefix and the customer's
 * first name with the address label, then marks the row whose id equals selectedAddressId. It also
 * gives each card a MultiClickListener that carries this adapter, the address, the position and
 * the shown text.
 */
package com.ixravel.subscription.premade.adapter;

import ui.ViewUtils;

import app.util.CustomizeActionFactory;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.core.AppPreferences;
import app.core.CustomerSession;
import app.listeners.MultiClickListener;

import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

import java.util.ArrayList;

public final class DeliveryAddressAdapter extends RecyclerView.Adapter {
    public ArrayList<Address> addresses;
    /**
     * Each bind compares this value with the address id by calling equals on it, so it must be set
     * before the first bind.
     */
    public String selectedAddressId;
    public PreMadeStep1Activity activity;
    public PreMadeStep1Activity context;


    public DeliveryAddressAdapter(ArrayList<Address> addresses, PreMadeStep1Activity activity, PreMadeStep1Activity context) {
        this.addresses = addresses;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.addresses.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DeliveryAddressAdapter$ViewHolderData viewHolderData = (DeliveryAddressAdapter$ViewHolderData) viewHolder;
        Address address = this.addresses.get(position);

        String primaryColor = CustomizeActionFactory.getPrimaryColor(this.context);
        String label = AppPreferences.getInstance().translateOrDefault("deliver_to", "Deliver to");
        String text = address.getAttributes().getLabel();
        // An empty label falls back to the translated word for "place". The next line puts the
        // customer's first name in front, so the label "Home" becomes "<first name>'s Home".
        String space = text.isEmpty() ? AppPreferences.getInstance().translateOrDefault("place", "Place") : text;
        text = CustomerSession.getInstance().getCustomer().getAttributes().getFirstName() + "'s " + space;
        // Only the prefix is wrapped in a font tag with the primary color, so "Deliver to" alone
        // is colored and the name text keeps the view's own color.
        viewHolderData.addressName.setText(TextUtils.concat(Html.fromHtml("<font color=" + primaryColor + ">" + label + "</font>"), " " + text));

        viewHolderData.addressMain.setOnClickListener(new MultiClickListener(this, address, position, text));

        // Both branches set an image, so a reused holder never keeps the selection mark of a row
        // bound before it.
        if (this.selectedAddressId.equals(address.getId())) {
            viewHolderData.checkImage.setImageResource(2131231269);
        } else {
            viewHolderData.checkImage.setImageResource(2131231281);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DeliveryAddressAdapter$ViewHolderData viewHolderData = new DeliveryAddressAdapter$ViewHolderData(ViewUtils.inflate(parent, 2131558669, parent, false));
        // Binds the holder's view fields once per created holder, so every later onBindViewHolder
        // call uses the fields directly.
        ButterKnife.bind(viewHolderData, viewHolderData.itemView);
        return viewHolderData;
    }
}
