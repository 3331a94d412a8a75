// Stand-in for PaymentsClient (com.google.android.gms:play-services-wallet), a payment service not
// rebuilt here and not served: it holds its activity and options; the app calls nothing on it.
package com.google.android.gms.wallet;

import android.app.Activity;

public class PaymentsClient {
    private final Activity activity;
    private final Wallet.WalletOptions options;

    PaymentsClient(Activity activity, Wallet.WalletOptions options) {
        this.activity = activity;
        this.options = options;
    }
}
