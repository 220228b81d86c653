/*
 * Composable that keeps one unbound launcher per context across recompositions; bind must be
 * called before a payment is presented.
 */
@file:JvmName("GooglePayLauncherKt")

package com.peldalio.sdk.android.googlePay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberGooglePayLauncher(
    resultCallback: GooglePayResultCallback
): GooglePayLauncher {
    val context = LocalContext.current
    return remember(context) {
        GooglePayLauncher(context.applicationContext, resultCallback)
    }
}
