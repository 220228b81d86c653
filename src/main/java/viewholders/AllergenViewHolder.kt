package viewholders

import androidx.recyclerview.widget.RecyclerView
import layouts.SimpleItemBinding

/** A row of the allergen list, holding its binding. */
class AllergenViewHolder(val binding: SimpleItemBinding) : RecyclerView.ViewHolder(binding.root)
