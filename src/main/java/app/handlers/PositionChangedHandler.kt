/*
 * Each instance serves one role, chosen by its constructor. The first constructor sets only
 * menuItem, which run uses. The second sets the fragment, group and binding, which
 * onPositionChanged uses. Each entry point returns early when its own fields are missing, so run
 * on a listener instance does nothing, and neither does a position change on a Runnable instance,
 * whose binding is null.
 */
package app.handlers

import android.content.Context
import app.auth.SignInFragment
import app.binding.MainContentBinding
import app.core.AppHelper
import app.executors.AppExecutors
import app.util.GsonProvider
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.ixravel.auth.views.AuthFragment
import com.ixravel.database.AppDatabase
import com.ixravel.solosdk.api.models.objects.MenuItem
import util.ViewUtils
import widgets.LanguageSelectorBinding

/**
 * Two roles. As a Runnable (a menu view's updateItem): the changed item (its favourite state, for
 * one) is written back over its stored menu_items row, off the main thread; an item the stored menu
 * does not hold is left out. As a position listener (the sign-in page's language switch): a picked
 * segment other than the current language changes the app language through the hosting AuthFragment.
 */
class PositionChangedHandler : Runnable, SegmentedButtonGroup.OnPositionChangedListener {
    var menuItem: MenuItem? = null
    private var fragment: SignInFragment? = null
    private var group: SegmentedButtonGroup? = null
    private var binding: MainContentBinding? = null

    constructor(executors: AppExecutors, menuItem: MenuItem, context: Context) {
        this.menuItem = menuItem
    }

    constructor(fragment: SignInFragment, group: SegmentedButtonGroup, binding: MainContentBinding?) {
        this.fragment = fragment
        this.group = group
        this.binding = binding
    }

    override fun run() {
        val item = menuItem ?: return
        val dao = AppDatabase.getInstance().menuItemDbDao()
        val row = dao.getById(ViewUtils.getApplicationId(), item.id) ?: return
        // The row's data becomes the Gson JSON of the whole item, so every field of the in-memory
        // item replaces what was stored, not only the one that changed.
        row.data = GsonProvider.getGson().toJson(item)
        dao.insert(row)
    }

    override fun onPositionChanged(position: Int) {
        val selector = binding?.statusContent as LanguageSelectorBinding? ?: return
        // position must be a valid index into the group's buttons; the picked button is then
        // matched by identity against the selector's three buttons.
        val button = group!!.buttons[position]
        val auth = fragment!!.parentFragment as AuthFragment? ?: return
        when {
            // Each branch changes the language only when it differs, so picking French while the
            // app is already French makes no call; a button that matches none of the three is
            // ignored.
            button === selector.frenchButton -> if (!AppHelper.getInstance().isFrench) auth.changeLanguage("fr")
            button === selector.englishButton -> if (!AppHelper.getInstance().isEnglish) auth.changeLanguage("en")
            button === selector.arabicButton -> if (!AppHelper.getInstance().isArabic) auth.changeLanguage("ar")
        }
    }
}
