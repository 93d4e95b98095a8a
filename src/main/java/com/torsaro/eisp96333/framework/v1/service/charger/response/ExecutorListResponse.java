/*
 * Wraps a list of executors; the getter returns the field itself, which is null until assigned.
 */
package com.torsaro.eisp96333.framework.v1.service.charger.response;

import com.torsaro.eisp96333.framework.v1.model.Executor;

import java.util.List;

public class ExecutorListResponse {
    List<Executor> executors;

    public List<Executor> getExecutors() {
        return executors;
    }
}
