/*
 * The view the presenter drives: it receives either the loaded dictionary list or an error signal,
 * and supplies a context through ContextProvider.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppageAnalyse;

import com.torsaro.eisp96333.base.ContextProvider;
import com.torsaro.eisp96333.framework.v1.model.DataDictionary;

import java.util.List;

public interface StoppageAnalyseContract {

    interface View2 extends ContextProvider<Object> {
        void showDataList(List<DataDictionary> list);

        void showError();
    }
}
