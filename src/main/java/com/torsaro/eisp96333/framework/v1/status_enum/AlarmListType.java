/*
 * Maps alarm list query codes, 1 for acceptable and 2 for accepted, to constants; getValue scans
 * every constant and returns Others (-1) for any unmatched code, so 3 yields Others.
 */
package com.torsaro.eisp96333.framework.v1.status_enum;

/**
 * Description: <查询预警列表类型：1=可接预警，2=已接预警><br>
 */
public enum AlarmListType {

    // 查询预警列表类型：1=可接预警
    Accept(1),
    // 查询预警列表类型：2=已接预警
    History(2),

    // 未知
    Others(-1);

    private int value;

    AlarmListType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static AlarmListType getValue(int value) {
        for (AlarmListType t : AlarmListType.values()) {
            if (t.value == value) {
                return t;
            }
        }
        return Others;
    }
}
