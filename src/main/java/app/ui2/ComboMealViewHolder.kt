/*
 * A RecyclerView row holder that exposes its checkable-row binding and an optional
 * TransitionExtras listener, which starts as null.
 */
package app.ui2

import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseCheckableRowBinding
import app.callbacks.ComboSelectionManager
import app.transitions.TransitionExtras

class ComboMealViewHolder(
    val binding: BaseCheckableRowBinding,
    comboPresenter: ComboSelectionManager,
) : RecyclerView.ViewHolder(binding.root) {
    var listener: TransitionExtras? = null
}
