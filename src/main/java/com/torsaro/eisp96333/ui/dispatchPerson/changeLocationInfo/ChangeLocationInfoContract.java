/*
 * Defines what the presenter needs from the info screen: show the loaded request, read back the
 * two typed fields, and close with success.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocationInfo;

import com.torsaro.eisp96333.base.ContextProvider;
import com.torsaro.eisp96333.framework.v1.service.charger.request.ResetAddressRequest;

public interface ChangeLocationInfoContract {

    interface View2 extends ContextProvider<Object> {

        void showAddress(ResetAddressRequest request);

        String getLocationName();

        String getLocationNumber();

        void finishWithSuccess();

    }
}
