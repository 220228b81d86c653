/*
 * Performs one deferred UI or account step for the object it is given: finishing a card load,
 * dismissing a dialog, signing out after a profile deletion, navigating up, or swapping a shimmer
 * placeholder for its content. The constructor pairs a target with a case code, and run picks the
 * case and casts the target to the type that case expects.
 */
package app.loyalty

import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.binding.BaseHeaderBinding
import app.binding.BaseShimmerListBinding
import app.core.AppPreferences
import app.core.AppUtils
import app.core.CustomerSession
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.ixravel.account.views.AccountDialogFragment
import com.ixravel.account.views.EditProfileActivity
import com.ixravel.auth.views.AuthActivity
import com.ixravel.loyalty.CardLoadListener
import com.ixravel.loyalty.CardBrightnessTask
import com.ixravel.notification.views.NotificationFragment
import com.ixravel.payment.views.OrderDialogFragment
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * Runnable that runs one action chosen by taskType. target is cast to the type that each case
 * expects, so a target of the wrong type throws ClassCastException. Any taskType not listed does
 * nothing.
 */
class DelayedAction(val target: Any, val taskType: Int) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val task = target as CardLoadListener
                // This blocks whichever thread calls run for 200 ms; only the brightness step is
                // then posted to the activity's UI thread, so calling this case on the UI thread
                // would freeze it for that time.
                SystemClock.sleep(200L)

                val runnable = CardBrightnessTask(task)
                task.activity.runOnUiThread(runnable)
            }
            5 -> {
                val dialogFragment = target as AccountDialogFragment
                dialogFragment.dismiss()
            }

            6 -> {
                val activity = target as EditProfileActivity

                // The user is signed out of Facebook and Google before the local session and cart
                // are cleared. AuthActivity then starts with the from_delete flag, and finish
                // removes this activity so Back cannot return to it.
                LoginManager.getInstance().logOut()
                val optionsBuilder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                optionsBuilder.requestIdToken(AppUtils.getGoogleClientId(activity))
                optionsBuilder.requestEmail()
                GoogleSignIn.getClient(activity, optionsBuilder.build()).signOut()
                CustomerSession.getInstance().clear()
                AppPreferences.getInstance().clearCart()
                val intent = Intent(activity, AuthActivity::class.java)
                intent.putExtra("from_delete", true)
                activity.startActivity(intent)
                activity.finish()
            }

            14 -> {
                val notificationFragment = target as NotificationFragment
                // This goes up one destination in the navigation graph that hosts the fragment.
                val navController = NavHostFragment.findNavController(notificationFragment)
                navController.navigateUp()
            }
            19 -> {
                val shimmerList = target as BaseShimmerListBinding
                // The placeholder is hidden and the real list shown together, so only one of the
                // two is visible at a time.
                shimmerList.shimmerLayout.visibility = View.GONE
                shimmerList.itemList.visibility = View.VISIBLE
            }
            20 -> {
                val shimmerHeader = target as BaseHeaderBinding
                shimmerHeader.shimmerLayout.visibility = View.GONE
                shimmerHeader.group.visibility = View.VISIBLE
            }
            21 -> {
                dismissOrderDialog()
            }
        }
    }

    private fun dismissOrderDialog()
    {
        val mOrderDialogFragment = target as OrderDialogFragment
        // A normal dismiss runs only when the dialog is shown and the state is not yet saved.
        // Otherwise a dialog that is still added is dismissed with state loss allowed. If the
        // dialog is null or not added, nothing happens. Because isAdded is checked first,
        // requireFragmentManager is reached only while the fragment is attached.
        if (mOrderDialogFragment.dialog != null && mOrderDialogFragment.isAdded && mOrderDialogFragment.isVisible && !mOrderDialogFragment.requireFragmentManager().isStateSaved) {
            mOrderDialogFragment.dismiss()
        } else if (mOrderDialogFragment.dialog != null && mOrderDialogFragment.isAdded) {
            mOrderDialogFragment.dismissAllowingStateLoss()
        }
    }
}
