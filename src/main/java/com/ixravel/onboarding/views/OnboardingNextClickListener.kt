/*
 * Advances the onboarding pager one page per click and, on the last page, finishes onboarding. It
 * starts a remote config fetch whose completion goes to a TaskDispatcher, hides the pager controls
 * behind a loading dialog, stores the Onboarding flag, and replaces this screen with MainActivity.
 */
package com.ixravel.onboarding.views

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.ixravel.main.MainActivity
import config.RemoteConfig
import app.core.AppPreferences
import app.loyalty.TaskDispatcher
import com.google.android.gms.tasks.Task

class OnboardingNextClickListener(
    private val activity: OnboardingActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The last page is at itemCount - 1: with 3 pages, a click on index 2 finishes onboarding,
        // while index 0 or 1 only moves forward.
        if (activity.viewPager.currentItem == activity.pagerAdapter.itemCount - 1) {
            // The tutorial-completion event is logged once the remote config says it is on.
            val remoteConfig: RemoteConfig = RemoteConfig.getInstance()
            val fetched = remoteConfig.fetchAndActivate() as Task<Any?>
            fetched.addOnCompleteListener(TaskDispatcher(remoteConfig, activity))
            activity.showLoadingDialog()
            activity.viewPager.visibility = View.INVISIBLE
            activity.proceed.visibility = View.INVISIBLE
            activity.dotsIndicator.visibility = View.INVISIBLE

            AppPreferences.getInstance().prefs.edit().apply {
                putBoolean("Onboarding", true)
                apply()
            }

            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("home", true)
            // forceLocation is forwarded only when the launching intent had extras, and it
            // defaults to false when the key is missing.
            activity.intent.extras?.let { extras ->
                intent.putExtra("forceLocation", extras.getBoolean("forceLocation", false))
            }
            activity.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle())
            // Finishing removes onboarding from the back stack, so Back from the main screen does
            // not return here.
            activity.finish()
        } else {
            activity.viewPager.currentItem = activity.viewPager.currentItem + 1
        }
    }
}
