package com.solsatix.android;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.onesignal.OneSignal;
import com.solsatix.android.services.BillingClientLifecycle;
import com.solsatix.android.ws.ApiClient;

import org.json.JSONObject;

/**
 * Sets the backend address, starts push and owns the one billing client of the app.
 */
public class DreamCommuniyApplication extends Application {

    private BillingClientLifecycle billingClientLifecycle;

    @Override
    public void onCreate() {
        super.onCreate();
        ApiClient.BASE_URL = getString(R.string.api_base_url);
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(result -> startActivity(notificationIntent(result.notification.payload.additionalData)))
                .setNotificationReceivedHandler(notification -> notifyScreens(notification.payload.additionalData))
                .init();
    }

    /**
     * HomeActivity as a tapped push opens it: the push's data as the extras loadDefaultScreens reads.
     */
    private Intent notificationIntent(JSONObject data) {
        if (data == null) data = new JSONObject();
        Intent intent = new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("type", data.optString("type"))
                .putExtra("itemId", data.optInt("itemId", -1));
        for (String key : new String[]{"day", "sub", "senderName", "senderPhoto"}) {
            if (data.has(key)) intent.putExtra(key, data.optString(key));
        }
        return intent;
    }

    /**
     * A push that arrives while the app runs lights its tab; the open chat with the push's partner
     * (its sender) adds the message.
     */
    private void notifyScreens(JSONObject data) {
        if (data == null) data = new JSONObject();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.sendBroadcast(new Intent("com.example.developer.dreamscommunity.notifications_notify")
                .putExtra("type", data.optString("type")));
        manager.sendBroadcast(new Intent("com.example.developer.dreamscommunity.notifications")
                .putExtra("id", data.optInt("itemId", -1))
                .putExtra("partner", data.optInt("partner", -1)));
    }

    public BillingClientLifecycle getBillingClientLifecycle() {
        if (billingClientLifecycle == null)
            billingClientLifecycle = new BillingClientLifecycle(this);
        return billingClientLifecycle;
    }
}
