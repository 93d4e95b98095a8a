/*
 * User roles, charger as 1 and executor as 2; getValue scans all constants and returns Others for
 * any other code, such as 0.
 */
package com.torsaro.eisp96333.framework.v1.status_enum;

/**
 * Description: <用户角色:1=负责人 2=执行人员><br>
 */
public enum UserRole {
    // 负责人
    CHARGER(1),
    // 执行人员
    EXECUTOR(2),
    // 其它
    Others(-1);

    private int value;

    UserRole(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static UserRole getValue(int value) {
        for (UserRole t : UserRole.values()) {
            if (t.value == value) {
                return t;
            }
        }
        return Others;
    }
}
