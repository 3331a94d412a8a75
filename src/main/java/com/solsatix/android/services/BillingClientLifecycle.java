package com.solsatix.android.services;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.models.jsonmodels.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application's one billing client. It connects to the store, loads the details of the SKUs
 * the backend offers ("googleSkus" of the public urls) and the purchases already owned, and
 * reports purchases made through launchBillingFlow.
 */
public class BillingClientLifecycle implements PurchasesUpdatedListener, BillingClientStateListener,
        SkuDetailsResponseListener {

    /**
     * Purchases just made. Whenever an observer starts listening (HomeActivity), the SKU details
     * and owned purchases are loaded again, since the SKU list arrives from the backend after
     * the application has started.
     */
    public SingleLiveEvent<List<Purchase>> purchaseUpdateEvent = new SingleLiveEvent<List<Purchase>>() {
        @Override
        protected void onActive() {
            refresh();
        }
    };
    /** All purchases owned. */
    public MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();
    /** SKU id to its details; null until the first query answers. */
    public MutableLiveData<Map<String, SkuDetails>> skusWithSkuDetails = new MutableLiveData<>();

    private final Application application;
    private final BillingClient billingClient;

    public BillingClientLifecycle(Application application) {
        this.application = application;
        billingClient = new BillingClient(this);
        billingClient.startConnection(this);
    }

    private void refresh() {
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
            return;
        }
        querySkuDetails();
        queryPurchases();
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d("Billing", "onBillingSetupFinished: " + billingResult.getResponseCode());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            querySkuDetails();
            queryPurchases();
        }
    }

    private void querySkuDetails() {
        Urls urls = LoginActivity.getPublicUrls(application);
        List<String> skus = urls == null || urls.getSkus() == null ? new ArrayList<>() : urls.getSkus();
        billingClient.querySkuDetailsAsync(skus, this);
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.e("Billing", "onSkuDetailsResponse: " + billingResult.getDebugMessage());
            return;
        }
        Map<String, SkuDetails> details = new HashMap<>();
        for (SkuDetails skuDetails : skuDetailsList) {
            details.put(skuDetails.getSku(), skuDetails);
        }
        skusWithSkuDetails.postValue(details);
    }

    private void queryPurchases() {
        purchases.postValue(billingClient.queryPurchases());
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseList) {
        Log.d("Billing", "onPurchasesUpdated: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            purchaseUpdateEvent.postValue(purchaseList);
            queryPurchases();
        }
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return billingClient.launchBillingFlow(activity, params);
    }
}
