package com.torsaro.eisp96333.ui.auditReport;

/**
 * A server picture's resource id paired with the local cached copy of it, so that submit can send
 * the ids of removed pictures.
 */
public class ResourceDownload {
    private String id;
    String path;

    public ResourceDownload(String id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getId() {
        return id;
    }
}
