/*
 * Text setters go through the private text(). Window helpers use also to change the dialog's
 * window and return that same window. Session getters read the AppPreferences and CustomerSession
 * singletons on every call.
 */
package utils

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import app.core.AppPreferences
import app.core.CustomerSession
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierItem

/**
 * Small view, translation and session helpers that many screens call statically.
 */
object ViewUtils {

    /**
     * A null fallback picks translate; any non-null fallback picks translateOrDefault.
     */
    private fun text(key: String, fallback: String?): String =
        if (fallback == null) AppPreferences.getInstance().translate(key)
        else AppPreferences.getInstance().translateOrDefault(key, fallback)

    /** The signed-in customer's id, which the customer-scoped paths take. */
    @JvmStatic fun getAuthToken(): String = CustomerSession.getInstance().customer.id
    /**
     * Same value as getAuthToken; both need a customer in the session.
     */
    @JvmStatic fun getCustomerId(): String = CustomerSession.getInstance().customer.id
    /**
     * Null when no order address is set, because ?. stops before id is read.
     */
    @JvmStatic fun getAddressId(): String? = AppPreferences.getInstance().getOrderAddress()?.id
    /**
     * Color.parseColor throws IllegalArgumentException when the stored colour string can't be
     * parsed.
     */
    @JvmStatic fun getMainColor(): Int = Color.parseColor(AppPreferences.getInstance().getColorMain())

    @JvmStatic fun setTranslatedText(key: String, fallback: String, view: TextView) { view.text = text(key, fallback) }
    @JvmStatic fun setTranslatedButtonText(key: String, fallback: String, view: TextView) { view.text = text(key, fallback) }
    @JvmStatic fun setTranslationOrDefault(key: String, fallback: String, view: TextView) { view.text = text(key, fallback) }
    @JvmStatic fun setTextWithFallback(key: String, fallback: String, view: TextView) { view.text = text(key, fallback) }
    @JvmStatic fun setTranslation(view: TextView, key: String) { view.text = text(key, null) }
    @JvmStatic fun setTextFromKey(view: TextView, key: String) { view.text = text(key, null) }
    @JvmStatic fun setText(view: TextView, key: String) { view.text = text(key, null) }
    /**
     * Key first here, unlike applyTranslation in util.ViewUtils, which takes the view first.
     */
    @JvmStatic fun applyTranslation(key: String, view: TextView) { view.text = text(key, null) }

    @JvmStatic fun inflate(parent: ViewGroup, layout: Int, root: ViewGroup?, attach: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, root, attach)

    /**
     * also runs setLayout on the window and returns that window; !! throws NullPointerException
     * for a dialog without a window.
     */
    @JvmStatic fun setWindowLayout(dialog: Dialog, width: Int, height: Int): Window =
        dialog.window!!.also { it.setLayout(width, height) }
    @JvmStatic fun setDialogLayout(dialog: Dialog, width: Int, height: Int): Window = setWindowLayout(dialog, width, height)
    @JvmStatic fun getDialogWindow(dialog: Dialog, width: Int, height: Int): Window = setWindowLayout(dialog, width, height)
    /**
     * addFlags adds to the current flags and clears none.
     */
    @JvmStatic fun addWindowFlags(dialog: Dialog, flags: Int): Window = dialog.window!!.also { it.addFlags(flags) }
    @JvmStatic fun addDialogFlags(dialog: Dialog, flags: Int): Window = addWindowFlags(dialog, flags)
    @JvmStatic fun getWindowWithFlags(dialog: Dialog, flags: Int): Window = addWindowFlags(dialog, flags)

    /**
     * Example: createBundle("a", "b", true, false) gives a=true and b=false; with the same key
     * twice, only the second value stays.
     */
    @JvmStatic fun createBundle(key1: String, key2: String, value1: Boolean, value2: Boolean): Bundle =
        Bundle().apply { putBoolean(key1, value1); putBoolean(key2, value2) }

    /**
     * getSizeModifierItems and sizesIterator give separate iterators over the same sizes list,
     * each starting at the first item.
     */
    @JvmStatic fun getSizeModifierItems(item: MenuItem): Iterator<ModifierItem> = item.sizes.modifierItems.iterator()
    @JvmStatic fun sizesIterator(item: MenuItem): Iterator<ModifierItem> = item.sizes.modifierItems.iterator()
    @JvmStatic fun getSizeCount(item: MenuItem): Int = item.sizes.modifierItems.size
    /**
     * Sides come from the fries group and drinks from the drinks group.
     */
    @JvmStatic fun getSideModifierItems(item: MenuItem): Iterator<ModifierItem> = item.fries.modifierItems.iterator()
    @JvmStatic fun getDrinkModifierItems(item: MenuItem): Iterator<ModifierItem> = item.drinks.modifierItems.iterator()
}
