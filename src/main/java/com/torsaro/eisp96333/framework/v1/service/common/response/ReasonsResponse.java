/*
 * Read-only wrapper around a list of RefuseReason entries, exposed through a single getter with no
 * setter.
 */
package com.torsaro.eisp96333.framework.v1.service.common.response;

import com.torsaro.eisp96333.framework.v1.model.RefuseReason;

import java.util.List;

public class ReasonsResponse {

    private List<RefuseReason> refuseReasonList;

    public List<RefuseReason> getRefuseReasonList() {
        return refuseReasonList;
    }
}
