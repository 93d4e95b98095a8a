/*
 * Lists the callbacks the presenter makes on the map screen: showing executors, adding and
 * selecting markers, and reporting that none remain.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.torsaro.eisp96333.base.ContextProvider;
import com.torsaro.eisp96333.framework.v1.model.Executor;

import java.util.List;

public interface DispatchByMapContract {
    interface View2 extends ContextProvider<Object> {
        void showExecutors(List<Executor> executors);
        /**
         * The presenter queues the returned marker and selects it later.
         */
        Marker addMarker(LatLng loc, String iconText, String title, String content);
        void showNoMarkers();
        void selectMarker(Marker marker);
    }
}
