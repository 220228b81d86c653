/*
 * Handles two controls of the language screen, with the mode choosing the action. Mode 0
 * highlights French in LanguageActivity the same way its own layout methods do for Arabic and
 * English. Any other mode commits the choice. It infers the language from which icon is visible,
 * saves it in two stores, logs an event and sets a preference flag. It then sends the language or
 * registers the device through the auth API. Finally it opens onboarding or the main screen and
 * finishes the activity.
 */
package com.ixravel.language;


import com.ixravel.main.MainActivity;
import com.ixravel.onboarding.views.OnboardingActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixravel.R;
import com.ixravel.country.SupportedCountry;
import com.ixravel.base.BaseActivity;

import app.session.AppHandler;

import app.api.ApiClient;

import java.util.HashMap;
import java.util.UUID;

import app.splash.DataCallback;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.AppHelper;
import app.core.CustomerSession;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageActivity activity;
    public final int mode;

    public LanguageClickListener(LanguageActivity languageActivity, int mode) {
        this.mode = mode;
        this.activity = languageActivity;
    }

    @Override
    public final void onClick(View view) {
        int clickMode = this.mode;
        LanguageActivity languageActivity = this.activity;
        switch (clickMode) {
            case 0:
                languageActivity.title.setText(languageActivity.getString(R.string.str_language_french));
                languageActivity.message.setText(languageActivity.getString(R.string.str_language_description_french));
                languageActivity.arabicCard.setStrokeColor(ContextCompat.getColor(languageActivity, 17170445));
                languageActivity.englishCard.setStrokeColor(ContextCompat.getColor(languageActivity, 17170445));
                languageActivity.frenchCard.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
                languageActivity.arabicLabel.setTextColor(Color.parseColor("#000000"));
                languageActivity.englishLabel.setTextColor(Color.parseColor("#000000"));
                languageActivity.frenchLabel.setTextColor(Color.parseColor("#171717"));
                languageActivity.arabicIcon.setVisibility(8);
                languageActivity.englishIcon.setVisibility(8);
                languageActivity.frenchIcon.setVisibility(0);
                languageActivity.proceed.setText(languageActivity.getString(R.string.str_button_proceed_french));
                // French keeps left-to-right direction, like English and unlike Arabic.
                languageActivity.getWindow().getDecorView().setLayoutDirection(0);
                return;
            default:
                // The loading dialog is shown before the work below; the activity finishes at the
                // end of this branch.
                languageActivity.showLoadingDialog();
                HashMap<String, String> map = new HashMap<>();
                // Arabic is checked before French, and English is the fallback when neither icon
                // is visible. For example, a French highlight saves "fr" to both stores, while
                // Arabic saves "ar" and "ar-sa".
                if (languageActivity.arabicIcon.getVisibility() == 0) {
                    AppHelper.getInstance3().saveLanguageSetting("ar");
                    AppHandler.getInstance2().saveLanguage("ar-sa");
                    map.put("ChangeLanguage", "AR");
                } else if (languageActivity.frenchIcon.getVisibility() == 0) {
                    AppHelper.getInstance3().saveLanguageSetting("fr");
                    AppHandler.getInstance2().saveLanguage("fr");
                    map.put("ChangeLanguage", "FR");
                } else {
                    AppHelper.getInstance3().saveLanguageSetting("en");
                    AppHandler.getInstance2().saveLanguage("en-us");
                    map.put("ChangeLanguage", "EN");
                }
                // Logged with no revenue and a zero subtotal, carrying the chosen code under the
                // same key as the event name.
                languageActivity.logEventAttributesMetric("ChangeLanguage", map, (String) null, 0.0d);
                languageActivity.presenter.getClass();
                // Sets the "Language" preference to true; apply writes it in the background
                // without blocking the click.
                SharedPreferences.Editor edit = AppPreferences.getInstance().prefs.edit();
                edit.putBoolean("Language", true);
                edit.apply();
                // A logged-in user with a non-empty id gets the saved language tag sent to the
                // account. Otherwise, if a device token exists, the device is registered instead.
                // With neither, nothing is sent.
                if (CustomerSession.getInstance().isLoggedIn() && !CustomerSession.getInstance().getUserId().isEmpty()) {
                    ApiClient.createAuthApi().updateLanguage(CustomerSession.getInstance().getUserId(), AppHelper.getInstance3().getSavedLanguageTag(), new DataCallback(3));
                } else if (!CustomerSession.getInstance().getDeviceToken().isEmpty()) {
                    String deviceId = CustomerSession.getInstance().getDeviceId();
                    // A missing device id is generated once as a random UUID and stored, so later
                    // registrations reuse it.
                    if (deviceId.isEmpty()) {
                        deviceId = UUID.randomUUID().toString();
                        CustomerSession.getInstance().setDeviceId(deviceId);
                    }
                    String token;
                    String mobile;
                    // Reached when logged in but with an empty user id, so that empty id is sent
                    // as the token. For one specific concept key, the mobile's first character is
                    // replaced by the dialing code; for example, code "+9" and mobile "0123" give
                    // "+9123".
                    if (CustomerSession.getInstance().isLoggedIn()) {
                        token = CustomerSession.getInstance().getUserId();
                        mobile = AppPreferences.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0") ? AppPreferences.getInstance().getConcept().getDialingCode() + CustomerSession.getInstance().getUser().getAttributes().getMobile().substring(1) : CustomerSession.getInstance().getUser().getAttributes().getMobile();
                    } else {
                        // Guests register the device with no mobile and no token.
                        mobile = null;
                        token = null;
                    }
                    ApiClient.createAuthApi().registerDevice(CustomerSession.getInstance().getDeviceToken(), deviceId, mobile, token, new DataCallback(4));
                }
                // Onboarding is shown unless already done or disabled for the selected country
                boolean showOnboarding = false;
                // Skipped entirely once isOnboarding is true.
                if (!AppPreferences.getInstance().isOnboarding()) {
                    SupportedCountry country = AppPreferences.getInstance().getCountry();
                    showOnboarding = country == null || country.onboardingEnabled;
                }
                Intent intent;
                if (showOnboarding) {
                    intent = new Intent(languageActivity, OnboardingActivity.class);
                } else {
                    intent = new Intent(languageActivity, MainActivity.class);
                    // Only the MainActivity route carries the home extra; both routes carry
                    // forceLocation.
                    intent.putExtra("home", true);
                }
                // Copies forceLocation from the intent that opened the language screen, defaulting
                // to false when the key is absent.
                intent.putExtra("forceLocation", languageActivity.getIntent().getExtras().getBoolean("forceLocation", false));
                languageActivity.startActivity(intent);
                languageActivity.overridePendingTransition(AppUtils.getTransitionInAnim(), AppUtils.getTransitionOutAnim());
                // Finishing removes the language screen, so back from the next screen does not
                // return to it.
                languageActivity.finish();
                return;
        }
    }
}
