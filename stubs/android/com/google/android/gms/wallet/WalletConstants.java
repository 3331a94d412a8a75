// Stand-in for WalletConstants (com.google.android.gms:play-services-wallet), not served: the
// test environment's value in the real SDK.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
