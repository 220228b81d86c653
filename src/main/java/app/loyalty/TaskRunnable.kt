/*
 * Runs one UI or payment step on request, with the step chosen by the integer kind and applied to
 * an untyped target and payload. run() switches on kind, casts target and payload to the types
 * that branch needs and acts on them, so a caller must pair each kind with matching objects or the
 * cast throws ClassCastException; a kind with no branch does nothing. Kinds 0, 10, 13, 22 and 25
 * set an image, show toasts, switch the cart's promo rows or hand a payment result on. Kind 23
 * calls bindCartItem(), which writes a menu item's picture, a comma-separated summary of its
 * selected options, its price, buttons, counter and notes into the cart fragment's layout binding.
 */
package app.loyalty

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.DetailScreenBinding as CartLayoutBinding
import app.cart.checkout.CartPresenterImpl
import app.cart.ui.CartFragmentClickListener as CartClickListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartFragment
import com.ixravel.main.MainActivity
import com.ixravel.payment.views.PaymentActivity
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.MenuItemComponents
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.Translated
import com.ixravel.solosdk.api.models.objects.VisibilityConfig
import app.core.AppPreferences as CoreSession
import app.core.AppUtils
import app.core.AppHelper as LanguageManager
import extensions.ViewVisibility
import analytics.AnalyticsProvider
import holders.AddressHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.listeners.ImageLoadListener as PromoImageListener
import org.json.JSONObject
import listeners.TextChangeWatcher as NotesWatcher
import java.util.Locale

