/*
 * Routes the sign-in screen's secondary clicks by kind: 0 opens the forgot-password dialog, 1
 * enters guest mode through the navigation graph, and any other value starts Google sign-in. Kinds
 * other than 0 need the owner's listener to be a non-null AuthFragment.
 */
package app.auth

import android.os.Bundle
import android.view.View

import androidx.navigation.NavGraph

import com.ixravel.auth.views.AuthFragment
import com.ixravel.auth.views.ForgotPasswordDialogFragment

import androidx.navigation.fragment.NavHostFragment
import callbacks.FragmentCallback
import com.ixravel.R

class AuthNavigationListener(
    private val owner: SignInFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val context = owner
                val dialog =
                    ForgotPasswordDialogFragment()
                val presenter = context.presenter
                // The dialog reuses the owner's presenter instead of getting its own.
                dialog.presenter = presenter
                context.forgotPasswordDialog = dialog
                dialog.show(
                    context.childFragmentManager,
                    "ForgotPasswordDialogFragment"
                )
            }
            1 -> {
                val context = owner
                context.firstResume = true
                val fragment = (
                        context.listener!! as AuthFragment
                        )
                // The "guest" result listener is registered before any navigation check and is
                // tied to the AuthFragment's lifecycle. It therefore stays registered even when
                // the method returns early below.
                fragment.parentFragmentManager.setFragmentResultListener(
                    "guest",
                    fragment,
                    FragmentCallback(
                        fragment,
                        1
                    )
                )
                val navController =
                    runCatching { NavHostFragment.findNavController(fragment) }.getOrNull()
                val checkout =
                    fragment.getUiState().checkout
                if (navController == null) return
                val destination =
                    navController.currentDestination
                if (destination == null) return
                val action = destination.getAction(R.id.action_auth_to_guest)
                if (action != null) {
                    // If the current destination is itself a graph, it is searched directly;
                    // otherwise its parent graph is searched. A destination id of 0 or a node the
                    // graph cannot find skips navigation.
                    val graph =
                        destination as? NavGraph ?: destination.parent
                    val destinationId = action.destinationId
                    // Navigate only when the action's target exists in the graph
                    if (destinationId != 0 && graph != null && graph.findNode(
                            destinationId
                        ) != null
                    ) {
                        val bundle = Bundle()
                        // The checkout flag from the UI state is passed to the guest screen as the
                        // "checkout" argument.
                        bundle.putBoolean("checkout", checkout)
                        navController.navigate(
                            R.id.action_auth_to_guest,
                            bundle,
                            null
                        )
                    }
                }
            }
            else -> {
                (
                        owner.listener!! as AuthFragment
                        ).startGoogleSignIn()
            }
        }
    }
}
