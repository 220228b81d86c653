/*
 * Collects the user's phone number. When the LoginPresenter reports back through hideLoading, it
 * opens CodeActivity with the typed number plus every flag and account field it received. onCreate
 * reads those values from the launch extras, and onResume reruns view setup, fonts and
 * translations through the presenter's view. The typed text is saved in onPause and written back
 * in setupViews, so it survives a pause and resume. Phone errors appear in a label that an empty
 * message hides.
 */
package com.ixravel.verification.views;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.ixravel.R;
import com.ixravel.base.BaseActivity;

import app.core.AppUtils;

import app.data.AppFonts;

import handlers.ClickHandler;

import java.util.HashMap;

import login.LoginPresenter;
import login.LoginView;

import app.ui.ScreenView;

import utils.ViewUtils;

public class PhoneNumberActivity extends BaseActivity implements LoginView {

    @BindView(R.id.back)
    ImageButton back;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.enter)
    TextView enter;

    @BindView(R.id.phoneNumberError)
    TextView phoneNumberError;

    @BindView(R.id.send)
    TextView send;

    @BindView(R.id.phoneNumber)
    EditText phoneNumber;

    @BindView(R.id.verify)
    MaterialButton verify;

    public LoginPresenter presenter;

    /**
     * Flags and strings copied from the launch extras in onCreate and forwarded unchanged to
     * CodeActivity in hideLoading. Absent keys keep these defaults.
     */
    public boolean orderHistoryFlag = false;
    public boolean cartFlag = false;
    public boolean orderTypeFlag = false;
    public boolean favoriteHomeFlag = false;
    public boolean favoriteMenuItemFlag = false;
    public String customerId = "";
    public String email = "";
    public String password = "";
    /**
     * Holds the number passed in at launch, then whatever was typed at the last onPause.
     * setupViews loads it into the field.
     */
    public String phoneNumberText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);
        ButterKnife.bind(this);

        presenter = new LoginPresenter(this);

        // Extras are read only here. onNewIntent stores a later intent with setIntent but does not
        // reread these values.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("order_history")) {
                orderHistoryFlag = extras.getBoolean("order_history");
            }

            if (extras.containsKey("cart")) {
                cartFlag = extras.getBoolean("cart");
            }

            if (extras.containsKey("order_type")) {
                orderTypeFlag = extras.getBoolean("order_type");
            }

            if (extras.containsKey("favorite_home")) {
                favoriteHomeFlag = extras.getBoolean("favorite_home");
            }

            if (extras.containsKey("favorite_menu_item")) {
                favoriteMenuItemFlag = extras.getBoolean("favorite_menu_item");
            }

            if (extras.containsKey("customer_id")) {
                customerId = extras.getString("customer_id");
            }

            if (extras.containsKey("phone_number")) {
                phoneNumberText = extras.getString("phone_number");
            }

            if (extras.containsKey("email")) {
                email = extras.getString("email");
            }

            if (extras.containsKey("password")) {
                password = extras.getString("password");
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter.view is cast to ScreenView. The three setup calls run on every resume, not
        // just the first.
        Object view = presenter.view;
        ((ScreenView) view).setupViews();
        ((ScreenView) view).setupFonts();
        ((ScreenView) view).setupTranslations();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved here because setupViews clears the field on the next resume before refilling it
        // from phoneNumberText.
        phoneNumberText = phoneNumber.getText().toString();
    }

    @Override
    public void setupViews() {
        back.setOnClickListener(new ClickHandler(this, 1));

        // Clearing first and then appending puts only the saved number, passed through
        // toWesternDigits, into the field.
        phoneNumber.setText("");

        phoneNumber.append(AppUtils.toWesternDigits(phoneNumberText));

        phoneNumber.addTextChangedListener(new OtpTextWatcher(this, 2));
        verify.setOnClickListener(new PhoneNumberClickListener(this, 0));
    }

    @Override
    public void setupFonts() {
        phoneNumber.setTypeface((Typeface) AppFonts.instance.primaryTypeface);
    }

    @Override
    public void setupTranslations() {
        ViewUtils.setTranslation(title, "phone_verification");
        ViewUtils.setTranslation(enter, "enter_phone_number_caps");
        ViewUtils.setTranslation(send, "send_code_to_number");

        ViewUtils.applyTranslation("send_verification_code", verify);
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (LoginPresenter) presenter;
    }

    @Override
    public void logEvent(String action, HashMap attributes, String httpAction, double timeInMillis) {
        // The HTTP action and timing are not forwarded. The base method receives null and 0.0 in
        // their place.
        logEventAttributesMetric(action, attributes, null, 0.0);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Forwards every launch value plus the typed number. trim drops outer spaces, so "
        // 501234567 " is sent as "501234567". This activity is not finished.
        Intent intent = new Intent(this, CodeActivity.class);
        intent.putExtra("order_history", orderHistoryFlag);
        intent.putExtra("cart", cartFlag);
        intent.putExtra("order_type", orderTypeFlag);
        intent.putExtra("favorite_home", favoriteHomeFlag);
        intent.putExtra("favorite_menu_item", favoriteMenuItemFlag);
        intent.putExtra("customer_id", customerId);
        intent.putExtra("email", email);
        intent.putExtra("password", password);

        intent.putExtra("phone_number", phoneNumber.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showCodeError(String error) {
    }

    @Override
    public void showError(String message) {
        // Shows an alert with an empty title and the message as its body.
        showAlertDialog("",message);
    }

    @Override
    public void showPhoneError(String error) {
        // Only a non-empty error dismisses open dialogs. An empty one just hides the label, and a
        // null one throws at isEmpty.
        if (error.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else {
            phoneNumberError.setText(error);
            phoneNumberError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }
}
