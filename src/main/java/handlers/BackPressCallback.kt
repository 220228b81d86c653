/*
 * Registered as enabled from the start (true), so it takes every back press while attached and
 * finishes the activity.
 */
package handlers

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * Back on a content page (kind 0: CMS page, 1: PDF viewer) closes that page.
 */
class BackPressCallback(private val activity: Activity, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
