/*
 * Read-only wrapper for one ResourceInfo, null until the private field is assigned.
 */
package com.torsaro.eisp96333.framework.v1.service.common.response;

import com.torsaro.eisp96333.framework.v1.model.ResourceInfo;

public class ReportPicSubmitResponse {

    private ResourceInfo resourceInfo;

    public ResourceInfo getResourceInfo() {
        return resourceInfo;
    }
}
