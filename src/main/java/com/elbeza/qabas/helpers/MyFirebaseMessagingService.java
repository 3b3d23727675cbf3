/*
 * Handles Firebase Cloud Messaging callbacks. A received message with a notification part is
 * turned into a local notification whose tap opens welcome_screen, while any data payload is only
 * logged. On Android 8.0 and later the notification channel is created just before posting. A
 * refreshed registration token is logged and passed to sendRegistrationToServer.
 */
package com.elbeza.qabas.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.elbeza.qabas.R;
import com.elbeza.qabas.welcome_screen;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "message from : " + remoteMessage.getFrom());
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // A message carrying only a data payload has no notification part, so it is logged below
        // but shows nothing.
        if (notification != null) {
            noonNotification(notification.getTitle(), notification.getBody());
        }

        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Data : " + remoteMessage.getData());

        }
    }

    private void noonNotification(String title, String content) {
        Intent intent = new Intent(this, welcome_screen.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing welcome_screen in the task by closing the
        // activities above it; FLAG_ONE_SHOT lets the pending intent fire only once.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        // The builder and the channel created below share this id; on Android 8.0 and later a
        // notification is shown only on a channel that exists.
        String channelId = "1";
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_logo_notification_alpha)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelTitle = "Channel human readable title";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelTitle, importance);
            notificationManager.createNotificationChannel(channel);
        }
        // The fixed id 0 makes each new notification replace the one still showing.
        notificationManager.notify(0, builder.build());

    }

    private void scheduleJob() {
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
    }
}
