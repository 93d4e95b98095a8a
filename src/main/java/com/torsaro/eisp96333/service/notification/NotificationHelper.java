/*
 * Posts the app's notifications through static methods that share one NotificationManager and one
 * NotificationCompat.Builder. showAlarm and showStep each call initBuilder first, then fill a
 * custom notification layout and post under one fixed id, so a new alarm or step replaces the one
 * shown before. buildForegroundNotification makes a separate notification that can't be cleared,
 * meant for a foreground service. cancelNotification removes all of the app's notifications.
 */
package com.torsaro.eisp96333.service.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.torsaro.eisp96333.AppManager;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.tcp.response.PushStepResponse;
import com.torsaro.eisp96333.ui.alarmpopup.AlarmPopupActivity;
import com.torsaro.eisp96333.ui.contacts.ContactsActivity;
import com.torsaro.eisp96333.ui.dispatchPerson.DispatchActivity;
import com.torsaro.eisp96333.ui.start.SplashActivity;
import com.torsaro.eisp96333.utils.AlarmNavigator;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class NotificationHelper {


    private static NotificationManager notificationManager;

    private static NotificationCompat.Builder builder;
    /**
     * Never changed, so every notify call in this class reuses id 100 and overwrites the previous
     * notification.
     */
    private static int notificationId = 100;


    /**
     * Wraps an empty Intent with request code 1. It serves as the default tap action until a
     * caller sets a real target.
     */
    public static PendingIntent createPendingIntent(int flag){
        Intent intent = new Intent();
        return PendingIntent.getActivity(MyApp.getInstance(), 1, intent, flag);
    }

    /**
     * Recreates the builder on each call, so a previous alarm's custom view or tap target doesn't
     * carry over.
     */
    public static void initBuilder(){
        notificationManager = (NotificationManager) MyApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(MyApp.getInstance());

        builder.setContentTitle("杭州智慧救援")
                .setContentText("您有新的告警信息")
                .setContentIntent(createPendingIntent(0))
                .setTicker("您有新的告警信息")
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.drawable.alarm_bell)
                .setLights(Color.BLUE,300,1000);
    }

    public static void showAlarm(CommonAlarm alarm) {

        //先做一些初始化
        initBuilder();
        RemoteViews remoteViews = new RemoteViews("com.torsaro.eisp96333", R.layout.notification);
        remoteViews.setTextViewText(R.id.tv_content, alarm.getQuLoc(null));
        remoteViews.setTextViewText(R.id.tv_title, alarm.getAlarmTypeStr());

        // Normalises the time to MM-dd HH:mm. A value in yyyy-MM-dd HH:mm:ss form is reformatted;
        // an empty value, or one that fails to parse, falls back to the current time.
        String happenTimeStr = alarm.getHappenTime();
        if (TextUtils.isEmpty(happenTimeStr)){
            happenTimeStr = DateTime.now().toString("MM-dd HH:mm");
        }else{
            try{
                happenTimeStr = DateTime.parse(happenTimeStr, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).toString("MM-dd HH:mm");
            }catch (Exception e){
                happenTimeStr = DateTime.now().toString("MM-dd HH:mm");
            }
        }

        remoteViews.setTextViewText(R.id.tv_time, happenTimeStr);

        builder.setContent(remoteViews).setTicker(alarm.getAlarmTypeStr());

        // Records this alarm in MyApp as the current one whether or not the notification gets a
        // tap target.
        MyApp.getInstance().setCurrentAlarm(alarm);


        Intent intent = new Intent(MyApp.getInstance(), AlarmNavigator.getTargetActivity(alarm));
        // A tap target is skipped, leaving initBuilder's empty intent, when the top activity is a
        // DispatchActivity or ContactsActivity, or an AlarmPopupActivity while this alarm also
        // targets AlarmPopupActivity. In every other case, including no activity, tapping opens
        // AlarmNavigator's target activity.
        Activity activity = AppManager.INSTANCE.topActivity();
        if (activity != null) {
            if(activity instanceof AlarmPopupActivity && AlarmNavigator.getTargetActivity(alarm) == AlarmPopupActivity.class){
            }else if(activity instanceof DispatchActivity){
            }else if(activity instanceof ContactsActivity){
            }else{
                PendingIntent contentIntent = PendingIntent.getActivity
                        (MyApp.getInstance(), 0, intent, 0);
                builder.setContentIntent(contentIntent);
            }
        }else {
            PendingIntent contentIntent = PendingIntent.getActivity
                    (MyApp.getInstance(), 0, intent, 0);
            builder.setContentIntent(contentIntent);
        }


        notificationManager.notify(notificationId, builder.build());

    }

    /**
     * Unlike showAlarm, the time shown is always now, the ticker is the alarm number, and a tap
     * always opens SplashActivity.
     */
    public static void showStep(PushStepResponse stepResponse){
        initBuilder();

        //自定义布局
        RemoteViews remoteViews = new RemoteViews("com.torsaro.eisp96333", R.layout.notification);
        remoteViews.setTextViewText(R.id.tv_content, stepResponse.getContent());
        remoteViews.setTextViewText(R.id.tv_title, stepResponse.getNotificationTitle());
        remoteViews.setTextViewText(R.id.tv_time, DateTime.now().toString("MM-dd HH:mm"));

        builder.setContent(remoteViews).setTicker(stepResponse.getAlarmNo());
        Intent intent = new Intent(MyApp.getInstance(), SplashActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity
                (MyApp.getInstance(), 0, intent, 0);
        builder.setContentIntent(contentIntent);
        notificationManager.notify(notificationId, builder.build());
    }

    //打开service通知
    public static Notification buildForegroundNotification(){

        // Uses a local builder, so this leaves the shared builder untouched.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApp.getInstance());

        Intent nfIntent = new Intent(MyApp.getInstance(), SplashActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(MyApp.getInstance(), 0, nfIntent, 0);

        builder.setTicker("杭州智慧救援")
                .setContentTitle("杭州智慧救援")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(0)
                .setAutoCancel(false)
                .setContentText("杭州智慧救援正在运行中")
                .setContentIntent(pendingIntent);

        Notification notification = builder.build();
        // OR-ing these flags onto the built notification keeps it from being swiped away and marks
        // it ongoing and as a foreground service.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        return notification;
    }

    /**
     * Fetches the manager itself, so this works before any initBuilder call, and it removes all of
     * the app's notifications, not just id 100.
     */
    public static void cancelNotification(){
        notificationManager = (NotificationManager)MyApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

}
