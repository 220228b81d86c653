/*
 * Holds one promotion row's binding and selection callback. The binding's root layout, cast to
 * ConstraintLayout, becomes the item view.
 */
package app.ui3

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.ixravel.solosdk.api.models.objects.Campaign
import layouts.ModifierSectionBinding

class PromotionViewHolder(
    val binding: ModifierSectionBinding,
    val onSelect: (Campaign, View) -> Unit
) : RecyclerView.ViewHolder(binding.rootLayout as ConstraintLayout)
