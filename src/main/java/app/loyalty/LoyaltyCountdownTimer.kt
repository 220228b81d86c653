/*
 * Runs a countdown that ticks once a second for one of two screens, chosen by kind: 0 treats
 * target as a LoyaltyQrActivity, and any other value treats it as an OrderFragment. Each tick
 * writes the remaining time as minutes and seconds into that screen's binding. On finish, the QR
 * screen is dimmed, its placeholder text is shown and its countdownTimer reference is cleared. For
 * the order screen, finishing invokes OrderStatusLambda and restarts the elapsedTimer chronometer
 * from the finish moment.
 */
package app.loyalty

import android.os.CountDownTimer
import android.os.SystemClock
import app.core.AppHelper
import app.core.AppUtils
import app.history.ui.ElapsedTimeTickListener
import app.history.ui.OrderStatusLambda
import com.ixravel.base.BaseActivity
import com.ixravel.history.views.OrderFragment
import com.ixravel.loyalty.LoyaltyQrActivity
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * kind must match the runtime type of target, because onTick and onFinish cast it unchecked and
 * throw ClassCastException on a mismatch.
 */
class LoyaltyCountdownTimer(
    private val target: Any,
    millisInFuture: Long,
    private val kind: Int,
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> {
                val host = target as LoyaltyQrActivity
                // Whole minutes are taken first and subtracted from total seconds, e.g. 125000 ms
                // gives 2 minutes and 125 - 120 = 5 seconds, shown as "02:05".
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                val seconds =
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(minutes)
                val formatted = String.format("%02d:%02d", minutes, seconds)
                val formattedText = app.core.AppUtils.toWesternDigits(formatted) ?: ""
                host.binding.timerText.text = formattedText
            }
            else -> {
                val host = target as OrderFragment
                val binding = host.binding
                // At or below zero the text is fixed at 00:00 instead of being computed.
                val formatted = if (millisUntilFinished > 0) {
                    // Minutes and seconds are zero-padded to two digits before localizing
                    val minutes = String.format(Locale.getDefault(), "%d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    val seconds = String.format(Locale.getDefault(),
                        "%d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                            - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    )
                    // Padding is done by hand, e.g. 65000 ms gives "1" and "5", which become "01"
                    // and "05"; minutes above 99 keep all their digits.
                    val setZero = if (seconds.length == 1) "0$seconds" else seconds
                    val setZeroeMinutes = if (minutes.length == 1) "0$minutes" else minutes
                    AppUtils.toArabicDigits(setZeroeMinutes) + ":" + AppUtils.toArabicDigits(setZero)
                } else {
                    AppUtils.toArabicDigits("00") + ":" + AppUtils.toArabicDigits("00")
                }
                binding.timelineCard.text = formatted



                // 180000 ms is three minutes, and since ticks come every second,
                // OrderStatusLambda(host, 3) is invoked again on every tick from then on, only
                // while the fragment is attached to a BaseActivity.
                if (millisUntilFinished <= 180000) {
                    host.activity?.let { activity ->
                       (activity as? BaseActivity)?.let { OrderStatusLambda(host,3).invoke(it) }
                    }
                }
            }
        }
    }

    override fun onFinish() {
        when (kind) {
            0 -> {
                val host = target as LoyaltyQrActivity
                val binding = host.binding
                binding.logoImage.alpha = 0.3f
                binding.pointsText.alpha = 0.6f
                binding.pointsText.setTextColor(
                    androidx.core.content.ContextCompat.getColor(host, 2131099820))
                binding.pointsLayout.visibility = android.view.View.GONE
                binding.placeholderText.visibility = android.view.View.VISIBLE
                // Dropping the activity's reference marks the countdown as done for that screen.
                host.countdownTimer = null
            }
            else -> {
                val host = target as OrderFragment
                host.activity?.let { activity ->
                   (activity as? BaseActivity)?.let { OrderStatusLambda(host,2).invoke(it) }
                }
                val binding = host.binding
                // English and French put the minus sign before the time, and all other languages
                // put it after.
                binding.elapsedTimer.format = if (AppHelper.getInstance().isEnglish || AppHelper.getInstance().isFrench) {
                    "-%s"
                } else {
                    "%s-"
                }
                // Setting base to the current elapsed realtime makes the chronometer measure time
                // since the countdown ended.
                binding.elapsedTimer.base = SystemClock.elapsedRealtime()
                binding.elapsedTimer.start()
                // ElapsedTimeTickListener is attached after start, so it receives the
                // chronometer's subsequent ticks.
                binding.elapsedTimer.setOnChronometerTickListener(ElapsedTimeTickListener(host,1))

            }
        }
    }
}
