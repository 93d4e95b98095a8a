/*
 * Carries one picture or video resource: its id, main path and thumbnail path. The class has only
 * getters, and none of its own code assigns these fields.
 */
package com.torsaro.eisp96333.framework.v1.model;

public class ResourceInfo {
    /**
     * id
     */
    private String id;
    /**
     * 资源路径 (视频/图片)
     */
    private String resourceUrl;

    /**
     * 缩略图资源路径
     */
    private String thumbUrl;

    public String getId() {
        return id;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
