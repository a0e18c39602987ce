/*
 * Posts a "Scan Virus Now" notification when the broadcast arrives, which
 * AlarmScheduler.setDailyAlarm repeats about once a day with the "statusoff" extra set to true. A
 * partial wake lock is held from the start of onReceive until the notification is posted, and
 * tapping the notification opens MainActivity.
 */
package com.miderix.antivirussecurity.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.miderix.antivirussecurity.R;
import com.miderix.antivirussecurity.main.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {


        PowerManager pm =(PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "YOUR TAG");
        wl.acquire();

        Bundle bundle = intent.getExtras();
        // A missing "statusoff" key reads as true, so any intent with extras posts unless the flag
        // is false; an intent with no extras posts nothing.
        if (bundle != null && bundle.getBoolean("statusoff", true) == true) {
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    new Intent(context, MainActivity.class),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    context);
            // The later setDefaults call replaces DEFAULT_ALL, leaving only the default sound and
            // lights.
            builder.setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle("Scan Virus Now")
                    .setDefaults(Notification.DEFAULT_SOUND
                            | Notification.DEFAULT_LIGHTS)
                    .setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 1 makes each new post replace the previous one instead of stacking.
            notificationManager.notify(1, builder.build());
        }

        wl.release();

    }
}
