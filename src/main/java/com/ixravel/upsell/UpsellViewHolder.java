/*
 * Row holder for the upsell list. It carries the card, the plus and minus controls, image, name,
 * price and quantity views, and a presenter reference. It implements the menu view contract, but
 * only font setup does anything.
 */
package com.ixravel.upsell;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.R;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

import app.data.AppFonts;

import app.cart2.CartPresenter;
import app.cart2.MenuView;

/**
 * Implements MenuView only to satisfy the type; its other callbacks are empty.
 */
public class UpsellViewHolder extends RecyclerView.ViewHolder implements MenuView {

    /**
     * Public so the adapter can assign it; setPresenter ignores its argument.
     */
    public CartPresenter presenter;
    @BindView(R.id.container)
    MaterialCardView container;
    @BindView(R.id.mainInner)
    ConstraintLayout mainInner;
    @BindView(R.id.plus)
    FrameLayout plus;
    @BindView(R.id.minus)
    FrameLayout minus;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.quantity)
    TextView quantity;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.oldPrice)
    TextView oldPrice;
    @BindView(R.id.discountIndicator)
    ImageView discountIndicator;
    @BindView(R.id.quantityLayout)
    FrameLayout quantityLayout;

    /**
     * Row view type constant 0.
     */
    public final static int defaultType = 0;


    public UpsellViewHolder(View item) {
        super(item);
    }

    @Override
    public void showMenuItems(ArrayList menuItems) {

    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void showTotal(double total) {

    }

    @Override
    public void logEvent(String eventName, HashMap items, String currency, double price) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showItemDetail(MenuItem menuItem) {

    }

    /**
     * Does nothing; the presenter has to be set on the public field instead.
     */
    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void setupViews() {

    }

    /**
     * Applies the shared regular typeface to quantity, name and price. It must run after binding,
     * or these fields are still null.
     */
    @Override
    public void setupFonts() {

        quantity.setTypeface(AppFonts.instance.regular);
        name.setTypeface(AppFonts.instance.regular);
        price.setTypeface(AppFonts.instance.regular);

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setCartExpiry() {

    }
}
