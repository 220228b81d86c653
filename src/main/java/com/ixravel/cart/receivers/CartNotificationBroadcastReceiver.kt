/*
 * Posts an abandoned-cart reminder when a broadcast arrives while the app is not in the
 * foreground, the settings carry a positive abandonedCartAlertValue and the cart quantity is
 * nonzero. It creates the notification channel on first use and logs an abandoned_cart analytics
 * event listing the cart item names. It then builds a high-priority notification whose tap opens
 * MainActivity with the cart flag set. The notification is posted under an id rotated through
 * shared preferences, and all state is read from the AppPreferences singleton at receive time.
 */
package com.ixravel.cart.receivers

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.R
import com.ixravel.main.MainActivity
import com.ixravel.solosdk.api.models.objects.MenuItem
import app.core.AppHelper
import app.core.AppPreferences
import app.core.AppUtils

class CartNotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // getMyMemoryState fills this object with the current process's importance; any value
        // other than IMPORTANCE_FOREGROUND, such as visible or cached, counts as background.
        val myProcess = ActivityManager.RunningAppProcessInfo()

        ActivityManager.getMyMemoryState(myProcess)

        val isInBackground = myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        val preferences = AppPreferences.getInstance()
        // Both !! throw if preferences or settings are not loaded, before any condition is
        // checked.
        val alertAfter = preferences!!.getSettings()!!.abandonedCartAlertValue

        // The alert value is tested only as a positive flag here; a null or 0 value, a foreground
        // app or a cart quantity of 0 posts nothing.
        if (isInBackground && alertAfter != null && alertAfter > 0 && preferences.getCartQuantity() != 0) {
            val notificationKey = AppUtils.getAppId()

            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            var mBuilder: NotificationCompat.Builder


            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

            if (notificationManager != null && notificationManager.getNotificationChannel(context.resources.getString(R.string.abandoned_cart)) == null) {
                // Created only when missing, keyed by the abandoned_cart string, which is also its
                // name and description; Android keeps a channel's sound, importance and vibration
                // once created, so edits below apply only to a newly created channel.
                val notificationChannel = NotificationChannel(
                    context.resources.getString(R.string.abandoned_cart),
                    context.getString(R.string.abandoned_cart),
                    NotificationManager.IMPORTANCE_HIGH
                )

                notificationChannel.description = context.resources.getString(R.string.abandoned_cart)
                notificationChannel.setSound(
                    soundUri, AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .build()
                )
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(true)
                // Masking with 0xFFFFFF keeps the RGB bits and the format forces full alpha, so a
                // primary color 0x80112233 becomes "#FF112233".
                notificationChannel.lightColor = Color.parseColor(
                    String.format(
                        "#FF%06X",
                        0xFFFFFF and AppUtils.getPrimaryColor(context)
                    )
                )
                notificationChannel.setShowBadge(true)
                notificationChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                notificationChannel.vibrationPattern =
                    longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                notificationManager.createNotificationChannel(notificationChannel)
            }

            mBuilder = NotificationCompat.Builder(context, context.resources.getString(R.string.abandoned_cart))
            mBuilder.setSmallIcon(R.drawable.img_02f0)

            // Two specific app ids, compared case-insensitively, get a different large icon; all
            // others use the default one.
            if (notificationKey.equals("UKFQD1wwUBev4PRP", ignoreCase = true) || notificationKey.equals("dYJux5BNAwTbEwEE", ignoreCase = true)) {
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.img_02f9))
            } else {
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.img_0340))
            }

                // The analytics event is logged whenever the conditions pass, even when no
                // notification manager is available and nothing gets posted.
                val cartItems: MutableList<String> = ArrayList()
                val items = AppPreferences.getInstance()!!.getCartItems() as Iterable<MenuItem>
                for (item in items) {
                    cartItems.add(item.getName(AppHelper.getInstance()!!.savedLanguageTag))
                }

                val bundle = Bundle()

                // Items holds the list's toString form, for example "[Soup, Salad]" for two items.
                bundle.putString("Items", cartItems.toString())

                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                mFirebaseAnalytics.logEvent("abandoned_cart", bundle)


            mBuilder.setContentTitle(context.resources.getString(R.string.abandoned_cart))

            val translationKey = "abandon_alert_message"
            val defaultValue = "We noticed that you added one or more items to your cart, but didn't continue to checkout. When you are ready, simply visit your cart to complete your order."

            // Falls back to the built-in English text when no translation exists for the key.
            val message = AppPreferences.getInstance()!!.translateOrDefault(translationKey, defaultValue)

            mBuilder.setContentText(message)
            mBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))

            mBuilder.setSound(soundUri)
                .setAutoCancel(true)
                .setLights(
                    Color.parseColor(
                        String.format(
                            "#FF%06X",
                            0xFFFFFF and AppUtils.getPrimaryColor(
                                context
                            )
                        )
                    ), 200, 200
                )
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setVibrate(
                    longArrayOf(
                        100,
                        200,
                        300,
                        400,
                        500,
                        400,
                        300,
                        200,
                        400
                    )
                )

            // SINGLE_TOP hands the intent to an existing top MainActivity through onNewIntent
            // instead of stacking another; the extras mark only the cart section true.
            val mainIntent = Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            mainIntent.putExtra("home", false)
            mainIntent.putExtra("menu", false)
            mainIntent.putExtra("cart", true)
            mainIntent.putExtra("settings", false)

            // Request code 0 with FLAG_UPDATE_CURRENT means every reminder shares one
            // PendingIntent whose extras are replaced; FLAG_IMMUTABLE stops the receiving side
            // from changing them.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                mainIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            mBuilder.setContentIntent(pendingIntent)

            // The stored id is used now; the next one is saved for the following notification
            val prefs = AppPreferences.getInstance()
            // A stored 0, which is also the default when nothing was saved, is lifted to 1, so ids
            // start at 1.
            var m = prefs!!.prefs.getInt("NotificationId", 0)
            if (m == 0) {
                m = 1
            }
            // The modulo wraps the counter: with m equal to Int.MAX_VALUE - 1, m + 1 equals
            // MAX_VALUE and the saved value is 0, which the next run lifts to 1 again.
            val nextId = (m + 1) % Int.Companion.MAX_VALUE
            val editor = AppPreferences.getInstance()!!.prefs.edit()
            editor.putInt("NotificationId", nextId)
            editor.apply()
            val notificationId = m
            // Using the id as both tag and id gives each reminder its own slot instead of
            // replacing the previous one; nothing is posted when the manager is null.
            notificationManager?.notify(notificationId.toString(), notificationId, mBuilder.build())
        }
    }
}
