/*
 * Checks the GO push service in two ways. A token given to onNewToken is stored in preferences and
 * sent with the next login. Only a message that carries notification fields posts a notification.
 * Each test works on a newly created service, and the Backend rule supplies the server whose
 * account record is read back.
 */
package com.evdezo.go.fcm;

import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.evdezo.go.ui.activities.login.ActivityLogin;
import com.evdezo.go.utilities.helper.PreferenceHelper;
import com.evdezo.testing.Backend;
import com.evdezo.testing.GoApp;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The GO app's push service: the device token it keeps for login, and the notifications it posts. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.loader.content")
public class ServiceFirebaseMessagingTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * JUnit creates a new test instance for every test, so each test gets its own freshly created
     * service.
     */
    private final ServiceFirebaseMessaging service = Robolectric.buildService(ServiceFirebaseMessaging.class).create().get();

    @Test
    public void aNewTokenIsKeptAndTheNextLoginSendsIt() {
        // Stored before logging in, because the login reads the token from preferences and sends
        // it to the server.
        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", new PreferenceHelper(service).getDeviceToken());

        ActivityLogin login = GoApp.logIn("01000000001", "GoOps@123");
        // The login activity finishing marks the round trip as done, after which the server record
        // can be read.
        await(login::isFinishing);
        assertEquals("fcm-token-1", backend.server().record("accounts", "acc1001").get("deviceToken").getAsString());
    }

    @Test
    public void aMessageWithANotificationPostsItsTitleAndBodyAndADataOnlyMessageNone() {
        Bundle push = new Bundle(); // as FCM hands over a notification message
        // The gcm.n entries are what make RemoteMessage report a notification. The second bundle
        // has none, so it is a data-only message.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Load 5001");
        push.putString("gcm.n.body", "A new bid came in");
        service.onMessageReceived(new RemoteMessage(push));
        Bundle data = new Bundle();
        data.putString("transactionKey", "trx5001");
        service.onMessageReceived(new RemoteMessage(data));

        // Exactly one posted notification shows that the data-only message posted nothing. Its
        // title and text extras must come from the first bundle.
        List<Notification> posted = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Load 5001", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("A new bid came in", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
