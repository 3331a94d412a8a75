// Stand-in for OneSignal 3.x (com.onesignal:OneSignal), a push service not rebuilt here: only the
// members the app calls. The player id is a random UUID kept in the app's SharedPreferences, so it
// stays the same across starts; tags are written to the log. No push is sent from here: the push
// service's part hands a push's data to the app's handlers through handlePush.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONObject;

import java.util.UUID;

public class OneSignal {
    private static String userId;
    private static NotificationOpenedHandler openedHandler;
    private static NotificationReceivedHandler receivedHandler;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private NotificationOpenedHandler opened;
        private NotificationReceivedHandler received;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            opened = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        public void init() {
            SharedPreferences prefs = context.getSharedPreferences("onesignal", Context.MODE_PRIVATE);
            userId = prefs.getString("player_id", null);
            if (userId == null) {
                userId = UUID.randomUUID().toString();
                prefs.edit().putString("player_id", userId).apply();
            }
            openedHandler = opened;
            receivedHandler = received;
        }
    }

    /** A push reaches the app with its data: tapped (opened) or arriving while the app runs (received). */
    public static void handlePush(JSONObject data, boolean opened) {
        OSNotification notification = new OSNotification(new OSNotificationPayload(data));
        if (opened && openedHandler != null) openedHandler.notificationOpened(new OSNotificationOpenResult(notification));
        if (!opened && receivedHandler != null) receivedHandler.notificationReceived(notification);
    }

    /** No push is sent here, so there is nothing to switch on or off. */
    public static void setSubscription(boolean enable) {
    }

    /** The user id is null until init has run. */
    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return new OSPermissionSubscriptionState(new OSSubscriptionState(userId));
    }

    public static void sendTag(String key, String value) {
        Log.i("OneSignal", "sendTag " + key + "=" + value);
    }
}
