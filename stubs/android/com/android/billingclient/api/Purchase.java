// Stand-in for Purchase (com.android.billingclient:billing), a store service not rebuilt here:
// only the members the app calls (the served 4.x has no getSku()).
package com.android.billingclient.api;

public class Purchase {
    private final String packageName;
    private final String sku;
    private final String purchaseToken;

    public Purchase(String packageName, String sku, String purchaseToken) {
        this.packageName = packageName;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
