/*
 * Saves the cart notes text to preferences under "CartNotes" after each edit, so the stored value
 * tracks the field's latest content; the other two callbacks do nothing.
 */
package app.cart.ui

import android.text.Editable
import android.text.TextWatcher
import app.core.AppPreferences

internal class CartNotesWatcher : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        UiHelpers.saveStringPreference(AppPreferences.getInstance().prefs, "CartNotes", s.toString())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }
}
