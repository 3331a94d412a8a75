// Stand-in for PaymentSession (com.stripe:stripe-android), a payment service not rebuilt here:
// only the members the app calls. It does no payment: init reports the session's data, with no
// payment method chosen.
package com.stripe.android;

import android.app.Activity;

public class PaymentSession {
    public PaymentSession(Activity activity, PaymentSessionConfig config) {
    }

    public void init(PaymentSessionListener listener) {
        listener.onPaymentSessionDataChanged(new PaymentSessionData(null));
    }

    public interface PaymentSessionListener {
        void onPaymentSessionDataChanged(PaymentSessionData data);

        void onError(int errorCode, String errorMessage);

        void onCommunicatingStateChanged(boolean isCommunicating);
    }
}
