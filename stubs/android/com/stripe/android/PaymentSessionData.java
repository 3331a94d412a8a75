// Stand-in for PaymentSessionData (com.stripe:stripe-android), a payment service not rebuilt
// here: only the members the app calls.
package com.stripe.android;

import com.stripe.android.model.PaymentMethod;

public class PaymentSessionData {
    private final PaymentMethod paymentMethod;

    public PaymentSessionData(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /** The payment method chosen, or null when none is. */
    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }
}
