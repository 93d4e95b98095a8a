/*
 * Wraps a list of DataDictionary entries behind a getter only, so the list is null until the
 * private field is populated.
 */
package com.torsaro.eisp96333.framework.v1.service.common.response;

import com.torsaro.eisp96333.framework.v1.model.DataDictionary;

import java.util.List;

public class DataDictionaryResponse {

    private List<DataDictionary> dataDictionaryList;

    public List<DataDictionary> getDataDictionaryList() {
        return dataDictionaryList;
    }

}
