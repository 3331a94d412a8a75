// Stand-in for OneSignal 3.x (com.onesignal:OneSignal), a push service not rebuilt here: only the
// members the app calls, plus init(Context) for the Application. The player id is a random UUID
// kept in the app's SharedPreferences, so it stays the same across starts; tags are kept in memory.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class OneSignal {
    private static String userId;
    private static boolean subscribed = true;
    private static final JSONObject tags = new JSONObject();

    public static void init(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("onesignal", Context.MODE_PRIVATE);
        userId = prefs.getString("player_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("player_id", userId).apply();
        }
    }

    public static void setSubscription(boolean enable) {
        subscribed = enable;
    }

    /** The user id is null until init has run. */
    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return new OSPermissionSubscriptionState(new OSSubscriptionState(userId, subscribed));
    }

    public static void sendTag(String key, String value) {
        try {
            tags.put(key, value);
        } catch (JSONException e) {
            Log.e("OneSignal", "sendTag", e);
        }
    }
}
