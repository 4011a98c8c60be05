// Stand-in for com.igexin.sdk.GTIntentService (Getui push SDK, served by no registry): the base of the app's push
// message service. The PushManager stand-in delivers nothing, so nothing calls these callbacks but a run that plays
// the SDK's part.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** the client id the push service gave this install */
    public abstract void onReceiveClientId(Context context, String clientid);

    /** a pass-through message */
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);
}
