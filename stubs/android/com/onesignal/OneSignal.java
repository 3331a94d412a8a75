// Stand-in for OneSignal 3.x (com.onesignal:OneSignal), a push service not rebuilt here: only the
// members the app calls, plus init(Context) for the Application. The player id is a random UUID
// kept in the app's SharedPreferences, so it stays the same across starts; tags are written to the
// log.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class OneSignal {
    private static String userId;

    public static void init(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("onesignal", Context.MODE_PRIVATE);
        userId = prefs.getString("player_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("player_id", userId).apply();
        }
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
