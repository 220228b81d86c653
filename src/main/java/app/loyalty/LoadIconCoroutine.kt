package app.loyalty

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

import Yc.Q_2
import Yc.H_2
import app.core.QrOptionsCoroutine
import qr.QrOptions

/**
 * The drawable is built off the main thread, then handed to the main looper, since views may only
 * be touched there.
 */
suspend fun LoyaltyQrDialog.loadIcon() {

    val options = QrOptions(requireContext(), 16)

    val drawable: Drawable = H_2.H(Q_2.c, QrOptionsCoroutine(qrData, options, null)) as Drawable

    Handler(Looper.getMainLooper()).post(TaskRunnable(0, this, drawable))
}
