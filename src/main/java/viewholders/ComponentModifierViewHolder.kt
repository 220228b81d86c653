package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseCardBinding
import com.ixravel.solosdk.api.models.objects.Translated

/** A card of a combo component's modifier list. */
class ComponentModifierViewHolder(val binding: BaseCardBinding) : RecyclerView.ViewHolder(binding.root) {

    /** The name in the given language. */
    fun localizedName(language: String, name: Translated): String = name.getValue(language)
}
