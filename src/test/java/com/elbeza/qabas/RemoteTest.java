/*
 * Checks what the main window does with the Remote Config values that FirebaseServers serves, and
 * how the messaging service turns push messages into notifications. checkedWith sets the served
 * answer, opens the main window, waits until the served stop flag is the value in effect, then
 * runs another update check through getUpdate and lets its answers arrive. Each test then reads
 * the update banner's visibility, whether the window is finishing, and which intent was started.
 * The @After hook sets the served answer back to null so the next test starts without one.
 */
package com.elbeza.qabas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.elbeza.qabas.helpers.MyFirebaseMessagingService;
import com.elbeza.qabas.helpers.static_values;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Remote settings and the update check, push messages. */
public class RemoteTest extends QabasTestBase {
    /**
     * The store page that both the update banner and the no-support screen must open.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.elbeza.qabas";

    @After
    public void offline() throws Exception {
        FirebaseServers.answer(null);
    }

    /** The main window, then its next check, with the Remote Config server answering these flags. */
    private NavFragmentActivity checkedWith(long update, long stop) throws Exception {
        // The flags go out as quoted JSON strings; getLong turns them back into numbers.
        FirebaseServers.answer("{\"qabas_update\":\"" + update + "\",\"qabas_stop\":\"" + stop + "\"}");
        NavFragmentActivity main = openMainWindow("en");
        // openMainWindow returns once json_url is set, which the offline test shows the defaults
        // also do, so this waits until the served stop value is the one in effect.
        waitFor(() -> FirebaseRemoteConfig.getInstance().getLong("qabas_stop") == stop);
        // A second check, run now that the served values are active; settle lets its answers come
        // in.
        main.getUpdate();
        settle();
        return main;
    }

    @Test
    public void offlineTakesTheDefaults() throws Exception {
        NavFragmentActivity main = openMainWindow("en");
        // Without a served answer, every value read here comes from the app's defaults.
        assertEquals("https://forum.example", static_values.official_montada);
        assertEquals("https://api.example/db_update/qabas.php", static_values.json_url);
        assertEquals(STORE, static_values.update_server);
        main.findViewById(R.id.youtube_elbeza).performClick();
        assertEquals("https://video.example/channel/main", shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, main.binding.updateAppNoti.getVisibility());
    }

    @Test
    public void updateFlagShowsTheBanner() throws Exception {
        // Update 36 with stop 35: only the update flag reaches 36, so the banner shows and the
        // window stays open.
        NavFragmentActivity main = checkedWith(36, 35);
        assertEquals(View.VISIBLE, main.binding.updateAppNoti.getVisibility());
        assertFalse(main.isFinishing());
        main.binding.updateAppNoti.performClick();
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void stopFlagReplacesTheMainWindow() throws Exception {
        // Stop 36: the main window finishes and the next started activity is the NoSupport screen.
        NavFragmentActivity main = checkedWith(35, 36);
        assertTrue(main.isFinishing());
        NoSupport screen = next(main);
        // The page is the content view's first child, and the page's second child is the button
        // that opens the store.
        ViewGroup page = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        page.getChildAt(1).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
    }

    @Test
    public void flagsBelow36ChangeNothing() throws Exception {
        // With both flags at 35, neither acts: no banner, no finish and no started activity.
        NavFragmentActivity main = checkedWith(35, 35);
        assertEquals(View.GONE, main.binding.updateAppNoti.getVisibility());
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void messagesPostNotificationsThatOpenTheLauncher() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Bundle data = new Bundle();
        // A data-only message, with no notification keys, must post nothing.
        data.putString("post", "1001");
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, shadowOf(manager).size());

        // The gcm.n.* keys are FCM's notification fields; with them the message carries a
        // notification, which the service posts with this title and body and a tap intent aimed at
        // welcome_screen.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New post");
        data.putString("gcm.n.body", "A new statement is out");
        service.onMessageReceived(new RemoteMessage(data));
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New post", shadowOf(posted).getContentTitle().toString());
        assertEquals("A new statement is out", shadowOf(posted).getContentText().toString());
        assertEquals(welcome_screen.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // A new token is checked only through the log line it writes, which Robolectric's
        // ShadowLog keeps.
        service.onNewToken("token-1");
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").stream().anyMatch(log -> log.msg.equals("Refreshed token: token-1")));
    }
}
