/*
 * Forwards the stored index to navigateTo on MainActivity for type 0 or NavigationActivity for
 * type 1. Any other type casts the argument to Number and then throws IndexOutOfBoundsException
 * naming the index.
 */
package app.menu.callbacks

import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity

class ActivityIndexCallback(private val index: Int, private val type: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (type) {
            0 -> (it as MainActivity).navigateTo(index)
            1 -> (it as NavigationActivity).navigateTo(index)
            else -> {
                (it as Number).toInt()
                throw IndexOutOfBoundsException("Sequence doesn't contain element at index $index.")
            }
        }
    }
}
