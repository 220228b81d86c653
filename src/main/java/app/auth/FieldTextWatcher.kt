/*
 * Watches text fields. For kind 0 it rewrites the sign-in password field after each edit and shows
 * or hides the views beside it, while other kinds relay events to data binding.
 */
package app.auth

import android.text.Editable
import android.text.TextWatcher

import androidx.databinding.InverseBindingListener

import app.binding.MainContentBinding

/**
 * kind 0 reformats the sign-in password field; other values forward events to the TextWatcher in
 * source and the InverseBindingListener in target.
 */
class FieldTextWatcher(
    private val kind: Int,
    private val target: Any?,
    private val source: Any?,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        when (kind) {
            0 -> {
                // For kind 0, source must be the SignInFragment here, while onTextChanged expects
                // target to be the binding; nothing happens if the fragment's binding is null.
                val context = source as SignInFragment
                val binding =
                    context.binding
                val textView =
                    binding?.let { it.searchInput }
                if (textView != null) {
                    // Detaching before setText keeps the rewrite from triggering afterTextChanged
                    // again in a loop; the watcher is re-attached at the end.
                    textView.removeTextChangedListener(this)
                }
                if (textView != null) {
                    val cs = textView.text.toString()
                    // Writing the field's own text back replaces its content with a plain String
                    // and resets the cursor, so setSelection then places the cursor at the end.
                    textView.setText(cs)
                }
                if (textView != null) {
                    textView.setSelection(editable.length)
                }
                if (textView != null) {
                    textView.addTextChangedListener(this)
                }
            }
            else -> (
                    source as TextWatcher?
                    )?.afterTextChanged(editable)
        }
    }

    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        count: Int,
    ) {
        when (kind) {
            0 -> {
                val binding = target as MainContentBinding
                // The values 0 and 8 are View.VISIBLE and View.GONE, so both views show only while
                // the field is non-empty.
                binding.itemsContainer.visibility =
                    if (charSequence.length > 0) 0 else 8
                binding.iconImage.visibility =
                    if (charSequence.length > 0) 0 else 8
            }
            else -> (
                    target as InverseBindingListener?
                    )?.onChange()
        }
    }
}
