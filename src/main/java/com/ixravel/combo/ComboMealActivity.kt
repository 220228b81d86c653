/*
 * Hosts a paged combo meal builder. onCreate inflates the binding and creates a
 * ComboSelectionManager with this activity. It reads the item id, cart position and promo and edit
 * flags from the intent, wires the views and translated labels, then restores the combo from the
 * cart or loads the menu item. The pager in the binding drives navigation: back steps one page or
 * finishes, while the next and add-to-bag listeners get the binding. Its public fields hold the
 * running state, which the presenter and listeners can read or change because each is given this
 * activity.
 */
package com.ixravel.combo

import ui.ViewUtils

import app.callbacks.ComboSelectionManager

import app.util.MiscUtils


import app.ui.ScreenView

import app.combo.ComboMealMessageRunnable
import app.combo.ComboMealClickHandler
import app.combo.ComboMealNavListener
import app.combo.MenuItemLoader
import app.combo.ComboSlotBinder

import app.coroutines.DispatcherProvider
import app.fragments.FragmentHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import android.animation.AnimatorInflater
import android.animation.StateListAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.ixravel.base.BaseActivity

import java.util.LinkedList

import app.binding.ComboMealBinding

import app.core.AppPreferences
import app.core.AppUtils
import app.core.CartCache

import com.ixravel.R

class ComboMealActivity : BaseActivity(), ScreenView {
    /**
     * Created in onCreate, so it is null before that, which is why the helpers below use safe
     * calls.
     */
    var presenter: ComboSelectionManager? = null

    var binding: ComboMealBinding? = null

    var totalPrice = 0.0
    var isPromo = false
    var isEdit = false
    /**
     * While true, dispatchTouchEvent consumes every touch, so no view in the screen receives it.
     */
    var inputBlocked: Boolean = false
    var menuItemId = ""
    val itemQueue: LinkedList<FragmentHolder> = LinkedList<FragmentHolder>()
    /**
     * A value of -1 means no cart position was passed, and onCreate only takes the cart path when
     * this is zero or more and isEdit is set.
     */
    var cartItemPosition = -1

    /**
     * Posts the runnable with mode 0 on the UI thread, and does nothing once the activity is
     * finishing.
     */
    fun showMessage(str: String) {
        if (!isFinishing) {
            this.runOnUiThread(
                ComboMealMessageRunnable(
                    this,
                    str,
                    0
                )
            )
        }
    }

    /**
     * Differs from showMessage only in passing mode 1 to the same runnable.
     */
    fun showError(str: String) {
        if (!isFinishing) {
            this.runOnUiThread(
                ComboMealMessageRunnable(
                    this,
                    str,
                    1
                )
            )
        }
    }

    /**
     * The placeholder and the loading frame are always toggled opposite each other: true shows the
     * placeholder and hides the frame, and false does the reverse.
     */
    fun setPlaceholderVisible(visible: Boolean) {
        val b = binding ?: return
        val loading = b.loadingFrame
        val placeholder = b.placeholderView
        if (visible) {
            MiscUtils.show(placeholder)
            MiscUtils.hide(loading)
        } else {
            MiscUtils.hide(placeholder)
            MiscUtils.show(loading)
        }
    }

    /**
     * Hides the loading view only when it is visible, and does nothing if the binding is null.
     */
    fun hideLoading() {
        val loading = binding?.clLoading ?: return
        if (loading.visibility == View.VISIBLE) {
            loading.visibility = View.GONE
        }
    }

    /**
     * On page 0 the activity finishes. From page 2, for example, it hides the placeholder, shows
     * the loading frame and smooth-scrolls to page 1.
     */
    fun goToPreviousPage() {
        val b = binding ?: return
        val viewPager = b.pager
        val currentPos = viewPager.getCurrentItem()
        val previousPos = currentPos - 1

        if (currentPos == 0) {
            finish()
        } else {
            setPlaceholderVisible(false)
            viewPager.setCurrentItem(previousPos, true)
        }
    }

    /**
     * The disabled look is the primary colour at alpha 100 of 255, about 39 percent opaque.
     */
    fun disableNextButton() {
        val btn = binding?.btnNext ?: return
        btn.isEnabled = false

        val ctx = btn.context ?: return
        val disabledColor =
            ColorUtils.setAlphaComponent(AppUtils.getPrimaryColor(ctx), 100)
        btn.backgroundTintList = ColorStateList.valueOf(disabledColor)
    }

