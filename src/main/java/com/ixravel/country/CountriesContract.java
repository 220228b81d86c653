/*
 * Declares the two sides of the country-selection screen: a Presenter that loads the application,
 * remembers the previous country and checks cache expiry, and a View, built on ScreenView, that it
 * can tell to restart, preload images, log events and set itself up.
 */
package com.ixravel.country;

import app.ui.ScreenView;

import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public interface CountriesContract {

    interface Presenter {

        void start();

        void getApplication();

        void setOldCountry(SupportedCountry oldCountry);

        void updatePushNotifications();

        boolean isCacheExpired(SupportedCountry supportedCountry);
    }

    interface View extends ScreenView {

        void proceedRestart();

        void preloadImage(String imageUrl, DiskCacheStrategy imageLoader);

        void logEvent(String eventName, HashMap params, String type, double totalAmount);

        void setPresenter(Object presenter);

        void setupViews();

        void setupFonts();

        void setupTranslations();

        void setCartExpiry();
    }

}
