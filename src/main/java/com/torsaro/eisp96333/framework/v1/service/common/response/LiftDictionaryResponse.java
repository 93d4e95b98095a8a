/*
 * Wraps a list of LiftDictionary entries. The field is named dataDictionaryList, but the getter
 * exposes it as getLiftDictionaryList.
 */
package com.torsaro.eisp96333.framework.v1.service.common.response;

import com.torsaro.eisp96333.framework.v1.model.LiftDictionary;

import java.util.List;

public class LiftDictionaryResponse {

    private List<LiftDictionary> dataDictionaryList;

    public List<LiftDictionary> getLiftDictionaryList() {
        return dataDictionaryList;
    }

}