    /**
     * Restores the fully opaque primary tint that disableNextButton dimmed.
     */
    fun enableNextButton() {
        val btn = binding?.btnNext ?: return
        btn.isEnabled = true

        val ctx = btn.context ?: return
        val enabledColor = AppUtils.getPrimaryColor(ctx)
        btn.backgroundTintList = ColorStateList.valueOf(enabledColor)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ComboMealBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        presenter = ComboSelectionManager(this)

        // The cart position is set only when its key is present, so -1 survives otherwise, and
        // both flags default to false.
        intent.extras?.run {
            getString("menu_category_id")
            getString("menu_item_id")?.let {
                menuItemId = it
            }
            if (containsKey("cart_menu_item_pos")) {
                cartItemPosition = getInt("cart_menu_item_pos")
            }

            isPromo = getBoolean("is_promo", false)
            isEdit = getBoolean("is_edit", false)
        }

        // The setup runs on the presenter's activity cast to this class, so views and labels exist
        // before loading starts below.
        presenter?.apply {
            (activity as ComboMealActivity).run {
                setupViews()
                setupTranslations()
            }
        }

        // Editing an item already in the cart restores it from the cart; otherwise the menu item is loaded.
        if (isEdit && cartItemPosition >= 0) {
            presenter?.let { p ->
                CartCache.updateCartAsync(ComboSlotBinder(cartItemPosition, p))
            }
        } else {
            // New items are loaded on the dispatcher of the presenter's cache, which must be a
            // DispatcherProvider or the cast throws.
            presenter?.let { p ->
                GlobalScope.launch(
                    (p.cache as DispatcherProvider).dispatcher(),
                    block = { MenuItemLoader(p, menuItemId).load() }
                )
            }
        }
    }

    // Swallows all touch events while input is blocked.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (!inputBlocked) super.dispatchTouchEvent(ev) else true
    }

    override fun setupFonts() {
        throw NullPointerException()
    }

    /**
     * Next always starts disabled here, so something else must call enableNextButton before the
     * user can move forward.
     */
    override fun setupViews() {
        val b = binding ?: return

        val stateListAnimator: StateListAnimator =
            AnimatorInflater.loadStateListAnimator(this, R.animator.tab_anim)

        b.appBarLayout.stateListAnimator = stateListAnimator

        // Requires the application to be stored in AppPreferences, because the !! throws if it is
        // null.
        val isMenuOnly = AppPreferences.getInstance().getApplication()!!.attributes.menuOnly

        val pullLayout = b.rlViewOnly
        val btnAddToBag = b.btnAddToBag

        // Menu-only mode shows the view-only bar and tints add-to-bag red, while otherwise the bar
        // is hidden and the button is tinted white.
        if (isMenuOnly) {
            MiscUtils.show(pullLayout)

            btnAddToBag.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.attention_red
                    )
                )
        } else {
            MiscUtils.hide(pullLayout)

            btnAddToBag.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
        }

        b.btnBack.visibility = View.VISIBLE
        b.initiallyHiddenView.visibility = View.GONE

        disableNextButton()

        val backBtn = b.btnBack
        val nextBtn = b.btnNext

        // The click handler tells buttons apart by index: 0 for back, 1 for the primary icon and 2
        // for the secondary icon.
        backBtn!!.setOnClickListener(
            ComboMealClickHandler(
                this,
                0
            )
        )
        // The nav listener also takes the binding, with 0 for next and 1 for add to bag.
        nextBtn!!.setOnClickListener(
            ComboMealNavListener(
                b,
                this,
                0
            )
        )
        btnAddToBag.setOnClickListener(
            ComboMealNavListener(
                b,
                this,
                1
            )
        )
        b.primaryIconButton.setOnClickListener(
            ComboMealClickHandler(
                this,
                1
            )
        )
        b.secondaryIconButton.setOnClickListener(
            ComboMealClickHandler(
                this,
                2
            )
        )
    }

    /**
     * Each label falls back to its English default when no translation is found.
     */
    override fun setupTranslations() {
        val b = binding ?: return

        var text = AppPreferences.getInstance().translateOrDefault("back", "BACK")
        b.btnBack.text = text

        text = AppPreferences.getInstance().translateOrDefault("view_only", "View Only")
        b.tvViewOnly.text = text

        text =
            AppPreferences.getInstance().translateOrDefault("next_caps", "NEXT")
        b.btnNext.text = text

        // The add-to-bag button shows the update key when editing a cart item and the add_to_bag
        // key otherwise. Both are passed as keys to ViewUtils.
        text = if (isEdit) "update" else "add_to_bag"
        ViewUtils.setTranslatedText(text, b.btnAddToBag)
    }

    override fun setPresenter(presenter: Any?) {
        throw NullPointerException()
    }

    /**
     * Every finish, including the one from page 0 in goToPreviousPage, plays the app's transition
     * animations.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            AppUtils.getTransitionInAnim(),
            AppUtils.getTransitionOutAnim()
        )
    }
}
