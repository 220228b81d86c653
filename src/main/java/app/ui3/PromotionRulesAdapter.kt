/*
 * Lists the requirements of a promotion, one row per PromotionRules entry. Each row shows the rule
 * text beside an icon that reflects whether the rule is met. Rows are inflated from
 * item_requirements, checked for their icon and label views, and wrapped in an AddressHolder
 * inside a ConstraintViewHolder.
 */
package app.ui3

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixravel.solosdk.api.models.objects.PromotionRules
import app.data.AddressHolder
import com.ixravel.R
import androidx.viewbinding.ViewBindings

class PromotionRulesAdapter() : RecyclerView.Adapter<ConstraintViewHolder>() {

    /**
     * Must be assigned before the adapter is attached, because no constructor initialises it and
     * getItemCount reads it directly.
     */
    lateinit var rules: Array<PromotionRules>

    override fun getItemCount() = rules.size

    override fun onBindViewHolder(holder: ConstraintViewHolder, position: Int) {
        val currentRule = rules[position]
        val binding = holder.binding

        // Both branches set the image, so a recycled row never keeps the icon of a rule bound
        // earlier.
        if (currentRule.isMet) {
            (binding.iconView as ImageView).setImageResource(R.drawable.ic_checked_circle)
        } else {
            (binding.iconView as ImageView).setImageResource(R.drawable.ic_info_circle)
        }

        (binding.textView as TextView).text = currentRule.text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConstraintViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_requirements, parent, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.requirement_check
        // missingId tracks the lookup in progress, so the exception names whichever of the two
        // views is absent first.
        val icon = ViewBindings.findChildViewById<View>(view, R.id.requirement_check) as ImageView?
        if (icon != null) {
            missingId = R.id.requirement_label
            val label = ViewBindings.findChildViewById<View>(view, R.id.requirement_label) as TextView?
            if (label != null) {
                return ConstraintViewHolder(AddressHolder(view as ConstraintLayout, icon, label))
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
