// Stand-in for OSNotificationOpenResult (com.onesignal:OneSignal 3.x), a push service not rebuilt
// here: only the member the app reads.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;

    OSNotificationOpenResult(OSNotification notification) {
        this.notification = notification;
    }
}
