/*
 * Runs as a plain function once a guest account exists: it packs the guest's details into a Bundle
 * and shows the code-entry dialog on the screen that started the flow. kind picks both the screen
 * and the dialog class. target is cast to that screen, so a mismatched pair throws
 * ClassCastException. Both paths do nothing when the fragment is detached or has already saved its
 * state.
 */
package auth

import androidx.core.os.bundleOf
import com.ixravel.auth.views.AuthFragment
import com.ixravel.auth.views.GuestFragment
import com.ixravel.verification.views.CodeDialogFragment
import com.ixravel.verification.views.VerifyCodeDialogFragment

/**
 * After a guest account is made, opens the SMS code dialog for its phone number: [kind] 0 on the
 * auth screen, 1 on the guest screen.
 */
class GuestLoginAction(
    private val target: Any,
    private val isGoogle: Boolean,
    private val customerId: String,
    private val email: String,
    private val password: String,
    private val phoneNumber: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Both dialogs get the same five arguments, and "guest" is always true on this path.
        val args = bundleOf(
            "guest" to true,
            "customer_id" to customerId,
            "email" to email,
            "password" to password,
            "phone_number" to phoneNumber,
        )
        when (kind) {
            0 -> {
                val fragment = target as AuthFragment
                // Showing a dialog commits a fragment transaction, which throws once state is
                // saved, so the action is dropped instead.
                if (!fragment.isAdded || fragment.isStateSaved) return
                // Only the auth path calls dismissDialogs before showing its dialog.
                fragment.dismissDialogs()
                fragment.verifyCodeDialog = VerifyCodeDialogFragment().apply { arguments = args }
                fragment.verifyCodeDialog?.show(fragment.childFragmentManager, "VerifyCodeDialogFragment")
            }
            else -> {
                // Every kind other than 0 takes this branch, not just 1.
                val fragment = target as GuestFragment
                if (!fragment.isAdded || fragment.isStateSaved) return
                fragment.codeDialog = CodeDialogFragment().apply { arguments = args }
                fragment.codeDialog?.show(fragment.childFragmentManager, "CodeDialogFragment")
            }
        }
    }
}
