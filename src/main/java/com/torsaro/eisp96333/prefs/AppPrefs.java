/*
 * Static accessors over PrefsHelper storage for the login token, route type, per-id alarm flags,
 * push alias, two numeric settings and a list of location histories. Only the token is also cached
 * in memory. Every other getter reads storage on each call and returns its default when the key is
 * absent.
 */
package com.torsaro.eisp96333.prefs;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsaro.eisp96333.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * app设置
 */

public class AppPrefs {
    /**
     * In-memory copy of the stored token; setToken updates it and storage together.
     */
    private static String token;

    //token
    public static String getToken() {
        // Storage is read only while the cache is empty, so a stored empty token is re-read on
        // every call and an empty string is returned.
        if (TextUtils.isEmpty(token)) {
            token = PrefsHelper.getInstance().getString("sp_user_token", "");
        }
        return token;
    }

    public static void setToken(String token) {
        AppPrefs.token = token;
        PrefsHelper.getInstance().putString("sp_user_token", token);
    }

    //开启指定路线类型
    public static void setRouteType(int dutyType) {
        PrefsHelper.getInstance().putInt("route-type", dutyType);
    }

    public static int getRouteType() {
        return PrefsHelper.getInstance().getInt("route-type", 0);
    }

    //设置告警标记
    public static void enableAlarmFlag(String tid) {
        // The key is the prefix plus tid, so tid "12" uses receive_alarm_flag12 and each id has
        // its own flag. clearAlarmFlag removes that key, after which isAlarmFlagEnabled falls back
        // to false.
        PrefsHelper.getInstance().putBoolean("receive_alarm_flag" + tid, true);
    }

    public static boolean isAlarmFlagEnabled(String tid) {
        return PrefsHelper.getInstance().getBoolean("receive_alarm_flag" + tid, false);
    }

    public static void clearAlarmFlag(String tid) {
        PrefsHelper.getInstance().remove("receive_alarm_flag" + tid);
    }

    //推送别名
    public static void setPushAlias(String alias) {
        PrefsHelper.getInstance().putString("push_alias", alias);
    }

    public static String getPushAlias() {
        return PrefsHelper.getInstance().getString("push_alias", "");
    }

    public static void setSettingTime(int time) {
        PrefsHelper.getInstance().putInt("setting_time", time);
    }

    public static int getSettingTime() {
        // Defaults of 30 here and 2 for the distance apply until a value is stored.
        return PrefsHelper.getInstance().getInt("setting_time", 30);
    }

    public static void setSettingDistance(int distance) {
        PrefsHelper.getInstance().putInt("setting_distance", distance);
    }

    public static int getSettingDistance() {
        return PrefsHelper.getInstance().getInt("setting_distance", 2);
    }

    public static List<String> getLocationHistories() {
        String string = PrefsHelper.getInstance().getString("LocationHistories", "");
        Gson gson = new Gson();
        List<String> locationHistories;
        // No stored value yields a new empty list, never null; stored text is parsed by Gson as a
        // JSON array of strings.
        if (string == null || TextUtils.isEmpty(string)) {
            locationHistories = new ArrayList<>();
        } else {
            locationHistories = gson.fromJson(string, new TypeToken<List<String>>() {
            }.getType());
        }
        return locationHistories;
    }

    public static void setLocationHistories(List<String> histories) {
        // A null or empty list returns without writing anything, so the previously stored
        // histories stay in place.
        if (histories == null || histories.size() == 0) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(histories);
        PrefsHelper.getInstance().putString("LocationHistories", json);
    }
}
