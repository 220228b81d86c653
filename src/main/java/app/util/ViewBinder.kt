/*
 * Id-first entry points that all delegate to ViewBindings.findChildViewById with the arguments
 * swapped to root-first. findChildView and findView give the same result as findChildViewById: the
 * view with that id under root, or null.
 */
package app.util

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The screens' hand-written bindings look each child up by id under the root view, the id first;
 * a missing child gives null, which the binding reports by the id's name.
 */
object ViewBinder {
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun findChildView(id: Int, root: View): View? = findChildViewById(id, root)

    @JvmStatic
    fun findView(id: Int, root: View): View? = findChildViewById(id, root)
}
