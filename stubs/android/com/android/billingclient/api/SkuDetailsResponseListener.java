// Stand-in for SkuDetailsResponseListener (com.android.billingclient:billing), a store service not
// rebuilt here.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
