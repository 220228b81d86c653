/*
 * Bundles a card row's image and title views with two values handed in alongside them, and serves
 * the card as the ViewBinding root.
 */
package layouts

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/**
 * The views of a card row with an image and a title (the allergen row); kind and flag are the
 * values its builders hand in along with the views.
 */
class SimpleItemBinding(
    val rootCard: MaterialCardView,
    val trailingImage: ImageView,
    val titleText: TextView,
    val kind: Int,
    val flag: Boolean
) : ViewBinding {
    /**
     * Whatever asks this binding for its root gets the card itself, so the card is the view to
     * attach.
     */
    override fun getRoot(): View = rootCard
}
