/*
 * Routes the Facebook callback into the host's own methods: onSuccess forwards to onSignInSuccess
 * and onError to onSignInFailed. An implementer writes those two plus onCancel, which stays
 * abstract.
 */
package app.auth

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * The sign-in screen's host: closes its dialogs for the pages it holds and receives the Facebook
 * login result.
 */
interface SignInListener : FacebookCallback<LoginResult> {
    fun dismissDialogs()

    fun showLoadingDialog()

    fun onSignInSuccess(loginResult: LoginResult)

    fun onSignInFailed(exception: FacebookException)

    override fun onSuccess(result: LoginResult) = onSignInSuccess(result)

    override fun onError(error: FacebookException) = onSignInFailed(error)
}
