package app.ui3

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.MultiCaseLambda
import layouts.ModifierSectionBinding

/**
 * Keeps the row binding together with the selection callback the adapter passes in.
 */
class PromotionViewHolder(
    val binding: ModifierSectionBinding,
    val onSelect: MultiCaseLambda
) : RecyclerView.ViewHolder(binding.rootLayout as ConstraintLayout)
