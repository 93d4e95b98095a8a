/*
 * Reports whether the device currently has any connected network, reading ConnectivityManager
 * through MyApp's application context. API levels above 21 scan every network the system knows
 * about, and lower levels check only the Wi-Fi and mobile network types.
 */
package com.torsaro.eisp96333.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.torsaro.eisp96333.MyApp;

/**
 * 网络工具类
 */
public class NetworkUtils {

    /**
     * 检查某个网络是否连接（需要手动检查所有的网络连接状态，因为手机可能同时存在多种网络连接）
     */
    public static boolean isNetworkConnected() {

        // A strict greater-than sends API 21 itself to the legacy branch, even though the helper
        // below is annotated for Lollipop.
        if (android.os.Build.VERSION.SDK_INT > 21)
        {
            return isAnyNetworkConnected();
        }
        else
        {
            // Unlike the newer path, this branch does not check cm for null.
            ConnectivityManager cm = (ConnectivityManager) MyApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

            // 没有对应网络类型的设备（如仅 Wi-Fi 的平板）会返回 null
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
            NetworkInfo.State mobi = mobiInfo != null ? mobiInfo.getState() : null;

            // Any other network type, such as Ethernet, is not considered on this path and counts
            // as not connected.
            return (wifi != null && wifi == NetworkInfo.State.CONNECTED) || (mobi != null && mobi == NetworkInfo.State.CONNECTED);
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isAnyNetworkConnected() {
        boolean hasConnection = false;

        // Returns false when the service is unavailable or when getAllNetworks is empty.
        ConnectivityManager cm = (ConnectivityManager) MyApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            for (Network network : cm.getAllNetworks()) {


                NetworkInfo networkInfo = cm.getNetworkInfo(network);

                // getNetworkInfo can return null for a network that vanished during the loop, so
                // such entries are skipped. The loop stops at the first CONNECTED one.
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED)
                {
                    hasConnection = true;
                    break;
                }
            }
        }


        return hasConnection;
    }
}
