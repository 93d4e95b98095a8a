/*
 * Keeps a list of executors in a package-private field with no accessor.
 */
package com.torsaro.eisp96333.framework.v1.service.charger.response;

import com.torsaro.eisp96333.framework.v1.model.Executor;

import java.util.List;

public class RescuerListResponse {
    List<Executor> executors;//执行人信息

}
