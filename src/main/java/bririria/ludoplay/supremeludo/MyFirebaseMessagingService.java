/*
 * Receives Firebase Cloud Messaging messages and, for those with a notification payload, shows the
 * sender and body as a toast and shows the body as a system notification. onMessageReceived logs
 * the sender and body and returns early when there is no notification payload. It then calls
 * showToast, which posts to the main looper, and showNotification, whose tap reopens
 * ActivityBriririaStart.
 */
package bririria.ludoplay.supremeludo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Every call posts with notification ID 0, so a new message's notification replaces the one
     * already shown rather than adding another.
     */
    private void showNotification(String messageBody) {
        Intent intent = new Intent(this, ActivityBriririaStart.class);
        // CLEAR_TOP closes any activities above an existing ActivityBriririaStart in the task,
        // instead of stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is used on every call; FLAG_ONE_SHOT lets this pending intent be sent
        // only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        // channelId must match the channel created below; on Android 8 and later a notification
        // whose channel does not exist is not shown.
        String channelId = "My channel ID";
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_back)
                .setContentTitle("My new notification")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists does not add a second one, so repeating
            // this on each message is allowed.
            NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * onMessageReceived is called off the main thread, so the toast is posted to the main looper
     * to be shown.
     */
    private void showToast(String title, String body) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Show toast message
                Toast.makeText(getApplicationContext(), title + " -> " + body, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        System.out.println("From: " + remoteMessage.getFrom());

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            System.out.println("Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Messages without a notification payload have no body to show
        if (remoteMessage.getNotification() == null) {
            return;
        }

        // Show toast message
        String title = remoteMessage.getFrom();
        String body = remoteMessage.getNotification().getBody();

        showToast(title, body);
        showNotification(remoteMessage.getNotification().getBody());
    }
}
