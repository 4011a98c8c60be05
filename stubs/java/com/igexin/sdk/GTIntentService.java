// Stand-in for com.igexin.sdk.GTIntentService (Getui push SDK, served by no registry): the base of the app's push
// message service. The PushManager stand-in delivers nothing, so it only binds to no one.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GTIntentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
