/*
 * Asks for one page of alarms, 10 per page, filtered by alarm type and list type codes. The two
 * constructors differ in client type: the shorter one leaves it at 0, and the longer one takes it
 * from a role and refuses the EXECUTOR role. Both reject pages below 1.
 */
package com.torsaro.eisp96333.framework.v1.service.charger.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmListType;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;
import com.torsaro.eisp96333.framework.v1.status_enum.UserRole;

public class RevAlarmListRequest extends TokenBase {
    private final int pageSize = 10;
    private int alarmType;

    /**
     * Stays 0 unless the role-taking constructor sets it.
     */
    private int clientType = 0;
    private int listType;
    private int page; //页数

    public RevAlarmListRequest(AlarmType alarmType, AlarmListType listType, int page) {
        this.alarmType = alarmType.value();
        this.listType = listType.value();
        this.page = page;
        if (page < 1) {
            throw new RuntimeException("页数必须大于等于1");
        }
    }

    public RevAlarmListRequest(AlarmType alarmType, UserRole userRole, AlarmListType listType, int page) {
        if (userRole == UserRole.EXECUTOR) {
            throw new RuntimeException("获取报警的类型必须是负责人");
        }
        this.alarmType = alarmType.value();
        this.clientType = userRole.value();
        this.listType = listType.value();
        this.page = page;
        if (page < 1) {
            throw new RuntimeException("页数必须大于等于1");
        }
    }
}
