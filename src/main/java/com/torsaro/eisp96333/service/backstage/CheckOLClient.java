/*
 * Tracks whether the TCP link counts as online with a 30-second tick. While online, the tick sends
 * a heartbeat packet (7,1); otherwise it sends a (7,2) packet carrying an OLRequest, in both cases
 * through TCPClient.Ins.send. responsePacket receives every parsed packet: a reply to 7,2 sets the
 * online flag and a reply to 7,1 lowers the unanswered-heartbeat count. A reply whose code is 100
 * closes the socket and marks the link offline.
 */
package com.torsaro.eisp96333.service.backstage;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.torsaro.eisp96333.framework.v1.tcp.TcpPacket;
import com.torsaro.eisp96333.framework.v1.tcp.request.OLRequest;
import com.torsaro.eisp96333.framework.v1.tcp.response.CommonResponse;
import com.torsaro.eisp96333.prefs.AppPrefs;

import java.util.concurrent.TimeUnit;

public enum CheckOLClient {
    Instance;//实例化
    /**
     * 是否在线
     */
    private boolean isOL;
    /**
     * 心跳检测当前未回应状态循环多少周期
     */
    private int xtbSize;

    CheckOLClient() {
        xtbSize = 0;
        //静默保活
        Log.e("tcp96333","create CheckOLClient thread");
        io.reactivex.Observable.interval(30, 30, TimeUnit.SECONDS)
                .subscribe(CheckOLClientConsumer.create(this));
    }

    void onTick(Long f) {
        if (TextUtils.isEmpty(AppPrefs.getToken())) {
            isOL = false;
        } else {
            // Example: a tick sends a heartbeat and the count goes from 0 to 1. If no reply comes,
            // the next tick still passes (1 ≤ 1) and raises the count to 2. The third tick sees
            // isOL() false, resets the count to 0 and sends the 7,2 request instead.
            if (isOL()) {
                xtbSize++;
                TCPClient.Ins.send(new TcpPacket((byte) 7, (byte) 1, null));
            } else {
                isOL = false;
                xtbSize = 0;
                if (!TextUtils.isEmpty(AppPrefs.getToken())) {
                    TCPClient.Ins.send(new TcpPacket((byte) 7, (byte) 2, new Gson().toJson(new OLRequest())));
                }
            }
        }
    }

    public boolean isOL() {
        return isOL && (xtbSize <= 1);
    }

    public void setOL(boolean isOL) {
        this.isOL = isOL;
    }

    /**
     * 立即验证TCP长链接是否可用
     */
    public void olRightNow() {
        if (!TextUtils.isEmpty(AppPrefs.getToken())) {
            TCPClient.Ins.send(new TcpPacket((byte) 7, (byte) 2, new Gson().toJson(new OLRequest())));
        }
    }

    /**
     * 响应包
     */
    public void responsePacket(TcpPacket packet) {
        int code;
        try {
            // A null body, a body that parses to null, or a parse exception all give code 0, so an
            // empty reply to 7,2 counts as online.
            code = packet.getValue() == null
                    ? 0
                    : new Gson().fromJson(packet.getValue(), CommonResponse.class) == null
                    ? 0
                    : new Gson().fromJson(packet.getValue(), CommonResponse.class).getCode();
        }catch (Exception e){
            Log.e("tcp96333",e.getMessage());
            code = 0;
        }
        if (code == 100) {
            TCPClient.Ins.destroy();
            isOL = false;
        } else if (packet.getType_2() == 1 && isOL) {
            xtbSize--;
        } else if (packet.getType_2() == 2) {
            isOL = code == 0;
        }
    }
}
