/*
 * All text helpers call the private text(key, fallback), which uses translate when the fallback is
 * null and translateOrDefault otherwise; the public functions differ only in name and argument
 * order. @JvmStatic makes each one a static method, so Java callers write ViewUtils.name(...)
 * without INSTANCE. Session getters read the AppPreferences, CustomerSession, AppHelper and
 * MenuHelper singletons on every call, and the choice walkers read fixed modifier groups of a
 * MenuItem.
 */
package util

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import app.core.AppHelper
import app.core.AppPreferences
import app.core.MenuHelper
import app.core.CustomerSession
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.Translated

/**
 * Small helpers the screens share: translated texts set on views, window and bundle shortcuts, the
 * ids of the current session, and walks over a menu item's sizes and modifier groups.
 */
object ViewUtils {

    // ---- translated texts ----

    private fun text(key: String, fallback: String?): String =
        if (fallback == null) AppPreferences.getInstance().translate(key)
        else AppPreferences.getInstance().translateOrDefault(key, fallback)

    /**
     * fallback is a non-null String, so every three-argument helper takes the translateOrDefault
     * path; only the two-argument ones pass null.
     */
    @JvmStatic fun translate(key: String, fallback: String, view: TextView) { view.text = text(key, fallback) }
    @JvmStatic fun translate(view: TextView, key: String) { view.text = text(key, null) }
    @JvmStatic fun translateOrDefault(key: String, fallback: String, view: TextView) { view.text = text(key, fallback) }
    @JvmStatic fun translateButton(key: String, fallback: String, view: TextView) { view.text = text(key, fallback) }
    @JvmStatic fun translateButton(key: String, view: TextView) { view.text = text(key, null) }
    @JvmStatic fun translateButtonOrDefault(key: String, fallback: String, view: TextView) { view.text = text(key, fallback) }
    @JvmStatic fun translateView(key: String, fallback: String, view: TextView) { view.text = text(key, fallback) }
    @JvmStatic fun translateText(view: TextView, key: String) { view.text = text(key, null) }
    @JvmStatic fun setTranslatedText(key: String, fallback: String, view: TextView) { view.text = text(key, fallback) }
    /**
     * The three setTranslatedText overloads, (key, fallback, view), (key, view) and (view, key),
     * have distinct parameter lists, so both two-argument orders compile and give the same text.
     */
    @JvmStatic fun setTranslatedText(key: String, view: TextView) { view.text = text(key, null) }
    @JvmStatic fun setTranslatedText(view: TextView, key: String) { view.text = text(key, null) }
    @JvmStatic fun setTranslatedTextOrDefault(key: String, fallback: String, view: TextView) { view.text = text(key, fallback) }
    @JvmStatic fun setTranslationOrDefault(key: String, fallback: String, view: TextView) { view.text = text(key, fallback) }
    @JvmStatic fun setTranslationWithFallback(key: String, fallback: String, view: TextView) { view.text = text(key, fallback) }
    @JvmStatic fun setTextWithFallback(key: String, fallback: String, view: TextView) { view.text = text(key, fallback) }
    @JvmStatic fun setTranslation(view: TextView, key: String) { view.text = text(key, null) }
    @JvmStatic fun applyTranslation(view: TextView, key: String) { view.text = text(key, null) }

    /** The text of a translated name in the saved language. */
    @JvmStatic fun localize(text: Translated): String = text.getValue(AppHelper.getInstance().savedLanguageTag)

    /** The brand's main colour. */
    @JvmStatic fun themeColor(): Int = Color.parseColor(AppPreferences.getInstance().getColorMain())

    // ---- views, windows, bundles ----

    @JvmStatic
    fun inflate(parent: ViewGroup, layout: Int, root: ViewGroup?, attach: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, root, attach)

    @JvmStatic
    fun addWindowFlags(dialog: Dialog, flags: Int): Window {
        // window!! throws NullPointerException when the dialog has no window; the window is read
        // again for the return, after the flags are added.
        dialog.window!!.addFlags(flags)
        return dialog.window!!
    }

