// Stand-in for WalletConstants (com.google.android.gms:play-services-wallet), not served: the
// environment values of the real SDK.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
