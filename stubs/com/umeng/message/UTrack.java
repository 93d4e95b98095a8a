// Stand-in for Umeng push: message tracking. There is no Umeng server here, so a click is only
// logged; ICallBack is the answer type of PushAgent's alias calls.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {

    /** Answer to an alias call: whether it succeeded and a short message. */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private static UTrack instance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage message) {
        Log.i("UTrack", "message click: " + (message == null ? null : message.text));
    }
}
