/*
 * Carries one DataDictionaryList, holding the distance value and flag, through a getter and a
 * setter that store the reference as given.
 */
package com.torsaro.eisp96333.framework.v1.service.common.response;

public class DistanceSwitchResponse {

    DataDictionaryList dataDictionaryList;

    public DataDictionaryList getDataDictionaryList() {
        return dataDictionaryList;
    }

    public void setDataDictionaryList(DataDictionaryList list) {
        this.dataDictionaryList = list;
    }

}
