/*
 * Hosts the authentication navigation graph. On creation it clears the stored sign-in username and
 * copies the intent extras into graph arguments, adding fixed elvetro and checkout flags. It then
 * starts on the guest screen or the sign-in/register screen.
 */
package com.ixravel.auth.views

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.core.AppPreferences
import com.ixravel.R
import com.ixravel.base.BaseActivity

class AuthActivity : BaseActivity() {
    @JvmField
    var isGuest: Boolean = false
    @JvmField
    var fromDelete: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        AppPreferences.getInstance().setSigninUsername("")
        val dHost =
            supportFragmentManager.findFragmentById(R.id.nav_activity_auth) as NavHostFragment
        val navController = dHost.navController
        val dGraph = navController.navInflater.inflate(R.navigation.nav_auth)
        val args = Bundle()
        // Without extras, sign_in and guest are not passed and isGuest stays false, so
        // sign-in/register becomes the start screen.
        if (intent.extras != null) {
            args.putBoolean("sign_in", intent.extras!!.getBoolean("sign_in"))
            args.putBoolean("guest", intent.extras!!.getBoolean("guest"))
            isGuest = intent.extras!!.getBoolean("guest")
            fromDelete = intent.extras!!.getBoolean("from_delete", false)
        }
        args.putBoolean("elvetro", false)
        args.putBoolean("checkout", false)

        if (!isGuest) {
            dGraph.setStartDestination(R.id.nav_signin_register)
        } else {
            dGraph.setStartDestination(R.id.nav_guest)
        }
        navController.setGraph(dGraph, args)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is sent through the back dispatcher, so it runs the same back handling as the system
        // back button.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }
}
