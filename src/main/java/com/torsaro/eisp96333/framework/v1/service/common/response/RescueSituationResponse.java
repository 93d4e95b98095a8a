/*
 * Mutable wrapper around a list of RescueSituationDictionary entries.
 */
package com.torsaro.eisp96333.framework.v1.service.common.response;

import com.torsaro.eisp96333.framework.v1.model.RescueSituationDictionary;

import java.util.List;

public class RescueSituationResponse {
    private List<RescueSituationDictionary> rescueSituationList;

    public List<RescueSituationDictionary> getRescueSituationList() {
        return rescueSituationList;
    }

    /**
     * Keeps the given list reference rather than a copy, so a null argument or later edits by the
     * caller pass straight through to the getter.
     */
    public void setRescueSituationList(List<RescueSituationDictionary> rescueSituationList) {
        this.rescueSituationList = rescueSituationList;
    }
}
