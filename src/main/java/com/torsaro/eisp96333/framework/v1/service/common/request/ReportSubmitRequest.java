/*
 * Gathers the fields of a report submission into one object, built by a single positional
 * constructor. The constructor turns the OrderType and AlarmType enums into their int values and
 * the update-address flag into a "1" or "0" string. The setters then take these stored forms
 * directly, so later changes bypass the enums. Arrays are kept by reference. Getters and setters
 * cover most fields, while partName and the rescue situation code and name are set only through
 * the constructor.
 */
package com.torsaro.eisp96333.framework.v1.service.common.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;

// CHECKSTYLE:OFF
public class ReportSubmitRequest extends TokenBase {
    /**
     * Public string values "1" and "2" for callers; the constructor and setOptType store any
     * optType string without comparing it against them.
     */
    public static final String OPT_1 = "1";
    public static final String OPT_2 = "2";
    private String optType;
    private String alarmNo;
    private String orderId;
    /**
     * The constructor stores OrderType.value() here, but setOrderType accepts any int.
     */
    private int orderType;
    /**
     * Likewise set from AlarmType.value() at construction, while setAlarmType takes a raw int.
     */
    private int alarmType;
    /**
     * A plain int from the caller with no enum behind it; no range is checked.
     */
    private int reportType;
    /**
     * Held by reference: this is the caller's array, not a copy, so edits after construction
     * change the request.
     */
    private String[] alarmLoc;
    /**
     * A string flag rather than a boolean: the constructor writes "1" for true and "0" for false,
     * so passing true gives getIsUpdateAddr() equal to "1".
     */
    private String isUpdateAddr;
    private String deviceNo;
    /**
     * Counts such as rescueNum, hurtNum and lossNum are kept as strings and never parsed here, so
     * non-numeric text is accepted.
     */
    private String rescueNum;
    private String casualties;
    private String hurtNum;
    private String lossNum;
    private String faultTypeNo;
    private String faultTypeDesc;
    private String faultReasonNo;
    private String faultReasonDesc;
    private String repairResult;
    private String repairReason;
    private String repairReasonDesc;
    /**
     * The time is kept as free text; no format is enforced.
     */
    private String expectRepairTime;
    private String handleNo;
    /**
     * Also held by reference, like alarmLoc.
     */
    private String[] deletedResId;
    private String partName;
    // 困人状态码
    private String rescueSituation;
    // 困人状态
    private String rescueSituationName;
    // 第几次救援
    private String rescueVisitCode;
    /**
     * Name paired with rescueVisitCode; each has its own setter, so nothing keeps the two
     * consistent.
     */
    private String rescueVisitName;


    // CHECKSTYLE:ON
    public ReportSubmitRequest(String optType, String alarmNo, String orderId, OrderType orderType, AlarmType alarmType,
            int reportType, String[] alarmLoc, boolean isUpdateAddr, String deviceNo, String rescueNum,
            String casualties, String hurtNum, String lossNum, String faultTypeNo, String faultTypeDesc,
            String faultReasonNo, String faultReasonDesc, String repairResult, String repairReason,
            String repairReasonDesc, String expectRepairTime, String handleNo, String[] deletedResId, String partName,
            String rescueSituation, String rescueSituationName, String rescueVisitCode, String rescueVisitName) {
        // Arguments are positional and many adjacent ones are Strings, so a swapped pair still
        // compiles; each is stored as given with no null or format check.
        this.optType = optType;
        this.alarmNo = alarmNo;
        this.orderId = orderId;
        // A null orderType or alarmType here throws NullPointerException before the object exists.
        this.orderType = orderType.value();
        this.alarmType = alarmType.value();
        this.reportType = reportType;
        this.alarmLoc = alarmLoc;
        this.isUpdateAddr = isUpdateAddr ? "1" : "0";
        this.deviceNo = deviceNo;
        this.rescueNum = rescueNum;
        this.casualties = casualties;
        this.hurtNum = hurtNum;
        this.lossNum = lossNum;
        this.faultTypeNo = faultTypeNo;
        this.faultTypeDesc = faultTypeDesc;
        this.faultReasonNo = faultReasonNo;
        this.faultReasonDesc = faultReasonDesc;
        this.repairResult = repairResult;
        this.repairReason = repairReason;
        this.repairReasonDesc = repairReasonDesc;
        this.expectRepairTime = expectRepairTime;
        this.handleNo = handleNo;
        this.deletedResId = deletedResId;
        this.partName = partName;
        this.rescueSituation = rescueSituation;
        this.rescueSituationName = rescueSituationName;
        this.rescueVisitCode = rescueVisitCode;
        this.rescueVisitName = rescueVisitName;
    }

    public String getOptType() {
        return optType;
    }

    /**
     * Setters write fields directly with no validation, and the getters return the same references
     * they hold.
     */
    public void setOptType(String optType) {
        this.optType = optType;
    }

    public String getAlarmNo() {
        return alarmNo;
    }

    public void setAlarmNo(String alarmNo) {
        this.alarmNo = alarmNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    /**
     * Returns the stored array itself, so callers can modify the request through it.
     */
    public String[] getAlarmLoc() {
        return alarmLoc;
    }

    public void setAlarmLoc(String[] alarmLoc) {
        this.alarmLoc = alarmLoc;
    }

    public String getIsUpdateAddr() {
        return isUpdateAddr;
    }

    /**
     * Expects the "1" or "0" form the constructor produces; any other string is stored unchanged.
     */
    public void setIsUpdateAddr(String isUpdateAddr) {
        this.isUpdateAddr = isUpdateAddr;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getRescueNum() {
        return rescueNum;
    }

    public void setRescueNum(String rescueNum) {
        this.rescueNum = rescueNum;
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
     * Returns the same array that was passed in, not a copy.
     */
    public String[] getDeletedResId() {
        return deletedResId;
    }

    public void setDeletedResId(String[] deletedResId) {
        this.deletedResId = deletedResId;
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

    /**
     * Changing the name alone leaves rescueVisitCode as it was.
     */
    public void setRescueVisitName(String rescueVisitName) {
        this.rescueVisitName = rescueVisitName;
    }
}
