/*
 * Decides which screen an alarm opens, from its current status, its order type and the user's
 * role. navigateByStatus stores the alarm as the app-wide current alarm and starts the matching
 * screen, while getTargetActivity only returns a class and sends chargers to the popup screen.
 * containsCurrentUser checks an executor list against the logged-in user. dispatchAlarm reacts to
 * a pushed alarm by opening or notifying the popup for chargers, or by opening the receive screen
 * for other roles.
 */
package com.torsaro.eisp96333.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torsaro.eisp96333.AppManager;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.Executor;
import com.torsaro.eisp96333.framework.v1.model.UserInfo;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;
import com.torsaro.eisp96333.framework.v1.status_enum.UserRole;
import com.torsaro.eisp96333.ui.alarmpopup.AlarmPopupActivity;
import com.torsaro.eisp96333.ui.amap.MapActivity;
import com.torsaro.eisp96333.ui.amap.nonavi.ProcessWithoutNaviActivity;
import com.torsaro.eisp96333.ui.amap.revAlarm.ExecutorRevAlarmActivity;
import com.torsaro.eisp96333.ui.auditReport.AuditReportActivity;
import com.torsaro.eisp96333.ui.contacts.ContactsActivity;
import com.torsaro.eisp96333.ui.dispatchPerson.DispatchActivity;
import com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap.DispatchByMapActivity;
import com.torsaro.eisp96333.ui.refuseAlarm.RefuseAlarmActivity;
import com.torsaro.eisp96333.ui.rescueComplete.RescueCompleteActivity;
import com.torsaro.eisp96333.ui.start.SplashActivity;
import com.torsaro.eisp96333.ui.trappedList.TrappedListActivity;

import java.util.List;

/**
 * 导航到适当的页面
 */
public class AlarmNavigator {
    /**
     * 根据报警状态来跳转页面
     *
     * @param alarm   the alarm
     * @param context the activity context
     */
    public static void navigateByStatus(CommonAlarm alarm, Context context) {
        MyApp.getInstance().setCurrentAlarm(alarm);
        // The map screen is the fallback: ZXR_JieJing and any status not listed in the switch open
        // it.
        Intent intent = new Intent(context, MapActivity.class);
        switch (alarm.getCurrentStatus()) {
            case ZXR_JieJing:
                intent = new Intent(context, MapActivity.class);
                break;
            case Yi_ChuDong:
                intent = new Intent(context, ProcessWithoutNaviActivity.class);
                break;
            case Yi_DaoDa:
                intent = new Intent(context, RescueCompleteActivity.class);
                break;
            case JiuYuan_WanCheng:
                // equals is called on the order type, so an alarm in this status needs a non-null
                // order type. JiuYuan orders go to the audit report and all others to rescue
                // completion.
                if (alarm.getOrderType().equals(OrderType.JiuYuan)) {
                    intent = new Intent(context, AuditReportActivity.class);
                } else {
                    intent = new Intent(context, RescueCompleteActivity.class);
                }
                break;
            case WeiXiu_WanCheng:
                intent = new Intent(context, AuditReportActivity.class);
                break;
        }
        // No new-task flag is set here, unlike dispatchAlarm, so the context should be an
        // activity.
        context.startActivity(intent);
    }

    /**
     * 根据报警跳转到目标页面
     *
     * @param alarm the alarm
     * @return the target activity
     */
    public static Class<?> getTargetActivity(CommonAlarm alarm) {
        Class<?> targetClass;
        if (MyApp.getInstance().getDefaultUserRole().equals(UserRole.CHARGER)) {
            targetClass = AlarmPopupActivity.class;
        } else {
            // Unlike navigateByStatus, ZXR_JieJing falls through to the splash screen here, and
            // JiuYuan_WanCheng goes to rescue completion whatever the order type.
            switch (alarm.getCurrentStatus()) {
                case Yi_ChuDong:
                    targetClass = ProcessWithoutNaviActivity.class;
                    break;
                case Yi_DaoDa:
                case JiuYuan_WanCheng:
                    targetClass = RescueCompleteActivity.class;
                    break;
                case WeiXiu_WanCheng:
                    targetClass = AuditReportActivity.class;
                    break;
                default:
                    targetClass = SplashActivity.class;
                    break;
            }
        }
        return targetClass;
    }

    /**
     * 是否包含当前用户
     *
     * @param executors the executors
     * @return the boolean
     */
    public static boolean containsCurrentUser(List<Executor> executors) {
        // A null or empty list counts as containing the user, and so does a missing current user,
        // so the result is true whenever there is nothing to compare against.
        if (executors == null || executors.size() == 0) {
            return true;
        }
        UserInfo currentUser = MyApp.getInstance().getUserInfo();
        if (currentUser == null)
            return true;
        for (Executor executor : executors) {
            // Executors with a null or empty id are skipped before the comparison; the first
            // matching id returns at once.
            if (!TextUtils.isEmpty(executor.getId()) && executor.getId().equals(currentUser.getId())) {
                return true;
            }
        }
        return false;
    }

    public static void dispatchAlarm(CommonAlarm alarm, Context context) {
        // When AppManager reports no open activities, both branches do nothing, so the push starts
        // no screen.
        if (MyApp.getInstance().getUserRole().equals(UserRole.CHARGER)) {
            if (AppManager.INSTANCE.activitySize()>0) {
                Activity activity = AppManager.INSTANCE.topActivity();
                // If the top screen is the popup or one of the dispatch, trapped-list, refuse or
                // contacts screens, no new popup starts; a broadcast with the pushAlarm action is
                // sent instead.
                if(!(activity instanceof AlarmPopupActivity) && !(activity instanceof DispatchActivity) &&
                        !(activity instanceof DispatchByMapActivity) && !(activity instanceof TrappedListActivity) &&
                                !(activity instanceof RefuseAlarmActivity) && !(activity instanceof ContactsActivity)){
                    Intent intent = new Intent(context, AlarmPopupActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else{

                    Intent intent = new Intent();
                    intent.setAction("com.torsaro.eisp96333.pushAlarm");
                    context.sendBroadcast(intent);
                }

            }
        } else {
            if (AppManager.INSTANCE.activitySize()>0) {
                // Only this branch stores the alarm as the current alarm, and it does so before
                // the receive screen starts.
                MyApp.getInstance().setCurrentAlarm(alarm);
                Intent intent = new Intent(context, ExecutorRevAlarmActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
