/*
 * Pairs a rescue-situation id with its description text as a Serializable value.
 */
package com.torsaro.eisp96333.framework.v1.model;

import java.io.Serializable;

/**
 * 救援情况字典
 */
public class RescueSituationDictionary implements Serializable {
    private String id;
    private String situationDes;

    /**
     * This is the only constructor and it needs both values, so an instance cannot be built
     * without arguments.
     */
    public RescueSituationDictionary(String id, String situationDes) {
        this.id = id;
        this.situationDes = situationDes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSituationDes() {
        return situationDes;
    }

    public void setSituationDes(String situationDes) {
        this.situationDes = situationDes;
    }
}
