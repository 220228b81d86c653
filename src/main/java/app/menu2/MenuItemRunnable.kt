/*
 * Runnable that does one of two UI jobs for a menu item screen, picked by which constructor built
 * it. Mode 0 confirms an add-to-cart: it vibrates, dismisses dialogs, shows translated toasts and
 * then navigates back. Mode 1 fills the fragment's binding from the menu item: notes, the main
 * image through Glide, allergen tags, name, calories and description, and finally it hides the
 * shimmer footer. Both modes read only the fields set at construction and touch views, so the
 * runnable has to be run on the UI thread.
 */
package app.menu2

import android.content.Context
import android.graphics.Typeface
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.allergens.AllergenImageListener
import app.core.AppHelper
import app.core.AppPreferences
import app.core.AppUtils
import app.data.AppFonts
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.util.MiscUtils
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.menu.views.MenuItemFragment
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import java.util.Locale

class MenuItemRunnable : Runnable {
    val menuItem: MenuItem
    val fragment: MenuItemFragment
    val activity: BaseActivity
    /**
     * Selects the branch in run. The activity-first constructor sets 0 and the fragment-first
     * constructor sets 1, so argument order alone tells the two apart.
     */
    val mode: Int

    constructor(
        activity: BaseActivity,
        fragment: MenuItemFragment,
        menuItem: MenuItem
    ) {
        this.mode = 0
        this.activity = activity
        this.fragment = fragment
        this.menuItem = menuItem
    }

    constructor(
        fragment: MenuItemFragment,
        menuItem: MenuItem,
        activity: BaseActivity
    ) {
        this.mode = 1
        this.activity = activity
        this.fragment = fragment
        this.menuItem = menuItem
    }

