package app.loyalty

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

import app.qrcode.QrCodeDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The drawable is built off the main thread, then handed to the main looper, since views may only
 * be touched there.
 */
suspend fun LoyaltyQrDialog.loadIcon() {

    val drawable: Drawable = withContext(Dispatchers.Default) { QrCodeDrawable(qrData ?: "") }

    // Throws if the dialog's binding is already gone.
    Handler(Looper.getMainLooper()).post {
        val binding = binding ?: throw Error("binding should not be null")
        binding.myCoupons.setImageDrawable(drawable)
    }
}
