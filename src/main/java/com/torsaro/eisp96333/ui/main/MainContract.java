/*
 * Defines the host type for main-screen fragments: a context provider that also hands out a
 * FragmentManager.
 */
package com.torsaro.eisp96333.ui.main;

import android.support.v4.app.FragmentManager;

import com.torsaro.eisp96333.base.ContextProvider;

public interface MainContract {
    interface MainFragmentHost extends ContextProvider<Object> {
        FragmentManager getHostFragmentManager();
    }
}
