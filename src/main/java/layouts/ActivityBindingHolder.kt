/*
 * Holds MainActivity's views in lateinit fields that MainActivity fills. Reading a field before it
 * is set throws UninitializedPropertyAccessException. appBar, mainToolbar and scheduleTooltip are
 * read-only aliases that return the same objects, so they follow whatever the original fields
 * hold.
 */
package layouts

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import app.binding.ToolbarBinding
import bindings.DrawerContentBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView

/**
 * The views of MainActivity's layout (activity_main), bound by hand in MainActivity.onCreate. The
 * navigation listeners read the app bar and the toolbar as appBar and mainToolbar, the cart screen
 * the schedule hint as scheduleTooltip.
 */
class ActivityBindingHolder {
    lateinit var appBarLayout: AppBarLayout
    lateinit var contentLayout: ConstraintLayout
    lateinit var drawerLayout: DrawerLayout
    lateinit var mainLayout: ConstraintLayout
    lateinit var toolbar: ToolbarBinding
    lateinit var navigationView: NavigationView
    lateinit var scheduleOrderText: TextView
    lateinit var drawerContent: DrawerContentBinding

    val appBar: AppBarLayout
        get() = appBarLayout

    val mainToolbar: ToolbarBinding
        get() = toolbar

    val scheduleTooltip: TextView
        get() = scheduleOrderText
}
