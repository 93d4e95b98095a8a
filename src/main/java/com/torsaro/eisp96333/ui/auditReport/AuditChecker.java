/*
 * Tracks which sections of an audit form are ticked and decides, from the order type of the alarm
 * given at construction, whether the form passes. Each plain setter stores its flag and then calls
 * refreshAudit, which reports a verdict to the callback on every change. setInspected and
 * setSubmitted do not refresh directly; they compute the confirmed flag and go through
 * setConfirmed, which refreshes. A callback must be set before the first setter call, because
 * refreshAudit calls it without a null check.
 */
package com.torsaro.eisp96333.ui.auditReport;

import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;

public class AuditChecker {
    /**
     * One flag per form section. Each starts false and changes only through its setter, and
     * refreshAudit reads them together on every change.
     */
    private boolean basicChecked;
    private boolean partsChecked;
    private boolean functionChecked;
    private boolean resultChecked;
    private boolean safetyChecked;
    /**
     * Only onStatusSelected sets this, and only ever to true; nothing in this class clears it.
     */
    private boolean repairStopped;
    private boolean cleanChecked;
    private boolean inspected;
    private boolean submitted;
    private boolean confirmed;
    private boolean finalChecked;
    private CommonAlarm alarm;
    private AuditCallback callback;
    /**
     * When true, refreshAudit skips the per-type rules. JiuYuan orders then always pass, and every
     * other type passes only on resultChecked.
     */
    public boolean forced;

    /**
     * alarm must be non-null, because refreshAudit reads its order type on every call.
     */
    public AuditChecker(CommonAlarm alarm) {
        this.alarm = alarm;
    }

    public void setCallback(AuditCallback callback) {
        this.callback = callback;
    }

    public void setBasicChecked(boolean basicChecked) {
        this.basicChecked = basicChecked;
        refreshAudit();
    }

    public void setCleanChecked(boolean cleanChecked) {
        this.cleanChecked = cleanChecked;
        refreshAudit();
    }

    public void setFinalChecked(boolean finalChecked) {
        this.finalChecked = finalChecked;
        refreshAudit();
    }

    public void setPartsChecked(boolean partsChecked) {
        this.partsChecked = partsChecked;
        refreshAudit();
    }

    public void setFunctionChecked(boolean functionChecked) {
        this.functionChecked = functionChecked;
        refreshAudit();
    }

    public void setResultChecked(boolean resultChecked) {
        this.resultChecked = resultChecked;
        refreshAudit();
    }

    public void setSafetyChecked(boolean safetyChecked) {
        this.safetyChecked = safetyChecked;
        refreshAudit();
    }

    /**
     * Matches exact strings, and any other item leaves the state untouched. Both listed strings
     * set repairStopped. "恢复运行" also sets confirmed to true at once, which triggers a refresh.
     * "停梯维修" does not refresh; it only arms the rule that setInspected and setSubmitted use.
     */
    public void onStatusSelected(String item) {
        switch (item) {
            case "停梯维修":
                repairStopped = true;
                break;
            case "恢复运行":
                repairStopped = true;
                setConfirmed(true);
                break;
        }
    }

    /**
     * confirmed becomes true only when repairStopped, inspected and submitted are all true, and is
     * reset to false otherwise. Unticking either box therefore revokes a confirmation, including
     * one set by "恢复运行". Example: with repairStopped and submitted both true, setInspected(true)
     * gives confirmed true, and setInspected(false) gives false.
     */
    public void setInspected(boolean inspected) {
        this.inspected = inspected;
        if (repairStopped && inspected && submitted) {
            setConfirmed(true);
        } else {
            setConfirmed(false);
        }
    }

    /**
     * Uses the same rule as setInspected, so the result does not depend on which of the two is
     * called last.
     */
    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
        if (repairStopped && inspected && submitted) {
            setConfirmed(true);
        } else {
            setConfirmed(false);
        }
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
        refreshAudit();
    }

    /**
     * Calls the callback exactly once per call and returns the same value it reported. In the
     * non-forced path, each passing case returns early, and every other path falls through to the
     * single failure report below.
     */
    public boolean refreshAudit() {
        boolean passed = true;
        if (forced) {
            // A forced JiuYuan order passes whatever the flags hold, and passed keeps its initial
            // true.
            if (alarm.getOrderType() == OrderType.JiuYuan) {
                callback.onAuditResult(true);
            } else {
                callback.onAuditResult(resultChecked);
                passed = resultChecked;
            }
        } else {
            // Any order type without a case here reaches the failure report.
            switch (alarm.getOrderType()) {
                case JiuYuan:
                    // JiuYuan needs these five flags; resultChecked and confirmed play no part.
                    if (basicChecked && functionChecked && partsChecked && cleanChecked && finalChecked) {
                        callback.onAuditResult(true);
                        return true;
                    }
                    break;
                case HuiXiu:
                    if (basicChecked && resultChecked) {
                        callback.onAuditResult(true);
                        return true;
                    }
                    break;
                case WeiBao:
                    // The position of default does not matter in a Java switch. GuZhang alarms
                    // need only basic, result and confirmed, while every other alarm type needs
                    // all seven flags listed under default.
                    switch (alarm.getAlarmType()) {
                        default:
                            if (basicChecked && partsChecked && functionChecked && resultChecked && confirmed && cleanChecked && finalChecked) {
                                callback.onAuditResult(true);
                                return true;
                            }
                            break;
                        case GuZhang:
                            if (basicChecked && resultChecked && confirmed) {
                                callback.onAuditResult(true);
                                return true;
                            }
                            break;
                    }
                    break;
            }
            callback.onAuditResult(false);
            passed = false;
        }
        return passed;
    }

    /**
     * Receives every verdict, including repeats of the previous one.
     */
    public interface AuditCallback {
        void onAuditResult(boolean isPassed);
    }
}
