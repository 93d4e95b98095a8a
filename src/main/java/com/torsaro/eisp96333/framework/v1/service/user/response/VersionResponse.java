/*
 * Update check result holding the new version, update size, feature description and update
 * address, all as strings. Every field is set once by the constructor and read only through
 * getters, with no parsing or null checks.
 */
package com.torsaro.eisp96333.framework.v1.service.user.response;

public class VersionResponse {

    // 版本号
    private String newVersion;
    // 更新大小
    private String versionSize;
    // 更新功能
    private String functions;
    // 更新地址
    private String url;

    public VersionResponse(String newVersion, String versionSize, String functions, String url) {
        this.newVersion = newVersion;
        this.versionSize = versionSize;
        this.functions = functions;
        this.url = url;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getVersionSize() {
        return versionSize;
    }

    public String getFunctions() {
        return functions;
    }

    public String getUrl() {
        return url;
    }
}
