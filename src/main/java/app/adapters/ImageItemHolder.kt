/*
 * The holder's item view is binding.root; Binding only groups the three views, so rows can reach
 * the image and the progress directly.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Row of an image list: the image and the progress shown while it loads. */
class ImageItemHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.root) {
    class Binding(val root: View, val image: View, val progress: View)
}
