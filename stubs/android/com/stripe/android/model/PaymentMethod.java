// Stand-in for PaymentMethod (com.stripe:stripe-android), a payment service not rebuilt here:
// only the members the app calls.
package com.stripe.android.model;

public class PaymentMethod {
    public enum Type {
        Card
    }
}
