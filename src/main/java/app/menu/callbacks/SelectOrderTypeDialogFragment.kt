/*
 * Shows a full-screen dialog that the user cannot cancel, where they pick an order type from those
 * listed in the stored application configuration. onCreateView inflates the layout, checks that
 * every expected view exists and keeps the ones it uses in an ActivityBindingHolder. onStart then
 * sizes and styles the dialog window. onViewCreated reads orderTypeMenus, fills and reveals the
 * card for each pickup or deliver entry, and wires a click that passes that entry's id to the
 * constructor's callback, which by default does nothing. The companion's labelFor and iconResIdFor
 * turn a type string into each card's label and icon.
 */
package app.menu.callbacks

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import app.app.binding.ActivityBindingHolder
import androidx.viewbinding.ViewBindings
import com.ixravel.R
import app.core.AppPreferences
import app.cart.ui.UiHelpers
import app.ui.DialogHostFragment
import com.google.android.material.card.MaterialCardView

/**
 * "Select Order Type" picker: lists the order-type menus the business supports
 * (Pickup / Deliver) and invokes [callback] with the chosen `orderTypeMenus` id once picked.
 */
class SelectOrderTypeDialogFragment(private val callback: (kotlin.String) -> Unit = {}) : DialogHostFragment() {
    // This is assigned only in onCreateView. onViewCreated reads it, so it relies on onCreateView
    // having run first, as the fragment lifecycle ensures.
    lateinit var binding: ActivityBindingHolder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated with attachToRoot false because the returned view is attached to
        // the container by the fragment framework, not here.
        val view = inflater.inflate(R.layout.fragment_dialog_select_order_type, container, false)
        // Every view of the layout must be present, also those the binding does not keep.
        val missingView = { id: Int -> NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id)) }
        ViewBindings.findChildViewById<View>(view, R.id.card) as MaterialCardView? ?: throw missingView(R.id.card)
        ViewBindings.findChildViewById<View>(view, R.id.constraintLayout2) as ConstraintLayout? ?: throw missingView(R.id.constraintLayout2)
        ViewBindings.findChildViewById<View>(view, R.id.constraintLayout3) as ConstraintLayout? ?: throw missingView(R.id.constraintLayout3)
        ViewBindings.findChildViewById<View>(view, R.id.constraintLayout4) as ConstraintLayout? ?: throw missingView(R.id.constraintLayout4)
        ViewBindings.findChildViewById<View>(view, R.id.constraintLayout5) as ConstraintLayout? ?: throw missingView(R.id.constraintLayout5)
        // The inflated root must itself be a ConstraintLayout, or this cast throws
        // ClassCastException before the binding is built.
        val rootLayout = view as ConstraintLayout
        ViewBindings.findChildViewById<View>(view, R.id.content) as ConstraintLayout? ?: throw missingView(R.id.content)
        // Only the pickup and deliver views are kept. The third and fourth containers, labels and
        // icons are checked for presence and not used again in this class.
        val pickupCard = ViewBindings.findChildViewById<View>(view, R.id.first_order_type_container) as CardView? ?: throw missingView(R.id.first_order_type_container)
        val pickupNameText = ViewBindings.findChildViewById<View>(view, R.id.first_type_label) as TextView? ?: throw missingView(R.id.first_type_label)
        ViewBindings.findChildViewById<View>(view, R.id.fourth_order_type_container) as CardView? ?: throw missingView(R.id.fourth_order_type_container)
        ViewBindings.findChildViewById<View>(view, R.id.fourth_type_label) as TextView? ?: throw missingView(R.id.fourth_type_label)
        ViewBindings.findChildViewById<View>(view, R.id.guidelineHorizontal) as Guideline? ?: throw missingView(R.id.guidelineHorizontal)
        val pickupIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_first_order_type) as ImageView? ?: throw missingView(R.id.iv_first_order_type)
        ViewBindings.findChildViewById<View>(view, R.id.iv_fourth_order_type) as ImageView? ?: throw missingView(R.id.iv_fourth_order_type)
        val deliverIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_second_order_type) as ImageView? ?: throw missingView(R.id.iv_second_order_type)
        ViewBindings.findChildViewById<View>(view, R.id.iv_third_order_type) as ImageView? ?: throw missingView(R.id.iv_third_order_type)
        val deliverCard = ViewBindings.findChildViewById<View>(view, R.id.second_order_type_container) as CardView? ?: throw missingView(R.id.second_order_type_container)
        val deliverNameText = ViewBindings.findChildViewById<View>(view, R.id.second_type_label) as TextView? ?: throw missingView(R.id.second_type_label)
        ViewBindings.findChildViewById<View>(view, R.id.third_order_type_container) as CardView? ?: throw missingView(R.id.third_order_type_container)
        ViewBindings.findChildViewById<View>(view, R.id.third_type_label) as TextView? ?: throw missingView(R.id.third_type_label)
        val titleText = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView? ?: throw missingView(R.id.title)

        // The views are passed by position, so this order has to match the parameter order of the
        // ActivityBindingHolder constructor.
        binding = ActivityBindingHolder(rootLayout, pickupCard, pickupNameText, pickupIcon, deliverIcon, deliverCard, deliverNameText, titleText)
        // Back press and outside taps do not close the dialog, and no code in this class dismisses
        // it, card clicks included.
        isCancelable = false
        return binding.root as ConstraintLayout
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not being shown as a dialog, and then the window
        // setup is skipped.
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // The window is set up in onStart because it exists by then. MATCH_PARENT in both
            // directions makes it fill the screen, and the transparent background removes the
            // default dialog frame behind the layout.
            dialog.window!!.setLayout(width, height)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // When the keyboard opens, the window pans instead of resizing.
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            val typedValue = TypedValue()
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            dialog.window!!.setStatusBarColor(typedValue.data);

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var titleStr = UiHelpers.getLocalizedString("select_order_type", "Select Order Type", "getInstance().getTransla\u2026TYPE,\"Select Order Type\")")
        // The lookup result is lower-cased, then its first character is upper-cased. For example,
        // "SELECT ORDER TYPE" becomes "Select order type".
        titleStr = titleStr.lowercase().replaceFirstChar { it.uppercase() }
        (binding.titleText as TextView).setText(titleStr)
        val sdkConfiguration = AppPreferences.getInstance().getApplication()
        // A missing application, missing attributes or missing list all fall back to an empty
        // list, so the loop does not run and no card is changed.
        val orderTypes = sdkConfiguration?.attributes?.orderTypeMenus ?: listOf()
        if (orderTypes.isNotEmpty()) {
            // Each entry is matched on its exact, case-sensitive type string. Entries of any other
            // type, such as dinein, are ignored. If two entries share a type, the later one
            // overwrites that card's label, icon and click listener.
            for (menus in orderTypes) {
                if(menus.type == "pickup" ){
                    (binding.pickupCard as CardView).visibility = View.VISIBLE
                    val name = if (menus.type != null) labelFor(menus.type!!) else null
                    (binding.pickupNameText as TextView).text = name
                    val img = if (menus.type != null) {
                        val resourceId = iconResIdFor(menus.type!!)
                        ContextCompat.getDrawable(requireContext(), resourceId)
                    } else null
                    (binding.pickupIcon as ImageView).setImageDrawable(img)
                    (binding.pickupCard as CardView).setOnClickListener { callback(menus.id) }
                }
                // This check is separate from the pickup branch rather than an else-if, but one
                // entry cannot match both because the two strings differ.
                if(menus.type=="deliver") {
                    (binding.deliverCard as CardView).visibility =View.VISIBLE
                    val name = labelFor(menus.type!!)
                    (binding.deliverNameText as TextView).text = name
                    // Each click listener captures its own loop entry, so a tap reports the id of
                    // the entry that last configured that card.
                    val img = ContextCompat.getDrawable(requireContext(), iconResIdFor(menus.type!!))
                    (binding.deliverIcon as ImageView).setImageDrawable(img)
                    (binding.deliverCard as CardView).setOnClickListener { callback(menus.id) }

                }

            }
        }
    }
    /**
     * Both helpers map the known type ids and send every other value, including an unknown one, to
     * the elvetro label and icon.
     */
    companion object {

        /** Localized, upper-cased label for an order-type id. */
        fun labelFor(type: String): String = when (type) {
            "deliver" -> UiHelpers.getLocalizedString("delivery", "DELIVERY", "getInstance().getTransla\u2026ext.DELIVERY, \"DELIVERY\")").uppercase()
            "pickup" -> UiHelpers.getLocalizedString("store_pickup", "STORE PICKUP", "getInstance().getTransla\u2026RE_PICKUP,\"STORE PICKUP\")").uppercase()
            "dinein" -> UiHelpers.getLocalizedString("dine_in", "DINE IN", "getInstance().getTransla\u2026(Text.DINE_IN, \"DINE IN\")").uppercase()
            else -> UiHelpers.getLocalizedString("elvetro_pickup", "ELVETRO", "getInstance().getTransla\u2026BSIDE_PICKUP, \"ELVETRO\")").uppercase()
        }

        /** Icon drawable for an order-type id. */
        fun iconResIdFor(type: String): Int = when (type) {
            "deliver" -> R.drawable.ic_delivery_motocycle
            "pickup" -> R.drawable.ic_shopping_bag
            "dinein" -> R.drawable.ic_dine_in
            else -> R.drawable.ic_elvetro
        }
    }
}
