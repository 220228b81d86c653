/*
 * Binds a GooglePayLauncher from Compose by handing it the current lifecycle, that lifecycle's
 * coroutine scope and the host activity's fragment manager inside a LaunchedEffect.
 */
package com.peldalio.sdk.android.googlePay.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.peldalio.sdk.android.googlePay.GooglePayLauncher

@Composable
fun BindEffect(googlePayLauncher: GooglePayLauncher) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    LaunchedEffect(googlePayLauncher, lifecycleOwner, context) {
        // The cast throws ClassCastException when the composition's context is not itself a
        // FragmentActivity, such as a wrapped context.
        val activity = context as FragmentActivity
        googlePayLauncher.bind(
            lifecycleOwner.lifecycle,
            lifecycleOwner.lifecycleScope,
            activity.supportFragmentManager
        )
    }
}
