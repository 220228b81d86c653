/*
 * Writes translated text from the AppPreferences singleton into a TextView. setTranslatedButton
 * and setTranslatedLabel only forward to setTranslatedText, so buttons and labels behave alike.
 */
package holders

import android.widget.TextView
import app.core.AppPreferences

/**
 * Puts the app's translation of a key on a view; the given default shows where the translations
 * have no such key.
 */
object AddressHolder {
    @JvmStatic
    fun setTranslation(view: TextView, key: String) {
        // No default is passed here, so what shows for a missing key is whatever translate
        // returns.
        view.text = AppPreferences.getInstance().translate(key)
    }

    @JvmStatic
    fun setTranslatedText(key: String, default: String, view: TextView) {
        view.text = AppPreferences.getInstance().translateOrDefault(key, default)
    }

    @JvmStatic
    fun setTranslatedButton(key: String, default: String, button: TextView) = setTranslatedText(key, default, button)

    @JvmStatic
    fun setTranslatedLabel(key: String, default: String, view: TextView) = setTranslatedText(key, default, view)
}
