/*
 * Holds one report about a fault and how it was handled: fault and fault-reason codes with
 * descriptions, repair result and reason, expected repair time, casualty counts, the part
 * involved, the rescue team and rescue situation, alarm locations, and attached picture or video
 * resources. Every scalar value, counts and times included, is kept as a String, and nothing here
 * parses or checks it. Each list is stored and returned as the same object the caller passed, not
 * a copy.
 */
package com.torsaro.eisp96333.framework.v1.model;

import java.util.List;

/**
 * 上报信息
 */
public class ReportInfo {
    /**
     * 是否修改地址
     */
    private String isUpdateAddr;
    /**
     * 故障编码
     */
    private String faultTypeNo;
    /**
     * 故障描述
     */
    private String faultTypeDesc;

    /**
     * 故障原因编码
     */
    private String faultReasonNo;
    /**
     * 故障原因描述
     */
    private String faultReasonDesc;
    /**
     * 修理效果
     */
    private String repairResult;

    /**
     * 维修原因编码
     */
    private String repairReason;
    /**
     * 维修原因描述
     */
    private String repairReasonDesc;

    /**
     * 预计修复时间
     */
    private String expectRepairTime;

    /**
     * 处理编码
     */
    private String handleNo;

    /**
     * 人员伤亡
     */
    private String casualties;
    /**
     * 伤者人数
     */
    private String hurtNum;
    /**
     * 死者人数
     */
    private String lossNum;
    /**
     * 具体部件名称
     */
    private String partName;
    /**
     * 应急队伍  编码
     */
    private String rescueVisitCode;
    /**
     * 应急队伍  名称
     */
    private String rescueVisitName;
    /**
     * 救援人数
     */
    private String rescueNum;

    /**
     * 救援情况
     */
    private String rescueSituation;

    /**
     * 救援情况描述
     */
    private String rescueSituationName;
    /**
     * 告警点的位置
     */
    private List<String> alarmLoc;
    /**
     * 资源(图片/视频)
     */
    private List<ResourceInfo> resourceInfoList;

    /**
     * Read-only in this class: no method here assigns rescueNum, so it keeps null unless it is
     * filled outside these methods.
     */
    public String getRescueNum() {
        return rescueNum;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * report's alarm locations.
     */
    public List<String> getAlarmLoc() {
        return alarmLoc;
    }

    public void setAlarmLoc(List<String> alarmLoc) {
        this.alarmLoc = alarmLoc;
    }

    /**
     * Like the rescue count, the address-update flag has only a getter here, so it stays null
     * unless it is filled outside these methods.
     */
    public String getIsUpdateAddr() {
        return isUpdateAddr;
    }

    public String getCasualties() {
        return casualties;
    }

    public void setCasualties(String casualties) {
        this.casualties = casualties;
    }

    public String getHurtNum() {
        return hurtNum;
    }

    /**
     * The injured count is free text: a value such as "3" is neither parsed nor checked against
     * the casualties flag or the death count.
     */
    public void setHurtNum(String hurtNum) {
        this.hurtNum = hurtNum;
    }

    public String getLossNum() {
        return lossNum;
    }

    public void setLossNum(String lossNum) {
        this.lossNum = lossNum;
    }


    public String getFaultTypeNo() {
        return faultTypeNo;
    }

    public void setFaultTypeNo(String faultTypeNo) {
        this.faultTypeNo = faultTypeNo;
    }

    public String getFaultTypeDesc() {
        return faultTypeDesc;
    }

    public void setFaultTypeDesc(String faultTypeDesc) {
        this.faultTypeDesc = faultTypeDesc;
    }

    public String getFaultReasonNo() {
        return faultReasonNo;
    }

    public void setFaultReasonNo(String faultReasonNo) {
        this.faultReasonNo = faultReasonNo;
    }

    public String getFaultReasonDesc() {
        return faultReasonDesc;
    }

    public void setFaultReasonDesc(String faultReasonDesc) {
        this.faultReasonDesc = faultReasonDesc;
    }

    public String getRepairResult() {
        return repairResult;
    }

    public void setRepairResult(String repairResult) {
        this.repairResult = repairResult;
    }

    public String getRepairReason() {
        return repairReason;
    }

    public void setRepairReason(String repairReason) {
        this.repairReason = repairReason;
    }

    public String getRepairReasonDesc() {
        return repairReasonDesc;
    }

    public void setRepairReasonDesc(String repairReasonDesc) {
        this.repairReasonDesc = repairReasonDesc;
    }

    /**
     * The expected repair time is stored exactly as given, with no date format enforced.
     */
    public String getExpectRepairTime() {
        return expectRepairTime;
    }

    public void setExpectRepairTime(String expectRepairTime) {
        this.expectRepairTime = expectRepairTime;
    }

    public String getHandleNo() {
        return handleNo;
    }

    public void setHandleNo(String handleNo) {
        this.handleNo = handleNo;
    }

    /**
     * Returns the live resource list, or null when none was set, so callers must handle both null
     * and an empty list.
     */
    public List<ResourceInfo> getResourceInfoList() {
        return resourceInfoList;
    }

    public void setResourceInfoList(List<ResourceInfo> resourceInfoList) {
        this.resourceInfoList = resourceInfoList;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    /**
     * The situation code and its display text are separate fields, and setting one never updates
     * the other, so callers must set both to keep them consistent; the same holds for the rescue
     * team code and name.
     */
    public String getRescueSituation() {
        return rescueSituation;
    }

    public void setRescueSituation(String rescueSituation) {
        this.rescueSituation = rescueSituation;
    }

    public String getRescueSituationName() {
        return rescueSituationName;
    }

    public void setRescueSituationName(String rescueSituationName) {
        this.rescueSituationName = rescueSituationName;
    }

    public String getRescueVisitCode() {
        return rescueVisitCode;
    }

    public void setRescueVisitCode(String rescueVisitCode) {
        this.rescueVisitCode = rescueVisitCode;
    }

    public String getRescueVisitName() {
        return rescueVisitName;
    }

    public void setRescueVisitName(String rescueVisitName) {
        this.rescueVisitName = rescueVisitName;
    }
}
