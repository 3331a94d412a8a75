package com.solsatix.android.services;

/**
 * A subscription as the server records it for this user: its SKU, and whether it is already owned
 * by another app account.
 */
public class SubscriptionStatus {
    public String sku;
    public boolean subAlreadyOwned;
}
