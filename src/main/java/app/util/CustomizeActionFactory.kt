/*
 * Static helpers for the app's look. getColorHex returns exactly getPrimaryColor's value, the main
 * colour from AppPreferences. isHidden compares with "hidden" ignoring case, so "HIDDEN" gives
 * true and null gives false.
 */
package app.util

import android.content.Context
import app.core.AppPreferences

/** The app's customised look: its main colour as "#RRGGBB", and whether a value is marked hidden. */
object CustomizeActionFactory {
    @JvmStatic
    fun getPrimaryColor(context: Context?): String = AppPreferences.getInstance().getColorMain()

    @JvmStatic
    fun getColorHex(context: Context?): String = getPrimaryColor(context)

    /** A display setting such as an order's "discount-display" that says "hidden". */
    @JvmStatic
    fun isHidden(display: String?): Boolean = "hidden".equals(display, ignoreCase = true)
}
