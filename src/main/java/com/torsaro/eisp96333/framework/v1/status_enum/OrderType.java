/*
 * Work order types, 1 rescue, 2 maintenance and 3 repair; getValue returns the constant with the
 * matching code, and Others for any other int, as it also does for -1.
 */
package com.torsaro.eisp96333.framework.v1.status_enum;

/**
 * Description: <救援工单类型：1-救援工单、2-维保工单、3-戽厢维修工单><br>
 */
public enum OrderType {
    // 救援工单
    JiuYuan(1),
    // 维保工单
    WeiBao(2),
    // 戽厢维修工单
    HuiXiu(3),
    // 其它
    Others(-1);

    private int value;

    OrderType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static OrderType getValue(int value) {
        for (OrderType t : OrderType.values()) {
            if (t.value == value) {
                return t;
            }
        }
        return Others;
    }
}
