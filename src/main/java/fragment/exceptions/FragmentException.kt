/*
 * Abstract unchecked exception that carries the fragment involved along with its message.
 */
package fragment.exceptions

import androidx.fragment.app.Fragment

abstract class FragmentException(
    val fragment: Fragment,
    message: String?
) : RuntimeException(message)
