/*
 * Handles the save button of two screens, chosen by mode. Mode 0 treats the activity as
 * ChangePasswordActivity and changes the password; any other value treats it as
 * EditProfileActivity and updates the profile. Each branch reads the form and runs every field
 * check, so all errors show at once through the presenter's AccountView. Only when every check
 * passes does it show a loading dialog and enqueue one request on a new customer ApiClient with
 * ApiConfig headers. The reply goes to an AccountResponseCallback built with the presenter and a
 * numeric tag: 3 for the password change, 4 or 5 for profile updates.
 */
package com.ixravel.account.views;

import android.view.View;

import app.account.AccountResponseCallback;
import app.account.AccountView;
import app.api.ApiClient;
import app.api2.ApiService;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import app.session.ApiConfig;

import com.ixravel.account.AccountPresenter;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.GenderType;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdatePasswordCustomerBody;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class SaveProfileClickListener implements View.OnClickListener {

    public final BaseActivity activity;
    /**
     * 0 selects the password screen and any other value selects the profile screen. The activity
     * must be of the matching type, or the cast in onClick throws ClassCastException.
     */
    public final int mode;

    public SaveProfileClickListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccountPresenter accountPresenter;
        switch (mode) {
            case 0: {
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) activity;
                accountPresenter = changePasswordActivity.presenter;
                String oldPass = changePasswordActivity.currentPassword.getText().toString();
                String newPass = changePasswordActivity.newPassword.getText().toString();
                String confirmPass = changePasswordActivity.confirmNewPassword.getText().toString();

                // The presenter's view is cast to AccountView, which gets the error text for each
                // field; an empty string clears an earlier error.
                AccountView accountView = (AccountView) accountPresenter.view;
                boolean valid;
                // Only this check sets valid to true; each later check can only set it to false,
                // so a single failure stops the request.
                if (oldPass.isEmpty()) {
                    accountView.setCurrentPasswordError(AppPreferences.getInstance().translate("password_required"));
                    valid = false;
                } else {
                    accountView.setCurrentPasswordError("");
                    valid = true;
                }
                if (newPass.isEmpty()) {
                    accountView.setNewPasswordError(AppPreferences.getInstance().translate("password_required"));
                    valid = false;
                } else if (newPass.length() >= 8) {
                    accountView.setNewPasswordError("");
                } else {
                    accountView.setNewPasswordError(AppPreferences.getInstance().translate("password_minimum"));
                    valid = false;
                }
                if (confirmPass.isEmpty()) {
                    accountView.setConfirmPasswordError(AppPreferences.getInstance().translate("password_required"));
                    valid = false;
                } else if (!confirmPass.equals(newPass)) {
                    accountView.setConfirmPasswordError(AppPreferences.getInstance().translate("passwords_do_not_match"));
                    valid = false;
                } else {
                    accountView.setConfirmPasswordError("");
                }

                // The loading dialog is shown only when a request is sent.
                if (valid) {
                    changePasswordActivity.showLoadingDialog();
                    // The session customer's id picks the account that updatePassword changes.
                    Customer customer = CustomerSession.getInstance().getCustomer();
                    // The constructor takes the new password first, then the old one.
                    UpdatePasswordCustomerBody body = new UpdatePasswordCustomerBody(newPass, oldPass);
                    ApiClient apiClient = ApiClient.createCustomerApi();
                    String id = customer.getId();
                    // Tag 3 marks this reply as the password change for AccountResponseCallback.
                    AccountResponseCallback callback = new AccountResponseCallback(accountPresenter, 3);
                    HashMap headers = ApiConfig.instance.getHeaders();
                    apiClient.enqueue(((ApiService) apiClient.service).updatePassword(headers, id, body), callback);
                }
                break;
            }
            default: {// customer info
                EditProfileActivity editProfileActivity = (EditProfileActivity) activity;

                int mSpinner = editProfileActivity.genderSpinner.getSelectedItemPosition();
                // The spinner position indexes GenderType.values(), so the spinner's items must
                // follow the enum's declaration order, and the constant's name is sent in lower
                // case. A position of -1 (nothing selected) throws ArrayIndexOutOfBoundsException.
                String selectGender = GenderType.values()[mSpinner].name().toLowerCase();

                accountPresenter = editProfileActivity.presenter;

                String firstName = editProfileActivity.firstName.getText().toString().trim();
                String lastName = editProfileActivity.lastName.getText().toString().trim();
                // The text is taken as shown, in the MM/dd/yy form that BirthDateConfirmListener
                // writes.
                String birthDate = editProfileActivity.dateOfBirth.getText().toString();
                // Plus signs are removed before AppUtils.normalizePhoneDigits; the result is the
                // value that is both validated and sent.
                String phoneNumber = AppUtils.normalizePhoneDigits(editProfileActivity.phoneNumber.getText().toString().trim().replace("+", ""));
                // The email comes from the session customer, not from the form, and either request
                // sends it back unchanged.
                String email = CustomerSession.getInstance().getCustomer().getAttributes().getEmail();
                String pass = editProfileActivity.newPassword.getText().toString().trim();
                // The confirmation text is compared with the new password when one is entered.
                String confirmPass = editProfileActivity.confirmPassword.getText().toString().trim();

                AccountView accountView = (AccountView) accountPresenter.view;
                boolean valid;
                // As in the password branch, only this first check can set valid to true, and each
                // later check can only set it to false.
                if (firstName.isEmpty()) {
                    accountView.setFirstNameError(AppPreferences.getInstance().translate("first_name_empty"));
                    valid = false;
                } else if (AppUtils.isValidName(firstName)) {
                    accountView.setFirstNameError("");
                    valid = true;
                } else {
                    accountView.setFirstNameError(AppPreferences.getInstance()
                            .translateOrDefault("name_validation", "Name fields should not accept numbers and special character."));
                    valid = false;
                }
                if (lastName.isEmpty()) {
                    accountView.setLastNameError(AppPreferences.getInstance().translate("last_name_empty"));
                    valid = false;
                } else if (AppUtils.isValidName(lastName)) {
                    accountView.setLastNameError("");
                } else {
                    accountView.setLastNameError(AppPreferences.getInstance()
                            .translateOrDefault("name_validation", "Name fields should not accept numbers and special character."));
                    valid = false;
                }

                // The picker shows MM/dd/yy; the API expects yyyy-MM-dd
                String formattedBirthDate;
                // SimpleDateFormat reads a two-digit year relative to the current date, from 80
                // years before to 20 years after, so 03/15/90 becomes 1990-03-15. Empty text, a
                // null result or a ParseException all send an empty birth date; none of them
                // blocks the save.
                if (!birthDate.isEmpty()) {
                    try {
                        Date date = new SimpleDateFormat("MM/dd/yy", Locale.getDefault()).parse(birthDate);
                        if (date != null) {
                            // Locale.ENGLISH keeps the output in Western digits whatever the
                            // device locale is.
                            formattedBirthDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
                        } else {
                            formattedBirthDate = "";
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        formattedBirthDate = "";
                    }
                } else {
                    formattedBirthDate = "";
                }

                // Unlike the birth date, the phone number is required.
                if (phoneNumber.isEmpty()) {
                    accountView.setPhoneNumberError(AppPreferences.getInstance().translate("phone_number_required"));
                    valid = false;
                } else if (AppUtils.isValidPhoneNumber(phoneNumber)) {
                    accountView.setPhoneNumberError("");
                } else {
                    accountView.setPhoneNumberError(AppPreferences.getInstance().translate("phone_number_invalid"));
                    valid = false;
                }

                // The email is only validated for this configuration
                if (AppPreferences.getInstance().getConfigCode().equalsIgnoreCase("CQcFAwgLDA0")) {
                    if (email.isEmpty()) {
                        accountView.setEmailError(AppPreferences.getInstance().translate("email_required"));
                        valid = false;
                    } else if (!AppUtils.isValidEmail(email)) {
                        accountView.setEmailError(AppPreferences.getInstance().translate("email_invalid"));
                        valid = false;
                    } else {
                        accountView.setEmailError("");
                    }
                }

                // A new password is optional here: both password checks run only when one was
                // typed, and the confirmation field is ignored otherwise.
                if (!pass.isEmpty()) {
                    if (pass.length() >= 8) {
                        accountView.setNewPasswordError("");
                    } else {
                        accountView.setNewPasswordError(AppPreferences.getInstance().translate("password_minimum"));
                        valid = false;
                    }
                    if (confirmPass.equals(pass)) {
                        accountView.setConfirmPasswordError("");
                    } else {
                        accountView.setConfirmPasswordError(AppPreferences.getInstance().translate("passwords_do_not_match"));
                        valid = false;
                    }
                }

                if (valid) {
                    editProfileActivity.showLoadingDialog();
                    Customer customer = CustomerSession.getInstance().getCustomer();
                    // With no new password, updateCustomer is called with tag 4 and the body
                    // includes birth date and gender. Otherwise updateCustomerWithPassword is
                    // called with tag 5, and its body carries the names, email, phone and password
                    // but no birth date or gender.
                    if (pass.isEmpty()) {
                        UpdateCustomerBody body = new UpdateCustomerBody(firstName, lastName, formattedBirthDate, selectGender, email, phoneNumber);
                        ApiClient apiClient = ApiClient.createCustomerApi();
                        String id = customer.getId();
                        AccountResponseCallback callback = new AccountResponseCallback(accountPresenter, 4);
                        HashMap headers = ApiConfig.instance.getHeaders();
                        apiClient.enqueue(((ApiService) apiClient.service).updateCustomer(headers, id, body), callback);
                    } else {
                        UpdateCustomerPasswordBody body = new UpdateCustomerPasswordBody(firstName, lastName, email, phoneNumber, pass);
                        ApiClient apiClient = ApiClient.createCustomerApi();
                        String id = customer.getId();
                        AccountResponseCallback callback = new AccountResponseCallback(accountPresenter, 5);
                        HashMap headers = ApiConfig.instance.getHeaders();
                        apiClient.enqueue(((ApiService) apiClient.service).updateCustomerWithPassword(headers, id, body), callback);
                    }
                }
                break;
            }
        }
    }
}
