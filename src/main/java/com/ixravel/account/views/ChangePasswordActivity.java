/*
 * Lets the customer change their password using current, new and confirm fields, each with its own
 * error label. onCreate binds the views and creates an AccountPresenter; onResume asks it to load
 * customer details and check whether a password is set. The confirm button hands off to
 * SaveProfileClickListener. The presenter answers through the three field-error methods, showError
 * or onSaveSuccess, which shows a toast and leaves the screen. The other AccountView callbacks are
 * empty here, apart from logEvent.
 */
package com.ixravel.account.views;

import app.account.AccountView;
import app.core.AppPreferences;
import ui.ViewUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.ixravel.R;
import com.ixravel.account.AccountPresenter;
import com.ixravel.base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ChangePasswordActivity extends BaseActivity implements AccountView
{
    public static final int defaultValue = 0;
    @BindView(R.id.back) MaterialButton back;
    @BindView(R.id.cart) ConstraintLayout cart;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.action) MaterialButton action;
    @BindView(R.id.current_password_label) TextView currentPasswordLabel;
    @BindView(R.id.new_password_label) TextView newPasswordLabel;
    @BindView(R.id.confirm_new_password_label) TextView confirmNewPasswordLabel;
    @BindView(R.id.new_password) EditText newPassword;
    @BindView(R.id.current_password) EditText currentPassword;
    @BindView(R.id.current_password_error) TextView currentPasswordError;
    @BindView(R.id.new_password_error) TextView newPasswordError;
    @BindView(R.id.confirm_new_password_error) TextView confirmNewPasswordError;
    @BindView(R.id.confirm_new_password) EditText confirmNewPassword;
    @BindView(R.id.confirm) MaterialButton confirm;
    public AccountPresenter presenter;

    @Override
    public final void setPresenter(Object presenter) {
        this.presenter = (AccountPresenter) presenter;
    }

    @Override
    public final void showError(String error) {
        // Closes any loading dialog before showing the alert, so the two do not stack.
        dismissDialogs();
        showAlertDialog("",error);
    }

    @Override
    public final void showCustomerDetails(String first_name, String last_name, String address, String phone, String email) {

    }

    @Override
    public final void onSaveSuccess() {
        dismissDialogs();
        // Shows a translated toast, then navigates back and finishes. A NullPointerException
        // anywhere in this sequence is printed and swallowed, and the screen may then stay open.
        try {
            Toast.makeText(this,AppPreferences.getInstance().translateOrDefault("password_updated","Password Updated"),Toast.LENGTH_SHORT).show();
            onBackPressed();
            finish();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void showPoints(Double points) {

    }

    @Override
    public final void onCustomerUpdated() {

    }

    @Override
    public final void showCurrentPasswordError(String error) {
        try {
            // An empty message hides the label and returns without touching dialogs. A non-empty
            // one dismisses dialogs and shows the text. A null error throws inside the try, is
            // only printed, and leaves the label as it was.
            if (error.isEmpty()) {
                currentPasswordError.setVisibility(View.GONE);
                return;
            }
            dismissDialogs();
            currentPasswordError.setText(error);
            currentPasswordError.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void showNewPasswordError(String error) {
        try {
            // Same rules as showCurrentPasswordError, applied to the new-password label.
            if (error.isEmpty()) {
                newPasswordError.setVisibility(View.GONE);
                return;
            }
            dismissDialogs();
            newPasswordError.setText(error);
            newPasswordError.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void showConfirmPasswordError(String error) {
        // Unlike the other two error methods, dialogs are dismissed here even when the message is
        // empty.
        dismissDialogs();
        try {
            if (error.isEmpty()) {
                confirmNewPasswordError.setVisibility(View.GONE);
                return;
            }
            dismissDialogs();
            confirmNewPasswordError.setText(error);
            confirmNewPasswordError.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setupViews() {
        back.setVisibility(View.VISIBLE);
        cart.setVisibility(View.GONE);
        // The header's edit action is hidden on this screen; only back and confirm are active.
        action.setVisibility(View.GONE);
        back.setOnClickListener(v -> onBackPressed());
        // defaultValue, which is 0, is the mode passed to the listener.
        confirm.setOnClickListener(new SaveProfileClickListener(this,defaultValue));
    }

    @Override
    public final void setupFonts() {
        
    }

    @Override
    public final void setupTranslations() {
        ViewUtils.setButtonText("back",back);
        // The title uses translate with no fallback text, while the other labels supply an English
        // default.
        title.setText(AppPreferences.getInstance().translate("change_password_caps").toUpperCase());
        confirm.setText(AppPreferences.getInstance().translateOrDefault("confirm_update_caps", "CONFIRM UPDATE").toUpperCase());
        confirmNewPasswordLabel.setText(AppPreferences.getInstance().translateOrDefault("confirm_new_password_caps", "CONFIRM NEW PASSWORD").toUpperCase());
        newPasswordLabel.setText(AppPreferences.getInstance().translateOrDefault("new_password_caps", "NEW PASSWORD").toUpperCase());
        currentPasswordLabel.setText(AppPreferences.getInstance().translateOrDefault("current_password_caps", "CURRENT PASSWORD").toUpperCase());
    }

    @Override
    public final void onLoadComplete() {

    }

    @Override
    public final void setLoading(boolean loadingStatus) {

    }

    @Override
    public final void setRefreshing(boolean refreshStatus) {

    }

    @Override
    public final void onLoadError(String error) {

    }

    @Override
    public final void onUpdateError(String error) {

    }

    @Override
    public final void onTimeSelected(String day, Date time) {

    }

    @Override
    public final void onWarning(String message) {

    }

    @Override
    public final void onInfo(String message) {

    }

    @Override
    public final void logEvent(String event, HashMap params, String token, double time) {
        // Logs under the same screen name as AccountActivity; only params is passed on.
        logEventAttributesMetric("MyAccountView", params, null, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        presenter = new AccountPresenter(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the presenter's state checks repeat whenever the screen comes
        // back into view.
        presenter.loadCustomerDetails();
        presenter.checkPasswordSet();
    }

    @Override
    public final void showAddresses(ArrayList customerLocations) {

    }

    @Override
    public final void showAddressError(String error) {

    }

    @Override
    public final void onReloadComplete() {

    }

    @Override
    public final void onAccountDeleted() {

    }
}
