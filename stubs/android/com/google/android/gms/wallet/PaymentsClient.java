// Stand-in for PaymentsClient (com.google.android.gms:play-services-wallet), a payment service not
// rebuilt here and not served: the app calls nothing on it.
package com.google.android.gms.wallet;

public class PaymentsClient {
}
