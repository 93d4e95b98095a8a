/*
 * Lists what the presenter needs from the screen: installing an adapter, preselecting a row and
 * reaching the hosting activity.
 */
package com.torsaro.eisp96333.ui.rescueSituation;

import android.app.Activity;

import com.torsaro.eisp96333.base.ContextProvider;

public interface RescueSituationContract {

    interface View2 extends ContextProvider<Object> {
        void selectItem(int position);
        void setAdapter(RescueSituationAdapter adapter);
        Activity getActivity();
    }

}
