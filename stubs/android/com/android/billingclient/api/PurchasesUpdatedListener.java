// Stand-in for PurchasesUpdatedListener (com.android.billingclient:billing), a store service not
// rebuilt here.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
