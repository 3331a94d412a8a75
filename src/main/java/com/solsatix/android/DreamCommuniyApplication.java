package com.solsatix.android;

import android.app.Application;

import com.onesignal.OneSignal;
import com.solsatix.android.services.BillingClientLifecycle;
import com.solsatix.android.ws.ApiClient;

/**
 * Sets the backend address, starts push and owns the one billing client of the app.
 */
public class DreamCommuniyApplication extends Application {

    private BillingClientLifecycle billingClientLifecycle;

    @Override
    public void onCreate() {
        super.onCreate();
        ApiClient.BASE_URL = getString(R.string.api_base_url);
        OneSignal.init(this);
    }

    public BillingClientLifecycle getBillingClientLifecycle() {
        if (billingClientLifecycle == null)
            billingClientLifecycle = new BillingClientLifecycle(this);
        return billingClientLifecycle;
    }
}
