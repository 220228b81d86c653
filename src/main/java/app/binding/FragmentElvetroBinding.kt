/*
 * Gives typed access to the views of the curbside car screen: inflate inflates fragment_elvetro
 * and passes the result to the private constructor, which looks every view up by id once, in
 * declaration order, and keeps it in a read-only property. Each lookup ends in !!, so if the
 * inflated tree lacks any of these ids the constructor throws a NullPointerException instead of
 * leaving a field null.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.ixravel.R

/** The views of the curbside car screen (layout fragment_elvetro). */
class FragmentElvetroBinding private constructor(private val rootView: View) {
    /**
     * Properties are filled before the constructor returns, so any binding handed out already
     * holds every view.
     */
    val carFormCard: View = rootView.findViewById<View>(R.id.car_form_card)!!
    val makerLabel: TextView = rootView.findViewById<TextView>(R.id.maker_label)!!
    // ElvetroFragment opens the colour picker from makerFab and the maker picker from colorFab, so each is the other label's box.
    val makerFab: View = rootView.findViewById<View>(R.id.color_fab)!!
    val makerPlaceholder: View = rootView.findViewById<View>(R.id.maker_placeholder)!!
    val makerImage: ImageView = rootView.findViewById<ImageView>(R.id.maker_image)!!
    val vehicleModelText: TextView = rootView.findViewById<TextView>(R.id.vehicle_model_text)!!
    val colorLabel: TextView = rootView.findViewById<TextView>(R.id.color_label)!!
    val colorFab: View = rootView.findViewById<View>(R.id.maker_fab)!!
    val colorPlaceholder: View = rootView.findViewById<View>(R.id.color_placeholder)!!
    val colorImage: ImageView = rootView.findViewById<ImageView>(R.id.color_image)!!
    val plateNumberInput: EditText = rootView.findViewById<EditText>(R.id.plate_number_input)!!
    val mobileNumberInput: EditText = rootView.findViewById<EditText>(R.id.mobile_number_input)!!
    val addNewCarButton: MaterialButton = rootView.findViewById<MaterialButton>(R.id.add_new_car_button)!!
    val carsRecyclerView: RecyclerView = rootView.findViewById<RecyclerView>(R.id.cars_recycler_view)!!
    val emptyStateLayout: View = rootView.findViewById<View>(R.id.empty_state_layout)!!
    val noCarsTitle: TextView = rootView.findViewById<TextView>(R.id.no_cars_title)!!
    val noCarsMessage: TextView = rootView.findViewById<TextView>(R.id.no_cars_message)!!
    val actionsCard: View = rootView.findViewById<View>(R.id.actions_card)!!
    val confirmButton: MaterialButton = rootView.findViewById<MaterialButton>(R.id.confirm_button)!!

    /**
     * When inflate was called with attachToParent true, LayoutInflater.inflate returns the parent,
     * so this root is the parent and the lookups above searched its whole tree, not just the new
     * layout.
     */
    fun getRoot(): View = rootView

    companion object {
        /**
         * JvmStatic lets Java callers write FragmentElvetroBinding.inflate(...) without going
         * through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentElvetroBinding =
            FragmentElvetroBinding(inflater.inflate(R.layout.fragment_elvetro, parent, attachToParent))
    }
}
