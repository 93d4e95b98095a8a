/*
 * Fragment base that, after normal destruction, passes itself to the app's reference watcher.
 */
package com.torsaro.eisp96333.base;

import android.support.v4.app.Fragment;

import com.torsaro.eisp96333.MyApp;

public class BaseFragment extends Fragment {

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApp.getRefWatcher().watch(this);
    }

}
