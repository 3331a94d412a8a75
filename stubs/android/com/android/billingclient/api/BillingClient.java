// Stand-in for the Google Play Billing client (com.android.billingclient:billing), a store service
// not rebuilt here: only the members the app's BillingClientLifecycle calls. It never makes a
// purchase succeed by itself: the default store refuses every purchase ("user cancelled").
package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    /** The store behind the purchase flow: returns the purchase made, or null when none was. */
    public interface Store {
        Purchase purchase(Activity activity, SkuDetails skuDetails);
    }

    /** Refuses every purchase. Only a test may replace it with a paying store. */
    public static Store store = (activity, skuDetails) -> null;

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    private final PurchasesUpdatedListener listener;
    private final List<Purchase> owned = new ArrayList<>();
    private boolean ready;

    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    /** Every SKU asked for is on sale; its details carry the SKU id. */
    public void querySkuDetailsAsync(List<String> skus, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) {
            details.add(new SkuDetails(sku));
        }
        detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
    }

    /** The purchases this client has seen completed. */
    public List<Purchase> queryPurchases() {
        return new ArrayList<>(owned);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = store.purchase(activity, params.getSkuDetails());
        if (purchase == null) {
            BillingResult result = new BillingResult(BillingResponseCode.USER_CANCELED, "Purchase not made");
            listener.onPurchasesUpdated(result, null);
            return result;
        }
        owned.add(purchase);
        BillingResult result = new BillingResult(BillingResponseCode.OK, "");
        listener.onPurchasesUpdated(result, Collections.singletonList(purchase));
        return result;
    }
}
