// Stand-in for PaymentSessionConfig (com.stripe:stripe-android), a payment service not rebuilt
// here: only the members the app calls. The stand-in session does no payment, so the settings
// given are not kept.
package com.stripe.android;

import com.stripe.android.model.PaymentMethod;

import java.util.List;
import java.util.Set;

public class PaymentSessionConfig {
    private PaymentSessionConfig() {
    }

    public static class Builder {
        public Builder setShippingInfoRequired(boolean required) {
            return this;
        }

        public Builder setShippingMethodsRequired(boolean required) {
            return this;
        }

        public Builder setPaymentMethodTypes(List<PaymentMethod.Type> types) {
            return this;
        }

        public Builder setAllowedShippingCountryCodes(Set<String> countryCodes) {
            return this;
        }

        public Builder setShouldShowGooglePay(boolean show) {
            return this;
        }

        public PaymentSessionConfig build() {
            return new PaymentSessionConfig();
        }
    }
}
