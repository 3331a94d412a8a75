/*
 * Each lookup scans the list linearly and compares the given SKU with each entry's SKU.
 * serverHasSubscription reuses getSubscriptionForSku and only checks whether it found a record.
 */
package com.solsatix.android.services;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Lookups over the device's purchases and the server's subscription records. A null list holds
 * nothing.
 */
public class BillingUtilities {

    /**
     * sku is the receiver of equals, so it must not be null. A purchase whose own SKU is null
     * simply doesn't match.
     */
    public static boolean deviceHasGooglePlaySubscription(List<Purchase> purchases, String sku) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (sku.equals(purchase.getSku())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean serverHasSubscription(List<SubscriptionStatus> subscriptions, String sku) {
        return getSubscriptionForSku(subscriptions, sku) != null;
    }

    /**
     * Returns the first matching record, so with duplicate SKUs the earlier entry wins. Returns
     * null when nothing matches or the list is null.
     */
    public static SubscriptionStatus getSubscriptionForSku(List<SubscriptionStatus> subscriptions, String sku) {
        if (subscriptions != null) {
            for (SubscriptionStatus subscription : subscriptions) {
                if (sku.equals(subscription.sku)) {
                    return subscription;
                }
            }
        }
        return null;
    }
}
