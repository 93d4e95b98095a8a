/*
 * Mutable holder for refusal details: a list of reason ids, a list of reason texts and a free-text
 * description, each with a plain getter and setter.
 */
package com.torsaro.eisp96333.framework.v1.service.common.response;

import java.util.List;

public class ExecutorRefuseInfoResponse {

    private List<String> refuseReasonIds;
    private List<String> refuseReasons;
    private String otherDes;

    public List<String> getRefuseReasonIds() {
        return refuseReasonIds;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through the getter.
     */
    public void setRefuseReasonIds(List<String> refuseReasonIds) {
        this.refuseReasonIds = refuseReasonIds;
    }

    public List<String> getRefuseReasons() {
        return refuseReasons;
    }

    public void setRefuseReasons(List<String> refuseReasons) {
        this.refuseReasons = refuseReasons;
    }

    public String getOtherDes() {
        return otherDes;
    }

    public void setOtherDes(String otherDes) {
        this.otherDes = otherDes;
    }
}