// Runs one of several UI and SDK tasks, picked by kind, on a target with a payload.
class TaskRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    // Fills the cart's promotion item row: image, name, selected options, price, buttons and notes.
    private fun bindCartItem() {
        // Both casts run before any view is touched, so a wrong target or payload type throws
        // ClassCastException and the promo row is left as it was.
        val menuItem = target as MenuItem
        val fragment = payload as CartFragment

        (fragment.binding.c as CartLayoutBinding).promoLayout.visibility = View.VISIBLE
        // Picks the image to load: null, an empty string or the literal text "null" in any case
        // falls back to the default image address, and so does any address whose lowercased form
        // contains default-image.png. For example "IMG/Default-Image.PNG" becomes the fixed
        // default, while any other non-empty address is loaded as given.
        var image = menuItem.attributes.image
        if (image != null && !image.equals("null", ignoreCase = true) && image.length != 0) {
            if (image.lowercase(Locale.getDefault()).contains("default-image.png")) {
                image = "https://cdn.menu-assets.example/system/default-image.png"
            }
        } else {
            image = "https://cdn.menu-assets.example/system/default-image.png"
        }
        // The image load is guarded: a detached fragment has no activity, so nothing is requested,
        // and any exception from Glide is printed while the rest of the row is still bound.
        try {
            val activity = fragment.activity
            if (activity != null) {
                // Keeps the memory cache on and lets Glide choose the disk caching strategy for
                // the picture.
                val request = com.bumptech.glide.Glide.with(activity).load(image).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                request.listener(PromoImageListener(fragment, 1))
                request.into((fragment.binding.c as CartLayoutBinding).noteBar.noteIcon as AppCompatImageView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ((fragment.binding.c as CartLayoutBinding).noteBar.noteSubtitle as AppCompatTextView).text =
            menuItem.attributes.name

        // The summary is built from six sources in a fixed order: three iterators, the modifier
        // groups, the item's own modifier items, then combo components. One isFirst flag is shared
        // by all of them, so ", " is written only between entries. Each entry is the translated
        // name for the current language followed by its quantity in Western digits; selected items
        // "Cola" with quantity 2 and "Fries" with quantity 1 give "Cola(2), Fries(1)".
        val stringBuilder = StringBuilder()
        val sizes = AnalyticsProvider.demiPricesIterator(menuItem)
        var index = 0
        // index counts every entry of the first iterator, selected or not, while trueIndex keeps
        // the position of the last selected one. With entries unselected, selected, unselected,
        // trueIndex ends at 1; with none selected it stays 0. It later chooses which combo entry's
        // components are listed.
        var trueIndex = 0
        var isFirst = true
        while (sizes.hasNext()) {
            val item = sizes.next() as ModifierItem
            if (item.attributes.isSelected) {
                if (!isFirst) {
                    stringBuilder.append(", ")
                } else {
                    isFirst = false
                }
                stringBuilder.append(
                    item.attributes.translatedName.getValue(LanguageManager.getInstance().getLanguage()) + "(" +
                        AppUtils.toWesternDigits(item.attributes.quantity.toString()) + ")"
                )
                trueIndex = index
            }
            index++
        }
        // The second iterator appends its selected items in the same format but does not change
        // trueIndex.
        val drinks = AnalyticsProvider.sidesIterator(menuItem)
        while (drinks.hasNext()) {
            val item = drinks.next() as ModifierItem
            if (item.attributes.isSelected) {
                if (!isFirst) {
                    stringBuilder.append(", ")
                } else {
                    isFirst = false
                }
                stringBuilder.append(
                    item.attributes.translatedName.getValue(LanguageManager.getInstance().getLanguage()) + "(" +
                        AppUtils.toWesternDigits(item.attributes.quantity.toString()) + ")"
                )
            }
        }
        // The third iterator follows the same rules as the second.
        val fries = AnalyticsProvider.saucesIterator(menuItem)
        while (fries.hasNext()) {
            val item = fries.next() as ModifierItem
            if (item.attributes.isSelected) {
                if (!isFirst) {
                    stringBuilder.append(", ")
                } else {
                    isFirst = false
                }
                stringBuilder.append(
                    item.attributes.translatedName.getValue(LanguageManager.getInstance().getLanguage()) + "(" +
                        AppUtils.toWesternDigits(item.attributes.quantity.toString()) + ")"
                )
            }
        }

        // Only whether a store exists is cached here; the store itself is read again from the
        // session each time its id is compared.
        val hasStore = CoreSession.getInstance().getCurrentStore() != null
        for (modifierGroup: ModifierGroup in menuItem.modifierGroups) {
            val visibilityConfig: VisibilityConfig? = modifierGroup.attributes.visibilityConfig
            // Because && binds tighter than ||, a group is skipped either when a store is set and
            // the group's locationIds hold that store's id, or when its visibility config has an
            // initial value equal to "hidden" in any case.
            if (hasStore && modifierGroup.locationIds.contains(CoreSession.getInstance().getCurrentStore()!!.id)
                || visibilityConfig != null && visibilityConfig.initialValue != null
                && visibilityConfig.initialValue.equals("hidden", ignoreCase = true)
            ) {
                continue
            }
            // Within a group that is kept, an item is skipped when its locationIds hold the
            // current store's id or when it is not selected.
            for (item: ModifierItem in modifierGroup.modifierItems) {
                if (hasStore && item.locationIds.contains(CoreSession.getInstance().getCurrentStore()!!.id)
                    || !item.attributes.isSelected
                ) {
                    continue
                }
                if (!isFirst) {
                    stringBuilder.append(", ")
                } else {
                    isFirst = false
                }
                stringBuilder.append(
                    item.attributes.translatedName.getValue(LanguageManager.getInstance().getLanguage()) + "(" +
                        AppUtils.toWesternDigits(item.attributes.quantity.toString()) + ")"
                )
            }
        }
        // The item's own modifier items follow the same location and selection rules, with no
        // hidden check because they belong to no group.
        for (item: ModifierItem in menuItem.modifierItems) {
            if (hasStore && item.locationIds.contains(CoreSession.getInstance().getCurrentStore()!!.id)
                || !item.attributes.isSelected
            ) {
                continue
            }
            if (!isFirst) {
                stringBuilder.append(", ")
            } else {
                isFirst = false
            }
            stringBuilder.append(
                item.attributes.translatedName.getValue(LanguageManager.getInstance().getLanguage()) + "(" +
                    AppUtils.toWesternDigits(item.attributes.quantity.toString()) + ")"
            )
        }
        // Any exception in the combo part, such as trueIndex being out of range for combo, is
        // printed, and the summary keeps every entry appended before it.
        try {
            if (menuItem.isCombo) {
                for (components: MenuItemComponents in menuItem.combo[trueIndex].components) {
                    for (item: ComponentModifierItem in components.items) {
                        if (item.selected) {
                            // For a sandwich-only item the component's own name is left out, but
                            // the selected modifiers beneath it are still listed.
                            if (!menuItem.isSandwichOnly) {
                                if (!isFirst) {
                                    stringBuilder.append(", ")
                                } else {
                                    isFirst = false
                                }
                                val language = LanguageManager.getInstance().getLanguage()
                                val name: Translated = item.name
                                // Picks the name field by language: "en-us" gives english, "fr"
                                // gives french and any other code gives arabic. Components always
                                // show a quantity of 1, unlike the other sources.
                                val english = if (language.equals("en-us", ignoreCase = true)) {
                                    name.english
                                } else {
                                    if (language.equals("fr", ignoreCase = true)) name.french else name.arabic
                                }
                                stringBuilder.append(english + "(" + AppUtils.toWesternDigits("1") + ")")
                            }
                            // Nested modifiers are walked by index and appended when selected,
                            // without the hidden or location checks used for the item's own
                            // groups.
                            if (!item.modifierGroups.isEmpty()) {
                                for (modifierGroup: ModifierGroup in item.modifierGroups) {
                                    val size = modifierGroup.modifierItems.size
                                    for (i in 0 until size) {
                                        if (modifierGroup.modifierItems[i].attributes.isSelected) {
                                            if (!isFirst) {
                                                stringBuilder.append(", ")
                                            } else {
                                                isFirst = false
                                            }
                                            stringBuilder.append(
                                                modifierGroup.modifierItems[i].attributes.translatedName
                                                    .getValue(LanguageManager.getInstance().getLanguage()) + "(" +
                                                    AppUtils.toWesternDigits(
                                                        modifierGroup.modifierItems[i].attributes.quantity.toString()
                                                    ) + ")"
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // An empty summary hides the title view instead of leaving it blank.
        val text = stringBuilder.toString()
        if (text.length > 0) {
            ((fragment.binding.c as CartLayoutBinding).noteBar.noteTitle as AppCompatTextView).text =
                stringBuilder.toString()
            ((fragment.binding.c as CartLayoutBinding).noteBar.noteTitle as AppCompatTextView).visibility =
                View.VISIBLE
        } else {
            ((fragment.binding.c as CartLayoutBinding).noteBar.noteTitle as AppCompatTextView).visibility =
                View.GONE
        }
        if (CoreSession.getInstance().getCurrentStore() != null) {
            CoreSession.getInstance().getCurrentStore()!!.id
        }

        // The unit price comes from the cart presenter and is multiplied by the item quantity
        // before formatting, so 12.5 with quantity 3 shows 37.5 in the current currency. A price
        // of zero or below shows the translated "free_caps" text.
        val price = (fragment.cartPresenter as CartPresenterImpl).calculateItemPrice(menuItem, -1)
        if (price > 0.0) {
            val priceView: TextView =
                (fragment.binding.c as CartLayoutBinding).noteBar.noteHint as AppCompatTextView
            priceView.text = AppUtils.cacheHolder.formatCurrency(price * menuItem.attributes.quantity, true)
        } else {
            ((fragment.binding.c as CartLayoutBinding).noteBar.noteHint as AppCompatTextView).text =
                CoreSession.getInstance().translate("free_caps")
        }
        // The send button is shown and given a click listener only when the item must be
        // customized or is a combo; otherwise it is hidden and keeps whatever listener it already
        // had.
        if (!menuItem.isMustBeCustomized && !menuItem.isCombo) {
            ViewVisibility.hide(
                (fragment.binding.c as CartLayoutBinding).noteBar.noteSendButton as FloatingActionButton
            )
        } else {
            val customizeButton: View =
                (fragment.binding.c as CartLayoutBinding).noteBar.noteSendButton as FloatingActionButton
            ViewVisibility.show(customizeButton)
            customizeButton.setOnClickListener(CartClickListener(fragment, 4))
        }
        ((fragment.binding.c as CartLayoutBinding).noteBar.noteClearButton as AppCompatImageButton)
            .setOnClickListener(CartClickListener(fragment, 5))
        ((fragment.binding.c as CartLayoutBinding).noteBar.noteCounter as AppCompatTextView).text =
            AppUtils.toWesternDigits(menuItem.attributes.quantity.toString())
        // The settings object is asserted non-null, so a missing settings object throws
        // NullPointerException here. When notes are enabled the input is filled from the item's
        // notes and a watcher is attached that is built with the menu item.
        if (!CoreSession.getInstance().getSettings()!!.isCartItemsNotesEnabled) {
            ((fragment.binding.c as CartLayoutBinding).noteBar.noteLayout as LinearLayout).visibility = View.GONE
        } else {
            ((fragment.binding.c as CartLayoutBinding).noteBar.noteLayout as LinearLayout).visibility =
                View.VISIBLE
            ((fragment.binding.c as CartLayoutBinding).noteBar.noteInput as EditText)
                .setText(menuItem.attributes.notes)
            ((fragment.binding.c as CartLayoutBinding).noteBar.noteInput as EditText)
                .addTextChangedListener(NotesWatcher(menuItem, 6))
        }
    }

    /**
     * Branches are chosen by exact kind value; any value not listed falls through and leaves every
     * view untouched.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 puts the drawable into the myCoupons image; a dialog whose binding is
                // null throws an Error instead of failing silently.
                val target = target as app.loyalty.LoyaltyQrDialog
                val payload = payload as Drawable
                val binding = target.binding ?: throw Error("binding should not be null")

                (binding.myCoupons as ImageView).setImageDrawable(payload)
            }
            // Kind 10 closes the activity's dialogs before the short toast so the message is not
            // shown under an open dialog.
            10 -> {
                val target = target as BaseActivity
                val payload = payload as String
                target.dismissDialogs()

                Toast.makeText(target, payload, Toast.LENGTH_SHORT).show()
            }
            // Kind 13 does the same as kind 10 but requires the target to be a MainActivity.
            13 -> {
                val payload = payload as String
                val target = target as MainActivity
                target.dismissDialogs()

                Toast.makeText(target, payload, Toast.LENGTH_SHORT).show()
            }
            // Kind 22 treats a non-null campaign as an applied promotion and a null one as the
            // cleared state.
            22 -> {
                val target = target as CartFragment
                val payload = payload as Campaign?

                // Nothing is drawn on a fragment no longer added to its activity.
                if (!target.isAdded) {
                    return
                }

                if (payload != null) {
                    (target.binding.c as CartLayoutBinding).loadingFrame.visibility = View.VISIBLE
                    (target.binding.c as CartLayoutBinding).showPromos.text =
                        CoreSession.getInstance().getTranslation("change_promo", "Change promo")
                    // Only a promotion whose type is "item" in any case, with a campaign menu item
                    // stored in the session, refreshes the item row through onMenuItemUpdated; any
                    // other campaign hides that row while still showing its name as the badge.
                    val promotion = payload.promotion
                    if (promotion != null && promotion.attributes.type.equals("item", true)
                        && CoreSession.getInstance().campaignPromotionMenuItem != null
                    ) {
                        target.onMenuItemUpdated(CoreSession.getInstance().campaignPromotionMenuItem!!)
                    } else {
                        (target.binding.c as CartLayoutBinding).promoLayout.visibility = View.GONE
                    }
                    (target.binding.c as CartLayoutBinding).showPromosLayout.visibility = View.VISIBLE
                    (target.binding.c as CartLayoutBinding).showPromosBadge.text = payload.attributes.name
                } else {
                    // The reward (Mukafaa points) row is hidden only when no Mukafaa transaction is
                    // held, and the item row only when no coupon item uses it either.
                    if (CoreSession.getInstance().mukafaaTransactionId.isEmpty()) {
                        (target.binding.c as CartLayoutBinding).mokafaaLayout.visibility = View.GONE

                        // The item row stays visible when a coupon menu item is held, because that
                        // item still uses the same row.
                        if (CoreSession.getInstance().couponMenuItem == null) {
                            (target.binding.c as CartLayoutBinding).promoLayout.visibility = View.GONE
                        }

                    }

                    (target.binding.c as CartLayoutBinding).showPromosLayout.visibility = View.VISIBLE
                    // Passes the show_promos key and its English fallback to AddressHolder for the
                    // showPromos view, then hides the loading frame and empties the badge.
                    AddressHolder.setTranslatedText(
                        "show_promos",
                        "Show promos",
                        (target.binding.c as CartLayoutBinding).showPromos
                    )
                    (target.binding.c as CartLayoutBinding).loadingFrame.visibility = View.GONE
                    (target.binding.c as CartLayoutBinding).showPromosBadge.text = ""
                }
            }
            // Kind 23 needs a MenuItem as target and a CartFragment as payload, which
            // bindCartItem() casts.
            23 -> bindCartItem()
            25 -> {
                // Kind 25 passes the JSON result, which may be null, unchanged to the activity's
                // payment handler.
                val target = target as PaymentActivity
                val payload = payload as JSONObject?
                target.paymentHandler.onPaymentResult(payload)
            }
        }
    }
}
