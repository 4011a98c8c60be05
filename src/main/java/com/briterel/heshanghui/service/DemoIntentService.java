/*
 * Handles push messages by parsing the payload, bumping a stored unread counter, telling the home
 * screen through EventBus and posting a notification. The counter's new value is used both as the
 * notification id and as the PendingIntent request code, so each message gets its own notification
 * and keeps its own extras instead of replacing the previous one.
 */
package com.briterel.heshanghui.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.briterel.heshanghui.activity.SplashActivity;
import com.briterel.heshanghui.event.HomeMessageNumEvent;
import com.briterel.heshanghui.model.PushMessageModel;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.dream.liuliangdaren.R;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;

/**
 * Receives the push SDK's callbacks, named to it through PushManager.registerPushIntentService: keeps the client id
 * ("ClientID", sent with the home request), counts each message in "messageNum" and shows it as a notification
 * that opens SplashActivity with the message's PushMessageModel (its payload's JSON) as "pushModel".
 */
public class DemoIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Overwrites any earlier id, so the latest one the SDK reports wins.
        LD_PreferencesUtil.saveStringData("ClientID", clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The payload is read as UTF-8 JSON; a malformed payload makes Gson throw before the
        // counter changes.
        PushMessageModel model = new Gson().fromJson(new String(msg.getPayload(), StandardCharsets.UTF_8), PushMessageModel.class);
        // Read, add one, save: a stored 4 becomes 5, and 5 is then the notification id and request
        // code.
        int messageNum = LD_PreferencesUtil.getIntData("messageNum", 0) + 1;
        LD_PreferencesUtil.saveIntData("messageNum", messageNum);
        // Posted after the save, so the new count is already stored when the event is delivered.
        EventBus.getDefault().post(new HomeMessageNumEvent());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 a notification needs a channel; creating the existing "push"
            // channel again leaves it as it is.
            manager.createNotificationChannel(new NotificationChannel("push", "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NEW_TASK is required because the activity is started from a service context, not from an
        // activity.
        Intent intent = new Intent(context, SplashActivity.class).putExtra("pushModel", model).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT with a distinct request code keeps each PendingIntent's own
        // pushModel; with one shared code, tapping an older notification would open the newest
        // message.
        manager.notify(messageNum, new NotificationCompat.Builder(context, "push")
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("您有一条新消息")
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, messageNum, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
    }
}
