/*
 * Rescue executor states, 1 normal and 2 dispatched; getValue compares the int with each constant
 * in turn and returns Others, value -1, when none matches.
 */
package com.torsaro.eisp96333.framework.v1.status_enum;

/**
 * Description: <救援执行人的状态：1-正常、2-出警><br>
 */
public enum ExecutorStatus {

    // 正常
    ZhengChang(1),
    // 出警
    ChuJing(2),

    // 未知
    Others(-1);

    private int value;

    ExecutorStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ExecutorStatus getValue(int value) {
        for (ExecutorStatus t : ExecutorStatus.values()) {
            if (t.value == value) {
                return t;
            }
        }
        return Others;
    }
}
