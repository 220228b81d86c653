/*
 * The primary constructor is private, so every instance comes through one of the two public
 * constructors. Each fills a different set of lateinit views along with the root and kind. Reading
 * a field that the other constructor sets throws UninitializedPropertyAccessException.
 * descriptionText, imageView and nameText are the only fields both constructors set.
 */
package layouts

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * The looked-up views of two promotion layouts, told apart by kind: 7 is one promotion's page
 * (fragment_promotion), 9 is a campaign card of the promotions list.
 */
class ModifierSectionBinding private constructor(val rootLayout: ConstraintLayout, val kind: Int) {
    lateinit var actionButton: MaterialButton
    lateinit var descriptionText: TextView
    lateinit var nameText: TextView
    lateinit var imageView: ImageView
    lateinit var imageContainer: ShimmerFrameLayout
    lateinit var recyclerView: RecyclerView
    lateinit var requirementsText: TextView
    lateinit var cardView: MaterialCardView
    lateinit var lineView: View
    lateinit var progressBar: ProgressBar

    /**
     * These aliases read lateinit fields. button and shimmer throw when the second constructor
     * built the object.
     */
    val button: MaterialButton get() = actionButton
    val nameView: TextView get() = nameText
    val descriptionView: TextView get() = descriptionText
    val image: ImageView get() = imageView
    val shimmer: ShimmerFrameLayout get() = imageContainer

    /**
     * Leaves cardView, lineView and progressBar unset.
     */
    constructor(
        root: ConstraintLayout, actionButton: MaterialButton, descriptionText: TextView, nameText: TextView,
        imageView: ImageView, imageContainer: ShimmerFrameLayout, recyclerView: RecyclerView, requirementsText: TextView,
        kind: Int,
    ) : this(root, kind) {
        this.actionButton = actionButton
        this.descriptionText = descriptionText
        this.nameText = nameText
        this.imageView = imageView
        this.imageContainer = imageContainer
        this.recyclerView = recyclerView
        this.requirementsText = requirementsText
    }

    /**
     * Leaves actionButton, imageContainer, recyclerView and requirementsText unset. Its parameters
     * run description, image, name, unlike the first constructor's description, name, image.
     */
    constructor(
        root: ConstraintLayout, card: MaterialCardView, description: TextView, image: ImageView, name: TextView,
        lineView: View, progressBar: ProgressBar, kind: Int,
    ) : this(root, kind) {
        this.cardView = card
        this.descriptionText = description
        this.imageView = image
        this.nameText = name
        this.lineView = lineView
        this.progressBar = progressBar
    }
}
