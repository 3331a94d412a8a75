// Stand-in for OSNotification (com.onesignal:OneSignal 3.x), a push service not rebuilt here: only
// the member the app reads.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;

    OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
