/*
 * Chooses the class a received TCP packet body maps to, keyed on the second type byte: 0x03 alarm
 * push, 0x05 history location, 0x06 real-time location, 0x01, 0x02 and 0x07 plain Object, and null
 * for any other byte.
 */
package com.torsaro.eisp96333.framework.v1.tcp;

import com.torsaro.eisp96333.framework.v1.service.common.response.HistoryLocationResponse;
import com.torsaro.eisp96333.framework.v1.tcp.response.PushAlarmResponse;
import com.torsaro.eisp96333.framework.v1.tcp.response.RtLocationResponse;

public class TCPUtil {

    // 按类型2找出包体对应的类
    static Class<?> getClazz(byte t1, byte t2) {

        switch (t2) {
            case 0x01:
                return Object.class;
            case 0x02:
                return Object.class;
            case 0x03:
                return PushAlarmResponse.class;
            case 0x05:
                return HistoryLocationResponse.class;
            case 0x06:
                return RtLocationResponse.class;
            case 0x07:
                return Object.class;
            default:
                return null;
        }
    }
}
