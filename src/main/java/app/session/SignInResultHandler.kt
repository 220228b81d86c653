/*
 * Finishes a Google sign-in after the sign-in activity returns. The kind fixed at construction
 * decides what the target is cast to: 17 an AuthFragment, 18 a GuestActivity, and any other kind a
 * GuestFragment. A target of the wrong type throws ClassCastException at that cast. In every
 * branch the returned intent is turned into an account by accountOf. An account starts the
 * screen's Google login, while a null account or an ApiException shows the translated
 * "google_error" text. When the result carries no data intent, nothing happens.
 */
package app.session

import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.core.AppPreferences
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.ixravel.auth.views.AuthFragment
import com.ixravel.auth.views.GuestActivity
import com.ixravel.auth.views.GuestFragment
import com.ixravel.base.BaseActivity

/**
 * The sign-in screens' answers: kinds 17, 18 and 19 finish a Google sign-in for the auth fragment,
 * the guest activity and the guest fragment (a missing account and an ApiException both show the
 * "google_error" message). (Taken out of the merged AppHandler; the forgot-password answer is
 * app.login.ForgotPasswordCallback.)
 */
class SignInResultHandler(val target: Any?, val kind: Int) : ActivityResultCallback<ActivityResult> {

    /**
     * GoogleSignIn builds a task from the returned intent. getResult with ApiException rethrows
     * that exception when the task failed, so every caller wraps this call in a try/catch for
     * ApiException. On success it returns the account, which may still be null.
     */
    private fun accountOf(intent: Intent): GoogleSignInAccount? {
        val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(intent)
        return task.getResult(ApiException::class.java)
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            17 -> {
                val fragment: AuthFragment = target as AuthFragment
                val intent: Intent? = result!!.data
                if (intent != null) {
                    try {
                        val account: GoogleSignInAccount? = accountOf(intent)
                        if (account != null) {
                            // The loading dialog goes up before the login call, so it is already
                            // showing while the presenter works. Email and idToken are passed on
                            // exactly as the account returns them, even when null.
                            fragment.showLoadingDialog()
                            fragment.authPresenter.loginWithGoogle(account.email, account.idToken)
                        } else {
                            fragment.showError(AppPreferences.getInstance().translate("google_error"))
                        }
                    } catch (e: ApiException) {
                        e.printStackTrace()
                        // A null account and a failed task end in the same error message on the
                        // fragment.
                        fragment.showError(AppPreferences.getInstance().translate("google_error"))
                    }
                }
            }
            18 -> {
                // Only kind 18 accepts a null outcome; the other branches expect one.
                val activity: GuestActivity = target as GuestActivity
                if (result != null) {
                    val intent: Intent? = result.data
                    if (intent != null) {
                        try {
                            val account: GoogleSignInAccount? = accountOf(intent)
                            if (account != null) {
                                activity.showLoadingDialog()
                                // presenter!! throws NullPointerException if the activity has no
                                // presenter yet. The dialog shown on the line before stays up in
                                // that case.
                                activity.presenter!!.loginWithGoogle(account.email, account.idToken)
                            } else {
                                val s = AppPreferences.getInstance().translate("google_error")
                                // Unlike kind 17, which uses showError, the guest activity first
                                // closes its dialogs and then shows the message as a short toast.
                                activity.dismissDialogs()
                                Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: ApiException) {
                            e.printStackTrace()
                            val s = AppPreferences.getInstance().translate("google_error")
                            activity.dismissDialogs()
                            Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            else -> {
                val fragment: GuestFragment = target as GuestFragment
                val intent: Intent? = result!!.data
                if (intent != null) {
                    try {
                        val account: GoogleSignInAccount? = accountOf(intent)
                        // The activity is read once, after the account is known. That one value
                        // serves both the success path and the null-account path.
                        val activity = fragment.activity
                        if (account != null) {
                            // The fragment may already be detached, so the activity is checked
                            // before showing dialogs; the login call still runs.
                            if (activity != null) {
                                (activity as BaseActivity).showLoadingDialog()
                            }
                            fragment.authPresenter.loginWithGoogle(account.email, account.idToken)
                        } else if (activity != null) {
                            (activity as BaseActivity).dismissDialogs()
                            // This line runs only with an attached activity. A null account on a
                            // detached fragment shows nothing and changes no dialog.
                            Toast.makeText(activity, AppPreferences.getInstance().translate("google_error"), Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: ApiException) {
                        e.printStackTrace()
                        // The activity is read again here because the value from the try block is
                        // not in scope inside the catch. A detached fragment skips the message.
                        val activity = fragment.activity
                        if (activity != null) {
                            (activity as BaseActivity).dismissDialogs()
                            Toast.makeText(activity, AppPreferences.getInstance().translate("google_error"), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
}
