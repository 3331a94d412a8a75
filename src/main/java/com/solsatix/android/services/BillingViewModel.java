/*
 * Bridges a screen to the app-wide billing lifecycle: the view model reads the purchase and
 * SKU-detail LiveData held by the application's billing client, turns a chosen package into
 * billing flow parameters and hands them to observers through single-shot events instead of
 * launching billing itself. buy resolves a package's Google Play ID against the cached SKU
 * details, records the package ID and posts the parameters on buyEvent, while the
 * subscription-management methods post a SKU, or nothing, on openPlayStoreSubscriptionsEvent.
 * simpleBuy differs by launching the flow directly. A purchase only goes ahead once the SKU-detail
 * map holds the requested SKU.
 */
package com.solsatix.android.services;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.solsatix.android.DreamCommuniyApplication;
import com.solsatix.android.models.jsonmodels.PackageItemV3;

import java.util.List;
import java.util.Map;

public class BillingViewModel extends AndroidViewModel{
    /**
     * The constructor assigns the lifecycle object's own LiveData instances, so purchase updates
     * made there are seen here through the same reference.
     */
    private MutableLiveData<List<Purchase>> purchases;
    /**
     * ID of the package whose billing parameters were last posted; stays -1 until buy finds SKU
     * details for some package.
     */
    public int packageID = -1;
    private MutableLiveData<Map<String, SkuDetails>> skusWithSkuDetails;
    /**
     * Carries the parameters built by buy to whatever observes it.
     */
    public SingleLiveEvent<BillingFlowParams> buyEvent = new SingleLiveEvent<BillingFlowParams>();
    public SingleLiveEvent<String> openPlayStoreSubscriptionsEvent = new SingleLiveEvent<String>();
    private PackageItemV3 selectedPackage;
    /**
     * The casts require the app's Application class to be DreamCommuniyApplication; any other type
     * throws ClassCastException here.
     */
    public BillingViewModel(Application application) {
        super(application);
        purchases = ((DreamCommuniyApplication)application).getBillingClientLifecycle().purchases;
        skusWithSkuDetails = ((DreamCommuniyApplication)application).getBillingClientLifecycle().skusWithSkuDetails;

    }

    public PackageItemV3 getSelectedPackage() {
        return selectedPackage;
    }

    public void setSelectedPackage(PackageItemV3 selectedPackage) {
        this.selectedPackage = selectedPackage;
    }

    /**
     * Chooses the subscription to request from what the device owns: only the yearly SKU posts
     * "dreamcore_yearly", only the other posts "test_subs", and owning both or neither fires the
     * event with no SKU.
     */
    public void openPlayStoreSubscriptions() {
        boolean hasBasic = BillingUtilities.deviceHasGooglePlaySubscription(purchases.getValue(), "dreamcore_yearly");
        boolean hasPremium = BillingUtilities.deviceHasGooglePlaySubscription(purchases.getValue(), "test_subs");
        Log.d("Billing", "hasBasic: $hasBasic, hasPremium: $hasPremium");
        if (hasBasic && !hasPremium) {
            openPlayStoreSubscriptionsEvent.postValue("dreamcore_yearly");
        } else if (!hasBasic && hasPremium) {
            openPlayStoreSubscriptionsEvent.postValue("test_subs");
        } else if (hasBasic && hasPremium) {
            openPlayStoreSubscriptionsEvent.call();
        } else {
            openPlayStoreSubscriptionsEvent.call();
        }

    }
    public void openAccountHoldSubscription() {
    }

    public void openBasicPlayStoreSubscriptions() {
        openPlayStoreSubscriptionsEvent.postValue("dreamcore_yearly");
    }
    public void openPremiumPlayStoreSubscriptions() {
        openPlayStoreSubscriptionsEvent.postValue("test_subs");
    }


    /**
     * Delegates with the package's Google Play ID as the SKU and its own ID, which is stored only
     * once billing parameters exist.
     */
    public void buy(Activity activity,PackageItemV3 packageItem){
        buy(activity,packageItem.getGooglePlayId(),packageItem.getId());
    }