    /**
     * Same call as addWindowFlags.
     */
    @JvmStatic
    fun addDialogFlags(dialog: Dialog, flags: Int): Window = addWindowFlags(dialog, flags)

    @JvmStatic
    fun setWindowLayout(dialog: Dialog, width: Int, height: Int): Window {
        // Same window precondition; width and height are layout-param values (pixels, MATCH_PARENT
        // or WRAP_CONTENT).
        dialog.window!!.setLayout(width, height)
        return dialog.window!!
    }

    /** If both keys are equal, the second value wins. */
    @JvmStatic
    fun createBundle(key1: String, key2: String, value1: Boolean, value2: Boolean): Bundle {
        val bundle = Bundle()
        bundle.putBoolean(key1, value1)
        // Example: createBundle("a", "a", true, false) holds only a=false.
        bundle.putBoolean(key2, value2)
        return bundle
    }

    // ---- session ----

    @JvmStatic fun getMenuId(): String = MenuHelper.getMenuId()
    /**
     * orderStore!! throws NullPointerException while no order store is set; getOrderStoreId and
     * getPriceSource return this same id.
     */
    @JvmStatic fun getStoreId(): String = AppPreferences.getInstance().orderStore!!.id
    @JvmStatic fun getOrderStoreId(): String = getStoreId()
    @JvmStatic fun getPriceSource(): String = getStoreId()
    /**
     * Needs a customer in the session; if there is none, reading id fails.
     */
    @JvmStatic fun getCustomerId(): String = CustomerSession.getInstance().customer.id
    /**
     * getApplication()!! throws NullPointerException until an application is set.
     */
    @JvmStatic fun getApplicationId(): String = AppPreferences.getInstance().getApplication()!!.id
    /**
     * Null when the customer has no last order id; the customer itself must still be present.
     */
    @JvmStatic fun getLastOrderId(): String? = CustomerSession.getInstance().customer.attributes.lastOrderId

    // ---- a menu item's choices ----

    @JvmStatic fun sizesIterator(item: MenuItem): Iterator<ModifierItem> = item.sizes.modifierItems.iterator()
    /**
     * getSize indexes the same list that getSizeCount measures, so valid indexes run from 0 to
     * count minus 1; outside that, List.get throws IndexOutOfBoundsException.
     */
    @JvmStatic fun getSizeCount(item: MenuItem): Int = item.sizes.modifierItems.size
    @JvmStatic fun getSize(item: MenuItem, index: Int): ModifierItem = item.sizes.modifierItems[index]
    /**
     * optionsIterator and secondaryModifiersIterator both walk fries, and addonsIterator and
     * comboOptionsIterator both walk drinks, so each pair yields the same items. Every call
     * returns a fresh iterator starting at the first item.
     */
    @JvmStatic fun optionsIterator(item: MenuItem): Iterator<ModifierItem> = item.fries.modifierItems.iterator()
    @JvmStatic fun addonsIterator(item: MenuItem): Iterator<ModifierItem> = item.drinks.modifierItems.iterator()
    @JvmStatic fun primaryModifiersIterator(item: MenuItem): Iterator<ModifierItem> = item.burgerModifiers.modifierItems.iterator()
    @JvmStatic fun secondaryModifiersIterator(item: MenuItem): Iterator<ModifierItem> = item.fries.modifierItems.iterator()
    @JvmStatic fun comboOptionsIterator(item: MenuItem): Iterator<ModifierItem> = item.drinks.modifierItems.iterator()

    /** One step of a running quantity total. */
    @JvmStatic fun addQuantity(modifier: ModifierItem, total: Int): Int = total + modifier.attributes.quantity

    /** One step of a running price total. */
    @JvmStatic fun addPrice(modifier: ModifierItem, total: Double): Double = total + modifier.attributes.price

    @JvmStatic
    fun setInitialVisibility(group: ModifierGroup, value: String) {
        group.attributes.visibilityConfig.initialValue = value
    }
}
