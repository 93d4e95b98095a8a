/*
 * Asks for one page of pending alarms with a fixed page size of 100, the alarm type code and the
 * caller's role code as client type.
 */
package com.torsaro.eisp96333.framework.v1.service.charger.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;
import com.torsaro.eisp96333.framework.v1.status_enum.UserRole;

public class PendAlarmListRequest extends TokenBase {
    private final int pageSize = 100;
    private int alarmType;
    private int clientType;
    private int page; //页数

    public PendAlarmListRequest(AlarmType alarmType, UserRole userRole, int page) {
        // The role check runs first, so an EXECUTOR role throws before any field is set.
        if (userRole == UserRole.EXECUTOR) {
            throw new RuntimeException("获取待接警的角色必须是负责人");
        }
        this.alarmType = alarmType.value();
        this.clientType = userRole.value();
        this.page = page;
        // Runs after assignment but still throws from the constructor, so no object with page 0 or
        // less escapes: page 0 throws, page 1 passes.
        if(page<1){
            throw new RuntimeException("页数必须大于等于1");
        }
    }
}