    override fun run() {
        when (this.mode) {
            0 -> {
                val vibrator =
                    this.activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // A one-shot 500 ms vibration. -1 is VibrationEffect.DEFAULT_AMPLITUDE, so the
                // device's default strength is used.
                vibrator.vibrate(VibrationEffect.createOneShot(500, -1))
                this.activity.dismissDialogs()
                Toast.makeText(
                    this.activity,
                    AppPreferences.getInstance().translate("item_added_to_cart"),
                    Toast.LENGTH_SHORT
                ).show()

                if (!fragment.getMenuArgs().fromUpsell) {
                    Toast.makeText(
                        this.activity,
                        (AppPreferences.getInstance().translate("item_added_to_cart")),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                if (fragment.mainActivity != null) {
                    // These values are evaluated but not used here
                    fragment.binding
                    val imageUrl = menuItem.attributes.image
                    AppUtils.dpToPx(this.activity, 16)
                }

                // Goes back through the fragment's own activity. The safe call means nothing
                // happens if the fragment has no activity.
                this.fragment.activity?.onBackPressed()
            }

            else -> {
                // Hides the scroll view, and nothing later in this branch shows it again.
                fragment.binding.scrollView.visibility = View.GONE

                // Notes are copied into the input only when non-empty, so an empty value leaves
                // any text the input already holds.
                val menuItemNotes: String = menuItem.attributes.notes
                if (menuItemNotes.isNotEmpty()) {
                    fragment.binding.notesInput.setText(menuItem.attributes.notes)
                }

                // Reset before the image request below is started; GlideListener receives this
                // fragment along with the load outcome.
                fragment.hasLoadedItem = false

                // A null path, the literal text "null" in any case, an empty string, or any path
                // containing default-image.png all lead to the same fixed default image address.
                var imagePath = menuItem.image
                if (imagePath == null ||
                    imagePath.equals("null", ignoreCase = true) ||
                    imagePath.isEmpty()
                ) {
                    imagePath = "https://cdn.platform.example/system/default-image.png"
                } else if (imagePath.lowercase(Locale.getDefault())
                        .contains("default-image.png")
                ) {
                    imagePath = "https://cdn.platform.example/system/default-image.png"
                }

                // The image fits inside the view only when the application key matches one fixed
                // value, compared ignoring case. Every other key crops to fill, and the Glide
                // transform and the ImageView scale type are set together so they agree.
                val centerInside =
                    AppUtils.getApplicationKey().equals("kExl05bOT4ttFEO2", ignoreCase = true)
                val scaleType: RequestOptions

                if (centerInside) {
                    scaleType = RequestOptions.centerInsideTransform()
                    fragment.binding.iconImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                } else {
                    scaleType = RequestOptions.centerCropTransform()
                    fragment.binding.iconImage.scaleType = ImageView.ScaleType.CENTER_CROP
                }

                // The memory cache stays on and the disk cache picks its own strategy. The
                // listener is attached before into() starts the load, so it sees the result.
                val imageRequest = Glide.with(this.activity)
                    .load(imagePath)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .apply(scaleType)
                imageRequest.listener(GlideListener(fragment, 1))
                imageRequest.into(fragment.binding.iconImage)

                // Allergens
                fragment.binding.tagFlowLayout.setRtl(AppHelper.getInstance().isArabic())

                // Cleared first so that running this branch again does not stack duplicate
                // allergen tags.
                fragment.binding.tagFlowLayout.removeAllViews()

                // Each allergen inflates one tag view against tagFlowLayout without attaching it,
                // so it gets that parent's layout params, and it is added only after its icon and
                // name are set.
                for (allergy in menuItem.allergens) {
                    val view = LayoutInflater.from(fragment.activity)
                        .inflate(R.layout.item_selected_filter, fragment.binding.tagFlowLayout, false)

                    val imgAllergen = view.findViewById<ImageView>(R.id.img_allergen)!!
                    val icon = util.ViewUtils.localize(allergy.attributes.icon)

                    // The icon loads only if it is non-null, not the text "null", non-empty and
                    // not a default-image path. Otherwise the icon view is hidden and only the
                    // name shows.
                    if (icon != null &&
                        icon.equals("null", ignoreCase = true).not() &&
                        icon.isNotEmpty()
                    ) {
                        if (icon.lowercase(Locale.getDefault()).contains("default-image.png").not()) {
                            val iconRequest = Glide.with(this.activity)
                                .load(icon)
                                .apply(RequestOptions.centerCropTransform())
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            iconRequest.listener(AllergenImageListener(imgAllergen, 1))
                            iconRequest.into(imgAllergen)
                        } else {
                            imgAllergen.visibility = View.GONE
                        }
                    } else {
                        imgAllergen.visibility = View.GONE
                    }

                    val tvAllergen = view.findViewById<TextView>(R.id.tv_allergen)!!
                    tvAllergen.typeface = AppFonts.instance.regular as Typeface
                    val name = allergy.attributes.name
                    // The allergen name is looked up by the saved language tag, the same tag used
                    // for the item's name and description.
                    tvAllergen.text = name.getValue(AppHelper.getInstance().savedLanguageTag)
                    fragment.binding.tagFlowLayout.addView(view)
                }

                val menuItemName = menuItem.getName(AppHelper.getInstance().savedLanguageTag)
                fragment.binding.counterText.text = menuItemName

                // Calories
                val calories = menuItem.calories
                val calorieCount = menuItem.calorieCount
                val modifierGroups: List<ModifierGroup> = menuItem.modifierGroups
                // The total is the modifier-group calories summed by AppUtils plus the item's own
                // count; for example, groups summing to 120 with a count of 250 give 370.
                val totalCalories = AppUtils.sumCalories(modifierGroups) + calorieCount

                // A non-zero total is shown first. Failing that, the calories string is used if,
                // once trimmed of spaces and control characters, it is neither "null" nor "0".
                // Otherwise the label is hidden.
                if (totalCalories != 0) {
                    val formatted = AppUtils.formatCalories(totalCalories.toString())
                    fragment.binding.caloriesText.text = formatted
                    MiscUtils.show(fragment.binding.caloriesText)
                } else if (calories != null && calories.isNotEmpty() &&
                    calories.trim { it <= ' ' } != "null" && calories.trim { it <= ' ' } != "0"
                ) {
                    val formatted = AppUtils.formatCalories(calories)
                    fragment.binding.caloriesText.text = formatted
                    MiscUtils.show(fragment.binding.caloriesText)
                } else {
                    MiscUtils.hide(fragment.binding.caloriesText)
                }

                val description =
                    menuItem.getDescription(AppHelper.getInstance().savedLanguageTag)
                // A null, empty or literal "null" description hides the text view. Any other value
                // is shown, and VISIBLE is set explicitly to undo an earlier hide.
                if (description.isNullOrEmpty() || description == "null") {
                    fragment.binding.infoText.visibility = View.GONE
                } else {
                    fragment.binding.infoText.text = description
                    fragment.binding.infoText.visibility = View.VISIBLE
                }

                // Hides the footer placeholder once the text fields are filled, even though the
                // image request may still be loading.
                fragment.binding.shimmerFooter.visibility = View.GONE
            }
        }
    }

}
