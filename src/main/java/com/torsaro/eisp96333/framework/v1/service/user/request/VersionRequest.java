/*
 * Version check request carrying the caller's current version string and a platform type that is
 * always 2, built on TokenBase.
 */
package com.torsaro.eisp96333.framework.v1.service.user.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;

public class VersionRequest extends TokenBase {
    // 平台类型
    final private int phoneType = 2;
    // 当前版本号
    private String currentVersion;

    public VersionRequest(String currentVersion) {
        super();
        this.currentVersion = currentVersion;
    }
}
