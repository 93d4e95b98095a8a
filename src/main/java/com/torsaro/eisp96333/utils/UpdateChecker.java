/*
 * Starts the app update check and converts version strings into comparable numbers. checkVersion
 * sends the current version to the server, maps the reply through FlatMapFunction, and routes
 * success to VersionConsumer and failure to ErrorConsumer. The callback passes along to whichever
 * of these ends the flow.
 */
package com.torsaro.eisp96333.utils;

import android.content.Context;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.user.UserService;
import com.torsaro.eisp96333.framework.v1.service.user.request.VersionRequest;

public class UpdateChecker
{
    public interface UpdateCallback
    {
        void onFinished();
    }

    public static void checkVersion(UserService userService, MyApp app, Context context, boolean showDialog, UpdateCallback callback)
    {
        // The "v3.0.0" sent here is the same literal VersionConsumer compares against.
        userService.version(new VersionRequest("v3.0.0"))
                .flatMap(new FlatMapFunction())
                .subscribe(VersionConsumer.create(app, context, callback, showDialog), ErrorConsumer.create(callback));
    }

    /**
     * 将形如 v3.0.0 的版本号转换为可比较的数值，每段占两位十进制数
     */
    static long versionToNumber(String str)
    {
        long ret = 0;
        // Only a lowercase "v" is stripped. Any other non-digit text in a segment makes
        // Integer.parseInt throw NumberFormatException.
        str = str.replace("v", "");

        String[] arr = str.split("\\.");
        if (arr.length != 0)
            for (int i = 0; i < arr.length; i++)
            {
                // Segment i is scaled by 10^(8-2i). "v3.0.1" gives 300000000 + 0 + 10000 =
                // 300010000, and "v3.1.2" gives 301020000. The ordering holds only while each
                // segment stays below 100 and there are at most five segments.
                ret += Integer.parseInt(arr[i]) * Math.pow(10, 8 - i * 2);
            }

        return ret;

    }
}
