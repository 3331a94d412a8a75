// Stand-in for FirebaseInstanceIdService (com.google.firebase:firebase-iid, removed from the served
// versions), a push service not rebuilt here: a Service whose token-refresh hook subclasses
// override.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
