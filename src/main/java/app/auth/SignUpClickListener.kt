/*
 * Routes a click on the sign-up screen to one of five behaviours, chosen by the action code fixed
 * at construction. The five are: going back, opening the guest screen with the activity's order
 * and favourites data, starting a Facebook login, starting a Google sign-in for a result, or
 * opening the auth screen. The listener keeps no state of its own and reads everything from the
 * activity at click time.
 */
package app.auth

import android.content.Intent
import android.view.View
import app.core.AppUtils
import com.facebook.FacebookSdk
import com.facebook.internal.Validate
import com.facebook.login.LoginManager
import com.ixravel.R
import com.ixravel.auth.views.AuthActivity
import com.ixravel.auth.views.GuestActivity
import com.ixravel.auth.views.SignUpActivity

class SignUpClickListener(val activity : SignUpActivity, val action : Int) : View.OnClickListener{

    override fun onClick(view: View) {
        // Any code outside 0 to 3, for example 4 or -1, falls through to the auth-screen branch.
        when(action) {
            0 -> activity.onBackPressed()

            1 -> {
                val intent = Intent(activity, GuestActivity::class.java)
                intent.putExtra("order_history", activity.orderHistory)
                intent.putExtra("cart", activity.cart)
                intent.putExtra("order_type", activity.orderType)
                intent.putExtra("favorite_home", activity.favoriteHome)
                intent.putExtra("favorite_menu_item", activity.favoriteMenuItem)
                activity.startActivity(intent)
            }

            2 -> { // Login manager SignUp
                val instance = LoginManager.getInstance()
                // Clears any current Facebook login before a new one is started.
                instance.logOut()
                activity.showLoadingDialog()
                val applicationId = activity.getString(R.string.facebook_app_id)
                // Validate throws IllegalArgumentException when the resource string is null or
                // empty, so the SDK is never given a blank application id.
                Validate.notNullOrEmpty(applicationId, "applicationId")
                // store the application id before logging in
                FacebookSdk.setApplicationId(applicationId)
                val permissions : List<String> = listOf("public_profile","email")
                instance.logIn(activity, permissions)

            }

            3 -> { // Sign-in client SignUp
                activity.googleSignInClient.signOut()
                activity.showLoadingDialog()
                val signUpIntent : Intent? = activity.googleSignInClient.signInIntent
                // Request code 1 tags this sign-in's result when it comes back to the activity.
                activity.startActivityForResult(signUpIntent!!, 1)
            }

            else -> { // AuthActivity
                activity.startActivity(Intent(activity, AuthActivity::class.java))
                activity.overridePendingTransition(AppUtils.getTransitionInAnim(), AppUtils.getTransitionOutAnim())
            }
        }
    }

}
