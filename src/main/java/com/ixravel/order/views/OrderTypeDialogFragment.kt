/*
 * Shows a non-cancelable dialog with one card for each order type in the stored application
 * attributes. onCreateView inflates the layout under a theme picked from the stored main colour,
 * and makes the window transparent and laid out behind the status bar. onStart sets the window to
 * full width, and onViewCreated fills optionsContainer with one row per type. Each row's root
 * holds its OrderType as tag and gets a MultiClickListener built from the card, this fragment and
 * the root. The binding is set in onCreateView and cleared in onDestroy.
 */
package com.ixravel.order.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.OrderTypeDialogBinding
import com.google.android.material.card.MaterialCardView
import com.ixravel.R
import com.ixravel.solosdk.api.models.objects.OrderType
import app.ui.DialogHostFragment
import app.listeners.MultiClickListener
import app.core.AppPreferences

public class OrderTypeDialogFragment : DialogHostFragment() {
    /**
     * This is null before onCreateView and after onDestroy, and code that needs it throws Error
     * when it is missing.
     */
    private var binding: OrderTypeDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val mainColor = AppPreferences.getInstance().getColorMain()
        // The theme style name is "T_" plus the colour without "#": "#FF5722" looks up style
        // T_FF5722, and getIdentifier returns 0 when no such style exists.
        val colorResource = mainColor.replace("#", "")
        val contextThemeWrapper = android.view.ContextThemeWrapper(
            activity,
            requireContext().resources.getIdentifier("T_$colorResource", "style", requireContext().packageName)
        )
        // The inflater is cloned so that the layout's views resolve attributes from the themed
        // context instead of the activity's own theme.
        val wrappedInflater = inflater.cloneInContext(contextThemeWrapper)
        val view = wrappedInflater.inflate(R.layout.fragment_dialog_order_type, container, false)
        binding = OrderTypeDialogBinding.bind(view)

        // isCancelable and the window styling are applied only when a dialog window exists at this
        // point.
        dialog?.window?.let { window ->
            isCancelable = false

            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Lay the dialog window out behind the status bar
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

            window.statusBarColor = Color.TRANSPARENT
        }

        return binding?.root ?: throw Error("binding should not be null")
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog

        dialog?.window?.let {
            // This runs on every start, so the full width and transparent background are applied
            // again each time the dialog becomes visible.
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
            )

            it.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT),
            )

            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding ?: throw Error("binding should not be null")

        binding.titleText.text = AppPreferences.getInstance().translateOrDefault("select_order_type","SELECT ORDER TYPE")

        // getApplication()!! throws when no application is stored, and the cards appear in the
        // order the orderTypes collection iterates.
        val iterator = AppPreferences.getInstance().getApplication()!!.attributes.orderTypes.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val fragmentActivity = activity
            // Rows are only built while the fragment is attached to an activity, and types are
            // skipped otherwise.
            if (fragmentActivity != null){
                val inflater = LayoutInflater.from(fragmentActivity)
                // attachToRoot is false because the row is added to optionsContainer explicitly
                // once it is filled in.
                val view = inflater.inflate(R.layout.dialog_item_order_type, binding.optionsContainer, false)
                val card = view.findViewById<MaterialCardView>(R.id.card)!!
                val root = view.findViewById<ConstraintLayout>(R.id.clRoot)!!

                root.tag = item
                root.setOnClickListener(MultiClickListener(card, this@OrderTypeDialogFragment, root))

                val logo = view.findViewById<ImageView>(R.id.logo)!!
                val label = view.findViewById<TextView>(R.id.pil_label)!!
                // Color.parseColor throws IllegalArgumentException if the stored main colour is
                // not a parsable colour string.
                logo.setColorFilter(Color.parseColor(AppPreferences.getInstance().getColorMain()))
                // A type matching none of these four branches still gets a card, using the
                // layout's default image and label.
                if (item == OrderType.DELIVERY) {
                    logo.setImageResource(R.drawable.delivery)
                    label.text = AppPreferences.getInstance().translate("delivery")
                }else if (item == OrderType.ELVETRO) {
                    logo.setImageResource(R.drawable.elvetro)
                    label.text = AppPreferences.getInstance().translateOrDefault("elvetro_pickup_caps","ELVETRO")
                }else if (item == OrderType.PICKUP) {
                    logo.setImageResource(R.drawable.pickup)
                    label.text = AppPreferences.getInstance().translate("pickup")
                }else if (item == OrderType.DINE_IN) {
                    logo.setImageResource(R.drawable.dinein)
                    label.text = AppPreferences.getInstance().translateOrDefault("dine_in_tab_label","Dine In")
                }

                binding.optionsContainer.addView(view)
            }
        }
    }
}
