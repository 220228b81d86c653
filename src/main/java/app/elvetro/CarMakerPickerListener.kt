/*
 * Handles the results of the two picker dialogs on the Elvetro fragment: a car maker, either
 * chosen from the list or typed by hand, and a chosen color. Each callback closes its dialog and
 * swaps the placeholder for the chosen image or text. It then writes the choice into fragment
 * fields that ElvetroClickListener later reads when it builds the submit body. Each selection ends
 * with updateSubmitState. The constructor flag matters only for onClose, where it picks which
 * dialog to dismiss.
 */
package app.elvetro

import android.view.View
import app.core.AppUtils
import app.elvetro.ui.CarMakerListener
import app.elvetro.ui.ColorPickerListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixravel.elvetro.ElvetroFragment
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker
import java.util.Locale

class CarMakerPickerListener(
    private val fragment: ElvetroFragment,
    private val _flag: Int
) : CarMakerListener, ColorPickerListener {
    
    override fun onCarMakerSelected(carMaker: CarMaker?, countryCode: String?) {
        // The !! means this must only run while the maker dialog exists; a null dialog throws
        // NullPointerException.
        fragment.customerPickerDialog!!.dismiss()
        
        fragment.binding.makerPlaceholder.visibility = View.GONE
        
        // A null countryCode marks a pick from the list; a non-null value is the maker name typed
        // by hand and is shown as text instead of an image.
        if (countryCode == null) {
            // Standard car maker selection
            var iconUrl = carMaker?.attributes?.imageUri
            
            fragment.binding.makerImage.visibility = View.VISIBLE
            fragment.binding.vehicleModelText.visibility = View.GONE
            
            // A null URL, the literal text "null" in any case, or an empty string all fall back to
            // the fixed default image address.
            if (iconUrl == null || iconUrl.equals("null", ignoreCase = true) || iconUrl.length == 0) {
                iconUrl = "https://cdn.assets.example/system/default-image.png"
            } else {
                val lowercaser = iconUrl.lowercase(Locale.getDefault())
                // Any URL that names the default image file, in any letter case, is also replaced
                // by the fixed fallback address.
                if (lowercaser.contains("default-image.png", false)) {
                    iconUrl = "https://cdn.assets.example/system/default-image.png"
                }
            }
            
            // Loads at 80x80, centred inside the view, with memory caching allowed and all disk
            // caching on.
            Glide.with(fragment)
                .asDrawable()
                .load(iconUrl)
                .apply(RequestOptions().override(80, 80))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.centerInsideTransform())
                .listener(ImageLoadListener(0))
                .into(fragment.binding.makerImage)
            
            // Only one of selectedCarId and mobileNumber is left non-null, so the submit body
            // carries either car-maker-id or car-maker-name, not both.
            fragment.selectedCarId = carMaker?.id
            fragment.mobileNumber = null
        } else {
            // Maker name entered by hand
            fragment.binding.makerImage.visibility = View.GONE
            fragment.binding.vehicleModelText.visibility = View.VISIBLE
            fragment.mobileNumber = countryCode
            fragment.selectedCarId = null
            fragment.binding.vehicleModelText.text = countryCode
        }
        
        fragment.updateSubmitState()
    }
    
    override fun onColorSelected(colorHex: String) {
        fragment.carSelectionDialog!!.dismiss()
        // The hex string is kept in plateNumber, which the submit click sends as the color field.
        fragment.plateNumber = colorHex
        
        fragment.binding.colorPlaceholder.visibility = View.GONE
        fragment.binding.colorImage.visibility = View.VISIBLE
        // Strips every '#' and adds one in front, so both "ff0000" and "#ff0000" become "#ff0000".
        val drawable = AppUtils.colorDrawableFromHex("#" + colorHex.replace("#", ""))
        fragment.binding.colorImage.setImageDrawable(drawable)
        
        fragment.updateSubmitState()
    }
    
    override fun onClose() {
        // Flag 0 closes the color dialog; any other value closes the maker dialog.
        when (_flag) {
            0 -> fragment.carSelectionDialog!!.dismiss()
            else -> fragment.customerPickerDialog!!.dismiss()
        }
    }
}
