/*
 * Contract for a screen that a presenter attaches to and that handles setup, fonts, translations,
 * event logging and cart expiry.
 */
package app.ui;

import java.util.HashMap;

public interface ScreenView {
    void setPresenter( Object _presenter );

    void setupViews();

    void setupFonts();

    void setupTranslations();

    void logEvent( String event, HashMap params, String callingClass, double timeTaken );

    void setCartExpiry();
}
