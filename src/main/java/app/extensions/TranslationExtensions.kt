/*
 * Labels views from the shared AppPreferences instance. Because it sets view text, it belongs on
 * the main thread.
 */
package app.extensions

import android.widget.TextView
import app.core.AppPreferences

/** Shows the translation of [key] in [view], or [fallback] when the translations lack it. */
fun setTranslatedText(key: String, fallback: String, view: TextView) {
    view.text = AppPreferences.getInstance().translateOrDefault(key, fallback)
}
