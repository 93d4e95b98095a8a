/*
 * Carries one parent id, set at construction, for a fault type query; there are no accessors.
 */
package com.torsaro.eisp96333.framework.v1.service.common.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;

public class FaultTypeRequest extends TokenBase {
    private String parentId;
    public FaultTypeRequest(String parentId){
        this.parentId = parentId;
    }
}
