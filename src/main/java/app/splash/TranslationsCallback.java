/*
 * Consumer used for both outcomes of the content download, split by mode: mode 0 saves the
 * translations object as a string under Translations and flags the flow's content as loaded, and
 * any other mode logs the value.
 */
package app.splash;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

import app.core.AppPreferences;
import app.core.AppUtils;

/**
 * End of the splash content download. Mode 0: the merged content arrived; its translations become
 * the ones AppPreferences.translate reads. Mode 1: the download failed; the translations already
 * stored stay, and the error is logged.
 */
public final class TranslationsCallback implements Consumer<Object> {
    public final SplashFlow flow;
    public final int mode;

    public TranslationsCallback(SplashFlow flow, int mode) {
        this.flow = flow;
        this.mode = mode;
    }

    @Override
    public void accept(Object value) {
        if (mode == 0) {
            JSONObject translations = ((JSONObject) value).optJSONObject("translations");
            if (translations != null) {
                AppPreferences.getInstance().prefs.edit().putString("Translations", translations.toString()).apply();
            }
            // contentLoaded is set even when the reply had no translations object, so such a reply
            // still counts as loaded.
            flow.contentLoaded = true;
        } else {
            AppUtils.logObject(value);
        }
    }
}
