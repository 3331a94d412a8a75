// Stand-in for OSNotificationPayload (com.onesignal:OneSignal 3.x), a push service not rebuilt
// here: only the member the app reads, the push's own data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;

    OSNotificationPayload(JSONObject additionalData) {
        this.additionalData = additionalData;
    }
}
