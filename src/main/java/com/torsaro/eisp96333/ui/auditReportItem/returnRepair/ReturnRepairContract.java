/*
 * Defines what the presenter may ask the screen to do: show a list of reason entries, or report
 * that loading failed.
 */
package com.torsaro.eisp96333.ui.auditReportItem.returnRepair;

import com.torsaro.eisp96333.base.ContextProvider;
import com.torsaro.eisp96333.framework.v1.model.DataDictionary;

import java.util.List;

public interface ReturnRepairContract {

    interface View2 extends ContextProvider<Object> {
        void showReasons(List<DataDictionary> list);

        void showError();
    }
}