    private void buy(Activity activity,String skuid,final int packageID)
    {

        boolean isSkuOnServer = false;
        boolean isSkuOnDevice = false;
        String  oldSkuAsString = null;

        Log.i("theskuid",skuid+":::"+BillingUtilities.deviceHasGooglePlaySubscription(purchases.getValue(), skuid));
        Log.d("Billing",skuid+" - isSkuOnServer: "+isSkuOnServer+", isSkuOnDevice: "+isSkuOnDevice);
        // With oldSkuAsString left null, none of the re-subscribe, upgrade or downgrade cases
        // match, so this logs "Regular purchase."; only the SKU-detail lookup below decides
        // whether a purchase is posted.
        if(skuid.equals(oldSkuAsString)){
            Log.i("Billing","Re-subscribe.");
        }else if (("test_subs".equals(skuid)) && ("dreamcore_yearly".equals(oldSkuAsString))) {
            Log.i("Billing","Upgrade!");
        }else if (("dreamcore_yearly".equals(skuid)) && ("test_subs".equals(oldSkuAsString))) {
            Log.i("Billing","Downgrade...");
        }else {
            Log.i("Billing","Regular purchase.");
        }

        // If the map is not loaded yet or lacks this SKU, the method logs the map and returns
        // without posting anything, leaving packageID as it was.
        SkuDetails skuDetails = null;
        if(skusWithSkuDetails.getValue() != null){
        skuDetails = skusWithSkuDetails.getValue().get(skuid);}
        if(skuDetails == null) {
            Log.e("Billing", "Could not find SkuDetails to make purchase.");
            Log.e("Billing", "" + skusWithSkuDetails.getValue());

            return;
        }
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        // Set just before posting so packageID always matches the parameters observers receive.
        this.packageID = packageID;
        buyEvent.postValue(billingFlowParams);
    }

    /**
     * Launches the billing flow for the yearly SKU at once through the lifecycle object rather
     * than posting an event; it reads the SKU map without a null check, so the details must
     * already be loaded.
     */
    public void simpleBuy(Activity activity) {
        DreamCommuniyApplication application =(DreamCommuniyApplication)activity.getApplication();
        Map<String, SkuDetails> asd = application.getBillingClientLifecycle().skusWithSkuDetails.getValue();
        Log.i("skusize",""+application.getBillingClientLifecycle().skusWithSkuDetails.getValue().size());
        SkuDetails skuDetails = application.getBillingClientLifecycle().skusWithSkuDetails.getValue().get("dreamcore_yearly");

        BillingFlowParams billingFlowParams=BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        application.getBillingClientLifecycle().launchBillingFlow(activity,billingFlowParams);
    }

    /**
     * Decides whether an owned subscription may be swapped for a new one: false when there is no
     * old SKU, when the device does not hold it, when the server has no record of it, or when the
     * server marks it as owned by another app account; true only when every check passes. The
     * device check runs before the server check, so a SKU missing on the device is logged as an
     * error even when the server knows it.
     */
    private boolean isOldSkuReplaceable(
        List<SubscriptionStatus> serverUserStatusResponseSnapshot,
            List<Purchase> devicePurchaseDataSnapshot,  String skuToReplace){

        if(skuToReplace == null){
            // There is no old SKU to replace.
            return false;
        }

        // You cannot replace an old SKU if that old SKU has NOT been registered by this user
        // on the server.
        boolean isSkuOnServer = BillingUtilities.serverHasSubscription(serverUserStatusResponseSnapshot, skuToReplace);

        // Find out if this user's device actually has the old SKU.
        boolean deviceHasOldSKUString = BillingUtilities.deviceHasGooglePlaySubscription(devicePurchaseDataSnapshot, skuToReplace);

        if(!deviceHasOldSKUString) {
            // You cannot replace a SKU that is not already on the user's device.
            Log.e("Billing","You cannot replace a SKU that is NOT already owned: "+
                skuToReplace

                    + "This is an error in the application trying to use Google Play Billing."
            );
            return false;
        }

        if(!isSkuOnServer) {
            Log.i("Billing","Refusing to replace the old SKU because it is not registered with the server. Instead just buy the new SKU as an original purchase. The old SKU might already be owned by a different app account, and we should not transfer the subscription without user permission."
            );
            return false;
        }

        // If the server registered the skuToReplace subscription, and that subscription
        // is used by a different account, then do not replace.
        SubscriptionStatus status = BillingUtilities.getSubscriptionForSku(serverUserStatusResponseSnapshot,
                skuToReplace);

        if(status != null && status.subAlreadyOwned) {
            Log.i("Billing","The old subscription is used by a different app account. However, it was paid for by the same Google account that is on this device."
            );
                return false;
        }
        return true;
    }
}
