/*
 * Fills the upsell screen's view fields from its content view, one required lookup per id.
 */
package com.ixravel.upsell;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.ixravel.R;

public class UpsellActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if the id is absent or the view is not the expected type. A layout
     * missing any of these views therefore fails while binding, before setupViews touches them.
     */
    public UpsellActivity_ViewBinding(UpsellActivity upsellActivity, View view) {
        upsellActivity.back = (MaterialButton) Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", MaterialButton.class);
        upsellActivity.cart = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
        upsellActivity.title = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        upsellActivity.recyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        upsellActivity.upsellTitle = (AppCompatTextView) Utils.castView(Utils.findRequiredView(view, R.id.upsellTitle, "field 'upsellTitle'"), R.id.upsellTitle, "field 'upsellTitle'", AppCompatTextView.class);
        upsellActivity.upsellSubTitle = (AppCompatTextView) Utils.castView(Utils.findRequiredView(view, R.id.upsellSubTitle, "field 'upsellSubTitle'"), R.id.upsellSubTitle, "field 'upsellSubTitle'", AppCompatTextView.class);
        upsellActivity.placeOrder = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.placeOrder, "field 'placeOrder'"), R.id.placeOrder, "field 'placeOrder'", MaterialButton.class);
        upsellActivity.totalLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.totalLabel, "field 'totalLabel'"), R.id.totalLabel, "field 'totalLabel'", TextView.class);
        upsellActivity.total = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.total, "field 'total'"), R.id.total, "field 'total'", TextView.class);
        upsellActivity.vat = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.vat, "field 'vat'"), R.id.vat, "field 'vat'", TextView.class);
    }

    /**
     * Releases nothing; the activity keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
