/*
 * Asks the fragment's credential manager to clear the stored credential state, and logs any
 * exception's message instead of rethrowing it.
 */
package app.auth

import androidx.credentials.ClearCredentialStateRequest
import app.core.AppUtils
import com.ixravel.auth.views.AuthFragment

suspend fun AuthFragment.clearCredentialStateCoroutine() {
    try {
        credentialManager.clearCredentialState(ClearCredentialStateRequest())
    } catch (e: Exception) {
        AppUtils.logLong("Failed to clear credential state: " + e.message)
    }
}
