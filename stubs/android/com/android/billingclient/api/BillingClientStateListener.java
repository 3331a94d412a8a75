// Stand-in for BillingClientStateListener (com.android.billingclient:billing), a store service not
// rebuilt here: only the callback the stand-in client makes.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
