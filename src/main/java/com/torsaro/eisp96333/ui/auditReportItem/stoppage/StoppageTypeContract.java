/*
 * Defines what the presenter may ask of the fault-type screen: show a loaded list, show a failure,
 * and supply a context.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppage;

import com.torsaro.eisp96333.base.ContextProvider;
import com.torsaro.eisp96333.framework.v1.model.DataDictionary;

import java.util.List;

public interface StoppageTypeContract {
    interface StoppageTypeView extends ContextProvider<Object> {
        void showDataDictionaries(List<DataDictionary> dataDictionaries);
        void showError();
    }

}
