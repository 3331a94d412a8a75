// Stand-in for OSSubscriptionState (com.onesignal:OneSignal 3.x), a push service not rebuilt
// here: only the members the app calls.
package com.onesignal;

public class OSSubscriptionState {
    private final String userId;

    OSSubscriptionState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
