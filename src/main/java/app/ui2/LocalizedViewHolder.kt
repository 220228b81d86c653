/*
 * A card row holder whose getLocalizedName matches the whole tag without regard to case, so
 * "EN-US" gives English, while "en" or "fr-CA" fall through to Arabic.
 */
package app.ui2

import androidx.recyclerview.widget.RecyclerView
import com.ixravel.solosdk.api.models.objects.Translated
import app.binding.BaseCardBinding

class LocalizedViewHolder(val binding: BaseCardBinding) : RecyclerView.ViewHolder(binding.root) {

    fun getLocalizedName(language: String, translatedName: Translated): String {
        return when {
            language.equals("en-us", ignoreCase = true) -> translatedName.english
            language.equals("fr", ignoreCase = true) -> translatedName.french
            else -> translatedName.arabic
        }
    }
}
