/*
 * A RecyclerView row for one saved address. The constructor binds the delete, label, address and
 * instructions views with ButterKnife, shows the delete icon only when isAdd is true, and keeps
 * the presenter. AccountPresenter.bindAddress then writes into these package-private fields. The
 * class also implements AccountView: every AccountView method here does nothing, except
 * setPresenter, which replaces the stored presenter.
 */
package com.ixravel.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.account.AccountView;

public class LocationViewHolder extends RecyclerView.ViewHolder implements AccountView {


    /**
     * This field is set by the constructor and can be replaced through setPresenter.
     */
    public AccountPresenter presenter;

    /**
     * The fields are package-private so that bindAddress, in the same package, can set their text,
     * visibility and listeners directly.
     */
    @BindView(2131362428)
    ImageView delete;
    @BindView(2131364042)
    TextView type;
    @BindView(2131361947)
    TextView address;
    @BindView(2131364144)
    TextView zip;

    public LocationViewHolder(AccountPresenter presenter, boolean isAdd, View itemView) {
        super(itemView);
        // Binding must come before the next line, which dereferences delete. Every bound id must
        // be present in itemView.
        ButterKnife.bind(this, itemView);
        this.delete.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        this.presenter = presenter;
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupFonts() {

    }

    @Override
    public final void setCartExpiry() {
    }

    @Override
    public final void setupTranslations() {

    }

    @Override
    public final void logEvent(String eventName, HashMap eventValues, String eventDescription, double eventTotal) {

    }

    @Override
    public final void showError(String errorMessage) {

    }

    @Override
    public final void setPresenter(Object presenter) {
        // Anything other than an AccountPresenter makes this cast throw ClassCastException.
        this.presenter = (AccountPresenter) presenter;
    }

    @Override
    public final void showCustomerDetails(String firstName, String lastName, String gender, String phone, String mail) {

    }

    @Override
    public final void showBirthDate(String birthDate, Date birthDateObject) {

    }

    @Override
    public final void setRefreshing(boolean refreshing) {

    }

    @Override
    public final void showEmptyAddresses() {

    }

    @Override
    public final void showAddresses(ArrayList addressArrayList) {

    }

    @Override
    public final void showPoints(Double points) {

    }

    @Override
    public final void setLoading(boolean status) {

    }

    @Override
    public final void onAddressDeleted(String addressId) {

    }

    @Override
    public final void onAddressSaved(String addressId) {

    }

    @Override
    public final void onPasswordChanged(String password) {

    }

    @Override
    public final void showTrip(String tripId) {

    }

    @Override
    public final void showRating(String rating) {

    }

    @Override
    public final void onSaveSuccess() {

    }

    @Override
    public final void onCustomerUpdated() {

    }

    @Override
    public final void showAddressError(String error) {

    }

    @Override
    public final void onAccountDeleted() {

    }

    @Override
    public final void showOrder(String orderId) {

    }

    @Override
    public final void onReloadComplete() {

    }

    @Override
    public final void trackOrder(String orderId) {

    }
}
