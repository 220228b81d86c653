package app.account;

import app.ui.ScreenView;

import java.util.ArrayList;
import java.util.Date;

/**
 * Screen contract for the account page. The presenter in AccountResponseCallback calls these
 * methods with the results of account requests, such as profile, address, card, points and delete
 * outcomes.
 */
public interface AccountView extends ScreenView {
    void setLoading(boolean isLoading);

    void showError(String error);


    void populateProfile(String firstName, String lastName, String email, String phone, String dob);

    void showFirstNameError(String error);

    void showLastNameError(String error);

    void showEmailError(String error);

    void showPhoneError(String error);

    void showAddresses(ArrayList addresses);

    void hideAddresses();


    void showNewPasswordError(String error);

    void showConfirmPasswordError(String error);

    void setDateOfBirth(String dateOfBirth, Date textDob);

    void onSaveSuccess();

    void onCustomerUpdated();

    void showAddressError(String error);

    void setRefreshing(boolean isRefreshing);

    void showPoints(Double points);

    void showCurrentPasswordError(String error);

    void onReloadComplete();

    void onAccountDeleted();
}
