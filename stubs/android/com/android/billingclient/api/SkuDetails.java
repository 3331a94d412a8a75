// Stand-in for SkuDetails (com.android.billingclient:billing), a store service not rebuilt here:
// only the members the app calls.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    public SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
