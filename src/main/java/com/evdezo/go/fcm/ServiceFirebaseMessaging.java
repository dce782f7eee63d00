/*
 * Handles Firebase Cloud Messaging callbacks: onCreate builds the preference and notification
 * helpers that the other two callbacks use, onNewToken saves each refreshed device token through
 * the preference helper, and onMessageReceived logs the sender and any data payload.
 */
package com.evdezo.go.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evdezo.base_module.utilities.helper.LogHelper;
import com.evdezo.go.utilities.helper.NotificationHelper;
import com.evdezo.go.utilities.helper.PreferenceHelper;

public class ServiceFirebaseMessaging extends FirebaseMessagingService {

    protected String TAG = getClass().getSimpleName();
    private NotificationHelper notificationHelper;
    private PreferenceHelper preferenceHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        preferenceHelper = new PreferenceHelper(this);
        notificationHelper = new NotificationHelper(this);
    }

    @Override
    public void onNewToken(String newToken) {
        super.onNewToken(newToken);
        LogHelper.info(TAG, "Refreshed token: " + newToken);
        preferenceHelper.putDeviceToken(newToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        LogHelper.info(TAG, "From: " + remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            LogHelper.info(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Only messages that carry a notification part reach the user, as a local notification
        // built from its title and body; data-only messages are just logged.
        if (remoteMessage.getNotification() != null) {
            LogHelper.info(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            notificationHelper.generateNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }

}
