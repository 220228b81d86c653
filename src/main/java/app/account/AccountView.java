/*
 * Contract between the account presenter and its screens, in which every method has an empty
 * default, so a screen overrides only the callbacks it shows. The second group of methods forwards
 * alternative names to the contract's own names, so a screen that overrides the target name
 * receives both.
 */
package app.account;

import app.ui.ScreenView;

import java.util.ArrayList;
import java.util.Date;

public interface AccountView extends ScreenView {
    default void setLoading(boolean isLoading) {
    }

    default void showError(String error) {
    }


    default void populateProfile(String firstName, String lastName, String email, String phone, String dob) {
    }

    default void showFirstNameError(String error) {
    }

    default void showLastNameError(String error) {
    }

    default void showEmailError(String error) {
    }

    default void showPhoneError(String error) {
    }

    /**
     * Receives the full address list that AccountResponseCallback rebuilds on code 7.
     */
    default void showAddresses(ArrayList addresses) {
    }

    default void hideAddresses() {
    }


    default void showNewPasswordError(String error) {
    }

    default void showConfirmPasswordError(String error) {
    }

    default void setDateOfBirth(String dateOfBirth, Date textDob) {
    }

    /**
     * Called when a code 3 save returns a JSONObject.
     */
    default void onSaveSuccess() {
    }

    /**
     * Called once the refetched customer is stored in CustomerSession.
     */
    default void onCustomerUpdated() {
    }

    /**
     * DeleteAddressClickListener calls this when the address is found in neither list.
     */
    default void showAddressError(String error) {
    }

    default void setRefreshing(boolean isRefreshing) {
    }

    default void showPoints(Double points) {
    }

    default void showCurrentPasswordError(String error) {
    }

    /**
     * Called after a saved-cards reload, whether it succeeded or failed to parse, and on a code 0
     * error.
     */
    default void onReloadComplete() {
    }

    /**
     * Reached only after favorites have been reset to an empty set.
     */
    default void onAccountDeleted() {
    }

    // The names the presenter and the click listeners call; each screen overrides the name it
    // implements, and these hand the call on to the contract's own name.

    default void showCustomerDetails(String firstName, String lastName, String gender, String phone, String email) {
        populateProfile(firstName, lastName, gender, phone, email);
    }

    default void showBirthDate(String birthDate, Date date) {
        setDateOfBirth(birthDate, date);
    }

    default void showEmptyAddresses() {
        hideAddresses();
    }

    default void setFirstNameError(String error) {
        showFirstNameError(error);
    }

    default void setLastNameError(String error) {
        showLastNameError(error);
    }

    default void setEmailError(String error) {
        showEmailError(error);
    }

    default void setPhoneNumberError(String error) {
        showPhoneError(error);
    }

    default void setCurrentPasswordError(String error) {
        showCurrentPasswordError(error);
    }

    default void setNewPasswordError(String error) {
        showNewPasswordError(error);
    }

    default void setConfirmPasswordError(String error) {
        showConfirmPasswordError(error);
    }

    // Other hooks some screens implement; nothing calls them through this contract.
    default void onLoadComplete() {
    }

    default void onLoadError(String error) {
    }

    default void onUpdateError(String error) {
    }

    default void onTimeSelected(String day, Date time) {
    }

    default void onWarning(String message) {
    }

    default void onInfo(String message) {
    }

    default void showMessage(String message) {
    }

    default void showNotice(String message) {
    }

    default void onAddressDeleted(String addressId) {
    }

    default void onAddressSaved(String addressId) {
    }

    default void onPasswordChanged(String password) {
    }

    default void showOrder(String orderId) {
    }

    default void showRating(String rating) {
    }

    default void showTrip(String tripId) {
    }

    default void trackOrder(String orderId) {
    }
}
