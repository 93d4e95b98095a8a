/*
 * Lists what the presenter needs from the screen. It gets the order and executor ids for the
 * request, then shows either the first refuse reason with its extra text or a load error.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.executorRefuse;

import com.torsaro.eisp96333.base.ContextProvider;

public class RefuseReasonContract {
    interface RefuseReasonView extends ContextProvider<Object> {
        String getExecutorUserId();

        String getOrderId();

        void showRefuseReason(String reason, String other);

        void showLoadError();
    }
}
