// Stand-in for GooglePayConfig (com.stripe:stripe-android), a payment service not rebuilt here:
// only the members the app calls. It describes Stripe as the Google Pay gateway for the key given
// to PaymentConfiguration.
package com.stripe.android;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayConfig {
    private final String publishableKey;

    public GooglePayConfig(Context context) {
        publishableKey = PaymentConfiguration.getInstance(context).getPublishableKey();
    }

    public JSONObject getTokenizationSpecification() throws JSONException {
        return new JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put("parameters", new JSONObject()
                        .put("gateway", "stripe")
                        .put("stripe:publishableKey", publishableKey));
    }
}
