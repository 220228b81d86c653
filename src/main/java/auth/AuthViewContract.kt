/*
 * Two callbacks a sign-in presenter uses: a success message and a loading dialog.
 */
package auth

/** What the sign-in flow shows on the auth screen besides the form errors. */
interface AuthViewContract {
    fun showSuccess(success: String)

    fun showLoadingDialog()
}
