/*
 * Handles push-messaging callbacks in two ways: it registers each new device token with the
 * backend, and it turns incoming notification messages into system notifications. Token
 * registration sends a stored device id along with the token, and adds the customer's mobile
 * number and address when a customer is logged in. onMessageReceived and the static
 * showNotification build notifications the same way. They create the notification channel on first
 * use, pick a large icon, and post under an id taken from a counter kept in AppPreferences. Both
 * paths share that counter, so push and locally raised notifications get distinct ids.
 */
package com.ixravel.firebase;

import com.ixravel.splash.SplashActivity;
import utils.ViewUtils;

import com.google.firebase.messaging.RemoteMessage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import java.util.Map;

import com.bumptech.glide.request.FutureTarget;

import app.api.ApiClient;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import app.session.ResponseCallback;

public class FirebaseService extends FirebaseMessagingService {

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        // Asks the system to start this same service again once the app's task is removed, so
        // message handling can resume.
        Intent restartServiceIntent = new Intent(this, FirebaseService.class);
        startService(restartServiceIntent);
    }

    // Registers a new push token with the backend
    @Override
    public final void onNewToken(final String deviceToken) {
        // The token is stored in the session before the request is sent, so the session holds it
        // even if registration fails.
        CustomerSession.getInstance().setFcmToken(deviceToken);

        String deviceId = CustomerSession.getInstance().getDeviceId();

        // A random UUID is made only when no device id is stored yet, so later token refreshes
        // reuse the same id.
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            CustomerSession.getInstance().setDeviceId(deviceId);
        }

        // Both stay null for a guest, so the device is then registered without a customer or an
        // address.
        String customerId = null;
        String addressId = null;

        if (CustomerSession.getInstance().isLoggedIn()) {
            addressId = ViewUtils.getAddressId();
            // For this concept key the leading character of the mobile is replaced by the dialing
            // code, e.g. dialing code 44 and mobile 0123 give 44123.
            if (AppPreferences.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
                customerId = AppPreferences.getInstance().getConcept().getDialingCode() + CustomerSession.getInstance().getCustomer().getAttributes().getMobile().substring(1);
            } else {
                customerId = CustomerSession.getInstance().getCustomer().getAttributes().getMobile();
            }
        }

        // The callback does nothing on either outcome, so a failed registration is not retried
        // here.
        ApiClient.createAuthApi().registerDevice(deviceToken, deviceId, customerId, addressId, new ResponseCallback() {
            public void onSuccess(Object response) {}
            public void onError(Object error) {}
        });
    }

    // Shows a notification for an incoming push message
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Only messages carrying a notification payload are shown; data-only messages return here
        // without any notification.
        if (remoteMessage.getNotification() == null) {
            return;
        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is created only when it is missing, and the system keeps an existing
        // channel's sound, light and vibration settings, so later edits to this block do not
        // change an existing channel.
        if (notificationManager != null && notificationManager.getNotificationChannel(getResources().getString(2132017187)) == null) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    getResources().getString(2132017187),
                    getResources().getString(2132017187),
                    NotificationManager.IMPORTANCE_HIGH
            );

            notificationChannel.setDescription(getResources().getString(2132017187));
            notificationChannel.setSound(soundUri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build());

            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            // Masking keeps the RGB part of the primary color and forces full alpha, e.g.
            // 0x80336699 becomes "#FF336699", an opaque color.
            notificationChannel.setLightColor(Color.parseColor(String.format("#FF%06X", 0xFFFFFF & AppUtils.getPrimaryColor(this))));
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // Android reads this pattern as alternating off/on durations in milliseconds: wait
            // 100, vibrate 200, pause 300, and so on.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The channel id must be the same string used to create the channel above, or the
        // notification is posted to a channel that does not exist.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), getResources().getString(2132017187));
        builder.setSmallIcon(2131231472);
        Uri imageUrl = remoteMessage.getNotification().getImageUrl();
        Bitmap bitmap = null;
        if (imageUrl != null) {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
            requestBuilder = requestBuilder.load(imageUrl);
            // get() blocks until Glide has loaded the image; on a load failure or an interrupt,
            // bitmap stays null and the text layout below is used instead.
            FutureTarget<Bitmap> future = requestBuilder.submit();
            try {
                bitmap = future.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(bitmap);
            builder.setStyle(bigPictureStyle);
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getNotification().getBody()));

            String conceptKey = AppPreferences.getInstance().getConceptKey();
            // When there is no image, these two concept keys get one bundled icon and every other
            // key gets the other.
            if (conceptKey.equalsIgnoreCase("8BekUs4iUpc") || conceptKey.equalsIgnoreCase("Ula1ziyLKOo")) {
                builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), 2131231481));
            } else {
                builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), 2131231552));
            }
        }
        builder.setContentTitle(remoteMessage.getNotification().getTitle());
        builder.setContentText(remoteMessage.getNotification().getBody());
        // These builder-level sound, light, priority and vibration settings apply on systems
        // without channels; where channels exist, the channel's settings govern.
        builder.setSound(soundUri)
                .setAutoCancel(true)
                .setLights(Color.parseColor(String.format("#FF%06X", 0xFFFFFF & AppUtils.getPrimaryColor(this))), 200, 200)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        // Tapping the notification opens the splash activity, and SINGLE_TOP reuses it if it is
        // already at the top.
        Intent notifyIntent = new Intent(this, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The string data payload, reserved keys left out
        Map<String, String> data = remoteMessage.getData();

        // A deep link with at least one slash is rebuilt from its second segment with hyphens
        // turned into slashes, e.g. "app/order-123" gives the path "order/123" on a fixed host; a
        // value with no slash is routed unchanged.
        String deepLink = data.get("deep-link");
        if (deepLink != null && !deepLink.isEmpty()) {
            String[] parts = deepLink.split("/");
            if (parts.length >= 2) {
                deepLink = "https://" + "V8YXRC4ZFQhNcoAZ".toLowerCase() + ".page.link/" + parts[1].replace("-", "/");
            }
            // Routing happens as soon as the message arrives, not when the notification is tapped.
            AppUtils.routeDeepLink(deepLink);
        }
        // Every notification uses request code 0, so they share one PendingIntent that
        // FLAG_UPDATE_CURRENT updates in place.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // A stored 0 (nothing saved yet, or a wrap-around) is treated as 1, so posted ids start at
        // 1.
        int notificationId = AppPreferences.getInstance().preferences.getInt("NotificationId", 0);
        if (notificationId == 0) {
            notificationId = 1;
        }
        SharedPreferences.Editor editor = AppPreferences.getInstance().preferences.edit();
        // The next id is saved before posting: 1 stores 2, and Integer.MAX_VALUE - 1 stores 0,
        // which the check above turns back into 1.
        editor.putInt("NotificationId", (notificationId + 1) % Integer.MAX_VALUE);
        editor.apply();
        // The same counter value serves as both tag and id, so each message gets its own
        // notification instead of replacing the last one.
        if (notificationManager != null)
            notificationManager.notify(String.valueOf(notificationId), notificationId, builder.build());
    }

    /**
     * Posts a local notification with the given body on the same channel, icons and counter as
     * onMessageReceived, for callers that have a Context but no incoming message.
     */
    public static void showNotification(Context context, String body) {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null && notificationManager.getNotificationChannel(context.getResources().getString(2132017187)) == null) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    context.getResources().getString(2132017187),
                    context.getResources().getString(2132017187),
                    NotificationManager.IMPORTANCE_HIGH
            );

            notificationChannel.setDescription(context.getResources().getString(2132017187));
            notificationChannel.setSound(soundUri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build());

            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.parseColor(String.format("#FF%06X", 0xFFFFFF & AppUtils.getPrimaryColor(context))));
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getResources().getString(2132017187));
        builder.setSmallIcon(2131231472);
        String conceptKey = AppPreferences.getInstance().getConceptKey();
        if (conceptKey.equalsIgnoreCase("8BekUs4iUpc") || conceptKey.equalsIgnoreCase("Ula1ziyLKOo")) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 2131231481));
        } else {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 2131231552));
        }
        // The title comes from the same string resource that names the channel.
        builder.setContentTitle(context.getResources().getString(2132017187));
        builder.setContentText(body);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(body)).setSound(soundUri)
                .setAutoCancel(true)
                .setLights(Color.parseColor(String.format("#FF%06X", 0xFFFFFF & AppUtils.getPrimaryColor(context))), 200, 200)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        // The content intent wraps an Intent with no component or action set.
        Intent notifyIntent = new Intent();
        builder.setContentIntent(PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // This is the same "NotificationId" counter that onMessageReceived uses, so ids from both
        // paths never repeat each other until the counter wraps.
        int notificationId = AppPreferences.getInstance().preferences.getInt("NotificationId", 0);
        if (notificationId == 0) {
            notificationId = 1;
        }
        SharedPreferences.Editor editor = AppPreferences.getInstance().preferences.edit();
        editor.putInt("NotificationId", (notificationId + 1) % Integer.MAX_VALUE);
        editor.apply();
        if (notificationManager != null)
            notificationManager.notify(String.valueOf(notificationId), notificationId, builder.build());
    }

}
