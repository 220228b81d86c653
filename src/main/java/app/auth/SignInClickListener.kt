/*
 * Dispatches clicks on the sign-in activity by callback type. Type 0 goes back. Types 1 and 4 open
 * the guest and sign-up screens, copying the same five state extras from the activity. Type 2
 * starts a Facebook login and type 3 a Google sign-in, each after clearing the previous session
 * and showing a loading dialog. Any other type opens the forgot-password screen.
 */
package app.auth

import android.content.Intent
import android.view.View
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.ixravel.R
import com.ixravel.auth.views.ForgotPasswordActivity
import com.ixravel.auth.views.GuestActivity
import com.ixravel.auth.views.SignInActivity
import com.ixravel.auth.views.SignUpActivity
import java.util.Arrays

class SignInClickListener(private val activity: SignInActivity, private val callbackType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (callbackType) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                val intent = Intent(activity, GuestActivity::class.java)
                // These five extras carry the activity's order and favourite state forward; case 4
                // sends the same keys, so both lists must change together.
                intent.putExtra("order_history", activity.orderHistory)
                intent.putExtra("cart", activity.cart)
                intent.putExtra("order_type", activity.orderType)
                intent.putExtra("favorite_home", activity.favoriteHome)
                intent.putExtra("favorite_menu_item", activity.favoriteMenuItem)
                activity.startActivity(intent)
            }
            2 -> {
                val manager = LoginManager.Companion
                // Logging out first discards any earlier Facebook session so the login below
                // starts fresh.
                manager.getInstance().logOut()
                activity.showLoadingDialog()
                val applicationId = activity.getString(R.string.facebook_app_id)
                // The app id is set from the string resource before the login call that needs it.
                FacebookSdk.setApplicationId(applicationId)
                // Only the profile and email read permissions are requested.
                val permissions = Arrays.asList("public_profile", "email")
                manager.getInstance().logInWithReadPermissions(activity, permissions)
            }
            3 -> {
                activity.googleSignInClient.signOut()
                activity.showLoadingDialog()
                val signInIntent = activity.googleSignInClient.signInIntent
                // Request code 1 is how the activity's result callback tells this Google sign-in
                // result apart from others.
                activity.startActivityForResult(signInIntent, 1)
            }
            4 -> {
                val intent = Intent(activity, SignUpActivity::class.java)
                intent.putExtra("order_history", activity.orderHistory)
                intent.putExtra("cart", activity.cart)
                intent.putExtra("order_type", activity.orderType)
                intent.putExtra("favorite_home", activity.favoriteHome)
                intent.putExtra("favorite_menu_item", activity.favoriteMenuItem)
                activity.startActivity(intent)
            }
            else -> {
                // Unlike the guest and sign-up paths, no state extras are passed here.
                activity.startActivity(Intent(activity, ForgotPasswordActivity::class.java))
            }
        }
    }
}
