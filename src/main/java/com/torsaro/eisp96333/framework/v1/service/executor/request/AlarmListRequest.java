/*
 * Request body for a paged alarm list, which stores both enum choices as their int codes.
 */
package com.torsaro.eisp96333.framework.v1.service.executor.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmListType;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;

public class AlarmListRequest extends TokenBase {

    /**
     * Fixed at 10 and not settable, so every request asks for pages of ten.
     */
    private final int pageSize = 10;
    private int page = 1;
    private int alarmType;
    private int listType;

    /**
     * Calls value() on both enums, so null for either throws NullPointerException. The default
     * page of 1 is always overwritten by the argument.
     */
    public AlarmListRequest(AlarmType alarmType, AlarmListType listType, int page) {
        this.alarmType = alarmType.value();
        this.listType = listType.value();
        this.page = page;
    }
}
