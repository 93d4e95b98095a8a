/*
 * Alarm type codes, 0 for all and 9000001 to 9000004 for specific kinds; getValue returns the
 * matching constant, and any unmatched code such as 5 also yields Others, so it looks the same as
 * 9000004.
 */
package com.torsaro.eisp96333.framework.v1.status_enum;

/**
 * Description: <预警类型><br>
 */
public enum AlarmType {
    // 全部
    ALL(0),
    // 困人预警
    KunRen(9000001),
    // 故障预警
    GuZhang(9000002),
    // 伤人预警
    ShangRen(9000003),
    // 其它
    Others(9000004);

    private int value;

    AlarmType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static AlarmType getValue(int value) {
        for (AlarmType t : AlarmType.values()) {
            if (t.value == value) {
                return t;
            }
        }
        return Others;
    }
}
