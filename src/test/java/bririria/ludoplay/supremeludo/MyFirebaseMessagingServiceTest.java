/*
 * Feeds hand-built RemoteMessage bundles straight into
 * MyFirebaseMessagingService.onMessageReceived, then inspects the toast and the notifications
 * recorded by the shadow NotificationManager. A bundle with the gcm.n notification keys must give
 * one toast and one auto-cancelling notification that opens Start; a bundle with only data keys
 * must give neither.
 */
package bririria.ludoplay.supremeludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Builds a fresh service on each call, sets the sender, delivers the message, then idles the
     * main looper so any toast or notification posted from there is recorded before the list is
     * read.
     */
    private List<Notification> receive(Bundle bundle) {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        bundle.putString("from", "sender");
        service.onMessageReceived(new RemoteMessage(bundle));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void notificationPayloadShowsToastAndNotificationOpeningStart() {
        Bundle bundle = new Bundle();
        // This key marks the bundle as a notification message, so RemoteMessage carries a
        // notification payload and the service takes that branch.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "News");
        bundle.putString("gcm.n.body", "New games are here");
        List<Notification> notifications = receive(bundle);

        // The toast joins the from field set in receive with the body: "sender", then " -> ", then
        // the body.
        assertEquals("sender -> New games are here", ShadowToast.getTextOfLatestToast());
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        // The posted title is a fixed string, not the payload's "News", while the text is the
        // payload body.
        assertEquals("My new notification", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New games are here", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // contentIntent is a PendingIntent; its saved intent names the activity that a tap opens.
        assertEquals(ActivityBriririaStart.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        Bundle bundle = new Bundle();
        // No gcm.n keys here, so the message carries data only.
        bundle.putString("score", "3");
        assertTrue(receive(bundle).isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
