/*
 * Shows the verified message and chooses where the user goes next when back is pressed, based on
 * routing flags read from the launch extras in onCreate. onResume reruns view setup, fonts and
 * translations through the presenter's view on every resume. Back does not return to the previous
 * screen: it starts a chosen activity with sign_in set and finishes this one. Clicks on the
 * explore button go to ClickHandler.
 */
package com.ixravel.verification.views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixravel.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.views.MenuItemActivity;
import com.ixravel.order.views.OrderTypeActivity;

import app.core.AppPreferences;

import app.data.AppFonts;

import handlers.ClickHandler;

import java.util.HashMap;

import login.LoginPresenter;
import login.LoginView;

import app.ui.ScreenView;

import utils.ViewUtils;

public class VerifiedActivity extends BaseActivity implements LoginView {

    @BindView(R.id.message)
    TextView message;

    @BindView(R.id.explore)
    Button explore;

    public LoginPresenter presenter;

    /**
     * Routing flags copied from the extras when present, otherwise false. Only onBackPressed reads
     * them.
     */
    public boolean cartFlag = false;
    public boolean orderTypeFlag = false;
    public boolean favoriteHomeFlag = false;
    public boolean favoriteMenuItemFlag = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified);
        ButterKnife.bind(this);

        presenter = new LoginPresenter(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("order_history")) {
                extras.getBoolean("order_history");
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
        }
    }

    @Override
    public void onBackPressed() {
        // With orderTypeFlag set, OrderTypeActivity is reordered to front. Otherwise
        // favoriteHomeFlag reorders MainActivity to front, favoriteMenuItemFlag reorders
        // MenuItemActivity to front, and with neither flag MainActivity opens with home=true and
        // CLEAR_TOP. The cart extra is kept only in that last case, because the other branches
        // build a new intent.
        Intent intent = new Intent(this, MainActivity.class);
        if (!orderTypeFlag) {
            intent.putExtra("cart", cartFlag);
            if (favoriteHomeFlag) {
                intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else if (favoriteMenuItemFlag) {
                intent = new Intent(this, MenuItemActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else {
                intent.putExtra("home", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } else {
            intent = new Intent(this, OrderTypeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        intent.putExtra("sign_in", true);
        startActivity(intent);
        // super.onBackPressed is not called, so starting the chosen screen and finishing here
        // replace the default back behaviour.
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter.view is cast to ScreenView, and setup runs again on every resume.
        Object view = presenter.view;
        ((ScreenView) view).setupViews();
        ((ScreenView) view).setupFonts();
        ((ScreenView) view).setupTranslations();
    }

    @Override
    public void setupFonts() {
        message.setTypeface(AppFonts.instance.secondaryTypeface);
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (LoginPresenter) presenter;
    }

    @Override
    public void setupViews() {
        explore.setOnClickListener(new ClickHandler(this, 2));
    }

    @Override
    public void logEvent(String action, HashMap attributes, String httpAction, double timeInMillis) {
        logEventAttributesMetric(action, attributes, null, 0.0);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setupTranslations() {
        ViewUtils.setTranslation(message, "verified");
        // The explore label uses translate with no fallback text, so it shows whatever translate
        // returns for the key.
        explore.setText(AppPreferences.getInstance().translate("explore_menu"));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showCodeError(String error) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showPhoneError(String error) {

    }
}
