// Stand-in for PaymentMethodNonceCreatedListener (com.braintreepayments.api:braintree), a payment
// service not rebuilt here.
package com.braintreepayments.api.interfaces;

import com.braintreepayments.api.models.PaymentMethodNonce;

public interface PaymentMethodNonceCreatedListener {
    void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce);
}
