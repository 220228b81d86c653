/*
 * Toggles the keyboard from a search input's focus: it calls the fragment's showKeyboard when the
 * input gains focus and closeKeyboard when it loses it. Type 2 expects a NewMenuFragment and type
 * 3 a NewMenuHomePageFragment; other types do nothing.
 */
package listeners

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.newmenu.views.NewMenuHomePageFragment

class FocusChangeListener(val field: Any, val type: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (type) {
            2 -> {
                field as NewMenuFragment
                val binding = field.binding.searchInput as AppCompatEditText

                // Identity check, so focus changes of any other view sharing this listener are
                // ignored.
                if (v === binding) {

                    if (hasFocus) {
                        field.showKeyboard(binding)
                    } else {
                        field.closeKeyboard(binding)
                    }
                }
            }
            3 -> {

                field as NewMenuHomePageFragment
                val binding = field.binding.searchInput

                if (v === binding) {

                    if (hasFocus) {
                        field.showKeyboard(binding)
                    } else {
                        field.closeKeyboard(binding)
                    }
                }
            }
        }
    }
}
