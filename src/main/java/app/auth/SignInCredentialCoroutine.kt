/*
 * Requests a credential from the fragment's credential manager and hands the result to
 * handleGoogleCredentialResult. A GetCredentialException is swallowed silently, while any other
 * exception propagates.
 */
package app.auth

import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import com.ixravel.auth.views.AuthFragment

suspend fun AuthFragment.signInCredentialCoroutine(request: GetCredentialRequest) {
    try {
        val context = requireContext()
        val result = credentialManager.getCredential(context, request)
        handleGoogleCredentialResult(result)
    } catch (e: GetCredentialException) {
    }
}
