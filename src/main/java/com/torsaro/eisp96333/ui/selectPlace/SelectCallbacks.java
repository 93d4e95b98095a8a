/*
 * Callback type that SelectActivity implements and the module provides to the presenter; it adds
 * nothing beyond ContextProvider.
 */
package com.torsaro.eisp96333.ui.selectPlace;

import com.torsaro.eisp96333.base.ContextProvider;

public interface SelectCallbacks {
    interface SelectCallback extends ContextProvider<Object> {
    }
}
