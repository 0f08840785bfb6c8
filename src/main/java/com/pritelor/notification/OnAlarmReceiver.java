/*
 * When its alarm fires, posts a custom-layout notification that opens manuPage, then schedules the
 * next alarm through BootCompletedReceiver.setAlarm to keep the two-day chain going.
 * onNotification instead builds a standard notification with a back stack, but onReceive only
 * reaches onNotificationCustom.
 */
package com.pritelor.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.ralrovex.arrahman.ayatulkursi.R;
import com.ralrovex.arrahman.ayatulkursi.manuPage;

public class OnAlarmReceiver extends BroadcastReceiver {

    private NotificationManager mNotificationManager;
    Context mContext = null;
    private int APP_ID					 			= 10000;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        mContext = context;
        showNotification(context);
        // Rescheduling after posting keeps the chain alive; without it no further alarm would be
        // set.
        BootCompletedReceiver.setAlarm(mContext);
    }

    private void showNotification(Context context)
    {
        onNotificationCustom(context,0);
    }

    /**
     * Builds the parent stack declared for manuPage so Back from it goes to that parent, and posts
     * under id 10, apart from the custom notification's id 0.
     */
    public void onNotification(Context context, int position) {

        mNotificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(context, manuPage.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(manuPage.class);
        stackBuilder.addNextIntent(notificationIntent);

        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this intent's extras.
        PendingIntent contentIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);

        BitmapFactory.decodeResource(context.getResources(),R.drawable.icon);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.icon)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setColor(Color.parseColor("#99108d"))
                .setContentTitle("Surah Yasin")
                .setContentText("Memorize Surah Yasin, Ar-Rahman, Ayatul Kursi")
                .setContentIntent(contentIntent);
        Notification notification =  builder.build();

        notification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(10 ,builder.build());
    }

    /**
     * Fills the custom_notification layout with an icon, title and text and posts it under id 0,
     * so each new post replaces the last one with that id.
     */
    public void onNotificationCustom(Context context, int position)
    {
        RemoteViews mContentView = new RemoteViews(context.getPackageName(),R.layout.custom_notification);

        // Opens manuPage directly, with no parent stack.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,new Intent(context, manuPage.class), PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.icon)
                .setTicker(context.getString(R.string.customnotificationticker))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setContent(mContentView);

        // The builder holds this same RemoteViews object and builds later, so these values still
        // reach the notification.
        mContentView.setImageViewResource(R.id.imagenotiright, R.drawable.icon);
        mContentView.setTextViewText(R.id.title,"Surah Yasin");
        mContentView.setTextViewText(R.id.text,"Daily Memorize Surah Yasin, Ar-Rahman, Al-Waaqia, Al-Mulk & Ayatul Kursi.");

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification =  builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(0, builder.build());
    }
}
