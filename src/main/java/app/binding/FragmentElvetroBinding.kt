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
class FragmentElvetroBinding private constructor(val root: View) {
    val carFormCard: View = root.findViewById<View>(R.id.car_form_card)!!
    val makerLabel: TextView = root.findViewById<TextView>(R.id.maker_label)!!
    val makerFab: View = root.findViewById<View>(R.id.maker_fab)!!
    val makerPlaceholder: View = root.findViewById<View>(R.id.maker_placeholder)!!
    val makerImage: ImageView = root.findViewById<ImageView>(R.id.maker_image)!!
    val vehicleModelText: TextView = root.findViewById<TextView>(R.id.vehicle_model_text)!!
    val colorLabel: TextView = root.findViewById<TextView>(R.id.color_label)!!
    val colorFab: View = root.findViewById<View>(R.id.color_fab)!!
    val colorPlaceholder: View = root.findViewById<View>(R.id.color_placeholder)!!
    val colorImage: ImageView = root.findViewById<ImageView>(R.id.color_image)!!
    val plateNumberInput: EditText = root.findViewById<EditText>(R.id.plate_number_input)!!
    val mobileNumberInput: EditText = root.findViewById<EditText>(R.id.mobile_number_input)!!
    val addNewCarButton: MaterialButton = root.findViewById<MaterialButton>(R.id.add_new_car_button)!!
    val carsRecyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.cars_recycler_view)!!
    val emptyStateLayout: View = root.findViewById<View>(R.id.empty_state_layout)!!
    val noCarsTitle: TextView = root.findViewById<TextView>(R.id.no_cars_title)!!
    val noCarsMessage: TextView = root.findViewById<TextView>(R.id.no_cars_message)!!
    val actionsCard: View = root.findViewById<View>(R.id.actions_card)!!
    val confirmButton: MaterialButton = root.findViewById<MaterialButton>(R.id.confirm_button)!!

    fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentElvetroBinding =
            FragmentElvetroBinding(inflater.inflate(R.layout.fragment_elvetro, parent, attachToParent))
    }
}
