// Stand-in for PaymentSessionConfig (com.stripe:stripe-android), a payment service not rebuilt
// here: only the members the app calls. It holds the settings it is given.
package com.stripe.android;

import com.stripe.android.model.PaymentMethod;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class PaymentSessionConfig {
    final boolean shippingInfoRequired;
    final boolean shippingMethodsRequired;
    final List<PaymentMethod.Type> paymentMethodTypes;
    final Set<String> allowedShippingCountryCodes;
    final boolean shouldShowGooglePay;

    private PaymentSessionConfig(Builder builder) {
        shippingInfoRequired = builder.shippingInfoRequired;
        shippingMethodsRequired = builder.shippingMethodsRequired;
        paymentMethodTypes = builder.paymentMethodTypes;
        allowedShippingCountryCodes = builder.allowedShippingCountryCodes;
        shouldShowGooglePay = builder.shouldShowGooglePay;
    }

    public static class Builder {
        private boolean shippingInfoRequired = true;
        private boolean shippingMethodsRequired = true;
        private List<PaymentMethod.Type> paymentMethodTypes = Collections.singletonList(PaymentMethod.Type.Card);
        private Set<String> allowedShippingCountryCodes = Collections.emptySet();
        private boolean shouldShowGooglePay;

        public Builder setShippingInfoRequired(boolean required) {
            shippingInfoRequired = required;
            return this;
        }

        public Builder setShippingMethodsRequired(boolean required) {
            shippingMethodsRequired = required;
            return this;
        }

        public Builder setPaymentMethodTypes(List<PaymentMethod.Type> types) {
            paymentMethodTypes = types;
            return this;
        }

        public Builder setAllowedShippingCountryCodes(Set<String> countryCodes) {
            allowedShippingCountryCodes = countryCodes;
            return this;
        }

        public Builder setShouldShowGooglePay(boolean show) {
            shouldShowGooglePay = show;
            return this;
        }

        public PaymentSessionConfig build() {
            return new PaymentSessionConfig(this);
        }
    }
}
