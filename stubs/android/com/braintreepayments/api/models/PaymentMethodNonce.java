// Stand-in for PaymentMethodNonce (com.braintreepayments.api:braintree), a payment service not
// rebuilt here: the app names the type only.
package com.braintreepayments.api.models;

public class PaymentMethodNonce {
}
